package game.movement.orders;

import game.interfaces.Civilization;
import game.interfaces.TaskForce;
import game.interfaces.Unit;
import game.movement.Nearest;

/**
 * A MovementOrder towards the nearest square of the given civ.
 */
public class MoveToNearestSquare extends MovementOrder {

	Civilization civ;

	public MoveToNearestSquare(TaskForce command, Unit target, Civilization civ) {
		super(command);
		this.civ = civ;
		setDestination(Nearest.getNearestSquare(this.civ, command));
	}

	public MoveToNearestSquare(TaskForce command, Civilization civ) {
		super(command);
		this.civ = civ;
		setDestination(Nearest.getNearestSquare(this.civ, command));
	}
	/**
	 * Move to the nearest square of the civilization of civ.
	 * @param command TaskForce
	 * @param target Unit
	 * @param civ Unit
	 */
	public MoveToNearestSquare(TaskForce command, Unit target, Unit civ) {
		this(command, target, civ.getCivilization());
	}

	/**
	 * Move to the nearest square of the civilization of civ.
	 * @param command TaskForce
	 * @param civ Unit
	 */
	public MoveToNearestSquare(TaskForce command, Unit civ) {
		this(command, civ.getCivilization());
	}

	/**
	 * Move to the nearest square of the command's own civilization.
	 */
	public MoveToNearestSquare(TaskForce command) {
		this(command, command.getCivilization());
	}

	public void arrived() {
	}

	public String describe() {
		return "move to nearest square";
	}
}
