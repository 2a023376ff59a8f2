package game.events;

import game.government.Civilizations;
import game.interfaces.Civilization;
import game.libraries.output.Output;
import game.libraries.parser.XML;

import java.util.Iterator;

/**
 * Returns true for a civilization when a certain unit has been built
 */
public class BuildUnitEvent extends AbstractEvent
{
  
  /**
   * The type of unit which this test will look for (the field in the SAX parser is
   * called "unit").
   */
  private String archetype;
  
  /**
   * Set the unit.
   * This is called from the SAX parser.
   */
  public void setUnit(String archetype)
  {
    this.archetype = archetype;
  }

  /**
   * Has the event occurred?
   * This occurs when the civilization's AI, or any civilization's AI for anybody, reports the unit as built
   */
  public boolean occurred()
  {
    boolean result = false;
    if (getCivilization() == null)
    {
      for (Iterator i = Civilizations.iterator(); i.hasNext();)
      {
        result |= ((Civilization) i.next()).getAI().isBuilt(archetype);
      }
    }
    else
    {
      result = getCivilization().getAI().isBuilt(archetype);
    }
    
    Output.event.println("Testing " + this + " returns " + result);
    
    return result;
  }
  
  /**
   * Text representation of this test.
   */
  public String toString()
  {
    String s = "Build " + archetype + " unit event for ";
    Civilization c = getCivilization();
    s += c == null ? "anybody" : c.getName() + " civilization";
    return s;
  }  
  
  private static XML xml = new XML()
  {    
    public String getTag()
    {
      return "buildunitevent";
    }
    
    public Object getInstance()
    {
      return new BuildUnitEvent();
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
