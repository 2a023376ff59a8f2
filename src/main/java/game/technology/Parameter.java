package game.technology;

import game.interfaces.Technologies;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Holds a base-level parameter for a technology system and a set of technology
 * levels to modify the size of the parameter
 * <p>
 * Each technology that modifies the parameter has a base-level of knowledge
 * which must be surpassed before research towards the technology can affect the
 * Parameter, and the amount by which its level will affect the parameter
 * <p>
 * The ParameterLevel object allows a level to be held by the player or AI and
 * used to calculate a modified parameter.
 */
public class Parameter {
	public static Parameter		ZERO_PARAMETER	= new Parameter();

	private ArrayList			technologyList	= new ArrayList();
	float						baseLevel		= (float) 0.0;									// the
																								// base
																								// level
																								// of
																								// the
																								// parameter

	public Parameter() {
	}

	public Parameter(Parameter copy) {
		baseLevel = copy.baseLevel;
		technologyList = (ArrayList) copy.technologyList.clone();
	}

	public void merge(Parameter copy) {
		// Append all the items in the copy list to those in this reference,
		// replacing any with the same names

		// If the copy has a base level, change this one to that level
		if (copy.baseLevel != (float) 0)
			baseLevel = copy.baseLevel;
		// Iterate through the copied list
		for (Iterator i = copy.technologyList.iterator(), j = technologyList.iterator(); i.hasNext();) {
			// Check to see if there is anything in the target list with the
			// same name
			HashSet target = new HashSet();
			for (; j.hasNext();)
				target.add(((TechnologyWeights) j.next()).name);
			// Iterate through this new list
			for (; i.hasNext();) {
				// If there is no item whose name is the same as a currently
				// listed item, add it, otherwise replace it
				TechnologyWeights newItem = (TechnologyWeights) i.next();
				String name = newItem.name;
				if (!target.add(name)) {
					TechnologyWeights oldItem;
					for (j = technologyList.iterator(); j.hasNext();) {
						// find this item in the technology list
						oldItem = (TechnologyWeights) j.next();
						if (name.equals(oldItem.name)) {
							j.remove();
							break;
						}
					}
				}
				technologyList.add(newItem);
			}
		}

	}

	public void addTechnology(TechnologyWeights t) {
		technologyList.add(t);
	}

	public void setValue(float value) {
		baseLevel = value;
	}

	public float getBaseLevel() {
		return baseLevel;
	}

	public float getLevel(float baseValue, Technologies techs) {
		// Calculate the level of a parameter from the base value of the
		// parameter
		// The value is calculated for this parameter modulated by the
		// technologies in this parameter's list
		float modulator = (float) 1.0;
		// For each of the technologies in the parameter
		for (Iterator i = technologyList.iterator(); i.hasNext();) {
			TechnologyWeights next = (TechnologyWeights) i.next();
			float level = next.getLevel(techs);
			modulator = modulator + level * next.knowledgeeffect;
		}

		return baseValue * modulator;
	}

	public static class TechnologyWeights {
		// Stores the technology required to create a modifier of the parameter
		// and what effect it has
		// on the parameter.

		public String	name;
		public float	baseknowledge	= (float) 0.0;					// the
		// base
		// level
		// of
		// knowledge
		// in
		// this
		// technology
		public float	knowledgeeffect	= (float) 0.0;					// the
		// effect
		// of
		// each
		// knowledge
		// above
		// the
		// base
		// level

		public float getLevel(Technologies techs) {
			// Returns the level the technology modulates the parameter by in
			// knowledge levels above the base level
			// Zero if it is below the base level, positive otherwise
			float result = techs.getKnowledge(name) - baseknowledge;
			if (result < (float) 0.0)
				result = (float) 0.0;
			return result;
		}

	}
}
