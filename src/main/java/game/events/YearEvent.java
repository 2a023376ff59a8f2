/*
 * Occurs in the year stored by setYear, with the check left entirely to TurnId.isYear. Registers
 * under yearevent so parsed instances go to Events.addToList.
 */
package game.events;

import game.libraries.parser.XML;
import game.manager.TurnId;

/** An event that starts in a particular year. */
public class YearEvent extends AbstractEvent {

  /**
   * Defaults to 0 until setYear is called. toString prints this value.
   */
  private int year;
  
  public void setYear(int x) {
    year = x;
  }

  /** 
      @return true if this event is starting 
  */
  public boolean occurred() {
    return TurnId.isYear(year);
  }

  public String toString() {
    String terms = "Year event on turn "+year;
    return terms;
  }

  private static XML xml = new XML() {
    
    public String getTag() {
      return "yearevent";
    }
    
    public Object getInstance() {
      return new YearEvent();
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
