/*
 * Tests a square for a minimum number of units, reading per-civilization CivilizationData from the
 * SquareData that Units returns. With no civilization set, any civilization's count can meet the
 * threshold. Registers under unitcountevent.
 */
package game.events;

import game.interfaces.Civilization;
import game.interfaces.Square;
import game.libraries.parser.XML;
import game.military.lists.CivilizationData;
import game.military.lists.SquareData;
import game.military.lists.Units;

import java.util.Iterator;

/** An event that checks a square for whether it has enough units of a civilization. */
public class UnitCountEvent extends AbstractSquareEvent {

  /**
   * Compared with >=, so 3 units meet a count of 3.
   */
  private int count = 0;
  
  public void setCount(int x) {
    count = x;
  }

  /** @return true if square has enough units */
  protected boolean success(Square square) {
    SquareData data = Units.getSquareData(square);
    // No SquareData means no units at all, so the test fails before any civilization is
    // considered.
    if (data == null) {
      return false;
    }
    Civilization civ = getCivilization();
    if (civ == null) {
      // Scans each CivilizationData on the square and succeeds at the first one at or above count.
      // For example, counts 1 and 3 against a count of 2 succeed on the second.
      for (Iterator i = data.iterator(); i.hasNext();) {
        if (((CivilizationData) i.next()).getUnitCount() >= count) {
          return true;
        }
      }
    }
    CivilizationData civData = data.getData(civ);
    if (civData == null) {
      return false;
    }
    return civData.getUnitCount() >= count;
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
    terms += " must have a unit count of "+count+" in "+super.toString();
    return terms;
  }

  private static XML xml = new XML() {
    
    public String getTag() {
      return "unitcountevent";
    }
    
    public Object getInstance() {
      return new UnitCountEvent();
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
