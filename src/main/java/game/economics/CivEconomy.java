package game.economics;

import game.economics.orders.GovtEconOrder;
import game.interfaces.Administration;
import game.interfaces.Cost;
import game.interfaces.Technologies;
import game.libraries.output.Output;
import game.technology.ActivityData;

import java.util.Iterator;

public class CivEconomy extends Economy  {
  private float roadBuildingPoints = 0;
  private Cost fortificationBuildingPoints = new Cost();
  private float armySupplies = 10;
  private float militaryPayRatePercentage = 100;
  public CivEconomy(Administration administration)  {
    super(administration);
    this.setTaxRate(.1f);
  }
  public CivEconomy getCivEconomy() {return this;}
  public synchronized void econTurnCompleted() {
    calculateMilitaryPayRate();
    setArmySuppliesOrderForNextTurn();
    updateAllFrames();
  }

  // **************** Road Building Section
  public float addToRoadBuildingPoints(float rbp) {
    roadBuildingPoints += rbp;
    return roadBuildingPoints;
  }
  public float getRoadBuildingPoints() {return roadBuildingPoints;}

  // **************** Fortification Building Section
  public Cost addToFortificationBuildingPoints(Cost costToAdd) {
    fortificationBuildingPoints.add(costToAdd);
    return fortificationBuildingPoints;
  }
  public Cost getFortificationBuildingPoints() {return fortificationBuildingPoints;}

  public float addToTreasury(float amountToAdd) {
    return this.getCivilization().getGovernment().addToTreasury(amountToAdd);
  }

  public float getTreasuryValue() {
    return this.getCivilization().getGovernment().getTreasuryValue();
  }

  public float getSpending() {
    return executeGovtEconOrders("test", "ALL");
  }

  /**
   * Get the supply factor derived from the military pay rate percentage:
   * 0.25 when nothing is paid, rising linearly to 1 when fully paid.
   * @return the supply factor
   */
   public float getSupplyFactor() {
     float a = this.militaryPayRatePercentage / 100;
     a *= .75f;
     a += .25f;
     return a;
   }

   /**
    * Twice the total merchant profits.
    * @return twice the total merchant profits
    */
   public float getTwiceMerchantProfits() {
     return 2 * getTotalMerchantProfits();
   }

   public String getMerchantDescription() {
     return getAllMerchantsMakingProfitHereToString();
   }

  ////////////// Military Upkeep Section /////////////////

  /**
   * Add to the supplies of the military up keep. Durring normal C.I.V. operations supplies will be added to
   * this civilizations's army. Also durring the military pay rate calculation this value is referenced(taken).
   * If they money value goes below 0 some kind of error has occured.
   * @param addToArmySupplies money to be added to the supplies
   * @return money value in the upkeep deparment
   */
  public float addToArmySupplies(float addToArmySupplies)
  {
    this.armySupplies += addToArmySupplies;
    if(this.armySupplies < 0)
    {
      Output.economics.println("Error armySupplies = " + this.armySupplies);
      this.armySupplies = 0;
    }

    return this.armySupplies;
  }

  /**
   * This method shoukd really not be used for actually calculating economics. It is really here for debugging
   * purposes.
   * @return Current army supplies.
   */
  public float getArmySupplies()
  {
    return this.armySupplies;
  }

  /**
   * Assuming we have enough money in our general stores, this indicates how much money should be exchanged
   * from the general stores to fully allocate a army up keep.
   * @return -- amount of money needed by an army for upkeep.
   */
  float getArmySuppliesNeededFromEconomy()
  {
      float needed   = getArmySuppliesNeeded();
      float suppliesToRequest = 1.5f*needed - (this.armySupplies) + 5;
      if(suppliesToRequest < needed/2)
      {
        if (needed > 0)
            suppliesToRequest += needed/10;
        else
            suppliesToRequest = 0;
      }

      Output.economics.println("Army Supplies Available/Needed From Economy = "
                               + this.armySupplies + " / " + suppliesToRequest);

    return suppliesToRequest;
  }

  /**
   * Returns the amount of suppliers needed by our army.
   * @return Amount are suppliers typically needed.
   */
  public float getArmySuppliesNeeded()
  {
    return this.getCivilization().getHighCommand().getUpkeepCost();
  }

  void setArmySuppliesOrderForNextTurn()
  {
    GovtEconOrder order = this.getGovtEconOrders().getGovtEconOrder("Army Supplies");
    if(order == null)
    {
      order = new GovtEconOrder("Army Supplies", 0, 20);
      this.addGovtEconOrder(order);
    }

    float cost = getArmySuppliesProportionCost();
    order.setPartOfLocalTaxesToUse(cost);
    Output.economics.println("Army Supplies set to " +cost*100+"%");
  }

  public float getArmySuppliesProportionCost()
  {
    GovtEconOrder order = this.getGovtEconOrders().getGovtEconOrder("Army Supplies");
    if(order == null)
    {
      order = new GovtEconOrder("Army Supplies", 0, 20);
      this.addGovtEconOrder(order);
    }

    // Price the order at 20% of local taxes and scale the needed proportion from that.
    order.setPartOfLocalTaxesToUse(.20f);
    float cost20 = this.calculateCostOfGovernmentPurchases("Army Supplies");
    Output.economics.println("cost20 = " + cost20);
    float cost = .20f * 1.1f * getArmySuppliesNeededFromEconomy();
    float price = cost/(cost20 + .01f);
    if(price > 1) price = 1;
    else if (price < 0) price = 0.01f;
    return price;
  }

  /**
   * Calculates the military pay rate, taking the supplies needed from the army supplies,
   * and reports the resulting percentage.
   */
  private void calculateMilitaryPayRate()
  {
      Output.economics.println("\r\n----- Army Supplies For Civ------\r\n");

      calculateMilitaryPayRatePercentage();
      Output.economics.println("militaryPayRate for "  + this.getCivilization().getName() + " = "
                               + this.getMilitaryPayRatePercentage());
  }

  /**
   * Simple helper method that determins the pay rate. Pay Rate is just the percentage of theArmySuppliesNeeded
   * which is satisfied by PaidArmySuppliesAmount.
   * @return float amount defining the percentage
   */
  float calculateMilitaryPayRatePercentage()
  {
    float needed = getArmySuppliesNeeded();
    Output.economics.println("Army Supplies Needed (existing army) = " + needed);

    if(this.armySupplies >= needed)
    {
      addToArmySupplies(-needed);
      this.militaryPayRatePercentage = 100;
      return 100;
    }

    this.militaryPayRatePercentage = (this.armySupplies*100)/needed;
    addToArmySupplies(-this.armySupplies);
    return this.militaryPayRatePercentage;
  }

  float getMilitaryPayRatePercentage() {return this.militaryPayRatePercentage;}

  // --------------- Overridden GovtEconOrder methods to check for Army Supplies
  public synchronized float executeGovtEconOrders(String mode, String economicRegion)
  {
    float spendingReturned = 0;
    // Iterate over the government and below for any orders to build new infrastructure or upkeep exiting.
    Iterator i = this.getAdministration().getGovernment().iterator();
    while(i.hasNext())
    {
      Administration admin = (Administration)i.next();
      spendingReturned += admin.getEconomy().executeGovtEconOrders(mode, economicRegion);
    }
    return spendingReturned;
  }

  public void removeInvalidOrders()
  {
    // Iterate over the government and below for any orders to build new infrastructure or upkeep exiting.
    Administration administration = this.getAdministration().getGovernment();
    Economy econ = administration.getEconomy();
    econ.getGovtEconOrders().removeInvalidOrders(econ);
    Iterator i = administration.iterator();
    while(i.hasNext())
    {
      econ = ((Administration)i.next()).getEconomy();
      econ.getGovtEconOrders().removeInvalidOrders(econ);
      Iterator j = econ.getAdministration().iterator();
      while(j.hasNext())
      {
        econ = ((Administration)j.next()).getEconomy();
        econ.getGovtEconOrders().removeInvalidOrders(econ);
      }
    }
  }

  public synchronized void economicTurn()
  {
    this.setTaxRate(this.getCivilization().getGovernment().getGovernmentProfile().getTaxRate());
    super.economicTurn();
    addRPsToTechActivityForTechnologyTest();
  }

  /**
   * Adds research points based on the production tax base to each known technology activity.
   */
  private void addRPsToTechActivityForTechnologyTest()
  {
    float rps = 0;
    rps = .0001F * this.getEconomicInfo("production tax base");  // RP's per $10k tax base

    //xxx can we use one RPs value for all field sites?  Will the difference be made up by buildings etc?

    Technologies tech = this.getCivilization().getTechnologies();

    // Put a RPs into the Technology Activities

    String name = "Communications";
    if (ActivityData.get(name) != null)
      tech.addToResearch(name, rps, "Kludge for Technology Test");

    name = "Transportation";
    if (ActivityData.get(name) != null)
      tech.addToResearch(name, rps, "Kludge for Technology Test");

    name = "Science";
    if (ActivityData.get(name) != null)
      tech.addToResearch(name, rps, "Kludge for Technology Test");

    name = "Social";
    if (ActivityData.get(name) != null)
      tech.addToResearch(name, rps, "Kludge for Technology Test");

    name = "Infrastructure";
    if (ActivityData.get(name) != null)
      tech.addToResearch(name, rps, "Kludge for Technology Test");
  }
}
