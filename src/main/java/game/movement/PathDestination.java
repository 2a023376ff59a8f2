package game.movement;

import game.interfaces.Square;

/**
 * A PathDestination can be either a Square or an area. A single Square
 * destination is simply the path to that Square. An area destination is
 * defined by a CheckableSquare, and the nearest square satisfying that
 * CheckableSquare is the destination for the searching algorithm.
 */

public interface PathDestination {

    /**
     * Checks if a Square is an acceptable pathDestination
     *
     * @param s The Square to test
     * @return True if the Square can be used as the destination
     */

    public boolean accept(Square s);

    /**
     * Returns the pathDestination for a find path method.
     * Always returns a Square,
     */

    public Square getDestination();

    /**
     * Optionally sets the nearest square to the desired pathDestination, which
     * is useful when searching through an area to get close. This method
     * will return this nearest square to a subsequent getDestination()
     * call after being set. This method can be ignored by
     * implementations which do not require the nearest square
     *
     * @param nearestSquare The square nearest to a PathDestination
     */

    public void setNearest(Square nearestSquare);

    /**
     * True if the PathDestination is an actual set (not a single Square)
     */

    public boolean isASet();

}
