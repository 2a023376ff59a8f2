/*
 * Searches for ruler policies that lower the civilization's riot discontent, either applying them
 * or only proposing them. computeDiscontent scores the current state and fills a PreventRiotAction
 * with the preventive steps the riot causes call for. iteratePolicies then applies that action to
 * the ruler's preferences, rebuilds the government profile and scores again, going on while
 * discontent keeps falling. Snapshots of preferences and province autonomies taken before the
 * first change let proposePolicies put everything back afterwards and hand back only the best
 * autonomies.
 */
package game.ai;

import game.government.administration.GovernmentProfile;
import game.interfaces.Civilization;
import game.interfaces.Government;
import game.interfaces.ProvinceAdministration;
import game.libraries.output.Output;
import game.people.Person;
import game.social.SocialModel;
import game.social.riots.Cause;
import game.social.riots.PoliciesConstraints;
import game.social.riots.PreventRiotAction;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
* Adjusts the policies of the Civilization.
*/
public class PoliciesAI {
	
	private Civilization civilization;
	/**
	 * oldPreferences copies the ruler's preferences before any change in a run; bestPreferences
	 * copies the last profile that lowered discontent.
	 */
	private GovernmentProfile oldPreferences, bestPreferences;
	private PoliciesConstraints constraints;
	/**
	 * Map from ProvinceAdministration to Float autonomy, old taken before the first change, best
	 * after the last evaluated step.
	 */
	private Map oldAutonomies, bestAutonomies;
	
	public PoliciesAI(Civilization civ) {
		civilization = civ;
		// Empty constraints apply until setConstraints replaces them.
		constraints = new PoliciesConstraints();
	}
	
	
	public Civilization getCivilization() { return civilization; }
	
	
	public void setConstraints(PoliciesConstraints c) {
		constraints = c;
	}
	
	
	
	
	public GovernmentProfile adjustPolicies() {
		PreventRiotAction action = new PreventRiotAction();
		
		// The maximum number of iterations.
		int iterations = 30;
		
		// Besides the score, this fills action with preventive steps, each weighted by how far its
		// cause exceeds the minimum riot probability.
		float initialDiscontent = computeDiscontent(action);
		
		Output.policiesai.println(" -- AI adjusting policies " + getCivilization() + " -- start");
		
		// Cleared so that iteratePolicies snapshots the state as it is now, not as a previous run
		// left it.
		oldPreferences = null;
		bestPreferences = null;
		oldAutonomies = null;
		bestAutonomies = null;
		
		
		// A count of 30 allows up to 31 apply steps, because the recursion stops only after the
		// call made with count 0.
		GovernmentProfile p = iteratePolicies(action, initialDiscontent, iterations);
		
		Output.policiesai.println("Final policies = \n" + p);
		Output.policiesai.println("TODO? Dump autonomy level changes.");
		Output.policiesai.println(" -- AI adjusting policies " + getCivilization() + " -- ended");
		return p;
	}



	public GovernmentProfile proposePolicies(Map autonomyChanges) {
		Output.policiesai.println(" -- AI proposing policies " + getCivilization());
		// Produce a set of proposed policies and government autonomy changes and finish
		// by undoing them.

		GovernmentProfile p = adjustPolicies();

		// adjustPolicies leaves its kept changes in force, so they are undone here; with no ruler,
		// or with held policies, the snapshots stay null and nothing is touched.
		if (oldPreferences != null) {
			getCivilization().getGovernment().getRuler().setPreferences(oldPreferences);
			getCivilization().getGovernment().initGovernmentProfile();
		}
		if (oldAutonomies != null) {
			restoreAutonomies();
		}

		// The caller's map is emptied, then filled with the autonomies recorded for the best state
		// found.
		autonomyChanges.clear();
		if (bestAutonomies != null) {
			autonomyChanges.putAll(bestAutonomies);
		}

		return p;
	}
	
	
	private GovernmentProfile iteratePolicies(PreventRiotAction action, float initialDiscontent, int count) {
		Government gov = getCivilization().getGovernment();
		Person ruler = gov.getRuler();
		
		// Nothing to adjust without a ruler free to change policies.
		if (ruler == null || ruler.arePoliciesHeld())  return null;
		
		Output.policiesai.println("*** Iterating policies change ***");
		
		Output.policiesai.println("Current dicontent value = " + initialDiscontent);
		
		// Adjust the policies
		Output.policiesai.println("AI adjusting policies from: " + ruler.getPreferences());
		// This is the live profile, so apply below changes the ruler's preferences in place.
		GovernmentProfile oldProfile = ruler.getPreferences();
		// The null checks mean only the outermost call records the pre-change state.
		if (bestPreferences == null) bestPreferences = new GovernmentProfile(oldProfile);
		if (oldPreferences == null) oldPreferences = new GovernmentProfile(oldProfile);
		if (oldAutonomies == null) oldAutonomies = getAutonomies(gov);
		action.apply(oldProfile, constraints);
		Output.policiesai.println("                        to: " + ruler.getPreferences());
		// The government profile must be rebuilt from the new preferences before riots are
		// re-estimated.
		gov.initGovernmentProfile();
		
		// Examine discontent
		PreventRiotAction newAction = new PreventRiotAction();
		float resultDiscontent = computeDiscontent(newAction);
		
		// A step has to lower discontent strictly; an equal score counts as failure and ends the
		// search.
		if (resultDiscontent >= initialDiscontent) {
			Output.policiesai.println("Discontent = " + resultDiscontent + " >= "
					+ initialDiscontent + ": changes aborted.");
			// Undoes this step only; the earlier kept steps stay, and bestPreferences still holds
			// their copy.
			action.restore(getCivilization().getGovernment().getRuler().getPreferences(), 
							constraints);
			gov.initGovernmentProfile();
			bestAutonomies = getAutonomies(gov);
			
		} else {
			// The action gathered from the improved state drives the next step.
			action = newAction;
			Output.policiesai.println("Result dicontent value = " + resultDiscontent);
			Output.policiesai.println(" *** New policies are kept. ***");
			bestPreferences = new GovernmentProfile(oldProfile);
			bestAutonomies = getAutonomies(gov);
			
			// iterate:
			if (count > 0) {
				return iteratePolicies(action, resultDiscontent, count - 1);
			}
		}
		return bestPreferences;
	}
	
	
	
	
	
	private float computeDiscontent(PreventRiotAction action) {
		Output.policiesai.println("Computing discontent for " + action);
		float discontent = 0.0f;	
		Iterator provinces = getCivilization().getGovernment().iterator();
		while(provinces.hasNext()) {
			ProvinceAdministration prov = (ProvinceAdministration) provinces.next();
			Iterator riotIt = SocialModel.estimateRiots(prov);
			while (riotIt.hasNext()) {
				Cause cause = (Cause) riotIt.next();
				if (cause == null) continue;
				// Example: severity 0.5 against a minimum of 0.2 gives an effect of 0.3, added to
				// the total and used as the weight; severities at or below the minimum add
				// nothing.
				float effect = cause.getSeverity() - SocialModel.getMinimumRiotProbability();
				if (effect > 0.0f) {
					discontent += effect;
					Output.policiesai.println("Adding " + cause + " \r\n("
								+ effect + ") for a total of " + discontent);
					action.aggregate(cause.preventiveAction(), effect);
				}
			}
		}
		return discontent;
	}

	/**
	* Reset all autonomies to their recorded original values.
	*/
	private void restoreAutonomies() {
		Iterator it = oldAutonomies.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry e = (Map.Entry) it.next();
			ProvinceAdministration admin = (ProvinceAdministration) e.getKey();
			admin.setAutonomy(((Float) e.getValue()).floatValue());
		}
	}

	private Map getAutonomies(Government gov) {
		Map autonomies = new HashMap ();
		Iterator it = gov.iterator();
		while (it.hasNext()) {
			ProvinceAdministration admin = (ProvinceAdministration) it.next();
			autonomies.put(admin, new Float(admin.getAutonomy()));
		}
		return autonomies;
	}


}
