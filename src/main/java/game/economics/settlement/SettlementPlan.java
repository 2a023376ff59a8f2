package game.economics.settlement;

import game.economics.market.CommoditiesInfo;
import game.economics.market.Marketplace;
import game.economics.orders.GovtEconOrdersInfo;
import game.economics.sector.EconomicSector;
import game.economics.sector.SectorInfo;
import game.interfaces.Civilization;
import game.interfaces.Square;
import game.libraries.output.Output;

import java.util.Iterator;

/**
 * Builds a plan for splitting a square's labor and kapital across its economic sectors, all at
 * construction. Each allocation step lowers labor and kapital, so they hold what is still
 * unallocated. Water squares get no sectors and no plan.
 */
public class SettlementPlan
{
  
  private SectorList sectorList = new SectorList();
  private Square square;
  protected float pop = 0;            //for now, this = labor
  protected float labor = 0;
  protected float kapital = 0;
  protected Civilization civ;
  
  //----------------
  public SettlementPlan( Square square, float labor, float kapital, Civilization civ) 
  //----------------
  {
    super();
    this.square = square;
    this.labor = labor;
    // pop keeps the starting labor while labor counts down, so per-capita figures always divide by
    // the full population.
    this.pop = labor;
    this.kapital = kapital;
    this.civ = civ;
    if(!this.square.getTerrainData().isWater())
    {
      this.initializeSectors();
      this.calculatePlan();
    }
        
  }
  
  
  //----------------
  private void calculatePlan()
  //----------------
  {
    // Order matters: the farm claims its food labor first, and the starting shares and the
    // utility-driven rounds only split what is left.
    this.addMinimumLaborToFarm();       //first give the farm enough labor to feed the population, if there is land to farm
    this.addStartingLaborAndKapital();
    this.distributeLaborAndKapitalToAllSectors();    
        
        
  }
  //--------------------------
  private void addStartingLaborAndKapital()
  //--------------------------
  {
    if(labor<=0)
    {
      return;      //nobody to allocate
    }
    //A labor pool takes a labor,  resources and kapital to make any commodity
    float laborPerSector = labor / 40;
    float laborPerSpecial;
    Iterator i;
    Sector s;
    // labor is above zero here because of the guard. Kapital follows each labor share at this
    // ratio, so the kapital-per-labor ratio left over stays the same.
    float kapitalPerLabor = this.kapital / this.labor;

    i = this.sectorList.getAllSectors();
    while(i.hasNext())
    {
      s = (Sector)i.next();
      if(CommoditiesInfo.isSpecialCommodity(SectorInfo.getSectorOutputName(s.getName())))
      {
        //special commodities start with a tenth of the normal share, capped by the resources available
        float resources = s.getResources();
        laborPerSpecial = laborPerSector/10;
        laborPerSpecial = (laborPerSpecial > resources)?resources:laborPerSpecial;
        s.addLabor(laborPerSpecial);
        s.addKapital(laborPerSpecial * kapitalPerLabor);
        this.adjustLaborAndKapital(laborPerSpecial, laborPerSpecial * kapitalPerLabor);
        continue;
      }
      s.addLabor(laborPerSector);
      s.addKapital(laborPerSector * kapitalPerLabor);
      this.adjustLaborAndKapital(laborPerSector, laborPerSector * kapitalPerLabor);
    }

  }  

  //--------------------------
  private void addMinimumLaborToFarm()
  //--------------------------  
  {
    float laborRequired = 0;
    Sector s = this.sectorList.getSector("farm");
    float resourceInput; 
    float kapitalPerLaborToPutInFarm;
    float techFactor;
    if(s==null)
    {
      return;
    }
    resourceInput = s.getResources();
    techFactor = s.getTechFactorA();
    // The extra .01 keeps this finite when labor is 0. For example, kapital 100 and labor 50 gives
    // about 2 kapital per labor.
    kapitalPerLaborToPutInFarm = kapital/(labor+.01f);  //use all kapital, proportionally distributed  across market pops

    // The farm target is 4 times the population, using the plan's full kapital-per-labor ratio.
    laborRequired = EconomicSector.calculateLabor("farm",pop*4,resourceInput,kapitalPerLaborToPutInFarm,techFactor);
    //labor needed for the farm to yield 4 * pop
    if(laborRequired>labor)
    {
      // The farm never takes more than the remaining labor. Because kapital follows at
      // kapital/(labor+.01), the kapital taken never exceeds what remains.
      laborRequired=labor;
    }
    this.adjustLaborAndKapital(laborRequired,laborRequired * kapitalPerLaborToPutInFarm); //adjust kapital equally to the labor
    s.addLabor(laborRequired);
    s.addKapital(laborRequired * kapitalPerLaborToPutInFarm);
  }

  
  //-----------------------------
  public float calculateEconomicHappiness()
  //-----------------------------
  {
    if(square.getTerrainData().isWater())
    {
      return 0;
    }
    float happyPoints = this.getBasicCommodity("farm") + this.getBasicCommodity("production") + this.getBasicCommodity("services");
    return happyPoints / pop;
  }  
  
  //-----------------------------
  private float calculateUtility()
  //-----------------------------
  {
    float agcommodity,  prodcommodity,  servicescommodity;
    agcommodity = this.getBasicCommodity("farm");
    prodcommodity = this.getBasicCommodity("production");
    servicescommodity = this.getBasicCommodity("services");
    
    // Utility is judged on per-capita amounts of the three basic commodities.
    return Marketplace.getUtility(
      agcommodity/pop,
      prodcommodity/pop,
      servicescommodity/pop);
  }
  
  //---------------------------------
  private void distributeLaborAndKapitalToAllSectors()
  //---------------------------------
  {
    
    if(labor<=0)
    {
      return;      //nobody to allocate
    }
    Iterator i;
    float portionsToAllocate = 5;
    float unitL,unitK;
    float uLmin,uKmin,uLaverage,uKaverage;
    int sectorCount;
    //utilities are measured in terms of food, production, or services, where marginalUtility =   (delta consumption value)/(delta labor)

    Sector s;
    // The portion sizes are fixed at entry, and each of the 5 rounds subtracts one. For example,
    // 100 labor gives 20 per round, leaving about 0 after the loop.
    unitL = this.labor/portionsToAllocate;
    unitK = this.kapital/portionsToAllocate;
    do  //do this 5 times (or however many portions it takes) to allocate labor for specialized sites
    {
      // Recomputed every round because the previous round changed each sector's labor and kapital.
      this.calculateMarginalUtility(unitL,unitK);      //calculates utility per labor and kapital for all sectors
      
      //find the lowest utility and the total amount by which all sectors exceed it
      uLmin = 10000;
      uKmin = 10000;
      // Starting the sums at 0.001 keeps the divisors below above zero even when every sector has
      // the same marginal utility.
      uLaverage = 0.001f; //kludge, assume at least some utility
      uKaverage = 0.001f;
      sectorCount = 0;
      
      i = this.sectorList.getAllSectors();
      while(i.hasNext())
      {
        s = (Sector)i.next();
        sectorCount++;
        uLaverage += s.getUtilityPerLabor();
        uKaverage += s.getUtilityPerKapital();
        if(s.getUtilityPerLabor()<uLmin)
        {
          uLmin = s.getUtilityPerLabor();
        }
        if(s.getUtilityPerKapital()<uKmin)
        {
          uKmin = s.getUtilityPerKapital();
        }
      }

      // After this step the value is the total excess over the minimum, not an average. For
      // utilities 3, 5 and 8 the excesses are 0, 2 and 5, so the sector at 8 gets 5/7.001 of the
      // portion and the one at 3 gets none.
      uLaverage = uLaverage - (float)sectorCount * uLmin;
      uKaverage = uKaverage - (float)sectorCount * uKmin;

      //dole out this portion of labor and kapital in proportion to how far each sector's marginal utility exceeds the minimum

      i = sectorList.getAllSectors();
      while(i.hasNext())
      {
        s = (Sector)i.next();
        
        s.addLabor(((s.getUtilityPerLabor() - uLmin) * unitL)/uLaverage);
        s.addKapital(((s.getUtilityPerKapital() - uKmin) * unitK)/uKaverage);

      }

      // The whole portion is deducted even though the shares handed out sum to slightly less than
      // it.
      this.adjustLaborAndKapital(unitL,unitK);
      
    } while(--portionsToAllocate>0); 

       
  }

  //---------------------------
  private void calculateMarginalUtility(float deltaLabor,float deltaKapital)
  //---------------------------
  {
    /*marginalUtility = additional utility / additional labor/kapital
    do it by:
    first calculate the utility U.
    add a fifth of the delta labor (or kapital) to the sector 
    recalculate the utility U2
    remove the added labor (or kapital) again
    marginalUtility = (U2 - U)/ added amount
    
    */
    float utility = this.calculateUtility();
    float enhancedUtility;
    Sector s;
    Iterator i = this.sectorList.getAllSectors();
    while(i.hasNext())
    {
      s = (Sector)i.next();
      // Each trial addition is undone right away, so every sector's labor and kapital are
      // unchanged after this method.
      s.addLabor(deltaLabor/5);
      enhancedUtility = this.calculateUtility();
      s.addLabor(-deltaLabor/5);
      s.setUtilityPerLabor((enhancedUtility - utility)/(deltaLabor/5));

      s.addKapital(deltaKapital/5);
      enhancedUtility = this.calculateUtility();
      s.addKapital(-deltaKapital/5);
      // When there is no kapital to hand out, the utility per kapital is set to 0 instead of
      // dividing by zero.
      s.setUtilityPerKapital((deltaKapital == 0) ? 0 : (enhancedUtility - utility)/(deltaKapital/5));
 
    }
  }
  
    //--------------------------
  private void adjustLaborAndKapital(float laborAmount, float kapitalAmount)
  //--------------------------
  {
    // Subtracting marks the amounts as allocated; labor and kapital only ever hold the unallocated
    // remainder.
    this.labor -= laborAmount;
    this.kapital -= kapitalAmount;
  }
  
  //--------------------------
  public void initializeSectors()
  //--------------------------
  {
    Iterator i;
    float sites;
    GovtEconOrdersInfo govtEconOrder;
    String sectorName;
    if(square.getTerrainData().isWater())
    {
      return;
    }
    
    // Production is always the first sector in the list, added before any order-based sector.
    this.sectorList.add(new Sector("production",this,0,0,0, this.getTechFactor("production")));
    //always have a production sector, but no resources (resources are the sites used by the zone to convert raw resources into production
    //and no kapital, but have labor joining it later
    
    //iterate through all economic orders to see what can be built on the square

    i = GovtEconOrdersInfo.getAllGovtEconOrdersInfo();
    while(i.hasNext())
    {
      govtEconOrder = (GovtEconOrdersInfo)i.next();
      if(govtEconOrder.isKapitalOrder())
      {
        sectorName = SectorInfo.getSectorNameFromInfraName(govtEconOrder.getOrderTypeName());
        sites = this.square.getSites(sectorName,civ);
        // Only sectors with at least one site are added, so other sector names can look up as null
        // later.
        if(sites > 0)  // if they can be built
        {
          this.sectorList.add(new Sector(sectorName,this,0,sites,0, this.getTechFactor(sectorName)));
        }
      }
             
    }
           
  }
  
  //----------------------
  private float getTechFactor(String sectorName)
  //----------------------
  {
    // This default tech factor is used only when the plan has no civilization.
    float f = 5.1f;
    if(civ!=null)
    {
      f = EconomicSector.getIdealTechFactor(sectorName,civ);
    }
    return f;
  }

  //----------------
  float getBasicCommodity(String sectorName)
  //----------------
  {
    //get sum of production + special commodities that convert to sectorName
    float yield;
    String basicCommodityName;
    Iterator i;
    Sector s;

    // A missing sector is logged to both outputs and contributes 0 instead of failing.
    if(this.sectorList.getSector(sectorName)==null)
    {
      //probably an error, but just handle it and return zero.
      Output.log.println("Null sector \""+sectorName+"\" in get basic commodity "+
          "while making a settlement plan, defaulted to zero.  Square:"+this.square);
      System.out.println("Null sector \""+sectorName+"\" in get basic commodity "+
          "while making a settlement plan, defaulted to zero.  Square:"+this.square);
     
      return 0;
    }
    else
    {
      yield = this.sectorList.getSector(sectorName).calculateYield();
    }

    basicCommodityName = SectorInfo.getSectorOutputName(sectorName);
    //find labor in special pools
    
    i = this.sectorList.getAllSectors();
    while(i.hasNext())
    {
      s = (Sector)i.next();
      String outputName = SectorInfo.getSectorOutputName(s.getName());
      if(CommoditiesInfo.isSpecialCommodity(outputName))   //cloth
      {
        if(CommoditiesInfo.getBasicCommodityItBecomes(outputName).equalsIgnoreCase(basicCommodityName))  //cloth converts to ag
        {
          // The third argument is the running total, including conversions already added by
          // earlier sectors in the list.
          yield += CommoditiesInfo.howMuchBasicCommodityWillThisConvertTo(outputName, s.calculateYield(), yield);
        }
      }
    }
    return yield;
  }

  
  //-----------------------
  public SectorList getSectorList()
  //-----------------------
  {
    return this.sectorList;
  }
  
  //--------------------------
  public String getSectorInformation()
  //--------------------------
  {
    Sector s;
    String retVal = "";
    Iterator i = this.sectorList.getAllSectors();
    while(i.hasNext())
    {
      s = (Sector)i.next();
      // Each sector's text is followed by a CRLF line break.
      retVal += s.toString()+"\r\n";
    }
    return retVal;
  }

}
