/*
 * Moves a task force to the nearest city that Nearest finds for a civilization: its own by
 * default, or that of a given unit.
 */
package game.movement.orders;

import game.interfaces.Civilization;
import game.interfaces.TaskForce;
import game.interfaces.Unit;
import game.movement.Nearest;

public class MoveToNearestCity extends MovementOrder {

	Civilization civ;

	public MoveToNearestCity(TaskForce command, Civilization civ) {
		super(command);
		this.civ = civ;
		setDestination(Nearest.getNearestCity(this.civ, command));
	}

	public MoveToNearestCity(TaskForce command, Unit civ) {
		this(command, civ.getCivilization());
	}

	public MoveToNearestCity(TaskForce command) {
		this(command, command.getCivilization());
	}

	public void arrived() {
		// On arriving at a city of a civilization its own civilization is an enemy of, the force
		// drops all its orders and is given a single WaitOrder.
		TaskForce command = getCommand();
		if (command.getCivilization().isEnemy(civ)) {
			command.cancelAllOrders();
			command.addOrder(new WaitOrder(command));
		}
	}

	public String describe() {
		return "move to nearest city";
	}
}
