/*
 * Tracks map knowledge for a computer player, where every square holds a ComputerSquareKnowledge.
 * getSquareData walks the whole map with an operation that collects each square's task-force
 * snapshot into one list.
 */
package game.ai;

import game.geography.TerrainMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Keeps track of the player's knowledge of the map.
 */
public class ComputerMapAI extends MapAI
{

  protected SquareKnowledge getSquareKnowledge(final boolean realMap, final boolean seeAll, final int x, final int y)
  {
    return new ComputerSquareKnowledge(realMap, seeAll, TerrainMap.getSquare(x, y));
  }
  
  class SquareDataOperation extends Operation
  {
    private Collection collection;
    
    void operate(final SquareKnowledge sqKnow, final int x, final int y)
    {
      // The cast holds because both MapAI constructors fill the grid through getSquareKnowledge,
      // which here builds only ComputerSquareKnowledge objects.
      final ComputerSquareKnowledge computerSqKnow = (ComputerSquareKnowledge) sqKnow;
      collection.add(computerSqKnow.getSquareData(TerrainMap.getSquare(x, y)));
    }

    SquareDataOperation(final Collection collection)
    {
      super();
      this.collection = collection;
    }
  }

  public Iterator getSquareData()
  {
    // Unlike the base version, this returns one entry for every map square, even squares with no
    // recorded task forces.
    final Collection collection = new ArrayList();
    final SquareDataOperation operation = new SquareDataOperation(collection);
    iterate(operation);
    return collection.iterator();
  }

}
