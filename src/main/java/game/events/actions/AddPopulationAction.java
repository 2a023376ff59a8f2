/*
 * Adds a fixed number of people of one ethnicity to one square when performed. Either setLocation
 * overload chooses the square, and perform wraps the ethnicity and count in a PopulationElement
 * for the square's population data, together with the square's administration.
 */
package game.events.actions;

import game.geography.Location;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.people.Ethnicity;
import game.population.PopulationElement;

/**
 * Adds a population to a fixed location (square).
 */
public class AddPopulationAction implements Action {
  private Square square;
  private String ethnicity;
  private float population;
  
  /**
   * The civilization argument is not used; the target is whichever square was set last, so a
   * location must be set before perform.
   */
  public void perform(Civilization c){
    square.getPopulationData().addPopulation(
      new PopulationElement(Ethnicity.get(ethnicity),population),
      square.getAdministration()
    );
  }

  public void setLocation(Location l){
    square = l.getSquare();
  }
  
  public void setLocation(String s){
    square = Coordinator.getSquare(s);
  }

  public void setEthnicity(String e){
    ethnicity = e;
  }
  
  public void setPopulation(float p){
    population = p;
  }
}
