package game.events;

import game.libraries.parser.XML;

import java.util.Iterator;

/** Event that happens if any of a list are true. */
public class EventJoin extends AbstractCompoundEvent {

  /** @return true if any of the events occur */
  public boolean occurred() {
    Iterator iterator = collection.iterator();
    while (iterator.hasNext()) {
      Event event = (Event)iterator.next();
      if (event.hasOccurred()) {  // only one true means happened
        return true;
      }
    }
    return false;
  }

  public String toString() {
    return "Event join "+super.toString();
  }


  private static XML xml = new XML() {
    
    public String getTag() {
      return "eventjoin";
    }
    
    public Object getInstance() {
      return new EventJoin();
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
