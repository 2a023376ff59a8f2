/*
 * Moves a task force to the square of the nearest task force that Nearest finds for a
 * civilization, its own by default.
 */
package game.movement.orders;

import game.interfaces.Civilization;
import game.interfaces.TaskForce;
import game.movement.Nearest;

public class MoveToNearestArmy extends MovementOrder {
	
	TaskForce target;
	
	public MoveToNearestArmy(TaskForce command, Civilization civ) {
		super(command);
		target = Nearest.getNearestUnit(civ, command);
		// If no force is found, the order is cancelled, which finishes it and logs the
		// cancellation.
		if (target == null) {
			cancel();
		}
		else {
			setDestination(target.getSquare());
		}
	}

	public MoveToNearestArmy(TaskForce command) {
		this(command, command.getCivilization());
	}

	public String describe() {
		return "move to nearest army";
	}
}
