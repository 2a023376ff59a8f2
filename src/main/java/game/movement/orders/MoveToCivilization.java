/*
 * Moves a task force toward the square that Nearest picks for a civilization, which is given
 * directly or taken from another task force.
 */
package game.movement.orders;

import game.interfaces.Civilization;
import game.interfaces.TaskForce;
import game.movement.Nearest;

public class MoveToCivilization extends MovementOrder {

	public MoveToCivilization(TaskForce command, Civilization civ) {
		super(command);
		setDestination(Nearest.getNearestSquare(civ, command));
	}

	public MoveToCivilization(TaskForce command, TaskForce tf) {
		this(command, tf.getCivilization());
	}

	public String describe() {
		return "move to civilization";
	}
}
