package game.events.actions;

import game.events.Events;
import game.interfaces.Civilization;

/**
 * Event that activates a named event after a given delay.
 */
public class ActivateEvent implements Action {
  private String event;
  private int delay = 0;
  
  /**
   * Sets the event to be activated after the delay.
   */
  public void setEvent(String event) {
    this.event = event;
  }

  /**
   * Sets the delay.
   */
  public void setDelay(int delay) {
    this.delay = delay;
  }
  
  public void perform(Civilization c){
    Events.activate(event,delay);
  }

  public String toString(){
    return new StringBuffer()
      .append("ActivateEvent ").append(event)
      .append(", delay ").append(delay)
      .toString();
  }

}
