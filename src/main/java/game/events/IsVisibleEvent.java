/*
 * Supplies the per-square success test of an AbstractSquareEvent as visibility to
 * Player.getCivilization(). It registers under isvisibleevent so parsed instances go to
 * Events.addToList.
 */
package game.events;

import game.interfaces.Square;
import game.libraries.parser.XML;
import game.player.Player;

/** An event that checks to see if a square is visible. */
public class IsVisibleEvent extends AbstractSquareEvent {

  protected boolean success(Square square) {
    // Only current visibility counts, so a square that was explored but is now fogged fails.
    return square.isVisible(Player.getCivilization());
  }

  public String toString() {
    return "Is visible event in "+super.toString();
  }

  private static XML xml = new XML() {
  
    public String getTag() {
      return "isvisibleevent";
    }
    
    public Object getInstance() {
      return new IsVisibleEvent();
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
