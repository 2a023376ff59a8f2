/*
 * Stores a condition, built from a string, on a civilization looked up by name, or in the Events
 * store when that lookup returns null.
 */
package game.events.actions;

import game.events.Events;
import game.events.conditions.Condition;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;

/**
 * Saves a condition in a particular civilization, or with Events
 * if no such civilization is found.
 */
public class SaveCondition implements Action {
  private Condition condition;
  private String civilizationName;
  
  public SaveCondition(){}
  
  public SaveCondition(String condition){
    this.condition = new Condition(condition);
  }
  
  public void setCondition(String condition){
    this.condition = new Condition(condition);
  } 
  
  public void setCivilization(String civ){
    this.civilizationName = civ;
  }
  
  public Civilization getCivilization(){
    return Coordinator.getCivilization(civilizationName);
  }

  /**
   * The civilization argument is ignored. The lookup runs on each perform, so a civilization that
   * appears later gets the condition. Repeated performs add the same Condition object each time.
   */
  public void perform(Civilization c){
    Civilization civ = getCivilization();
    
    if( civ == null ){
      Events.addCondition(condition);
    }else{
      civ.addCondition(condition);
    }
  }
  
  public String toString(){
    return new StringBuffer()
      .append("SaveCondition ").append(condition)
      .toString();
  }

}
