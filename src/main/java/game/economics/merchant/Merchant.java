/*
 * Keeps a trading agent's cash, its home square and a list of MerchantContract objects. Building
 * it with a square and cash seeds one placeholder contract between the home economy and itself.
 * Each turn, collectProfitsFromAllMerchantContracts sums contract profits into cash.
 * findNewContract asks MerchantAI for the best deal and may swap it in for the weakest contract.
 * The no-argument instance made by the XML hook only gets its first contract once both setCash and
 * setLocation have run, in either order.
 */
package game.economics.merchant;

import game.economics.SquareEconomy;
import game.economics.market.CommodityAndAmount;
import game.economics.market.CommodityBundle;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.libraries.output.Output;
import game.libraries.parser.XML;

import java.util.ArrayList;
import java.util.Iterator;

public class Merchant
{

  // //////////////////////////////////////////////////////
  //	Variables
  // //////////////////////////////////////////////////////
  public static final boolean DEBUG = true;
  /**
   * Zero until set; a zero value stops store() from initialising.
   */
  private float cash = 0;
  private Square homeSquare;
  /**
   * Raw list that holds only MerchantContract objects; every reader casts its elements.
   */
  private ArrayList merchantContracts = new ArrayList();
  /**
   * Overwritten, not accumulated, by each call to collectProfitsFromAllMerchantContracts.
   */
  private float profitsThisTurn;

  // //////////////////////////////////////////////////////
  //	Public build
  // //////////////////////////////////////////////////////						
  public Merchant()
  {
  }

  public Merchant(Square square, float cash)
  {
    init(square, cash);
  }

  // //////////////////////////////////////////////////////
  //	Public Methods
  // //////////////////////////////////////////////////////			
  private void init(Square square, float cash)
  {
    this.homeSquare = square;
    this.cash = cash;
    SquareEconomy econ = homeSquare.getSquareEconomy();
    CommodityBundle trivialBundle = new CommodityBundle();
    // A 0.01 amount of Services traded from the home economy to itself gives a new merchant one
    // contract before any real deal exists.
    trivialBundle.addToBundle(new CommodityAndAmount("Services", (float) 0.01));
    addMerchantContract(new MerchantContract(this, econ, econ, trivialBundle, trivialBundle));
  }

  private void store()
  {
    // Every qualifying call runs init again, which appends another placeholder contract.
    if (homeSquare != null && cash != 0)
      init(homeSquare, cash);
  }

  public void setCash(float newCashValue)
  {
    cash = newCashValue;
    store();
  }

  public void findNewContract()
  {
    MerchantAIDeal bestNewDeal = MerchantAI.findBestDeal(this);
    if (bestNewDeal == null)
      return;
    MerchantContract oldWorstContract = getWorstMerchantContract();
    if (oldWorstContract == null)
    {
      replaceOldContractWithNewDeal(oldWorstContract, bestNewDeal);
      return;
    }
    Output.economics.println("oldWorstContract value, 2xProfit /(total Surplus/) = " + 2 * oldWorstContract.getProfit());

    final float FUDGE_FACTOR = 1.3f;
    // The deal's value is halved before comparing. Example: worst contract profit 10 and long-term
    // profit 8; a deal worth 30 gives 15, which beats 13 and 10.4, so it replaces the old one,
    // while a deal worth 24 gives 12 and is rejected.
    float valueOfNewDeal = bestNewDeal.evaluateDeal() / 2;
    if (valueOfNewDeal > 0 &&
      valueOfNewDeal > FUDGE_FACTOR * oldWorstContract.getProfit() &&
      valueOfNewDeal > FUDGE_FACTOR * oldWorstContract.getLongTermProfit())
    {
      replaceOldContractWithNewDeal(oldWorstContract, bestNewDeal);
    }
  }

  void replaceOldContractWithNewDeal(MerchantContract oldWorstContract, MerchantAIDeal bestNewDeal)
  {
    removeMerchantContract(oldWorstContract);
    addMerchantContract(bestNewDeal.makeContract(this));
  }

  void addMerchantContract(MerchantContract newContract)
  {
    merchantContracts.add(newContract);
  }

  void removeMerchantContract(MerchantContract contract)
  {
    // With DEBUG on, a null contract is only reported, and the list is left as it was.
    if (DEBUG) if (contract == null)
    {
      Output.economics.println("DIAGNOTIC: contract null");
      return;
    }
    merchantContracts.remove(contract);
    // The contract is taken off this merchant's list before it is told to cancel.
    contract.cancelContract();
  }

  boolean hasMerchantContract(MerchantContract contract)
  {
    return merchantContracts.contains(contract);
  }

  Iterator getAllMerchantContracts()
  {
    return merchantContracts.iterator();
  }

  public void collectProfitsFromAllMerchantContracts()
  {
    // Reset first, so the figure reflects only the current turn's contracts.
    profitsThisTurn = 0;
    Iterator i = getAllMerchantContracts();
    while (i.hasNext())
    {
      MerchantContract contract = (MerchantContract) i.next();
      profitsThisTurn += contract.getProfit();
    }
    cash += profitsThisTurn;
  }

  MerchantContract getWorstMerchantContract()
  {
    MerchantContract retVal = null;
    // Start threshold of ten million, so normal contracts fall below it and get picked. The
    // running minimum then becomes the chosen contract's long-term profit.
    float contractProfit = (float) 10e6;
    Iterator i = getAllMerchantContracts();
    while (i.hasNext())
    {
      MerchantContract contract = (MerchantContract) i.next();
      if (contract.getLongTermProfit() < contractProfit)
        retVal = contract;
      contractProfit = retVal.getLongTermProfit();
    }
    return retVal;
  }

  public final Square getHomeSquare()
  {
    return homeSquare;
  }

  public final void setHomeSquare(Square adopted)
  {
    this.homeSquare = adopted;
  }

  public final SquareEconomy getHomeEconomy()
  {
    return homeSquare.getSquareEconomy();
  }

  public final void setHomeEconomy(SquareEconomy adopted)
  {
    // Stores the economy's square, not the economy itself; getHomeEconomy reads it back through
    // that square.
    this.homeSquare = adopted.getSquare();
  }

  public String toString()
  {
    StringBuffer retVal = new StringBuffer();
    // Needs a home square set; shows the city name if the square has a city, else the square name.
    String homeCity = getHomeSquare().hasCity() ? getHomeSquare().getCityName() : getHomeSquare().getName();
    retVal.append("Merchant Home: " + homeCity + "\r\n");
    Iterator i = getAllMerchantContracts();
    while (i.hasNext())
    {
      MerchantContract contract = (MerchantContract) i.next();
      retVal.append(contract.toString());
    }
    return retVal.toString();
  }

  public float getTotalProfitsThisTurn()
  {
    return profitsThisTurn;
  }

  public void setLocation(String loc)
  {
    homeSquare = Coordinator.getSquare(loc);
    store();
  }

  //////////////////////////////////////////////////////////
  //	Merchant XML
  //////////////////////////////////////////////////////////
  private static XML xml = new XML()
  {
    public String getTag()
    { return "merchant"; }

    // Gives an empty Merchant with no square, no cash and no contracts; setters must fill it in.
    public Object getInstance()
    { return new Merchant(); }

    public Object getInstance(String xml)
    { return null; }

    public void store(Object merchant)
    { }
  };

  public static XML getXML()
  { return xml; }
}
