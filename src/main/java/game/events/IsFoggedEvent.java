/*
 * Supplies the per-square success test of an AbstractSquareEvent, judged for
 * Player.getCivilization(), and registers under isfoggedevent.
 */
package game.events;

import game.interfaces.Square;
import game.libraries.parser.XML;
import game.player.Player;

/** An event that checks to see if a square is fogged. */
public class IsFoggedEvent extends AbstractSquareEvent {

  /**
   * Fogged means explored before but not in view now. An unexplored square fails, and so does one
   * that is currently visible.
   */
  protected boolean success(Square square) {
    return square.isExplored(Player.getCivilization()) &&
           !square.isVisible(Player.getCivilization());
  }
  
  public String toString() {
    return "Is fogged event in "+super.toString();
  }

  private static XML xml = new XML() {
  
    public String getTag() {
      return "isfoggedevent";
    }
    
    public Object getInstance() {
      return new IsFoggedEvent();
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
