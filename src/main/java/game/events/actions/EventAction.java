package game.events.actions;

import game.events.Events;
import game.events.TurnEvent;
import game.interfaces.Civilization;
import game.manager.TurnId;

/**
 * Schedules an event with Events to save a given condition
 * after an optional delay.
 */
public class EventAction implements Action {
  private int delay;
  private String condition;
  
  public void setDelay(int delay){
    this.delay = delay;
  }
  
  public void setCondition(String condition){
    this.condition = condition;
  }

  public void perform(Civilization c){
    TurnEvent e = new TurnEvent();
    e.setTurn(TurnId.getCurrent().getTurnNumber() + delay);
    e.addSaveCondition(condition);
    Events.addToList(e);
  }
  
}
