package game.technology;

import game.interfaces.AI;
import game.interfaces.Technologies;
import game.libraries.output.ErrorDisplay;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TechnologiesImplementation implements Technologies {
	private AI			ai;
	private Map			levels		= new HashMap();
	private Map			neighbours	= null;

	// <methods to change levels>
	TechnologiesImplementation(AI ai) {
		this.ai = ai;
		for (Iterator i = TechnologyData.iterator(); i.hasNext();) {
			TechnologyData td = (TechnologyData) i.next();
			levels.put(td.getName(), new TechnologyLevel(this, td));
		}
	}

	public AI getAI() {
		return ai;
	}

	public void setAI(AI ai) {
		this.ai = ai;
	}

	public boolean isActive(String name) {
		return ((TechnologyLevel) levels.get(name)).isActive();
	}

	public void setActive(String name, boolean b) {
		((TechnologyLevel) levels.get(name)).setActive(b);
	}

	public float getKnowledge(String s) {
		if (s == null) {
			String message = "The system is asking for the level of a technology whose name is passed as a null string";
			System.err.println(message);
			ErrorDisplay.exit(message, new NullPointerException());
		}

		TechnologyLevel t = (TechnologyLevel) levels.get(s);
		if (t != null && t.isActive()) {
			return t.getLevel();
		} else {
			return (float) 0.0;
		}
	}

	public void setKnowledge(String name, float f) {
		((TechnologyLevel) levels.get(name)).setLevel(f);
	}

	/**
	 * Adds to the research of the named ActivityData
	 * 
	 * @param activityname
	 * @param researchPoints
	 */
	public void addToResearch(String activityname, float researchPoints, String details) {
		// Increment the RP counts for the activity
		ActivityData.get(activityname).addToResearch(
				researchPoints * ai.getCivilization().getGovernment().getResearchMultiplier(), this, details);
	}

	// </methods to change levels>

	// <methods to report levels>
	private float getKnowledge(Helper h) {
		return ((TechnologyLevel) levels.get(h.getName())).getLevel();
	}

	// </methods to report levels>

	// <internal methods for technologies>
	/**
	 * Returns the indicated technology level
	 * 
	 * @param key
	 *            unique name of the technology
	 * @return existing TechnologyLevel for this key
	 */
	TechnologyLevel getTechnologyLevel(String key) {
		return (TechnologyLevel) levels.get(key);
	}

	void calculateNewLevels() {
		// Calculate the new levels of all the technologyLevels
		for (Iterator i = levels.values().iterator(); i.hasNext();)
			((TechnologyLevel) i.next()).calculate();
		// Replace all the old levels with the calculated levels
		for (Iterator i = levels.values().iterator(); i.hasNext();)
			((TechnologyLevel) i.next()).update();
		// Activate any technologies that now meet their helper requirements
		for (Iterator i = levels.values().iterator(); i.hasNext();)
			((TechnologyLevel) i.next()).checkActive();
		// Apply any changes as a result of studying
		ai.studyApplications();

	}

	float getHelperEffect(TechnologyData data) {
		// Returns the modifier to the technology growth rate as a result of
		// applying helpers, or 1.0 if there are no helpers
		float result = 1F;

		for (Iterator i = data.helperIterator(); i.hasNext();) {
			// Apply the effect, relative to the base, to the result
			Helper h = (Helper) i.next();
			result += h.calculate(getKnowledge(h));
		}
		return result;
	}

	// </internal methods for technologies>

	public String getDetailedInfo() {
		StringBuffer b = new StringBuffer();
		for (Iterator i = ActivityData.valueIterator(); i.hasNext();)
			b.append(((ActivityData) i.next()).getDetailedInfo());
		b.append("\r\n");
		for (Iterator i = levels.values().iterator(); i.hasNext();) {
			TechnologyLevel t = (TechnologyLevel) i.next();
			b.append(t.getDetailedInfo());
			b.append("\r\n");
		}
		return b.toString();
	}

}
