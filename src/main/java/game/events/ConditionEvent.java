package game.events;

import game.events.conditions.Condition;
import game.interfaces.Civilization;
import game.libraries.parser.XML;

/**
 * Returns true when a condition is met
 */
public class ConditionEvent extends AbstractEvent
{
  
  /**
   * The condition whose success should be tested (the field in the SAX parser is
   * called "condition").
   */
  private Condition condition;
  
  /**
   * Set the Condition.
   * This is called from the SAX parser.
   * @param: The condition string.
   */
  public void setCondition(String condition)
  {
    this.condition = new Condition(condition);
  }

  /**
   * Has the event occurred?
   * True when the condition is true.
   */
  public boolean occurred()
  {
    return Events.conditionMet(getCivilization(), condition);
  }
  
  /**
   * Text representation of this test.
   */
  public String toString()
  {
    String s = "";
    s += "Condition event, test the condition \"" + condition + "\" for ";    
    Civilization c = getCivilization();
    s += c == null ? "anybody" : c.getName() + " civilization";
    return s;
  }  
  
  private static XML xml = new XML()
  {    
    public String getTag()
    {
      return "conditionevent";
    }
    
    public Object getInstance()
    {
      return new ConditionEvent();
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
