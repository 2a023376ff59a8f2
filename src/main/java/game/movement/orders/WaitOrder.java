package game.movement.orders;

import game.interfaces.TaskForce;

/**
 * A wait order effectively makes the task force "garrisoned" in the square.
 * 
 */
public class WaitOrder extends ArmyOrder {

	private boolean smallest;

	/**
	 * @param command TaskForce
	 * @param smallest boolean
	 */
	public WaitOrder(TaskForce command, boolean smallest) {

		super(command);
		this.smallest = smallest;
	}

	public WaitOrder(TaskForce command) {
		this(command, true);
	}

	public void carryOut() {
	}

	public String describe() {
		return "garrison duty";
	}
}
