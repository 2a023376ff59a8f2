/*
 * Occurs on the turn stored by setTurn, with the check left entirely to TurnId.isTurn. Registers
 * under turnevent so parsed instances go to Events.addToList.
 */
package game.events;

import game.libraries.parser.XML;
import game.manager.TurnId;

/** An event that starts on a particular turn. */
public class TurnEvent extends AbstractEvent {

  /**
   * Defaults to 0 when setTurn is never called.
   */
  private int turn;
  
  public void setTurn(int x) {
    turn = x;
  }

  /** 
      @return true if this event is starting 
  */
  public boolean occurred() {
    return TurnId.isTurn(turn);
  }

  public String toString() {
    String terms = "Turn event on turn "+turn;
    return terms;
  }

  private static XML xml = new XML() {
    
    public String getTag() {
      return "turnevent";
    }
    
    public Object getInstance() {
      return new TurnEvent();
    }
    
    public Object getInstance(String ref) {
      return null;
    }
    
    public void store(Object object) {
      Events.addToList(object);
    }
  };

  public static XML getXML() {
    return xml;
  }
}
