/*
 * Scores a possible two-way trade between two square economies for a merchant AI and turns it into
 * a contract. evaluateDeal first checks that both marketplaces can take a new contract. It then
 * sizes each flow as the smaller of what the source can spare and what the destination needs,
 * values the net goods each side receives at that side's final prices, and caches the sum.
 * makeContract wraps the sized amounts into bundles for a MerchantContract, so it should be called
 * after evaluateDeal.
 */
package game.economics.merchant;

import game.economics.SquareEconomy;
import game.economics.market.CommoditiesInfo;
import game.economics.market.CommodityAndAmount;
import game.economics.market.CommodityBundle;
import game.economics.market.Marketplace;
import game.economics.sector.SectorInfo;

class MerchantAIDeal
{
  protected SquareEconomy econ1;
  protected SquareEconomy econ2;
  protected CommodityAndAmount commodityAndAmountFromEcon1;
  protected CommodityAndAmount commodityAndAmountFromEcon2;
  /**
   * Cached score where 0 means not yet computed, so a deal that truly scores 0 is worked out again
   * on every evaluateDeal call.
   */
  protected float dealValue = 0;

  MerchantAIDeal(SquareEconomy e1, SquareEconomy e2, String c1, String c2)
  {
    econ1 = e1;
    econ2 = e2;
    // Amounts start at 0 and are set only by calculateAmountsOfCommodities, which runs from
    // evaluateDeal.
    commodityAndAmountFromEcon1 = new CommodityAndAmount(c1, 0F);
    commodityAndAmountFromEcon2 = new CommodityAndAmount(c2, 0F);
  }

  MerchantContract makeContract(Merchant merchant)
  {
    CommodityBundle bundle1To2 = new CommodityBundle(commodityAndAmountFromEcon1);
    CommodityBundle bundle2To1 = new CommodityBundle(commodityAndAmountFromEcon2);
    // Building the contract registers it with both marketplaces, so each call adds a live
    // contract.
    return new MerchantContract(merchant, econ1, econ2, bundle1To2, bundle2To1);
  }

  float evaluateDeal()
  {
    if (dealValue != 0)
      return dealValue;

    Marketplace m1 = econ1.getMarketplace();
    Marketplace m2 = econ2.getMarketplace();
    // -100 marks a deal that cannot go ahead because either marketplace refuses new contracts, and
    // it is cached like any other score.
    if (!(m1.isNewContractPossible() && m2.isNewContractPossible()))
    {
      dealValue = -100;
      return dealValue;
    }

    calculateAmountsOfCommodities();

    CommodityBundle bundleFromE1 = new CommodityBundle();
    bundleFromE1.addToBundle(commodityAndAmountFromEcon1);
    CommodityBundle bundleFromE2 = new CommodityBundle();
    bundleFromE2.addToBundle(commodityAndAmountFromEcon2);

    // Each side's net receipt: what econ1 gets less what it gives, and the reverse, so flows of
    // the same commodity offset each other.
    CommodityBundle fromE2MinusFromE1 = CommodityBundle.subtractCommodityBundleBFromA(bundleFromE2, bundleFromE1);
    CommodityBundle fromE1MinusFromE2 = CommodityBundle.subtractCommodityBundleBFromA(bundleFromE1, bundleFromE2);

    // Each net bundle is priced in the marketplace that receives it, and the score is the sum of
    // both sides' valuations.
    float value = m1.getValueOfBundleUsingFinalPrices(fromE2MinusFromE1) + m2.getValueOfBundleUsingFinalPrices(fromE1MinusFromE2);
    dealValue = value;
    return dealValue;
  }

  private void calculateAmountsOfCommodities()
  {
    String commodityFromE1 = commodityAndAmountFromEcon1.getCommodityName();
    // A flow is capped at both ends: if econ1 can spare 20 but econ2 needs only 12, then 12 moves.
    float amount1To2 = Math.min(calculateAmountToTake(commodityFromE1, econ1), calculateAmountToDeliver(commodityFromE1, econ2));
    commodityAndAmountFromEcon1.setAmount(amount1To2);

    String commodityFromE2 = commodityAndAmountFromEcon2.getCommodityName();
    float amount2To1 = Math.min(calculateAmountToTake(commodityFromE2, econ2), calculateAmountToDeliver(commodityFromE2, econ1));
    commodityAndAmountFromEcon2.setAmount(amount2To1);
  }

  private float calculateAmountToTake(String commodityName, SquareEconomy econ)
  {
    Marketplace mkplc = econ.getMarketplace();

    float existingAmount = mkplc.getMarketForCommodity(commodityName).getFinalAmount();
    String basicCommodityItBecomes = CommoditiesInfo.getBasicCommodityItBecomes(commodityName);
    // Basic commodities offer a fixed share of stock: 3% for Food (200 gives 6) and 10% for the
    // rest (200 gives 20).
    if (CommoditiesInfo.isBasicCommodity(commodityName))
    {
      if ("Food".equals(commodityName))
        return (float) .03 * existingAmount;
      else
        return (float) .1 * existingAmount;
    }
    else
    {
      // Non-basic goods keep back the amount CommoditiesInfo ties to factor 1.5 of the economy's
      // output of the basic commodity they become, and only the excess is offered: a stock of 50
      // with 30 kept back gives 20, floored at 0.
      float SatisfyBasicCommodity = CommoditiesInfo.specialAmountWhereItEqualsXBasicCommodity((float) 1.5,
        commodityName,
        econ.getAmountProduced(SectorInfo.getSectorNameFromOutputName(basicCommodityItBecomes)));
      float amountAvailable = existingAmount - SatisfyBasicCommodity;
      if (amountAvailable < 0)
        amountAvailable = 0;
      return amountAvailable;
    }
  }

  private float calculateAmountToDeliver(String commodityName, SquareEconomy econ)
  {
    Marketplace mkplc = econ.getMarketplace();

    float existingAmount = mkplc.getMarketForCommodity(commodityName).getFinalAmount();
    String basicCommodityItBecomes = CommoditiesInfo.getBasicCommodityItBecomes(commodityName);
    // For basic commodities the destination's need uses the same stock shares as
    // calculateAmountToTake.
    if (CommoditiesInfo.isBasicCommodity(commodityName))
    {
      if ("Food".equals(commodityName))
        return (float) .03 * existingAmount;
      else
        return (float) .1 * existingAmount;
    }
    else
    {
      float SatisfyBasicCommodity = CommoditiesInfo.specialAmountWhereItEqualsXBasicCommodity((float) 1.5,
        commodityName,
        econ.getAmountProduced(SectorInfo.getSectorNameFromOutputName(basicCommodityItBecomes)));
      // Non-basic need is the shortfall below the same threshold: a threshold of 30 with 10 in
      // stock gives 20, and any stock above the threshold gives 0.
      float amountAvailable = -existingAmount + SatisfyBasicCommodity;
      if (amountAvailable < 0)
        amountAvailable = 0;
      return amountAvailable;
    }
  }


  /**
   * Shows the cached score, which stays 0 until evaluateDeal has run.
   */
  public String toString()
  {
    return "AIDeal:\r\n Econ1 = " + econ1.getSquare().toString() + ", Econ2 = " + econ2.getSquare().toString() +
      "\r\nCommodity1 = " + commodityAndAmountFromEcon1.getCommodityName() + ", amountOfCommodityForDeal = " +
      commodityAndAmountFromEcon1.getAmount() + "\r\nCommodity2 = " + commodityAndAmountFromEcon2.getCommodityName() +
      ", amountOfCommodityForDeal = " + commodityAndAmountFromEcon2.getAmount() +
      "\r\nValue = " + dealValue;
  }
}
