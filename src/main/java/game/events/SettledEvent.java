/*
 * Tests squares for ownership by a civilization, where an unset civilization accepts any owner.
 * Registers under settledevent for parsing.
 */
package game.events;

import game.interfaces.Civilization;
import game.interfaces.Square;
import game.libraries.parser.XML;

/** An event that checks a square for whether it has been settled. */
public class SettledEvent extends AbstractSquareEvent {
  
  /** 
      @return true if square is settled by the civilization 
  */
  public boolean success(Square square) {
    Civilization civ = getCivilization();
    if (civ == null) {
      // With no civilization configured, any settled square passes, whoever owns it.
      return square.getCivilization() != null;
    }
    // The comparison is by reference, so the square must report this same Civilization object.
    return square.getCivilization() == civ;
  }

  public String toString() {
    String terms = "";
    Civilization civ = getCivilization();
    if (civ == null) {
      terms += "Anybody";
    }
    else {
      terms += "Civilization "+civ.getName();
    }
    // With no civilization this reads "Anybody must settle one of ", followed by the square text
    // from AbstractSquareEvent.
    terms += " must settle one of "+super.toString();
    return terms;
  }

  private static XML xml = new XML() {
    
    public String getTag() {
      return "settledevent";
    }
    
    public Object getInstance() {
      return new SettledEvent();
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
