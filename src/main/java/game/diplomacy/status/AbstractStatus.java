package game.diplomacy.status;

import game.diplomacy.DebugSwitch;

/**
 * This class should be instantiated only by subclasses. It maintains
 * various functionality of a diplomatic staus.
 * 
 */
public abstract class AbstractStatus implements DebugSwitch {
	/** All possible strength types for this status */
	protected AbstractStatusStrength[] allStrengthTypes;
	
	/** Object that contains information about this status strength */
	protected AbstractStatusStrength strength;
	
	/** String name of this status */
	protected String name;
	
	
	/**
	 * Increases the strength by a number of weight levels up.
	 * @param levels positive integer for multiple levels to increase
	 * @return number of total levels by which the strength was increased
	 */
	public int increaseStrength(int levels) {
		int changeCount = 0;
	
		for (int i = 0; i < levels; i++) {
			if (increaseStrength()) {
				changeCount++;
			} else {
				break;
			}
		}
		
		return changeCount;
	}

	
	/**
	 * Increases the strength by one weight level up.
	 * @return true if successful, false otherwise
	 */
	public boolean increaseStrength() {
		checkStrengthList();
		// get current weight
		int strengthWeight = strength.getWeight();

		// find one level up in the weight sequence
		int n = 0;
		while (n < allStrengthTypes.length) {
			if (allStrengthTypes[n].getWeight() == strengthWeight + 1) {
				this.strength = allStrengthTypes[n];
				return true;
			}
			n++;
		}

		return false;
	}
	
	
	/**
	 * Decreases the strength by a number of weight levels down.
	 * @param levels positive integer for multiple levels to decrease
	 * @return number of total levels by which the strength was decreased
	 */
	public int decreaseStrength(int levels) {
		int changeCount = 0;
		
		for (int i = 0; i < levels; i++) {
			if (decreaseStrength()) {
				changeCount++;
			} else {
				break;
			}
		}
		
		return changeCount;
	}
	
	
	/**
	 * Decreases the strength by one weight level down.
	 * @return true if successful, false otherwise
	 */
	public boolean decreaseStrength() {
		checkStrengthList();
		int strengthWeight = strength.getWeight();
		
		// find one level down in the weight sequence
		int n = 0;
		while (n < allStrengthTypes.length) {
			if (allStrengthTypes[n].getWeight() == (strengthWeight - 1)) {
				this.strength = allStrengthTypes[n];
				return true;
			}
			n++;
		}
		
		return false;
	}

	
	/**
	 * Makes sure that the list of all possible status strengths exists
	 * before performing an action on the strength list.
	 */
	private void checkStrengthList() {
		// make sure we have a full list to operate on
		if (allStrengthTypes == null) {
			throw new RuntimeException(
					"Could not perform operation on strength of status " +
					name + " because the list of all possible statuses" +
					" is missing.");
		}
	}
	
	/**
	 * Sets the strength to a specific value.
	 * @param newStrength AbstractStatus strength object
	 */
	public void setStrength(AbstractStatusStrength newStrength) {
		checkStrengthList();
		
		// verify that we have this strength type
		for (int n = 0; n < allStrengthTypes.length; n++) {
			if (allStrengthTypes[n].equals(newStrength)) {
				this.strength = newStrength;
			} 
		}
		
		// if no strength was given, set defaults
		if (newStrength == null) {
			this.strength = allStrengthTypes[0];
		}
	}
	
	
	/**
	 * Sets the strength to a specific value.
	 * @param weight integer strength weight
	 */
	public void setStrength(int weight) {
		checkStrengthList();
		for (int n = 0; n < allStrengthTypes.length; n++) {
			if (allStrengthTypes[n].getWeight() == weight) {
				this.strength = allStrengthTypes[n];
			}
		}
		
		// if strength is still null, set defaults
		if (strength == null) {
			this.strength = allStrengthTypes[0];
		}
	}
	
	
	/**
	 * Query for the strength value of the status.
	 * @return AbstractStatusStrength strength value
	 */
	public AbstractStatusStrength getStrength() {
		return strength;
	}
	
	
	/**
	 * Query the name of the status.
	 * @return String name of this status
	 */
	public String getName() {
		return name;
	}
	
	
	/**
	 * Subclasses should implement the toString method with a slightly worded description.
	 */
	public abstract String toString();	
}
