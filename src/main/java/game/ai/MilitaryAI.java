/*
 * Assigns military attitudes to task forces and routes their orders. Plans, each holding an
 * attitude, are added by addPlan and setAttitude. getAttitude gives a task force the attitude of
 * the plan with the lowest weighted resources and caches that choice per task force, and
 * remove(TaskForce) undoes it. issueOrders sends sea-going task forces to the AmphibiousAI built
 * in the constructor and land ones to their own attitude.
 */
package game.ai;

import game.ai.amphibious.AmphibiousAI;
import game.interfaces.HighCommand;
import game.interfaces.TaskForce;
import game.military.lists.Units;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public class MilitaryAI
{
	private LinkedList plans;
    private AmphibiousAI amphibiousAI;

    /**
     * Filled by getAttitude and cleared per task force by remove(TaskForce); a cached task force
     * keeps its attitude even if plan weights change later.
     */
    private java.util.HashMap taskForcesToAttitude = new java.util.HashMap(); //TaskForce => MilitaryAttitude

    public MilitaryAI(HighCommand hc)
    {
        amphibiousAI = new AmphibiousAI();
        hc.transfer(amphibiousAI);
    }

    public AmphibiousAI getAmphibiousAI() {
        return amphibiousAI;
    }


    public void addPlan(HighCommandPlan plan) {
        // Created lazily, so getAttitude can tell from a null list that no plan exists yet.
        if (plans == null)
            plans = new LinkedList();
        plans.add(plan);
    }

    public void setAttitude(String attitudeName) {
        HighCommandPlan p = new HighCommandPlan();
        p.setAttitude(attitudeName);
        addPlan(p);
    }

    public void issueOrders(TaskForce command)
    {
		// A global switch in Units; while it is off no task force receives orders.
		if (!Units.allowOrders) {
			return;
		}
        if (command.isSeaGoing()) {
            getAmphibiousAI().issueOrders(command);
        } else {
            command.getAttitude(command).issueOrders(command);
        }
    }


    /** @return the current attitude to use in terms of new orders.*/
    public MilitaryAttitude getAttitude(TaskForce t)
    {
        MilitaryAttitude ret = (MilitaryAttitude)taskForcesToAttitude.get(t);
        if (ret != null) {
            return ret;
        } else {
            if (plans == null) { // no plans yet: start with a random attitude
                addPlan(new HighCommandPlan(MilitaryAttitude.random().getAttitude()));
            }

            // Linear search for the smallest weighted resources; the strict comparison keeps the
            // earliest plan on ties, e.g. weights 3, 1, 1 pick the second plan.
            MilitaryAttitude min = null;
            HighCommandPlan minPlan = null;
            float minR = Float.MAX_VALUE;
            for (Iterator i = plans.iterator(); i.hasNext(); ) {
                HighCommandPlan p2 = (HighCommandPlan) i.next();
                MilitaryAttitude m2 = p2.getAttitude();
                float r2 = p2.getWeightedResources();
                if (minR > r2) {
                    minPlan = p2;
                    minR = r2;
                    min = m2;
                }
            }

            minPlan.updateResources();
            // A null task force, as passed by toString, gets an attitude without being recorded.
            if (null != t) {
                taskForcesToAttitude.put(t, min);
            }
            return min;
        }
    }
    public void remove(TaskForce t) {
        MilitaryAttitude m = t.getAttitude(t);
        m.remove(t);
        taskForcesToAttitude.remove(t);
        // Only the first plan holding this exact attitude object has a resource removed.
        for (Iterator i = plans.iterator(); i.hasNext(); ) {
            HighCommandPlan p = (HighCommandPlan)i.next();
            if  (p.getAttitude() == m) {
                p.removeResource();
                break;
            }
        }
    }

    public String toString() {
        return getAttitude(null).getName();
    }

	public void remove() {
        if (plans != null) {
            for (Iterator i = plans.iterator(); i.hasNext() ; ) {
                HighCommandPlan p = (HighCommandPlan) i.next();
                p.getAttitude().remove();
            }
        }
    }
}
