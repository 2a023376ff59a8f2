/*
 * Holds one settlement sector's labor, resource and kapital inputs and its tech factor, and turns
 * them into an output amount through EconomicSector.calculateProduction. The result is cached in
 * yield, so getYield and toString report the value from the last calculateYield call, or 0 before
 * any call. The production sector reads its resource input from the SettlementPlan, scaled down by
 * the tech factor, instead of from the stored field. Labor and kapital change only through the add
 * methods; the utility values are set and read here but never computed.
 */
package game.economics.settlement;

import game.economics.sector.EconomicSector;
import game.economics.sector.SectorInfo;
import game.libraries.output.Output;

public class Sector
{
  
  protected String name;
  protected SettlementPlan settlementPlan;
  
  protected float labor = 0;
  protected float resources = 0;
  protected float kapital = 0;
  
  /**
   * Has no default because the constructor sets it; getResources also uses it as a divisor for the
   * production sector.
   */
  protected float techFactor;
  protected float yield = 0;
  
  /**
   * These two change only through their setters; nothing in this class derives them.
   */
  protected float utilityPerLabor = 0;
  protected float utilityPerKapital = 0;
  

  //-------------
  public Sector(String name,SettlementPlan settlementPlan,double labor,double resources,double kapital,double techFactor)
  //-------------
  {
    super();
    this.name = name;
    this.settlementPlan = settlementPlan;
    // The double arguments are narrowed to float, so digits past float precision are lost.
    this.labor = (float)labor;
    this.resources = (float)resources;
    this.kapital = (float)kapital;
    this.techFactor = (float)techFactor;
    // An invalid name is only reported, not rejected, so construction still finishes with that
    // name.
    if(!SectorInfo.isSectorNameValid(name))
    {
      Output.economics.println("ERROR: Sector name "+name+" Invalid in ...settlement.Sector constructor");
    }
  }
  

  //-----------
  public float calculateYield()
  //-----------
  {
    // Resources come through getResources so that the production sector uses the plan-derived
    // amount; the result is kept in yield for getYield and toString.
    yield = EconomicSector.calculateProduction(name,this.labor,this.getResources(),kapital,techFactor);
    if(name.equalsIgnoreCase("cloth"))
    {
      if(labor>0)
      {
      }
    }
    return yield;
  }
    

  //-----------------
  public String getInfraName()
  //-----------------
  {
    return name + " kapital";
  }
  
  //--------------
  public float getLabor()
  //--------------
  {
    return labor;
  }
  
  //---------------
  public float getResources()
  //---------------
  {
    // The match ignores case, and for this sector the stored resources field is ignored. Example:
    // plan resources 50 with tech factor 2 give 25. A tech factor of 0 gives float Infinity or
    // NaN, not an exception.
    if(this.name.equalsIgnoreCase("production"))
    {
      return settlementPlan.getBasicCommodity("resources") / this.getTechFactorA();
    }
    else
    {
      return resources;
    }
    
  }
  
  //------------------
  public float getKapital()
  //------------------
  {
    return kapital;
  }
  
  //---------------------
  public float addLabor(float amount)
  //---------------------
  {
    // The amount may be negative, and nothing keeps labor at or above zero; kapital in addKapital
    // behaves the same way.
    labor += amount;
    return labor;
  }
  
  //------------------
  public float addKapital(float amount)
  //------------------
  {
    kapital += amount;
    return kapital;
  }

  //--------------
  public float getYield()
  //--------------
  {
    // Returns the cached value, so call calculateYield again after the inputs change.
    return yield;
  }
  
  //---------------------
  public float getUtilityPerLabor()
  //---------------------
  {
    return utilityPerLabor;
  }
  //---------------------
  public float getUtilityPerKapital()
  //---------------------
  {
    return utilityPerKapital;
  }
  //---------------------
  public void setUtilityPerLabor(float utilityPerLabor)
  //---------------------
  {
    this.utilityPerLabor = utilityPerLabor;
  }
  //---------------------
  public void setUtilityPerKapital(float utilityPerKapital)
  //---------------------
  {
    this.utilityPerKapital = utilityPerKapital;
  }

  //--------------------
  public float getTechFactorA()
  //--------------------
  {
    return this.techFactor;
  }
  
  //----------
  public String getName()
  //----------
  {
    return this.name;
  }
  
  //----------------------
  public String getSectorOutputName()
  //----------------------
  {
    return SectorInfo.getSectorOutputName(this.name);
  }
  
  
  //------------
  public String toString()
  //------------
  {
    // Shows the cached yield, not a fresh calculation, but reads resources through getResources,
    // so the production sector shows the plan-derived figure.
    return name+":\r\nAmount Produced = "+
    yield+
    "\r\n Labor = "+
    getLabor()+
    "\r\n Sites/Resource Input = "+
    getResources()+
    "\r\n Kapital = "+
    getKapital()+
    "\r\n tech Factor A = "+
    techFactor+
    "\r\n UtilityPerLabor = "+
    this.utilityPerLabor+
    "\r\n UtilityPerKapital = "+
    this.utilityPerKapital;
  }
  
  

}
