package game.events.actions;

import game.economics.Economy;
import game.economics.orders.GovtEconOrder;
import game.government.Civilizations;
import game.government.administration.ProductionLevel;
import game.interfaces.Civilization;
import game.player.Player;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Sets production orders for a civilization's economy.
 */
public class ProductionAction implements Action {
  private Civilization civilization = null;
  
  private boolean replace = false;
  
  private LinkedList orders = new LinkedList();
  private boolean forPlayer = false;
  
  /**
   * Sets the civilization for which production is set.
   */
  public void setCivilization( String civ ){
    civilization = Civilizations.get(civ);
  }
  
  /**
   * Specifies that the entire economic order set should be replaced.
   */
  public void setReplace( boolean b){
    replace = b;
  }
  
  /**
   * Specifies that this action should be executed even if running for a 
   * player.  Normally these events will not be executed for a player.
   */
  public void setForPlayer( boolean b ){
    forPlayer = b;
  }
  
  public void perform(Civilization ignored){
    
    if( Player.has( civilization ) && ( ! forPlayer ) ) return;
    
    if( civilization == null ){
      System.out.println("Civilization cited in XML does " +
                  "not exist!\r\nCheck for Typos " +
                  "in civ names in events");
      return;
    }

    civilization.getGovernment();
    Economy e = civilization.getGovernment().getEconomy();
    
    if( replace ) e.clearGovtEconOrders();
    
    for(Iterator i = orders.iterator(); i.hasNext();){
      ProductionLevel p = (ProductionLevel)i.next();
      e.addGovtEconOrder(
        new GovtEconOrder(
          p.order,
          0,
          p.level,
          0,
          p.requiredROI
        )
      );
    }
  }
  
  /**
   * Adds a production order to the list of orders issued to the
   * civilization's government.
   */
  public void addProductionOrder( ProductionLevel p ){
    orders.add(p);
  }
}
