/*
 * Occurs whenever the configured civilization's high command reports settlers, and registers under
 * loadsettlersevent so parsed instances go to Events.addToList.
 */
package game.events;

import game.interfaces.Civilization;
import game.libraries.parser.XML;

/** An event that occurs when the civilization's high command has settlers. */
public class LoadSettlersEvent extends AbstractEvent {

  public boolean occurred() {
     // Requires getCivilization() to be non-null because the result is used directly. toString
     // relies on the same.
     return getCivilization().getHighCommand().hasSettlers();
  }
  
  public String toString() {
    Civilization civ = getCivilization();
    return "Load settlers for "+civ.getName();
  }

  private static XML xml = new XML() {
    
    public String getTag() {
      return "loadsettlersevent";
    }
    
    public Object getInstance() {
      return new LoadSettlersEvent();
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
