package game.technology;

import java.util.Iterator;

/**
 * Contains the level, new level and helpers for a technology
 * Helpers
 * provide a minimum requirement and effect on research of the technology
 * 
 */
public class TechnologyLevel {
	TechnologiesImplementation	technologies;
	TechnologyData				technology;
	private boolean								active			= false;
	private boolean								becomeActive	= false;
	private float								level			= (float) 0.0;	// The
	// actual
	// level
	// of the
	// technology
	private float								newLevel		= (float) 0.0;	// The
	// value to
	// change
	// the level
	// to at the
	// end of
	// this
	// turn
	private float								researchPoints	= (float) 0.0;	// the
	// number of
	// RPs
	// accumulated
	// since the
	// last
	// calculation

	TechnologyLevel(TechnologiesImplementation technologies, TechnologyData technology) {
		// Constructor for this technology level that initialises as necessary
		// Initialise the level to the start level
		this.technologies = technologies;
		this.technology = technology;
		level = this.technology.getStartLevel();
		setActive(!this.technology.hasHelpers());
	}

	// Methods to access the technology and create technology descriptors in the
	// game object
	public String getName() {
		return technology.getName();
	}

	public Iterator helperIterator() {
		// Returns an iterator containing all the helpers that apply to this
		// technology
		return technology.helperIterator();
	}

	// set/get levels of technologyLevels
	public boolean isActive() {
		return active;
	}

	public void setActive(boolean b) {
		active = b;
	}

	public boolean isBecomingActive() {
		return becomeActive;
	}

	public void setBecomingActive(boolean b) {
		becomeActive = b;
	}

	public float getLevel() {
		return level;
	}

	public void setLevel(float f) {
		level = f;
	}

	public void setNewLevel(float f) {
		newLevel = f;
	}

	void update() {
		// Replace the old level with the new level and tell the AI if the
		// new level indicates a new message should be displayed
		if (isActive()) {
			// If the level has crossed an interval associated with a Message
			// for the message
			// display an internal message
			float oldLevel = getLevel();
			setLevel(newLevel);

			String message = technology.getMessage(oldLevel, getLevel());
			if (message != null) {
				String shortName = technology.getShortMessage(oldLevel, getLevel());
				technologies.getAI().newTechnologyLevel(getName(), shortName, message);
			}

		} else {
			// Make any inactive technology active as necessary and indicate
			// this if it has changed
			setActive(isBecomingActive());
			if (isBecomingActive()) {
				technologies.getAI().activatedTechnology(getName());

			}
		}
	}

	// Research point accumulation
	public void incrementResearchPoints(float rps) {
		researchPoints += rps;
	}

	public float getResearchPoints() {
		float result = researchPoints;
		researchPoints = (float) 0.0;
		return result;
	}

	public String toString() {
		// Return a description of this object as the name followed by the
		// values
		if (active)
			return (getName() + " Level = " + level + ", " + "New level = " + newLevel + ", RPs = " + researchPoints);
		else
			return (getName() + ", inactive");
	}

	// Reporting data;
	private String	detailedInfo;

	public String getDetailedInfo() {
		return detailedInfo;
	}

	// Calculation of level
	void calculate() {
		// Calculate the new level as the old level plus the number of research
		// points accumulated
		// according to the formula for the rate of increase in technology:
		// Increase = AccumulatedResearchPoints ^ DiminishingReturns * GrowthRate
		// * HelperEffect / (1 + Upkeep * oldLevel)

		TechnologyData t = TechnologyData.get(getName());
		// The three factors are calculated the same way for every parameter
		float growthRate = GlobalData.getGrowthRate() * t.getGrowthRate();
		float upkeep = GlobalData.getUpkeep() * t.getUpkeep();
		float diminishing = GlobalData.getDiminishingReturns() * t.getDiminishingReturns();
		float helperModifier = technologies.getHelperEffect(t);
		float oldLevel = this.getLevel();
		setNewLevel(oldLevel + (float) Math.pow(getResearchPoints(), diminishing) * growthRate * helperModifier
				/ ((float) 1.0 + upkeep * oldLevel));

		// Record the details of this calculation for reporting
		StringBuffer b = new StringBuffer();
		b.append(toString());
		b.append(",Growth rate " + growthRate);
		b.append(",Upkeep " + upkeep);
		b.append(",Helper effect " + helperModifier);
		detailedInfo = b.toString();

	}

	public void checkActive() {
		// If this is active then no action, otherwise it fails if any
		// helper is below its start level
		if (isActive())
			return;
		for (Iterator j = helperIterator(); j.hasNext();) {
			Helper h2 = (Helper) j.next();
			if (technologies.getTechnologyLevel(h2.getName()).getLevel() < h2.getStart()) {
				return;
			} // end if required knowledge not obtained
		} // end foreach helper
		setBecomingActive(true);
	}

} // end outer class
