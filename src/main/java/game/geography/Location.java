/*
 * Identifies a map square either by x and y or by a name, as read from XML. Each setter calls
 * store(), so the square is looked up as soon as both coordinates are set. A name given before or
 * after the coordinates is then registered with TerrainMap for that square.
 */
package game.geography;

import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.libraries.parser.XML;

public class Location {

  private int x; // cannot assume Coordinator is initialized to get value
  private int y;
  /**
   * These flags tell an unset coordinate apart from a real zero.
   */
  private boolean xSet = false;
  private boolean ySet = false;
  private String name = null;
  private Square square = null;

  public void setX(int x){
    this.x = x;
    xSet = true;
    store();
  }

  public void setY(int y){
    this.y = y;
    ySet = true;
    store();
  }

  public void setName(String name){
    this.name = name;
    store();
  }

  public String getName(){ return name; }

  private void store(){
    // only store square if location is fully specified
    if (xSet && ySet){
      square = Coordinator.getSquare(x, y);
      if (square != null && name != null){
        TerrainMap.setName(name, x, y);
      }
    }
  }


  public Square getSquare(){
    // With a coordinate missing and a name set, the square is found by name. Without a name, the
    // lookup uses x and y as they stand, and an unset one is 0.
    if (!xSet || !ySet){
      if (name != null){
        return TerrainMap.getSquare(name);
      }
    }
    return TerrainMap.getSquare(x, y);
  } // end getSquare()

  public String toString(){
    if (name == null){
      return "Location: x " + x + ", y " + y + ", unnamed";
    }
    return "Location: x " + x + ", y " + y + ", name is " + name;
  }

  private static XML xml = new XML() {
    public String getTag(){ return "location"; }
    public Object getInstance(){ return new Location(); }
    public Object getInstance(String key){ return null; }

    // Nothing is kept, since locations have no key and getInstance(key) returns null.
    public void store(Object object){
    } // end store()
  };

  public static XML getXML(){ return xml; }
}
