/*
 * Signals when a civilization's high command holds no task forces, and registers under the tag
 * destroyarmies so parsed instances go to Events.addToList.
 */
package game.events;

import game.interfaces.Civilization;
import game.libraries.parser.XML;

public class DestroyArmiesEvent extends AbstractEvent {
  
  /** @return true if the civilization has no armies */
  public boolean occurred() {
    Civilization civilization = getCivilization();
    if (civilization != null) {
      // An empty task force iterator means no armies remain.
      return !civilization.getHighCommand().taskForceIterator().hasNext();
    }
    // When no civilization is resolved, the event counts as already occurred.
    return true;
  }

  public String toString() {
    return "Destroy armies event when "+getCivilizationName()+" has no armies";
  }

  private static XML xml = new XML() {
    
    public String getTag() {
      return "destroyarmies";
    }
    
    public Object getInstance() {
      return new DestroyArmiesEvent();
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
