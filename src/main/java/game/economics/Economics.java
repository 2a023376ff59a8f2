package game.economics;

import game.economics.infrastructure.InfrastructureInfo;
import game.economics.merchant.Merchant;
import game.economics.orders.GovtEconOrdersInfo;
import game.interfaces.Buildable;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.libraries.general.Rand;
import game.libraries.output.Output;
import game.technology.ActivityData;

import java.util.Iterator;
import java.util.LinkedList;

public class Economics  {
  public static boolean mustBeRun = true;
  public static void startUp() {
    try{
    setupSquareEconomies();
    registerTechActivities();
    Economy.ignoreOrders = true;
    allEconomicsTurns();
    Economy.ignoreOrders = false;
    fullArmySuppliesForAllCivs();
    Economy.ignoreOrders = true;
    allEconomicsTurns();
    Economy.ignoreOrders = false;

    setArmySupplyOrdersForAllCivs();  // This sets the orders for the next turn.
    }catch(Exception ex) {System.out.println("Error in Economics Init see error.txt if no stack trace below");ex.printStackTrace();}
  }
  private static void setupSquareEconomies() {
    // Makes sure all squares have farms.
    Iterator i = Coordinator.mapIterator();
    float sitesNeeded, sitesAlreadyHave;
    while(i.hasNext()) {
      Square square = (Square)i.next();
      if(square == null) continue;
      boolean inhabited = square.getPopulationData().isPopulated();
      if(inhabited) { // only inhabited squares get farms added
       sitesNeeded = square.getPopulation()*4f/5000f;
       sitesAlreadyHave = square.getSites("farm",null);
       if (sitesAlreadyHave < sitesNeeded)
         square.setSites("farm",sitesNeeded);
       ((SquareEconomy)square.getEconomy()).setupSquareEconomy();
      }
    }
  }

  public static void allEconomicsTurns() {
    // Collect the particulars for all civs.
    Iterator i = Coordinator.civilizationIterator();
    LinkedList ll = new LinkedList();
    while(i.hasNext()) ll.add(i.next());
    Civilization civ;
    i = ll.iterator();
    while(i.hasNext()) {
      civ = (Civilization)i.next();
      civ.getGovernment().getCivilizationEconomy().removeInvalidOrders(); // remove invalid orders ( no locals or no local who can afford etc...)
      civ.economicsTurn();  // run the guts
    }
    allMerchantActions();
  }

  private static void fullArmySuppliesForAllCivs()
  {
    Iterator i = Coordinator.civilizationIterator();
    while(i.hasNext())
    {
      CivEconomy econ = (CivEconomy)((Civilization)i.next()).getGovernment().getEconomy();
      float armySupplies = econ.getArmySupplies();
      float armySuppliesNeeded = econ.getArmySuppliesNeeded();
      if( armySupplies < armySuppliesNeeded)
      {
        econ.addToArmySupplies(armySuppliesNeeded - armySupplies);
      }
    }
  }

  /**
   * Sets the tax rate from the future government profile and the army supplies order
   * for the next turn for every civilization.
   */
  public static void setArmySupplyOrdersForAllCivs()
  {
    // Collect the particulars for all civs.
    Iterator i = Coordinator.civilizationIterator();
    CivEconomy econ;
    Civilization civ;
    while(i.hasNext())
    {
      civ = (Civilization)i.next();
      econ = (CivEconomy)civ.getGovernment().getEconomy();
      econ.setTaxRate(civ.getGovernment().getFutureGovernmentProfile().getTaxRate());
      econ.setArmySuppliesOrderForNextTurn();
    }
  }

  /**
   * Register an contruction activity of any type that might occur on a city or civ wide levels.
   * All economic records (upkeep, building etc... ) are determined and setup for reference
   * in our possible construction menu.
   * @param buildable
   */
  public static void registerBuildable(Buildable buildable)
  {
    // Set up the infrastructure construction costs.
    InfrastructureInfo info = new InfrastructureInfo(buildable);
    info.setContinousBuild(false);
    InfrastructureInfo.addToInfrastructureInfo(info);

    // Set up the infrastructure costs that get allocated locally and from the government.
    String category = "military";
    String subcat = "";
    if(!buildable.getBuildableCategory().equals(category))
    {
      subcat = buildable.getBuildableCategory();
    }

    GovtEconOrdersInfo govtInfo = GovtEconOrdersInfo.factory(
        info.getInfraTypeName(), category, subcat, null, false);
    GovtEconOrdersInfo.addToGovtEconOrdersInfo(govtInfo);
  } //registerBuildable

  /**
   * TODO expand the Tech creation loop to account for construction types. add them to infrastructure list automatically
   * when they are added.
   */
  public static void registerTechActivities()
  {
    // Register technology activites
    Iterator i = ActivityData.valueIterator();
    while ( i.hasNext() ) {
      ActivityData activityData = (ActivityData)i.next();
      registerTechActivity(activityData);
    }
  }

  public static void registerTechActivity(ActivityData activityData)
  {
    InfrastructureInfo info = InfrastructureInfo.createInfrastructureInfoForTech(activityData.getName());
    InfrastructureInfo.addToInfrastructureInfo(info);

    GovtEconOrdersInfo govtInfo = GovtEconOrdersInfo.factory(info.getInfraTypeName(), "tech activity", "", null, false);
    GovtEconOrdersInfo.addToGovtEconOrdersInfo(govtInfo);
    Output.economics.println("*** Tech " + info.getInfraTypeName() + " registered");
  }

  /**
   * Collects merchant profits and lets merchants look for new contracts in every civilization.
   */
  public static void allMerchantActions() {
    // Collect the particulars for all civs.
    Iterator i = Coordinator.civilizationIterator();
    while(i.hasNext()) {
      Civilization civ = (Civilization)i.next();
      // collect the profits of the merchants based here.
      collectMerchantProfitsInCiv(civ);

      CivEconomy civEcon = (CivEconomy)civ.getGovernment().getEconomy();
      Iterator i2 = civEcon.getAllMerchantsWithHomeHere();
      while(i2.hasNext())
      {
        Merchant merchant = (Merchant)i2.next();
        // Randomly find new contracts
        if (Rand.nextFloat() > 0.5)
        {
          merchant.findNewContract();
        }
        Output.economics.println(merchant.toString());
      }
    }
  }

  private static void collectMerchantProfitsInCiv(Civilization civ)
  {
    CivEconomy civEcon = (CivEconomy)civ.getGovernment().getEconomy();
    Iterator i2 = civEcon.getAllMerchantsWithHomeHere();
    while(i2.hasNext())
    {
      Merchant merchant = (Merchant)i2.next();
      merchant.collectProfitsFromAllMerchantContracts();
    }
  }

  /**
   * Similar to allEconomicsTurns in that production occurs locally for all squares as well as the central government.
   */
  public static void allProduction() {
    // Collect the particulars for all civs.
    Iterator i = Coordinator.civilizationIterator();
    while(i.hasNext()) {
      Civilization civ = (Civilization)i.next();
      civ.getGovernment().productionCycle();  // run the guts
    }
  }
}
