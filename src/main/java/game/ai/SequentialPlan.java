package game.ai;

import java.util.Iterator;

/**
* A plan with a series of sub plans that all must be completed.
*/
public class SequentialPlan extends ComplexPlan {
	public SequentialPlan() { }
	

	public Success getSuccess() {
		Success result = null;

		// Return the combined success of all subplans, assuming
		// no execution conflicts occur.
		Iterator it = subPlans();
		while (it.hasNext()) {
			Plan p = (Plan) it.next();
			if (result == null) result = p.getSuccess();
			else result = result.multiply(p.getSuccess());
			if (result == null) return null;
		}
		return result;
	}

	public float getMaxValue() {
		float result = 1.0f;

		// Return the product of the maximum values of all subplans.
		Iterator it = subPlans();
		while (it.hasNext()) result *= ((Plan) it.next()).getMaxValue();

		return result;
	}

	public void issueOrders() {
		// Issue orders for the first plan that is not complete.
		Iterator it = subPlans();
		while (it.hasNext()) {
			Plan p = (Plan) it.next();
			if (! p.isComplete()) {
				p.issueOrders();
				return;
			}
		}
	}
	
	public boolean isComplete() {
		Iterator it = subPlans();
		while (it.hasNext()) {
			if (! ((Plan) it.next()).isComplete()) return false;
		}
		return true;
	}
}
