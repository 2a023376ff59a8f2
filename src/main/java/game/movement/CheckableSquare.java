/*
 * Tests squares for membership in a target area and names a preferred one.
 */
package game.movement;

import game.interfaces.Square;

public interface CheckableSquare {
	public boolean accept(Square sq);
	
	public Square getFavoriteSquare();
}
