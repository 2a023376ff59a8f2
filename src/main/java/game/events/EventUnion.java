/*
 * Treats a compound event as occurred only when every event in its inherited collection has
 * occurred, logging each step to the event output. Its XML handler builds empty instances for the
 * eventunion tag and queues parsed ones in Events.
 */
package game.events;

import game.libraries.output.Output;
import game.libraries.parser.XML;

import java.util.Iterator;

/** Event that happens if all of a list happen. */
public class EventUnion extends AbstractCompoundEvent {

  /** @return true if all of the events occur */
  public boolean occurred() {
    Output.event.println("--Evaluating "+this+" :");
    Iterator iterator = collection.iterator();
    while (iterator.hasNext()) {
      Event event = (Event)iterator.next();
      // Stops at the first event that has not occurred, so later ones are not evaluated; an empty
      // collection yields true.
      if (!event.hasOccurred()) {  // one false means false
      	Output.event.println("--False because of "+event);
        return false;
      }
    }
    Output.event.println("--True");
    return true;
  }

  public String toString() {
    return "Event union "+super.toString();
  }

  private static XML xml = new XML() {
    
    public String getTag() {
      return "eventunion";
    }
    
    public Object getInstance() {
      return new EventUnion();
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
