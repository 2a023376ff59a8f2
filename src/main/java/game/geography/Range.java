/*
 * Builds a rectangle from two x and two y values, given in either order. It then lists the
 * TerrainMap squares inside that rectangle, edges included.
 */
package game.geography;

import game.interfaces.Square;

import java.util.ArrayList;
import java.util.Collection;

public class Range {

  private int lowX = -1;
  private int highX = -1;
  private int lowY = -1;
  private int highY = -1;

  public void setX(int x){
    // -1 marks an unset bound. For example, setX(7) then setX(3) gives lowX 3 and highX 7.
    if (lowX == -1){
      lowX = x;
    }
    else {
      if (x > lowX){
        highX = x;
      }
      else {
        highX = lowX;
        lowX = x;
      }
    }
  } // end setX()


  public void setY(int y){
    if (lowY == -1){
      lowY = y;
    }
    else {
      if (y > lowY){
        highY = y;
      }
      else {
        highY = lowY;
        lowY = y;
      }
    }
  } // end setY()


  public Collection getSquares(){
    Collection squareCollection = new ArrayList();


    // If only one x or y was set, its high bound is still -1, so nothing is collected. Coordinates
    // with no square in TerrainMap are skipped.
    for (int i = lowX; i <= highX; i++){
      for (int j = lowY; j <= highY; j++){
        Square square = TerrainMap.getSquare(i, j);
        if (square != null){
          squareCollection.add(square);
        }
      }
    }
    return squareCollection;
  } // end getSquares()



}
