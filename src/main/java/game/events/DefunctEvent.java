/*
 * Reports whether a configured civilization has been destroyed, and registers under the XML tag
 * defunctevent so each parsed instance is handed to Events.addToList. occurred takes the
 * civilization from AbstractEvent, tests isAlive and logs the outcome.
 */
package game.events;

import game.interfaces.Civilization;
import game.libraries.output.Output;
import game.libraries.parser.XML;

/** An Event that occurs when a specific civilization (configured by name) is destroyed. */
public class DefunctEvent extends AbstractEvent {

  /** @return true if the civilization's defunct */
  public boolean occurred() {
    // The result stays false when getCivilization yields null, so an unresolved civilization never
    // counts as destroyed. The outcome is logged in both cases.
    boolean result = false;
    Civilization civilization = getCivilization();
    if (civilization != null) {
      result = !civilization.isAlive();
    }
    Output.event.println("Evaluated DefunctEvent for "+civilization+" : "+result);
    return result;
  }

  public String toString() {
    return "Defunct event when "+getCivilizationName()+" is destroyed";
  }

  private static XML xml = new XML() {
    
    public String getTag() {
      return "defunctevent";
    }
    
    public Object getInstance() {
      return new DefunctEvent();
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
