package game.events;

import game.geography.Location;
import game.geography.Range;
import game.interfaces.Coordinator;
import game.interfaces.Square;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Allows for testing to be based on arbitrary squares
 */
public abstract class AbstractSquareEvent extends AbstractEvent
{
  
  /**
   * A group of squares against which this event is tested.
   */
  private Collection squares = new ArrayList();

  /**
   * Add a location to this event, so it can be tested on its square
   */
  public void addLocation(Location l)
  {
    squares.add(l.getSquare());
  }
  
  /**
   * Add a named square to this event, so it can be tested on this square
   */
  public void addLocation(String name)
  {
    squares.add(Coordinator.getSquare(name));
  }
  
  /**
   * Add all squares in a range to this event, so it can be tested on these squares
   */
  public void addRange(Range r)
  {
    squares.addAll(r.getSquares());
  }
  
  /**
   * Each subclass must implement this method.
   * @return: true if the event has occurred for this square and false otherwise
   */
  protected abstract boolean success(Square square);
  
  /**
   * Uses the method success to test each square.
   * Success is true if any single square yields a success.
   */
  public boolean occurred()
  {
    for (Square square : (Collection<Square>) squares)
    {
      if (success(square))
      {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Return a textual representation of this Event Object
   */
  public String toString()
  {
    return "Squares: " + squares.size();
  }
  
}
