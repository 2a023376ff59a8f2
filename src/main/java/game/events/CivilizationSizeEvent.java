package game.events;

import game.interfaces.Civilization;
import game.libraries.output.Output;
import game.libraries.parser.XML;

/**
 * Returns true when a civilization controls a certain number of squares.
 */
public class CivilizationSizeEvent extends AbstractEvent
{
  
  private int size = 0;
  
  /**
   * Set the size
   * This is called from the SAX parser.
   */
  public void setSize(int amount)
  {
    this.size = amount;
  }

  /**
   * True if the civilization has at least the required number of squares.
   */
  public boolean occurred()
  {
    boolean conditionMet = getCivilization().getGovernment().getNumberOfSquares() >= size; 
    
    Output.event.println("Evaluated CivilizationSizeEvent for " + getCivilization() + " : " + conditionMet);
    
    return conditionMet;
  }

  public String toString()
  {
    Civilization c = getCivilization();
    return "Civilization size for " + c.getName() + " must reach " + size;
  }

  
  private static XML xml = new XML()
  {    
    public String getTag()
    {
      return "civilizationsizeevent";
    }
    
    public Object getInstance()
    {
      return new CivilizationSizeEvent();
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
