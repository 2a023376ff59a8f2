package game.diplomacy.status;

/**
 * This class describes the status of a relationship between two states.
 */
public class DiplomaticStatus extends AbstractStatus {

	/**
	 * Construct a DiplomaticStatus with default magnitude.
	 */
	public DiplomaticStatus() {
		this(-999);
	}
	
	/**
	 * Construct a DiplomaticStatus with specified magnitude.
	 * @param weight integer magnitude of strength
	 */
	public DiplomaticStatus(int weight) {
		allStrengthTypes = new DiplomaticStrength().toArray();
		setStrength(weight);
		name = "Diplomatic Status";
	}
	
	/**
	 * Construct a DiplomaticStatus with specified magnitude.
	 * @param strength DiplomaticStrength object
	 */
	public DiplomaticStatus(AbstractStatusStrength strength) {
		allStrengthTypes = new DiplomaticStrength().toArray();
		setStrength(strength);
		name = "Diplomatic Status";
	}

	/**
	 * Overloads the toString method with a slightly worded description.
	 */
	public String toString() {
		return name + ": " + strength.getName();
	}
	
	
	/**
	 * Overloads the Object equals method, implementing standard semantics.
	 * @param o Java Object to test
	 * @return true if both strength and name equal, false otherwise
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		
		if (o instanceof DiplomaticStatus && o != null) {
			DiplomaticStatus that = (DiplomaticStatus) o;
			if (that.strength.equals(this.strength) &&
				that.name.equals(this.name)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	
	/** War status */
	public static final DiplomaticStatus WAR = new DiplomaticStatus(DiplomaticStrength.WAR);
}
