package game.technology;

import game.events.conditions.Condition;
import game.events.conditions.ConditionList;
import game.libraries.general.NamedLevel;
import game.libraries.general.NamedLevelList;
import game.libraries.parser.XML;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Static data for a given technology, including Helpers that modify the
 * calculation and the
 * GlobalData: growth rate, upkeep (cost) and diminishing (diminishing returns)
 */
public class TechnologyData {
	private Collection	helpers				= new ArrayList();
	private String		name;
	private String		description;
	private int			tier				= 1;
	private float		growthRate			= (float) 1.0;
	private float		upkeep				= (float) 1.0;
	private float		diminishingReturns	= (float) 1.0;
	private float		startLevel			= (float) 0.0;

	// <Methods to directly alter objects values from the tables>
	public Iterator helperIterator() {
		// Returns an iterator containing a list of helpers in this
		// TechnologyData item
		return helpers.iterator();
	}

	public boolean hasHelpers() {
		return helpers.size() > 0;
	}

	public String getName() {
		return name;
	}

	public void setName(String s) {
		name = s;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String s) {
		description = s;
	}

	public int getTier() {
		return tier;
	}

	public void setTier(int t) {
		tier = t;
	}

	public float getGrowthRate() {
		return growthRate;
	}

	public void setGrowthRate(float f) {
		growthRate = f;
	}

	public float getUpkeep() {
		return upkeep;
	}

	public void setUpkeep(float f) {
		upkeep = f;
	}

	public float getDiminishingReturns() {
		return diminishingReturns;
	}

	public void setDiminishingReturns(float f) {
		diminishingReturns = f;
	}

	public float getStartLevel() {
		return startLevel;
	}

	public void setStartLevel(float f) {
		startLevel = f;
	}

	public void addHelper(Helper a) {
		helpers.add(a);
	}

	// </Methods to directly alter objects values from the tables>

	// Storing/getting individual technologies
	/**
	 * Collection of conditions to check for improving levels in a technology
	 */
	private ConditionList	conditions	= new ConditionList();

	/**
	 * Add a condition to check for improving levels in this technology
	 * 
	 * @param condition
	 *            existing condition
	 */
	public void addCondition(Condition condition) {
		conditions.add(condition);
	}

	public boolean hasCondition(Condition condition) {
		return conditions.hasCondition(condition);
	}

	/**
	 * Messages to show when a technology crosses a level
	 */
	private NamedLevelList	messages	= new NamedLevelList();

	/**
	 * Stores a new level list for this technology. Replaces any current one.
	 * 
	 * @param m
	 *            new messages to set
	 */
	public void setMessages(NamedLevelList m) {
		messages = m;
	}

	/**
	 * Returns the message for the new level, normally a long description of the
	 * new
	 * level for informational purposes
	 * 
	 * @param oldLevel
	 *            starting level
	 * @param newLevel
	 *            new level after calculation in this turn
	 * @return message to show if the technology crosses a boundary, otherwise
	 *         null
	 */
	public String getMessage(float oldLevel, float newLevel) {
		// Check to see if a new level has been reached and join the messages
		// of all the levels crossed between the old and the new level
		if (oldLevel >= newLevel) {
			return null;
		}
		Iterator iterator = messages.locate(oldLevel, newLevel);

		if (!iterator.hasNext()) {
			return null;
		}
		String result = "";
		do {
			NamedLevel level = (NamedLevel) iterator.next();
			result += level.getMessage();
		} while (iterator.hasNext());
		return result;
	}

	/**
	 * Returns the message for the new level, normally a short name for the new
	 * level. This is the name of the last NamedLevel crossed.
	 * 
	 * @param oldLevel
	 *            starting level
	 * @param newLevel
	 *            new level after calculation in this turn
	 * @return message to show if the technology crosses a boundary, otherwise
	 *         null
	 */
	public String getShortMessage(float oldLevel, float newLevel) {
		// Check to see if a new level has been reached and return the name
		// of the last level crossed between the old and the new level
		if (oldLevel >= newLevel) {
			return null;
		}

		Iterator i = messages.locate(oldLevel, newLevel);

		if (!i.hasNext()) {
			return null;
		}
		String result = "";
		do {
			NamedLevel current = (NamedLevel) i.next();
			result = current.getName();
		} while (i.hasNext());
		return result;
	}

	/**
	 * Return a printable description of an individual level
	 * 
	 */
	public String toString() {
		String result = super.toString();
		result += "\nParameters:";
		result += " Tier = " + getTier();
		result += ", Growth rate = " + getGrowthRate();
		result += ", Upkeep = " + getUpkeep();
		result += ", Diminishing returns = " + getDiminishingReturns();
		return result;
	}

	// Storing the tables
	private static Map	technologyList	= new HashMap();

	public static TechnologyData get(String key) {
		return (TechnologyData) technologyList.get(key); // Retrieves a
															// TechnologyData
															// object with the
															// given key name
	}

	/**
	 * Returns an iterator containing all the stored TechnologyData objects
	 */
	static Iterator iterator() {
		return technologyList.values().iterator();
	}

	/**
	 * Returns an iterator containing all the stored Technology names
	 */
	public static Iterator technologyNames() {
		return technologyList.keySet().iterator();
	}

	private static XML	xml	= new XML() {
								public String getTag() {
									return "technology";
								}

								public Object getInstance() {
									return new TechnologyData();
								}

								public Object getInstance(String name) {
									return TechnologyData.get(name);
								}

								public void store(Object object) {
									technologyList.put(((TechnologyData) object).getName(), object);
								}

							};

	public static XML getXML() {
		return xml;
	}

}
