package game.economics;

import game.economics.infrastructure.Infrastructure;
import game.economics.infrastructure.InfrastructureInfo;
import game.economics.orders.GovtEconOrdersInfo;
import game.interfaces.Administration;
import game.interfaces.Square;
import game.libraries.general.Rand;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * <p>Title: ProvEconomy</p>
 *
 * <p>Description: Represents the economy for a given province. </p>
 *
 */

public class ProvEconomy extends Economy  {

  public ProvEconomy(Administration a) {
    super(a);

  }

  /**
   * This method iterates through all the province's squares and
   * executes the orders for those squares in their SquareEconomy object.
   * It takes a String parameter and passes it along to the order
   * execution methods so that only those orders for a certain
   * infrastructure type will be executed.
   */
  // return: float representing the cost of performing the orders
  public float executeGovtEconOrders(String str, String orderName) {
    float cost = 0;
    Administration adm = getAdministration();
    Square sq;
    for(Iterator it = adm.squareIterator(); it.hasNext();) {
      sq = (Square)it.next();
      cost += sq.getSquareEconomy().executeGovtEconOrders(str, orderName);
    }

    return cost;
  }

  /**
   * Handles the sending of taxes to the treasury.
   * @param value float
   */
  private void sendTaxesToGovt(float value) {
    getCivilization().getGovernment().addToTreasury(value);
  }

  public void checkForDistributedMilitaryBuild() {
    String s;
    boolean mfg;
    for(Iterator it = InfrastructureInfo.getAllInfrastructureNames(); it.hasNext();) {
      s = (String)it.next();
      mfg = (GovtEconOrdersInfo.getTopOrderClass(InfrastructureInfo.getInfrastructureInfo(s)
          .getBuildable().getBuildableCategory()).equals("military"));
      if (InfrastructureInfo.canBeCompleted(s) && mfg) {
        checkForDistributedMilitaryBuild(s);
      }
    }
  }

  private void checkForDistributedMilitaryBuild(String s) {
    Administration adm;
    Infrastructure inf;
    SquareEconomy sqe;
    Square sq;
    ArrayList infraAL = new ArrayList();
    float sumOfValues = 0;
    float fctBldHeld;
    float totalCost = InfrastructureInfo.getTotalUnitsRequiredToBuild(s);

    adm = getAdministration();
    inf = null;

    for (Iterator it2 = adm.squareIterator(); it2.hasNext(); ) {
      sq = (Square) it2.next();
      sqe = sq.getSquareEconomy();
      inf = sqe.getInfrastructureHere(s);
      if (inf!=null) {
        sumOfValues += inf.getValue();
        infraAL.add(inf);
      }
    }

    int sumInt=(int) Math.floor(sumOfValues/totalCost);
    float left =  sumOfValues - sumInt *totalCost;
    fctBldHeld = left /(sumOfValues + 0.001f);
    // build one unit per pass; after the last unit the remaining value is scaled down at every location
    while (sumInt > 0) {
      sumInt--;
      boolean done = false;
      float totalProduction = 0;
      // Roulette wheel selection weighted by each location's share of the
      // total value.
      float rand = Rand.nextFloat();
      for (Iterator it3 = getAdministration().squareIterator(); it3.hasNext(); ) {
        sq = (Square) it3.next();
        sqe = sq.getSquareEconomy();
        inf = sqe.getInfrastructureHere(s);
        if (inf!=null) {
          totalProduction += inf.getValue() / (sumOfValues + 0.001f);
          if (rand < totalProduction && !done) {
            sqe.buildUnit(inf);
            done = true; // break out of this comparison once the
                           // random location is found.
            // if more units remain to be built break out of loop
            if (sumInt > 0) {break;}
          }
          if(sumInt == 0 ) {
            inf.setValue(fctBldHeld * inf.getValue());
          }
        }
      } // squares loop
    } // while sumInt loop
  } // close method

  /**
   * This method is invoked at every end of turn; it builds completed
   * distributed military units and marks the economic turn as completed.
   */

  public void economicTurnThisLevel() {

    checkForDistributedMilitaryBuild();

    //make updates that reflect the completion of a four stage turn.
    econTurnCompleted();

  }

}
