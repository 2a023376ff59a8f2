package game.events;

import game.libraries.parser.XML;

/** An Event that occurs when a specific civilization's (configured by name) population drops below one. */
public class ZeroPopulationEvent extends AbstractEvent {

  /** @return true if the civilization's population is zero */
  public boolean occurred() {
    return getCivilization().getGovernment().getPopulation() < 1;
  }

  private static XML xml = new XML() {
    
    public String getTag() {
      return "zeropopulationevent";
    }
    
    public Object getInstance() {
      return new ZeroPopulationEvent();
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
