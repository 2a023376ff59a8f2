package game.ai;

import game.interfaces.Army;
import game.interfaces.TaskForce;
import game.interfaces.Unit;
import game.libraries.output.Output;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
* A plan that executes a unit command with split orders.
*/
public class SplitPlan extends AbstractPlan {
	
	private TaskForce command;
	private List siblings;
	private Plan bestPlan;
	
	private static final float MAX_DAMAGE_ALLOWED = 0.3f;
	
	
	public SplitPlan(TaskForce c, Iterator siblingsIt) {
		command = c;
		siblings = new ArrayList ();
		while (siblingsIt.hasNext()) siblings.add(siblingsIt.next());
	}
	

	public void setValue(float v) { }


	public Success getSuccess() {
		if (bestPlan == null) return new AbstractSuccess(0f, 0f, 0f);

		return bestPlan.getSuccess();
	}


	public void simulate() {
		// Find the best sibling plan for this command.  
		// If nothing suffices, then this plan fails.
		float bestVal = Float.NEGATIVE_INFINITY;
		Iterator sibIt = siblings.iterator();
		while (sibIt.hasNext()) {
			Plan p = (Plan) sibIt.next();
			Success s = p.getSuccess();
			if (s instanceof CombatSuccess) {
				CombatSuccess cs = (CombatSuccess) s;
				if (cs.getDamageTaken() < MAX_DAMAGE_ALLOWED) {
					float suc = cs.getSuccess();
					if (suc > bestVal) {
						bestVal = suc;
						bestPlan = p;
					}
				}
			}
		}
	}
	
	
	public void issueOrders() {
		// Split.
		// Find the unit.  Yes this is a bit ugly.
		Unit unit = (Unit) command.listUnits().get(0);

		Army parent = command.getSuperior();

		unit.detach();
		parent.addNewUnit(unit);
		unit.getCommand().setSquare(command.getSquare());

		// Execute the following plan, if any.
		if (bestPlan != null) bestPlan.issueOrders();

		Output.ai.println("Given order to split " + command 
					+ ", thereby creating  " + unit.getCommand()
					+ " then to execute " + bestPlan);
	}

	public boolean isComplete() { return true; }

	public float getMaxValue() {
		if (bestPlan == null) return 0f;
		return bestPlan.getMaxValue() + 1.0f;
	}

	public String toString() {
		return "SplitPlan for " + command;
	}

}
