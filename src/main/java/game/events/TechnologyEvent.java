/*
 * Occurs once the configured civilization's knowledge of a named technology reaches a threshold.
 * Registers under technologyevent.
 */
package game.events;

import game.libraries.parser.XML;

/** A TechnologyEvent tracks a specific Technology.
    It is happening when the set limit is met or exceeded.
*/
public class TechnologyEvent extends AbstractEvent {

  private String technology;
  
  public void setTechnology(String s) {
    technology = s;
  }
  
  /**
   * Zero by default, so without setKnowledge any non-negative knowledge passes.
   */
  private float knowledge = 0;

  public void setKnowledge(float x) {
    knowledge = x;
  }

  public boolean occurred() {
    // The test is inclusive: knowledge 2.0 against a threshold of 2.0 counts as occurred.
    return getCivilization().getTechnologies().getKnowledge(technology) >= knowledge;
  }

  private static XML xml = new XML() {
    
    public String getTag() {
      return "technologyevent";
    }
    
    public Object getInstance() {
      return new TechnologyEvent();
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
