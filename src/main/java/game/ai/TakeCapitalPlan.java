/*
 * Plan to take a civilization's capital square; the command must be a TaskForce, whose path time
 * there sets the target's ticks.
 */
package game.ai;

import game.interfaces.Civilization;
import game.interfaces.TaskForce;
import game.movement.Destination;
import game.movement.UnitPath;

public class TakeCapitalPlan extends TakeSquarePlan {
	
	public TakeCapitalPlan(Resources r, Civilization c, float v) {
		super(r, new Destination(c.getGovernment().getCapital()), v);
		
		TaskForce t = (TaskForce) r.getCommand();
		
		target.ticks = new UnitPath(t, t.getSquare(), target.square,  true).getTime();
		
	}
}
