/*
 * Base for orders given to one task force: it stores the commanding force and, when cancelled,
 * marks the order finished and logs the cancellation to the combat output.
 */
package game.movement.orders;

import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.libraries.output.Output;

public abstract class ArmyOrder extends OrderAdapter {

	private TaskForce command;

	public ArmyOrder(TaskForce command) {
		this.command = command;
	}

	/**
	 * The square this order ends on; none by default.
	 *
	 * @return Square
	 */
	public Square getFinalSquare() {
		return null;
	}

	public TaskForce getCommand() {
		return command;
	}

	public void cancel() {
		super.cancel();

		String name = command.getName();
		// Unnamed task forces are logged under their civilization's name.
		if (name == null) {
			name = command.getCivilization().getName();
		}
		Output.combat.println("Order cancelled for " + name + ": " + toString());
	}
}
