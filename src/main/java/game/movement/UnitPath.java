/*
 * Picks a sea or land path once, at construction, depending on whether the task force is
 * sea-going, and forwards every Path query to that chosen path.
 */
package game.movement;

import game.interfaces.Square;
import game.interfaces.TaskForce;

public class UnitPath implements Path {

	private Path path;

	public UnitPath(TaskForce tf, Square source, PathDestination dest, boolean avoidEnemy) {
		if (tf.isSeaGoing()) {
			path = new SeaPath(tf, source, dest);
		}
		else {
			// Only the land path receives avoidEnemy, so the flag has no effect for sea-going task
			// forces.
			path = new LandPath(tf, source, dest, avoidEnemy);
		}
	}

	public boolean isPossible() {
		return path.isPossible();
	}

	public MovementList getMoves() {
		return path.getMoves();
	}

	public float getTime() {
		return path.getTime();
	}

	public Square getImmediateDestination() {
		return path.getImmediateDestination();
	}

	public float getImmediateCost() {
		return path.getImmediateCost();
	}

	public float getImmediateMovementCost() {
		return path.getImmediateMovementCost();
	}
}
