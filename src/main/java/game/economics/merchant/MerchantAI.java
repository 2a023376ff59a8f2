/*
 * Searches for the most profitable two-commodity trade between the merchant's home economy and
 * every other square run by the same government. Each candidate square's economy is compared by
 * price, and the highest-scoring MerchantAIDeal is returned, or null when no pair scores above
 * zero.
 */
package game.economics.merchant;

import game.economics.SquareEconomy;
import game.economics.market.CommoditiesInfo;
import game.interfaces.Square;
import game.libraries.output.Output;

import java.util.ArrayList;
import java.util.Iterator;

class MerchantAI
{
  static MerchantAIDeal findBestDeal(Merchant merchant)
  {
    SquareEconomy econ1 = merchant.getHomeEconomy();
    Square s1 = econ1.getSquare();
    MerchantAIDeal thisDeal;
    MerchantAIDeal deal = null;
    Iterator i = s1.getCivilization().getGovernment().squareIterator();
    while (i.hasNext())
    {
      Square s2 = (Square) i.next();
      // Trading with the home square itself is skipped.
      if (s2 == s1)
        continue;
      thisDeal = findBestDeal(econ1, s2.getSquareEconomy());
      // A null best so far is replaced by whatever the next square gives, even null.
      if (deal == null)
      {
        deal = thisDeal;
      }
      else
      {
        if (thisDeal != null && thisDeal.evaluateDeal() > deal.evaluateDeal())
          deal = thisDeal;
      }
    }
    if (deal != null)
      Output.economics.println("\r\nBest Deal " + deal.toString());
    return deal;
  }

  static MerchantAIDeal findBestDeal(SquareEconomy econ1, SquareEconomy econ2)
  {
    ArrayList availableCommodities = new ArrayList();
    ArrayList wantedCommodities = new ArrayList();

    Iterator i = CommoditiesInfo.getNamesOfAllCommodities();
    while (i.hasNext())
    {
      String currentCommodityName = (String) i.next();
      // Positive means the home economy pays more. Example: home price 1.5 and other price 1.0
      // give 0.5, which exceeds 0.2, so the commodity counts as wanted at home.
      float relativeValue = econ1.getFinalPriceOfCommodity(currentCommodityName) - econ2.getFinalPriceOfCommodity(currentCommodityName);
      final float dif = (float) .2;
      if (relativeValue > dif)
        wantedCommodities.add(currentCommodityName);
      // A gap over 0.2 the other way marks it as available from the other square. Gaps of 0.2 or
      // less fall in neither list.
      if (-relativeValue > dif)
        availableCommodities.add(currentCommodityName);
    }
    // Starting at zero means only deals with a positive value can be returned.
    float bestValue = 0;
    MerchantAIDeal retVal = null;
    MerchantAIDeal currentDeal;
    Iterator i1 = availableCommodities.iterator();
    Iterator i2;
    while (i1.hasNext())
    {
      String currentCommodityAvailable = (String) i1.next();
      i2 = wantedCommodities.iterator();
      while (i2.hasNext())
      {
        String currentCommodityWanted = (String) i2.next();
        // Every available and wanted pair is scored; empty lists give no deals and a null result.
        currentDeal = new MerchantAIDeal(econ1, econ2, currentCommodityAvailable, currentCommodityWanted);
        float currentValue = currentDeal.evaluateDeal();
        if (currentValue > bestValue)
        {
          bestValue = currentValue;
          retVal = currentDeal;
        }
      }
    }
    return retVal;
  }
}
