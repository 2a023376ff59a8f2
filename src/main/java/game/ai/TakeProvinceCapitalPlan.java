/*
 * Plan to take a given destination, with the target's ticks set from the TaskForce command's path
 * time there.
 */
package game.ai;

import game.interfaces.TaskForce;
import game.movement.Destination;
import game.movement.UnitPath;

public class TakeProvinceCapitalPlan extends TakeSquarePlan {
	
	public TakeProvinceCapitalPlan(Resources r, Destination dest, float v) {
		super(r, dest, v);
		
		TaskForce t = (TaskForce) r.getCommand();
		
		target.ticks = new UnitPath(t, t.getSquare(), target.square,  true).getTime();
	}
}
