/*
 * Activates the technology named by the setter in the civilization passed to perform.
 */
package game.events.actions;

import game.interfaces.Civilization;

/**
 * An action that enables a technology.
 */
public class EnableTechnologyAction implements Action {
  private String technology;
  
  public void setTechnology(String technology){
    this.technology = technology;
  }

  public void perform(Civilization c){
    c.getTechnologies().setActive(technology, true);
  }
          
}
