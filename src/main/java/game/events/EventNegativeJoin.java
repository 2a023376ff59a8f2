package game.events;

import game.libraries.parser.XML;

import java.util.Iterator;

/** Event that happens if any are NOT true. It is the logical complement of EventUnion. */
public class EventNegativeJoin extends AbstractCompoundEvent {

  /** @return true if any of the events don't occur */
  public boolean occurred() {
    Iterator iterator = collection.iterator();
    while (iterator.hasNext()) {
      Event event = (Event)iterator.next();
      if (!event.hasOccurred()) {  // only one false  means happened
        return true;
      }
    }
    return false;
  }

  public String toString() {
    return "Event negative join "+super.toString();
  }

  private static XML xml = new XML() {
    
    public String getTag() {
      return "eventnegativejoin";
    }
    
    public Object getInstance() {
      return new EventNegativeJoin();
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
