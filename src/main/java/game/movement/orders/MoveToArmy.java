package game.movement.orders;

import game.interfaces.TaskForce;
import game.interfaces.Unit;

public class MoveToArmy extends MovementOrder {

	Unit target;

	public MoveToArmy(TaskForce command, Unit target) {
		super(command);
		this.target = target;
		// Only a starting destination, since carryOut re-reads the target's square each time. The
		// target and its command must be non-null here.
		setDestination(this.target.getCommand().getSquare());
	}

	public void carryOut() {
		// refresh the destination in case the target has moved
		setDestination(target.getCommand().getSquare());
		super.carryOut();
	}

	public void carryOut(Object id) {
		// refresh the destination in case the target has moved
		setDestination(target.getCommand().getSquare());
		super.carryOut();
	}

	public String describe() {
		return "move to army";
	}
}
