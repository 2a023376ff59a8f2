/*
 * Gathers child events into one ordered list that subclasses can combine. Each setter appends its
 * argument instead of replacing an earlier one. Calling the same setter twice therefore keeps both
 * events, and nulls or duplicates are stored as given. The list keeps insertion order, and
 * toString follows that order when it prints each child on its own line.
 */
package game.events;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class AbstractCompoundEvent extends AbstractEvent
{

  /**
   * Subclasses share this list. toString casts each element to Event, so anything a subclass adds
   * directly must implement Event.
   */
  protected Collection collection = new ArrayList();
  
  /**
   * Every setter feeds the same list, so events of different types mix in the order of the calls.
   */
  public void setBuildUnitEvent(BuildUnitEvent event)
  {
    collection.add(event);
  }
  public void setCivilizationSizeEvent(CivilizationSizeEvent event)
  {
    collection.add(event);
  }
  
  public void setConditionEvent(ConditionEvent event)
  {
    collection.add(event);
  }
  
  public void setControlLocationEvent(ControlLocationEvent event)
  {
    collection.add(event);
  }

  public void setDefunctEvent(DefunctEvent event)
  {
    collection.add(event);
  }
  public void setDestroyArmiesEvent(DestroyArmiesEvent event)
  {
    collection.add(event);
  }
  public void setEventJoin(EventJoin event)
  {
    collection.add(event);
  }
  
  public void setEventNegativeJoin(EventNegativeJoin event)
  {
    collection.add(event);
  }
  
  public void setEventNegativeUnion(EventNegativeUnion event)
  {
    collection.add(event);
  }
  public void setEventUnion(EventUnion event)
  {
    collection.add(event);
  }

  public void setIsFoggedEvent(IsFoggedEvent event)
  {
    collection.add(event);
  }
  public void setIsVisibleEvent(IsVisibleEvent event)
  {
    collection.add(event);
  }
  public void setLoadSettlersEvent(LoadSettlersEvent event)
  {
    collection.add(event);
  }
  public void setPopulationEvent(PopulationEvent event)
  {
    collection.add(event);
  }
  public void setSettledEvent(SettledEvent event)
  {
    collection.add(event);
  }
  public void setSingleVisitEvent(SingleVisitEvent event)
  {
    collection.add(event);
  }
  public void setTechnologyEvent(TechnologyEvent event)
  {
    collection.add(event);
  }

  public void setTurnEvent(TurnEvent event)
  {
    collection.add(event);
  }
  
  public void setUnitCountEvent(UnitCountEvent event)
  {
    collection.add(event);
  }

  public void setUnitPresentEvent(UnitPresentEvent event)
  {
    collection.add(event);
  }
  
  public void setYearEvent(YearEvent event)
  {
    collection.add(event);
  }
  
  public void setZeroPopulationEvent(ZeroPopulationEvent event)
  {
    collection.add(event);
  }
  
  public String toString()
  {
    // An empty collection gives an empty string. Otherwise each child gets a CRLF before it, so
    // the output begins with a line break. Example: children A and B give a break, A, a break, B.
    String s = "";
    
    Iterator i = collection.iterator();
    while (i.hasNext())
    {
      // A null child passes this cast and is printed as the text null.
      Event e = (Event) i.next();
      s += "\r\n" + e;
    }
    return s;
  }
  
}
