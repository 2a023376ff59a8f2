package game.diplomacy.status;

import game.diplomacy.DebugSwitch;

/**
 * This class should be instantiated only by subclasses. It describes the strength
 * of a civ's reputation toward another in various ways such as Trustworthiness
 * and Aggressiveness. The division of various qualities of reputation was chosen
 * because of the vector model of representing quality in the Civilization game. It is
 * further helpful when states have varying types of emphasis on things like technology
 * and philosophical beliefs.
 * 
 * The game engine has a simplified concept of a state's reputation now, but should it be
 * expanded, it will be easy to extend this model.
 * 
 */
public class AbstractReputation extends AbstractStatus implements DebugSwitch {
	protected static final String REPUTATION_NAME_TRUSTWORTHINESS = "trustworthy";
	protected static final String REPUTATION_NAME_AGGRESSIVENESS = "aggressive";
	protected static final String REPUTATION_NAME_COMPETENCE = "competent";
	protected static final String REPUTATION_NAME_TYRANNY = "tyrannical";
	
	

	/**
	 * Create an AbstractReputation with default 0 magnitude and no name.
	 */
	public AbstractReputation() {
		this(0);
	}
	
	/**
	 * Create an AbstractReputation with the specified magnitude and no name.
	 * @param weight integer magnitude of strength
	 */
	public AbstractReputation(int weight) {
		allStrengthTypes = new ReputationStrength().toArray();
		setStrength(weight);
	}
	
	/**
	 * Construct an AbstractReputation with the specified magnitude and no name.
	 * @param strength AbstractStatusStrength object with the strength information
	 */
	public AbstractReputation(AbstractStatusStrength strength) {
		allStrengthTypes = new ReputationStrength().toArray();
		setStrength(strength);
	}

	/**
	 * Overloads the toString method with a slightly worded description.
	 */
	public String toString() {
		return strength.getName() + name;
	}
}
