package game.events;

import game.libraries.parser.XML;

import java.util.Iterator;

/** Event that happens if none of a list happen. */
public class EventNegativeUnion extends AbstractCompoundEvent {

  /** @return true if none of the events occur */
  public boolean occurred() {
    Iterator iterator = collection.iterator();
    while (iterator.hasNext()) {
      Event event = (Event)iterator.next();
      if (event.hasOccurred()) {  // one true means false
        return false;
      }
    }
    return true;
  }

  public String toString() {
    return "Event negative union "+super.toString();
  }

  private static XML xml = new XML() {
    
    public String getTag() {
      return "eventnegativeunion";
    }
    
    public Object getInstance() {
      return new EventNegativeUnion();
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
