package game.diplomacy.status;

/**
 * This class describes the strength of attitude by maintaining a magnitude in a
 * weight value, and a description name.
 * 
 */
public class AttitudeStatus extends AbstractStatus {

	/**
	 * Construct an AttitudeStatus with default magnitude.
	 */
	public AttitudeStatus() {
		this(AttitudeStrength.ATTITUDE_WEIGHT_NOCONTACT);
	}
	
	/**
	 * Construct an AttitudeStatus with specified magnitude.
	 * @param weight integer magnitude of strength
	 */
	public AttitudeStatus(int weight) {
		allStrengthTypes = new AttitudeStrength().toArray();
		setStrength(weight);
		name = "Attitude";
	}
	
	/**
	 * Construct an AttitudeStatus with specified magnitude.
	 * @param strength AttitudeStrength object
	 */
	public AttitudeStatus(AbstractStatusStrength strength) {
		allStrengthTypes = new AttitudeStrength().toArray();
		setStrength(strength);
		name = "Attitude";
	}

	/**
	 * Overloads the toString method with a slightly worded description.
	 */
	public String toString() {
		return name + ": " + strength.getDescription();
	}	
	
	
	public static void main(String[] args) {
		System.out.println("Testing AttitudeStatus class...");
		
		// make an attitude object
		AttitudeStatus att1 = new AttitudeStatus();
		System.out.println(att1);
		att1.setStrength(0);
		System.out.println(att1);
		
		// test increases
		att1.increaseStrength(3);
		System.out.println(att1);
		att1.decreaseStrength();
		System.out.println(att1);
		
		System.out.println("Done testing AttitudeStatus class.");
	}
}
