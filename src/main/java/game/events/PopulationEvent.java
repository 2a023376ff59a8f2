package game.events;

import game.libraries.output.Output;
import game.libraries.parser.XML;

/** An event that occurs when a specific civilization (configured by name) reaches a population. */
public class PopulationEvent extends AbstractEvent {

  private float population = 0;
  
  public void setPopulation(float x) {
    population = x;
  }
  
  /** @return true if the civilization's population reaches limit */
  public boolean occurred() {
    boolean result = getCivilization().getGovernment().getPopulation() >= population;
    Output.event.println("Evaluated "+this+" returns "+result);
    return result;
  }

  public String toString() {
    String terms = "Population event when "+getCivilizationName()+" reaches "+population+" population";
    return terms;
  }

  private static XML xml = new XML() {
    
    public String getTag() {
      return "Populationevent";
    }
    
    public Object getInstance() {
      return new PopulationEvent();
    }
    
    public Object getInstance(String ref) {
      return null;
    }
    
    public void store(Object object) {
      Events.addToList(object);
    }
  };

  public static XML getXML() {
    return xml;
  }
  
}
