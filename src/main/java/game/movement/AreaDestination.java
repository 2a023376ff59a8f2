/*
 * Adapts a CheckableSquare into a PathDestination that accepts whatever the checker accepts. It
 * starts at the checker's favourite square, reports itself as a set, and records the nearest
 * square a path reaches.
 */
package game.movement;

import game.interfaces.Square;

public class AreaDestination implements PathDestination {
	private CheckableSquare check;
	private Square destination;
	
	public AreaDestination(CheckableSquare c) {
		check = c;
		destination = c.getFavoriteSquare();
	}
	
	public boolean accept(Square sq) {
		return check.accept(sq);
	}

	public Square getDestination() {
		return destination;
	}

	public void setNearest(Square sq) {
		destination = sq;
	}

	public boolean isASet() {
		return true;
	}
}
