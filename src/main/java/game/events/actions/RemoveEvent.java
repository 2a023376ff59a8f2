/*
 * Removes the named event from the Events registry when performed, ignoring the civilization
 * argument; toString shows the event name.
 */
package game.events.actions;

import game.events.Events;
import game.interfaces.Civilization;

/**
 * Removes an event effective immediately.
 */
public class RemoveEvent implements Action {
  private String event;

  public RemoveEvent(){}


  public void setEvent(String event) {
    this.event = event;
  }
  
  public void perform(Civilization c){
    Events.remove(event);
  }
  
  public String toString(){
    return new StringBuffer()
      .append("RemoveEvent ").append(event)
      .toString();
  }
  

}
