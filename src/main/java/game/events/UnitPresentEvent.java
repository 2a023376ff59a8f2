/*
 * Tests a square for units. An unset civilization accepts any units, while a set one must have its
 * own CivilizationData on the square. Registers under unitpresentevent so parsed instances go to
 * Events.addToList.
 */
package game.events;

import game.interfaces.Civilization;
import game.interfaces.Square;
import game.libraries.parser.XML;
import game.military.lists.CivilizationData;
import game.military.lists.SquareData;
import game.military.lists.Units;

/** An event that checks a square for whether it has units of a civilization. */
public class UnitPresentEvent extends AbstractSquareEvent {

  /** @return true if square has units */
  public boolean success(Square square) {
    SquareData data = Units.getSquareData(square);
    // A null SquareData counts as no units, so even the any-civilization case fails.
    if (data == null) {
      return false;
    }
    if (getCivilization() == null) {
      return true;
    }
    // Presence depends only on whether data exists for the civilization; its unit count is never
    // checked.
    CivilizationData civData = data.getData(getCivilization());
    if (civData == null) {
      return false;
    }
    return true;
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
    terms += " must have units in "+super.toString();
    return terms;
  }

  private static XML xml = new XML() {
    
    public String getTag() {
      return "unitpresentevent";
    }
    
    public Object getInstance() {
      return new UnitPresentEvent();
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
