/*
 * Defines a movement path: whether it is possible, its moves, total time, and next step's
 * destination and costs.
 */
package game.movement;

import game.interfaces.Square;

/**
 * @see AbstractPath
 */

public interface Path {
    public boolean isPossible();

    public MovementList getMoves();

    public float getTime();

    public Square getImmediateDestination();

    public float getImmediateCost();

    public float getImmediateMovementCost();

}
