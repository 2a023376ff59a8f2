package game.events;

import game.interfaces.Civilization;
import game.interfaces.Square;
import game.libraries.parser.XML;
import game.military.Wall;

/**
 * Occurs when the civilization controls one of the given squares
 */
public class ControlLocationEvent extends AbstractSquareEvent
{
  
  /**
   * A square is controlled when it belongs to this event's civilization and any wall on it
   * belongs to that civilization too.
   */
  protected boolean success(Square square)
  {
    // A square with no owner never counts as controlled.
    final Civilization civ = square.getCivilization();
    
    if (civ == null)
    {
      return false;
    }
    else
    {
      // When the event has no civilization, any owner counts, which matches "Anybody" in toString.
      final Civilization who = getCivilization();
      
      // Not the right civ
      if (who != null && who != civ)
      {
        return false;
      }
      else
      {
        // When a wall is present, it is checked against the square's owner, which equals the
        // event's civilization whenever one is set.
        Wall wall = Wall.getWall(square);
        
        // If there is a wall it must be controlled by your civ
        return wall == null || wall.getCivilization() == civ;
      }
    }
  }
  
  public String toString()
  {
    String s = "";
    
    Civilization c = getCivilization();
    s += c == null ? "Anybody" : "Civilization " + c.getName();
    
    return s + " must control one of " + super.toString();
  }
  
  /**
   * This handler maps the "controllocation" tag to new events and registers each stored event
   * through Events.addToList. The string form of getInstance yields null.
   */
  private static XML xml = new XML()
  {
    
    public String getTag()
    {
      return "controllocation";
    }
    
    public Object getInstance()
    {
      return new ControlLocationEvent();
    }
    
    public Object getInstance(String s)
    {
      return null;
    }
    
    
    
    public void store(Object o)
    {
      Events.addToList(o);
    }
    
    
    
  };
  
  public static XML getXML()
  {
    return xml;
  }  
  
}
