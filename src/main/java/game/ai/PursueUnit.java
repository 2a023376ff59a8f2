package game.ai;

import game.interfaces.TaskForce;
import game.movement.Destination;

/**
* An extension of TakeSquarePlan that also makes sure
* that the target TaskForce has not gotten away -- correcting
* for its new location.
*/
public class PursueUnit extends TakeSquarePlan {
	
	private TaskForce targetUnit;
	
	public PursueUnit(Resources r, TaskForce c, float v, String type) {
		super(r, new Destination(c.getSquare()), v, type);
		targetUnit = c;
	}

	public boolean isComplete() {
		if (((TaskForce) resources.getCommand()).getSquare() == targetUnit.getSquare()) return true;
		return isTargetVisible();
	}


	public float getMaxValue() {
		return value * (targetUnit.getCost() * 1.0f + targetUnit.getCombatData().getUpkeepCost() * 20.0f)
						+ super.getMaxValue();
	}

	
	protected void updateTarget() {
		target = new Destination(targetUnit.getSquare());
	}
	
	
	private boolean isTargetVisible() {
		// A target with no units left counts as visible.
		if (! targetUnit.hasUnits()) return true;
		return ownerCiv.getAI().isVisible(targetUnit.getSquare());
	}

	public String toString() {
		return super.toString() + ", target unit = "
							+ targetUnit.getName();
	}
}
