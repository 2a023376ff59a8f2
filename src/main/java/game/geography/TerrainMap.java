package game.geography;

import game.interfaces.Square;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

// keeps track of all map squares

public class TerrainMap {

  private static TerrainMap instance;
  static {
    instance = new TerrainMap();
  }

  private static Map squares = new HashMap();
  private static Collection squareList = new ArrayList();

  // iteration
  public static Iterator iterator() {
    return new MapIterator(instance);
  }

  public static Square getSquare(int x, int y) {
    Square result = null;
    if (instance.map != null) {
      if (x >= 0 && x < instance.width && y >= 0 && y < instance.height) {
        result = instance.map[x][y];
      }
      return result;
    }

    // map not yet built; handle like a dynamic map
    for (Iterator i = squareList.iterator(); i.hasNext(); ) {
      result = (Square) i.next();
      if (result.getX() == x && result.getY() == y) {
        return result;
      }
    }

    // doesn't yet exist, so create it
    result = new SquareClass(x, y);
    squareList.add(result);
    return result;
  }

  public static void removeSquare(int x, int y) {
    instance.map[x][y] = null;
  }




  public static Square getSquare(String name) {
    return (Square) squares.get(name);
  }

  public static Square setName(String name, int x, int y) {
    Square result = getSquare(x, y);
    squares.put(name, result);
    return result;
  }

  // returns the next square after the given one
  // returns null if there are no more squares
  public static Square nextSquare(Square square) {
    int x = square.getX() + 1;
    int y = square.getY();

    if (x >= instance.width) {
      x = 0;
      y++;
      if (y >= instance.height) {
        return null;
      }
    }

    return getSquare(x, y);
  }

  // convenience
  public static int getMapWidth() {
    return instance.width;
  }
  public static int getMapHeight() {
    return instance.height;
  }
  public static void setMapWidth(int width) {
    instance.setWidth(width);
  }
  public static void setMapHeight(int height) {
    instance.setHeight(height);
  }














  private Square[][] map = null;
  private int height;
  private int width;
  private boolean widthSet = false;
  private boolean heightSet = false;

  // creates the map out of the loose square data
  private void create() {
    map = new Square[width][height];

    // insert squares into the map appropriately
    for (Iterator i = squareList.iterator(); i.hasNext(); ) {
      // insert it into the map
      insert((Square) i.next());
    }
    // done with squareList now
    squareList.clear();
    squareList = null;
    
    // for those squares that have not yet been set, create blank squares
    for (int x = 0; x < width; x++) {
      for (int y = 0; y < height; y++) {
        if (map[x][y] == null) {
          insert(new SquareClass(x, y));
        }
      }
    }
  }

  // inserts a square into the map
  private void insert(Square square) {
    int x = square.getX();
    int y = square.getY();
    if (x >= 0 && x < width && y >= 0 && y < height) {
      map[x][y] = square;
    } else {
      System.out.println("Error in map square " + square + ": outside map, " +
        "width " + width + ", height " + height) ;
    }
  }

  // tries to create the map if both the width and height have been set
  private void store() {
    if (map == null && widthSet && heightSet) {
      create();
    }
  }

  public void setWidth(int width) {
    this.width = width;
    widthSet = true;
    store();
  }
  public int getWidth() {
    return width;
  }

  public void setHeight(int height) {
    this.height = height;
    heightSet = true;
    store();
  }
  public int getHeight() {
    return height;
  }










  // map iterator

  public static class MapIterator implements Iterator {

    TerrainMap map;
    int x;
    int y;

    public MapIterator(TerrainMap map) {
      this.map = map;
      x = 0;
      y = 0;
    }
    public boolean hasNext() {
      return y < map.height;
    }
    public Object next() {
      Square result = map.map[x][y];
      x++;
      if (x >= map.width) {
        x = 0;
        y++;
      }
      return result;
    }
    public void remove() throws UnsupportedOperationException {
      throw new UnsupportedOperationException();
    }

  }


}
