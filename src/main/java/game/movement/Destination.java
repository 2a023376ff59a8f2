package game.movement;

import game.interfaces.Square;

/**
 * A Destination is a Square and distance from a Square
 */

public class Destination {
    public Square square;
    public float ticks;

    /**
     * Construct a Destination instance with the specified Square
     */
    public Destination(Square s) {
        square = s;
        ticks = 10f;
    }

    /**
     * Construct a Destination instance with a null square. The ticks are
     * set to 10
     */
    public Destination() {
        square = null;
        ticks = 10f;
    }
}
