/*
 * Aggregates over all sub plans: successes are folded with Success.add, maximum values are summed,
 * orders go to each sub plan in turn, and completion needs every sub plan complete.
 */
package game.ai;

import java.util.Iterator;

/** A plan whose sub plans are all carried out together. */
public class ParallelPlan extends ComplexPlan
{

    public Success getSuccess() {
        // Null when there are no sub plans; otherwise the first sub plan's success with each later
        // one added in order.
        Success ret = null;
        for (Iterator i = subPlans(); i.hasNext(); ) {
            Plan p = (Plan)i.next();
            if (ret == null)
                ret = p.getSuccess();
            else {
                Success newR = p.getSuccess();
                ret = ret.add(newR);
            }
        }
        return ret;
    }

    public float getMaxValue() {
        float sum = 0f;
        for (Iterator i = subPlans(); i.hasNext(); ) {
            Plan p = (Plan)i.next();
            sum += p.getMaxValue();
        }
        return sum;
    }
    public void issueOrders()
    {
        for (Iterator i = subPlans(); i.hasNext(); ) {
            Plan p = (Plan)i.next();
            p.issueOrders();
        }
    }
    public boolean isComplete()
    {
        // With no sub plans the loop is skipped and the plan counts as complete.
        for (Iterator i = subPlans(); i.hasNext(); )
            if (!((Plan) i.next()).isComplete())
                return false;
        return true;
    }
}
