package game.military;

import game.interfaces.Civilization;
import game.libraries.general.Distribution;

public interface ArmyProfile {
	/**
	 * Keyword-string to store the current level of reinforcements in the stats of an army
	 */
	public static final String REINFORCEMENTS = "Reinforcements";
	/**
	 * Findes the best matching units and their distribution for the given civilization and the given army profile.
	 * If only best units should be computed, a Distribution of size 1 has to be returned. 
	 * @param civ the civilization building the units
	 * @return a distribution of the under this profile most suitable units created by the given civilization.
	 * The sum of the elements in the distribution should be 1.0
	 */
	public Distribution getUnitsDistribution(Civilization civ);

}
