package game.economics;

import game.economics.infrastructure.GovtInfraPurchaseDetails;
import game.economics.orders.GovtEconOrder;
import game.interfaces.Coordinator;
import game.libraries.output.Output;

import java.util.Iterator;

/**
 * <p>Title: PublicSector</p>
 *
 * <p>Description: This class represents the public sector of a given economy
 * (square). It estimates the tax base from production, collects taxes,
 * executes government economic orders and makes infrastructure purchases.
 * </p>
 *
 */

public class PublicSector {

  // total taxes collected but not spent (after this turn's expenditure of this amount)
  private float taxesAvailable = 0;
  // per turn temp variables used to calculate cumulative GNP and show gross income for budgetary accounting purposes
  private float totalProductionTaxIncome = 0;
  private float totalTradeTaxIncome =0;
  private float totalInvestmentTaxIncome =0;
  /**
   * Starts nonzero so the first growth-rate division is finite.
   */
  private float productionTaxBase = 0.001f;
  private float lastTurnProductionTaxBase = 0.001f;
  private SquareEconomy se;

  PublicSector(SquareEconomy sq) {
    se = sq;
  }

  public SquareEconomy getSquareEconomy() {
    return se;
  }

  /**
   * Handles the sending of taxes to the treasury.
   * @param value float
   */
  private void sendTaxesToGovt(float value) {
    se.sendTaxesToGovt(value);
  }

  float addToTaxesAvailable(float value) {
    // A negative balance is passed to the treasury, reducing it by the shortfall, and the local
    // balance resets to 0. After this line, taxesAvailable is never below 0.
    taxesAvailable += value;
    if (taxesAvailable < 0) {
      getSquareEconomy().getCivilization().getGovernment().addToTreasury(taxesAvailable);
      taxesAvailable = 0;
    }
    if (taxesAvailable < 0) {
      Output.economics.println("**>>>taxesAvailable = " + taxesAvailable);
    }
    return taxesAvailable;
  }

  /**
   * get Taxes Available + current government treasury: value of stuff the gov't could purchase
   * @return float
   */
  public float getTotalSpendingAvailable() {
    float val = getSquareEconomy().getCivilization().getGovernment().getTreasuryValue();
    return taxesAvailable + val;
  }

  /**
   * get total amount of spending available (for estimation purposes, i.e. before taxes are actually collected
   * @return float
   */
  public float getTotalEstimatedSpendingAvailable() {
    float treasuryVal = getSquareEconomy().getCivilization().getGovernment().getTreasuryValue();
    return getEstimatedTaxIncomePerTurn() + treasuryVal;
  }

  /**
   * method returns the sum of production, trade and investment tax income
   * @return float
   */
  public float getTotalTaxIncomePerTurn() {
    return totalProductionTaxIncome + totalTradeTaxIncome +
        totalInvestmentTaxIncome;
  }

  /**
   * Pseudo-gross amount... remake this?
   * @return float
   */
  public float getEstimatedTaxIncomePerTurn() {
    // Production tax is estimated from the current base and rate. Trade and investment income use
    // their last stored values.
    return productionTaxBase * getTaxRate() + totalTradeTaxIncome +
        totalInvestmentTaxIncome;
  }

  /**
   * This method executes the square's, province's and civilization's orders
   * for the given infrastructure type.
   *
   * @param infra String infrastructure name
   * @param order String name of the order, or "ALL" for every order
   * @return float representing the cost of performing the orders
   */
  float executeGovtEconOrders(String infra, String order) {
    // When orders are ignored, nothing runs and the cost is 0.
    if(Economy.ignoreOrders) return 0;
    float cost = 0;

    // Orders run in this sequence: square, then province (superior), then civilization. Their
    // costs are summed.
    cost += iterateThroughOrders(se.getGovtEconOrders().getAllGovtEconOrders(), infra, order);
    cost += executeProvGovtEconOrders(infra, order);
    cost += executeCivGovtEconOrders(infra, order);

    return cost;
  }

  float executeGovtEconOrders(String infra){
    return executeGovtEconOrders(infra, "ALL");
  }

  /**
   *
   * @param infraName String
   * @param orderName String
   * @return float
   */
  private float executeProvGovtEconOrders(String infraName, String orderName) {
    float cost = 0;
    Iterator it;

    it = se.getSuperior().getGovtEconOrders().getAllGovtEconOrders() ;
    cost += iterateThroughOrders(it, infraName, orderName);
    return cost;
  }

  private float executeCivGovtEconOrders(String infraName, String orderName) {
    float cost = 0;
    Iterator it;
    String temp;
    Economy econ = se.getCivEconomy();
    it = econ.getGovtEconOrders().getAllGovtEconOrders() ;
    temp = econ.getCivilization().getName();
    cost += iterateThroughOrders(it, infraName, orderName);
    return cost;
  }

  /**
   * Synchronized on this PublicSector, so order handling for one square never overlaps.
   */
  private synchronized float iterateThroughOrders(Iterator it, String infraName,
      String orderName) {
    GovtEconOrder order;
    float cost = 0;
    float tempCost;
    while (it.hasNext()) {
      order = (GovtEconOrder) it.next();
      // "ALL" matches every order. Any other name must match exactly.
      if (order.getOrderName().equals(orderName) || orderName.equals("ALL")) {
        tempCost = order.handleOrder(this, infraName);
        cost += tempCost;
        // Costs below -1 or above 100000 are reported but still added to the total.
        if (tempCost < -1 || tempCost > 100000) {
          notifyGovernmentOrderInvalid(order, infraName, tempCost);
        }
      }
    }

    return cost;
  }

    /**
     * puts out an error message
     * @param order GovtEconOrder
     * @param infraName String
     * @param cost float
     */
    private void notifyGovernmentOrderInvalid(GovtEconOrder order,
                                              String infraName,
                                              float cost) {
      Output.economics.println("ERROR: PublicSector: invalid Govt " + infraName +
                         " infra order recieved... cost = " + cost +
                         "\r\n" + order.toString());
    }

    /**
     * Handles the purchase of a certain quantity and number of infrastructures.
     * @param purchase GovtInfraPurchaseDetails
     */
    public void makeGovtPurchaseOfInfra(GovtInfraPurchaseDetails purchase) {
      float costExpected = purchase.getCostToPurchase();
      float cost =
          getSquareEconomy().getMarketplace().sellCommodityBundleByGovt(
              purchase.getBundle_RememberQuantitiesAreNegative());
      // The tolerance is ±5% plus 0.05. For an expected cost of 10, the accepted range is 9.45 to
      // 10.55. Outside it the mismatch is only logged, and the purchase still completes.
      if (cost > costExpected * 1.05 + 0.05 || cost < costExpected * .95 - 0.05) {
        Output.economics.println("Govt infra purchase costExpected = " + costExpected +
                           " actualCost = " + cost);
      }
      getSquareEconomy().addToInfrastructureXUnits(purchase.getInfraTypeName(), purchase.getUnitsToBePurchased());
      // The actual cost, not the expected one, is charged. Any overdraft flows into the treasury
      // through addToTaxesAvailable.
      addToTaxesAvailable( -cost);
    }


  /**
   * Use remaining taxes to buy services (this should mostly get consumed)
   */
  void buyServicesWithRemainingTaxesAvailable() {
    // Holds back 0.02 of services so the market stock is never bought to zero.
    float amountAvailServices =
        se.getAmountAvailableOfCommodity("Services") -
        0.02f;
    if (taxesAvailable < 0) {
      sendTaxesToGovt(taxesAvailable);
      taxesAvailable = 0;
    }
    else if (taxesAvailable <= amountAvailServices) {
      // All three branches send the whole balance to the government and leave taxesAvailable at 0.
      se.buyForGovt("Services", taxesAvailable, taxesAvailable);
      sendTaxesToGovt(taxesAvailable);
      taxesAvailable = 0;
    }
    else { // projected tax avail for this category  > amountAvailServices, pay with services
      // A further 0.01 margin below the reduced stock.
      se.buyForGovt("Services", amountAvailServices - 0.01f,
                       amountAvailServices - 0.01f);
      sendTaxesToGovt(taxesAvailable); // services and remainder
      taxesAvailable = 0;
    }
  }

  /**
   * Estimates the tax base of the economy and collects the production tax.
   * (used for budgetary purposes)
   * @return float representing the production tax revenue
   */
  float calculateAndStoreTaxesAvailable() {

    // The old base is saved before recomputing, so the growth rate compares consecutive turns.
    lastTurnProductionTaxBase = productionTaxBase;
    productionTaxBase = se.calculateInitialTaxBase();

    // print to screen if selected
    if (Coordinator.getSelectedSquare() == se.getSquare()) {
      Output.economics.println("Total tax base = " + productionTaxBase);
    }

    float taxRate = getTaxRate();

    float productionTaxRevenue = productionTaxBase * taxRate;

    addToTaxesAvailable(productionTaxRevenue);

    // Overwritten each turn, not accumulated.
    totalProductionTaxIncome = productionTaxRevenue;

    return productionTaxRevenue;
  }

  float getTaxRate() {
    return se.getEffectiveTaxRate();
  }

  public float getProductionTaxBase() {
    return productionTaxBase;
  }

  float getLastTurnProductionTaxBase() {
    return lastTurnProductionTaxBase;
  }

  float getGrowthRateInPercent() {
   // For example, a base of 110 after 100 gives (1.1 − 1) × 100 = 10 percent.
   return (productionTaxBase/this.lastTurnProductionTaxBase -1f)*100f;
  }


}
