/*
 * Holds a standing exchange between two square economies run by a merchant and carries it out one
 * side at a time. Construction registers the contract with both marketplaces, and cancelContract
 * removes it from both. Each executeTrade sells the net bundle for one side and records that
 * side's surplus. It also pays half the smoothed long-term profit back as Services, and every
 * other call updates the profit figures.
 */
package game.economics.merchant;

import game.economics.SquareEconomy;
import game.economics.market.CommodityBundle;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.libraries.general.Conversion;
import game.libraries.output.Output;

public class MerchantContract
{
  private Merchant merchant;
  private CommodityBundle bundle1To2;
  private CommodityBundle bundle2To1;
  private static float PROFIT_NOT_SET_YET = (float) -.04;
  private SquareEconomy econ1;
  private SquareEconomy econ2;
  private float profit = 0;
  private float longTermProfit = 0;
  /**
   * Latest trade surplus for each side, set by executeTrade and combined in calculateProfit.
   */
  private float surplus1 = 0;
  private float surplus2 = 0;
  private int numberOfTrades = 0;

  MerchantContract(Merchant merchant, SquareEconomy econ1, SquareEconomy econ2, CommodityBundle bundle1To2, CommodityBundle bundle2To1)
  {
    init(merchant, econ1, econ2, bundle1To2, bundle2To1);
  }

  private void init(Merchant merchant, SquareEconomy econ1, SquareEconomy econ2, CommodityBundle bundle1To2, CommodityBundle bundle2To1)
  {
    this.merchant = merchant;
    this.bundle1To2 = bundle1To2;
    this.bundle2To1 = bundle2To1;
    this.econ1 = econ1;
    this.econ2 = econ2;
    this.econ1.getMarketplace().addMerchantContract(this);
    this.econ2.getMarketplace().addMerchantContract(this);
  }

  /**
   * Net bundle from the given economy's view, meaning what it receives minus what it gives. An
   * economy outside the contract gets an error message and null.
   */
  private CommodityBundle getContractCommodityBundle(SquareEconomy theSquareEconomy)
  {
    CommodityBundle retVal;
    if (theSquareEconomy == econ1)
    {
      retVal = CommodityBundle.subtractCommodityBundleBFromA(bundle2To1, bundle1To2);
    }
    else if (theSquareEconomy == econ2)
    {
      retVal = CommodityBundle.subtractCommodityBundleBFromA(bundle1To2, bundle2To1);
    }
    else
    {
      Output.economics.println("ERROR IN getContractCommodityBundle, econ not in contract");
      return null;
    }
    return retVal;
  }

  /**
   * Undoes the registration that init made in both marketplaces.
   */
  void cancelContract()
  {
    econ1.getMarketplace().removeMerchantContract(this);
    econ2.getMarketplace().removeMerchantContract(this);
  }

  public Merchant getMerchant()
  {
    return merchant;
  }

  float getProfit()
  {
    return profit;
  }

  float getLongTermProfit()
  {
    return longTermProfit;
  }

  private float calculateProfit()
  {
    // Profit is the two latest surpluses less the current long-term figure, which is then
    // smoothed. For example, a long-term figure of 10 with surpluses 4 and 8 gives profit 2, and
    // the long-term figure becomes 0.9*10+0.1*2 = 9.2.
    profit = surplus1 + surplus2 - longTermProfit;

    if (longTermProfit == PROFIT_NOT_SET_YET) longTermProfit = profit;
    longTermProfit = (float) .9 * longTermProfit + (float) .1 * profit;

    return profit;
  }

  public float executeTrade(SquareEconomy econ)
  {
    String tradingIn = econ.getSquare().getCityOrSquareName();

    CommodityBundle bundleToTrade = getContractCommodityBundle(econ);
    // The negated result of selling the bundle becomes this side's surplus, and a surplus of 0 is
    // logged as an aborted trade.
    float contractSurplus = -econ.getMarketplace().sellCommodityBundle(bundleToTrade);

    if (econ == econ1) surplus1 = contractSurplus;
    if (econ == econ2) surplus2 = contractSurplus;

    // Half the long-term profit goes back to the economy as Services on every trade, using the
    // value from before this call's profit update.
    econ.addToAmountAvailableOfCommodity("Services", longTermProfit / 2);

    if (Coordinator.getSelectedSquare() != econ.getSquare())
    {
    }

    Output.economics.print("\r\nTrading in " + tradingIn + "\r\nbundleToTrade =" + bundleToTrade.toString());
    Output.economics.println("\r\nContract surplus = " + contractSurplus +
      (contractSurplus == 0 ? " - Trade Aborted" : ""));
    Output.economics.println("Surplus returned to econ = " + longTermProfit / 2);


    // Post-increment means profit updates on the 1st, 3rd, 5th and later odd calls, about once per
    // pair of trades.
    if (numberOfTrades++ % 2 == 0)
      calculateProfit();


    return contractSurplus;
  }

  public String toString()
  {
    Square s1 = econ1.getSquare();
    Square s2 = econ2.getSquare();
    return "Contract Profit = " + Conversion.doubleToStringWithXDigits(profit, 1) +
      "\r\n" + s1.getCityOrSquareName() + " - " + s2.getCityOrSquareName() +
      "\r\n" + bundle1To2.toString() + bundle2To1.toString();
  }
}
