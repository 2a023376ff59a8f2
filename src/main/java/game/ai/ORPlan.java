/*
 * Chooses one sub plan among alternatives and carries out only that one. simulate sorts the sub
 * plans, compares their successes and keeps the best, with a random chance of passing over an
 * improvement. issueOrders simulates only when no unfinished best plan is held, then delegates to
 * it.
 */
package game.ai;

import game.libraries.general.Rand;
import game.libraries.output.Output;

import java.util.Iterator;

public class ORPlan extends ComplexPlan
{
    private Plan bestSubPlan;
    public Success getSuccess() { if (bestSubPlan == null) return null;
            else return bestSubPlan.getSuccess(); }

    /**
     * Starts at 0, so the result never drops below 0; sub plan maxima 3, 7, 5 give 7.
     */
    public float getMaxValue() {
        float max = 0f;
        Iterator it = subPlans();
        while (it.hasNext()) {
            Plan p = (Plan)it.next();
            float f = p.getMaxValue();
            max = (max > f) ? max : f;
        }
        return max;
    }

    public void simulate()
    {
        super.simulate();
        sortPlans();
        Iterator it = subPlans();
        // Holds the success of the current choice; once a sub plan's maximum value falls below it,
        // the rest are skipped.
        float maxR = 0f;
        while (it.hasNext()) {
            Plan p = (Plan)it.next();
            if (p.getMaxValue() < maxR)
                break; // Assume the max value can be trusted: we sort that way, that's the idea.
            Success r = p.getSuccess();
            Output.ai.println("  Compared "+p+" : "+p.getSuccess());
            // Compared against the current best plan's success, which is null before any choice.
            if (r.isMoreSuccessfulThan(getSuccess())) {
                // The first improving plan is always taken; later ones only when chooseBestPlan
                // agrees.
                if (bestSubPlan == null || chooseBestPlan()) {
                    bestSubPlan = p;
                    maxR = p.getSuccess().getSuccess();
                }
            }
        }
        Output.ai.println("ORPlan best = "+bestSubPlan);
    }

    public void issueOrders()
    {
        // A finished best plan is dropped so the next step simulates afresh; an unfinished one is
        // reused.
        if (bestSubPlan != null && bestSubPlan.isComplete()) {
            bestSubPlan = null;
        }

        if (bestSubPlan == null)
            simulate();
        if (bestSubPlan != null) {
            bestSubPlan.issueOrders();
        } else
            Output.ai.println("ORPlan couldn't give orders for lack of good subplan");
    }

    public boolean isComplete()
    {
        if (bestSubPlan == null)
            return false;
        else
            return bestSubPlan.isComplete();
    }

    /** Make sure that less prioritized plans are also chosen at times. */
    private boolean chooseBestPlan()
    {
        // False only when the roll exceeds 0.8.
        if (Rand.nextFloat() > 0.8f) {
            Output.ai.println("Random roll: Bypass best plan.");
            return false;
        } else
            return true;
    }
}
