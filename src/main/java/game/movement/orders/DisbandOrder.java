/*
 * Disbands every unit of the task force in a single carryOut call.
 */
package game.movement.orders;

import game.interfaces.TaskForce;
import game.interfaces.Unit;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Disband a task force.
 */
public class DisbandOrder extends ArmyOrder {

	public DisbandOrder(TaskForce command) {
		super(command);
	}

	public void carryOut() {
		Iterator units = getCommand().unitIterator();
		// Units are first copied into a separate list, so disbanding them does not change the
		// collection being iterated.
		ArrayList list = new ArrayList();
		while (units.hasNext()) {
			list.add(units.next());
		}
		for (Unit unit : (ArrayList<Unit>)list) {
			unit.disband();
		}
	}

	public String describe() {
		return "disband task force";
	}
}
