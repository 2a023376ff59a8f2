/*
 * Tests squares for units, using the SquareData that Units returns for each square. With no
 * civilization set, any units qualify; otherwise the configured civilization must be among those
 * present. Registers under singlevisitevent.
 */
package game.events;

import game.interfaces.Civilization;
import game.interfaces.Square;
import game.libraries.parser.XML;
import game.military.lists.SquareData;
import game.military.lists.Units;

/** An event that checks a square for units present, of the civilization if one is set. */
public class SingleVisitEvent extends AbstractSquareEvent {

  protected boolean success(Square square) {
    SquareData data = Units.getSquareData(square);
    // A null SquareData is treated as an empty square, so the test fails whatever the
    // civilization.
    if (data != null) {
      if (getCivilization() == null) {
        return true;
      }
      // isPresent decides membership for the configured civilization. A square whose data does not
      // include it fails.
      if (data.isPresent(getCivilization())) {
        return true;
      }
    }
    return false;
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
    terms += " must visit one of "+super.toString();
    return terms;
  }

  private static XML xml = new XML() {

    public String getTag() {
      return "singlevisitevent";
    }
    
    public Object getInstance() {
      return new SingleVisitEvent();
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
