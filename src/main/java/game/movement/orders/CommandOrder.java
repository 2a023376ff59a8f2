package game.movement.orders;

import game.interfaces.Command;
import game.interfaces.Square;
import game.interfaces.TaskForce;

import java.util.Iterator;

/**
 * Give an order to a command, and all its subcommands.
 * This can be used to give a command a monolithic order that everyone should take part in
 */
public class CommandOrder {

	public CommandOrder(Command command, Square dest) {
		if (command instanceof TaskForce) {
			giveTaskForceOrder((TaskForce)command, dest);
		}
		else {
			Iterator i = command.commandIterator();
			while (i.hasNext()) {
				Command sub = (Command)i.next();
				new CommandOrder(sub, dest);
			}
		}
	}

	private void giveTaskForceOrder(TaskForce tf, Square dest) {
		tf.cancelAllOrders();
		tf.addOrder(new MovementOrder(tf, dest));
	}
}
