/*
 * Brings a task force to a square, then merges it with forces of its own civilization there. Until
 * the force is in position, each carryOut delegates to one lazily created MovementOrder; once
 * there, the merge happens and the order finishes.
 */
package game.movement.orders;

import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.military.lists.CivilizationData;
import game.military.lists.SquareData;
import game.military.lists.Units;

import java.util.Iterator;

/**
 * Each carryOut moves one square.
 */
public class MergeOrder extends ArmyOrder {

	private Square target;
	private MovementOrder getThere;

	public MergeOrder(TaskForce command) {
		super(command);
		// Without an explicit target, the force merges where it already stands.
		target = command.getSquare();
	}

	public MergeOrder(TaskForce command, Square target) {
		super(command);
		this.target = target;
	}

	public void carryOut() {

		if (!getCommand().getSquare().equals(target)) {
			if (getThere == null) {
				getThere = new MovementOrder(getCommand(), target);
			}
			getThere.carryOut();
			return;
		}
		getThere = null;
		// in position, so merge
		SquareData units = Units.getSquareData(target);
		
		if (units != null) {

			CivilizationData civData = units.getData(getCommand().getCivilization());
			TaskForce targetForce = getCommand().getTarget();
			
			for (Iterator i = civData.iterator(); i.hasNext();) {
				TaskForce tf = (TaskForce)i.next();

				// With no target force set, every other compatible force on the square qualifies;
				// otherwise only the target force does.
				if (targetForce == null && tf != getCommand() && getCommand().mergeCompatible(tf) || targetForce == tf) {
					// A force awaiting reinforcements absorbs the other; failing that, the one
					// with more personnel wins, and a tie such as 300 against 300 has tf absorb
					// the command.
					if (getCommand().awaitsReinforcements()) {
						getCommand().merge(tf);
					}
					else if (tf.awaitsReinforcements()) {
						tf.merge(getCommand());
					}
					else if (getCommand().getPersonnel() > tf.getPersonnel()) {
						getCommand().merge(tf);
					}
					else {
						tf.merge(getCommand());
					}
				}
			}
		}
		setFinished(true);
	}

	public String describe() {
		return "Merge with other task force";
	}
}
