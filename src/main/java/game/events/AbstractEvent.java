package game.events;

import game.events.actions.Action;
import game.events.actions.ActivateEvent;
import game.events.actions.AddPopulationAction;
import game.events.actions.BulletinAction;
import game.events.actions.CreateUnitAction;
import game.events.actions.DisplayAction;
import game.events.actions.EnableTechnologyAction;
import game.events.actions.EventAction;
import game.events.actions.IssueResearchPointsAction;
import game.events.actions.ProductionAction;
import game.events.actions.RemoveEvent;
import game.events.actions.RemoveFeature;
import game.events.actions.SaveCondition;
import game.events.conditions.Condition;
import game.geography.Location;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Square;

import java.util.ArrayList;
import java.util.List;

/**
 * The base implementation of the Event interface.  Methods are provided
 * which allow event actions to be dynamically added to the event such as display
 * dialog and starting up new events.
 * @see Event
 */

public abstract class AbstractEvent implements Event
{
  
  /** The list of actions to be performed upon occurrence of this event. */  
  private List actions = new ArrayList();

  /**
   * Get the name of this event.
   */
  public String getName()
  {
    return name;
  }
  
  /**
   * Set the name of this event.
   */
  public void setName(String name)
  {
    this.name = name;
  }
  
  /**
   * Activate this event.
   */
  public void activate()
  {
    active = true;
  }
  
  /**
   * Set this event to be inactive; the argument is ignored.
   */
  public void setInactive(Boolean turnoff)
  {
    active = false;
  }

  /** The name of this event. */
  private String name;
  
  /**
   * Set the event to be a negative event, in reality this just reverses the result returned
   * by "occurred"; the argument is ignored.
   */
  public void setNegative(Boolean negative)
  {
    this.negative = true;
  }
  
  /**
   * Is this a negative condition (if so it is true when the "event" doesn't happen.)
   * @see setNegative
   */
  public boolean getNegative()
  {
    return negative;
  }

  /**
   * Is this a negative condition (if so it is true when the event doesn't happen.)
   */
  private boolean negative = false;
  
  /** The name of the civilization this event applies to. */
  private String civilizationName = null;
  
  /**
   * Whether this event is active.
   */
  private boolean active = true;
  
  /**
   * Performs the actual testing as to whether an event has occurred.
   * This is left abstract because the way in which an event occurs can vary widely.
   * This method must be defined such that it returns true if the event has occurred, and
   * false if it hasn't.
   */
  protected abstract boolean occurred();
  
  /**
   * Allows the result of the occurred method to be negated.  
   * In this way events can trigger based on the non-occurrence of something.
   * @return: the result of occurred, reversed if this is a negative event.
   */
  public boolean hasOccurred()
  {
    // occurred() runs exactly once on either branch; only the result is inverted.
    return negative ? !this.occurred() : this.occurred();
  }
    
  /**
   * Perform all actions on the action list for the civilization of this event.
   */
  public void performActions()
  {
    // The raw list holds only objects added through the add methods below, all of which are Action
    // types. Actions run in the order they were added.
    for (Action action : (List<Action>) actions)
    {
      // The civilization is looked up by name again for each action.
      action.perform(getCivilization());      
    }
  }
  
  /**
   * Look up the civilization of this event by its name.
   */
  public Civilization getCivilization()
  {
    return Coordinator.getCivilization(civilizationName);
  }

  /**
   * Get the name of the civilization affected by this event.
   */
  public String getCivilizationName()
  {
    return civilizationName;
  }
  
  /**
   * Set the name of the civilization which triggers this event.
   */
  public void setCivilization(String civilizationName)
  {
    this.civilizationName = civilizationName;
  }
  
  /**
   * The event is current only after this turn.
   */
  private int afterTurn = 0;

  /**
   * Set the after value, the event is current only after this turn
   */
  public void setAfter(int afterTurn)
  {
    this.afterTurn = afterTurn;
  }

  /**
   * Return the after turn value.
   */
  public int getAfterTurn()
  {
    return afterTurn;
  }
  
  /**
   * If this condition is true the event is cancelled.
   */
  private Condition cancelCondition = null;

  /**
   * If this condition is true the event is cancelled.
   */
  public void setCancelCondition(String condition)
  {
    // The condition string is parsed once here, and a later call replaces the earlier condition.
    cancelCondition = new Condition(condition);
  }
  
  /**
   * Event is cancelled as soon as this turn is reached.
   */
  public void setCancelTurn(int cancelTurn)
  {
    this.cancelTurn = cancelTurn;
  }
  
  /**
   * Has this event been manually cancelled.  
   * @see cancel
   */
  private boolean cancelled = false;

  /**
   * The event is cancelled once this turn is reached.
   */
  private int cancelTurn = Integer.MAX_VALUE;

  /**
   * If non null this is a specific place to autocenter on when the event occurs.
   */
  private Square autocenter = null;
  
  /**
   * @param: Location - the location whose square we will
   *   center on when the event occurs.
   */
  public void setCenterView(Location l)
  {
    // The square is resolved when the view is set, not when the event occurs.
    autocenter = l.getSquare();
  }
  
  /**
   * @param: String - names the square which we will
   *   center on when the event occurs.
   */
  public void setCenterView(String square)
  {
    // The named square is looked up now, so the result is fixed until the next call.
    autocenter = Coordinator.getSquare(square);
  }
  
  /**
   * Autocenter the view on the correct square, if one was set.
   */
  public void autocenter()
  {
    if (autocenter != null)
    {
      Coordinator.centerView(autocenter);
    }
  }
  
  /**
   * Is this event current.
   */
  public boolean isCurrent()
  {
    // The comparison is strict, so an event is current only on turns after afterTurn. The default
    // of 0 makes it current from turn 1.
    return active && afterTurn < Coordinator.getTurn();
  }

  /**
   * Cancel an event
   */
  public void cancel()
  {
    cancelled = true;
  }

  /**
   * Is this event currently cancelled
   */
  public boolean isCancelled()
  {
    // cancelTurn is inclusive, so an event is cancelled on that very turn. The default
    // Integer.MAX_VALUE is never reached. No method clears the manual cancel flag.
    return cancelled || 
    cancelTurn <= Coordinator.getTurn() ||
    Events.conditionMet(getCivilization(), cancelCondition);
  }

  /**
   * Add actions on this event.
   * Add features to the list to be potentially removed if this event occurs.
   */
  public void addRemoveFeature(RemoveFeature addRemoveFeature)
  {
    // Every add method appends to the single action list, whatever the action type.
    actions.add(addRemoveFeature);
  }

  public void addDisplay(DisplayAction addDisplayAction)
  {
    actions.add(addDisplayAction);
  }

  public void addSaveCondition(SaveCondition action)
  {
    actions.add(action);
  }
  
  public void addSaveCondition(String savecondition)
  {
    // The string is wrapped in a SaveCondition, just like adding one directly.
    actions.add(new SaveCondition(savecondition));
  }

  public void addBulletin(BulletinAction addBulletinAction)
  {
    actions.add(addBulletinAction);
  }

  public void addUnits(CreateUnitAction addUnitAction)
  {
    actions.add(addUnitAction);
  }
  
  public void addEnableTechnology(EnableTechnologyAction addEnableTechnologyAction)
  {
    actions.add(addEnableTechnologyAction);
  }

  public void addGiveResearch(IssueResearchPointsAction addGiveResearchAction)
  {
    actions.add(addGiveResearchAction);
  }

  public void addEventAction(EventAction addEventAction)
  {
    actions.add(addEventAction);
  }
  public void addProductionAction(ProductionAction addProductionAction)
  {
    actions.add(addProductionAction);
  }
  public void addAddPopulationAction(AddPopulationAction addAddPopulationAction)
  {
    actions.add(addAddPopulationAction);
  }

  public void addRemoveEvent(RemoveEvent addRemoveEvent)
  {
    actions.add(addRemoveEvent);
  }
  public void addActivateEvent(ActivateEvent addActivateEvent)
  {
    actions.add(addActivateEvent);
  }

  

}
