/*
 * Sends a task force to its own civilization's capital, or to the capital of a given civilization.
 */
package game.movement.orders;

import game.interfaces.Civilization;
import game.interfaces.TaskForce;

/**
 * Move to the civ's capital city.
 */
public class MoveToCapital extends MovementOrder {

	public MoveToCapital(TaskForce command, Civilization civ) {
		super(command, civ.getGovernment().getCapital());
		// With no capital, the order is marked finished at once.
		if (civ.getGovernment().getCapital() == null) {
			setFinished(true);
		}
	}

	public MoveToCapital(TaskForce command) {
		this(command, command.getCivilization());
	}

	public String describe() {
		return "move to capital";
	}
}
