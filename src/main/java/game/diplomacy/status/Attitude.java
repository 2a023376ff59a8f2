package game.diplomacy.status;

import game.diplomacy.DebugSwitch;
import game.government.CivilizationClass;
import game.interfaces.Civilization;

import java.util.HashMap;
import java.util.Map;

/**
 * This class provides utility operations that deal with a collection
 * of civs' attitudes toward another civ.
 * 
 */
public class Attitude implements DebugSwitch {
	
	private Map attitudes;
	
	
	/**
	 * Constructor sets defaults.
	 */
	public Attitude() {
		attitudes = new HashMap();
	}
	
		
	/**
	 * Adds a new civ to the attitudes list.
	 * @param toWhom Java Civilization object to add
	 */
	public void addCivilization(Civilization toWhom) {
		if (!attitudes.containsKey(toWhom)) {
			attitudes.put(toWhom, new AttitudeStatus() );
		}
	}


	/**
	 * Adds a new civ to the attitudes list and sets its attitude.
	 * @param toWhom Java Civilization object to add
	 * @param towards AttitudeStrength attitude strength to assign
	 */
	public void addCivilization(Civilization toWhom,
								AttitudeStrength towards) {
		if (!attitudes.containsKey(toWhom)) {
			attitudes.put(toWhom, new AttitudeStatus(towards));
		}
	}
	
	
	/**
	 * Adds a new civ to the attitudes list and sets its attitude.
	 * @param toWhom Java Civilization object to add
	 * @param towards integer weight of attitude strength to assign
	 */
	public void addCivilization(Civilization toWhom, int towards) {
		if (!attitudes.containsKey(toWhom)) {
			attitudes.put(toWhom, new AttitudeStatus(towards));
		}
	}
	
		
	/**
	 * Remove a civ from the attitude list.
	 * @param toWhom Java Civilization object to remove
	 * @return AttitudeStatus object previuosly assigned to this key
	 */
	public AttitudeStatus removeCivilization(Civilization toWhom) {
		return (AttitudeStatus) attitudes.remove(toWhom);
	}
	
	
	/**
	 * Retrieve an attitude for a particular Civilization.
	 * @param toWhom Java Civilization object
	 * @return AttitudeStatus object of the attitude
	 */
	public AttitudeStatus getAttitude(Civilization toWhom) {
		AttitudeStatus as = (AttitudeStatus) attitudes.get(toWhom);
		if (as == null) {
			as = new AttitudeStatus();
		}
		return as;
	}		


	/**
	 * Sets the attitude of a civ toward another civ.
	 * @param towards Java Civilization object
	 * @param value integer weight of attitude strength to assign
	 */
	public void setAttitude(Civilization towards, int value) {
		AttitudeStatus as = (AttitudeStatus) attitudes.get(towards);
		if (as == null) {
			this.addCivilization(towards, value);
			as = (AttitudeStatus) attitudes.get(towards);
		}
		as.setStrength(value);
	}
	
	
	/**
	 * Sets the attitude of a civ toward another civ.
	 * @param toWhom Java Civilization object
	 * @param towards AttitudeStrength object
	 */
	public void setAttitude(Civilization toWhom,
							AttitudeStrength towards) {
		AttitudeStatus as = (AttitudeStatus) attitudes.get(toWhom);
		if (as == null) {
			this.addCivilization(toWhom, towards);
			as = (AttitudeStatus) attitudes.get(toWhom);
		}
		as.setStrength(towards);
	}
	
	
	/**
	 * Test if the attitude toward a civ is neutral.
	 * @param towards Java Civilization object
	 * @return true if neutral, false otherwise
	 */ 
	public boolean isNeutral(Civilization towards) {
		AttitudeStatus as = (AttitudeStatus) attitudes.get(towards);
		if (as == null) {
			return false;
		} else if (as.getStrength().getWeight() == AttitudeStrength.ATTITUDE_WEIGHT_NEUTRAL) {
			return true;
		} else {
			return false;
		}
	}
	
	
	/**
	 * Test if the attitude toward a civ is NoContact.
	 * @param towards Java Civilization object
	 * @return true if NoContact, false otherwise
	 */ 
	public boolean isNoContact(Civilization towards) {
		AttitudeStatus as = (AttitudeStatus) attitudes.get(towards);
		if (as == null) {
			return true;
		} else if (as.getStrength().getWeight() == AttitudeStrength.ATTITUDE_WEIGHT_NOCONTACT) {
			return true;
		} else {
			return false;
		}
	}
	
	
	/**
	 * Test if the attitude toward a civ is positive.
	 * @param towards Java Civilization object
	 * @return true if positive, false otherwise
	 */ 
	public boolean isPositive(Civilization towards) {
		AttitudeStatus as = (AttitudeStatus) attitudes.get(towards);
		if (as == null) {
			return false;
		} else if (as.getStrength().getWeight() > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	
	/**
	 * Test if the attitude toward a civ is negative.
	 * @param towards Java Civilization object
	 * @return true if negative, false otherwise
	 */ 
	public boolean isNegative(Civilization towards) {
		AttitudeStatus as = (AttitudeStatus) attitudes.get(towards);
		if (as == null) {
			return false;
		} else if (as.getStrength().getWeight() < 0) {
			return true;
		} else {
			return false;
		}
	}
	
	
	/**
	 * Test if the attitude toward a civ is strong.
	 * @param towards Java Civilization object
	 * @return true if strong, false otherwise
	 */ 
	public boolean isStrong(Civilization towards) {
		AttitudeStatus as = (AttitudeStatus) attitudes.get(towards);
		if (as == null) {
			return false;
		}
		
		int weight = as.getStrength().getWeight();
		if (Math.abs(weight) > 3 && weight != AttitudeStrength.ATTITUDE_WEIGHT_NOCONTACT) {
			return true;
		} else {
			return false;
		}
	}

	
	/**
	 * Overloads the toString method - slightly worded description of attitudes
	 */
	public String toString() {
		Object[] entries = attitudes.entrySet().toArray();
		String s = "List of attitudes:\n";
		for (int n = 0; n < entries.length; n++) {
			s += "Towards " + entries[n].toString() + "\n";
		}
		
		return s;
	}
	
	
	public static void main(String[] args) {
		System.out.println("Testing Attitude class...\n");
		
		// create some civs
		CivilizationClass civ1 = new CivilizationClass();
		civ1.setName("Civ1");
		CivilizationClass civ2 = new CivilizationClass();
		civ2.setName("Civ2");
		CivilizationClass civ3 = new CivilizationClass();
		civ3.setName("Civ3");
		CivilizationClass civ4 = new CivilizationClass();
		civ4.setName("Civ4");
		
		// make an attitudes object
		Attitude attitude = new Attitude();
		System.out.println(attitude);
		
		// add a civ
		attitude.addCivilization(civ1);
		System.out.println(attitude);
		
		// add some civs
		attitude.addCivilization(civ2, 3);
		System.out.println(attitude);
		attitude.addCivilization(civ3, AttitudeStrength.ANNOYED);
		System.out.println(attitude);
		
		// add another with non-existant weight
		attitude.addCivilization(civ4, -99);
		System.out.println(attitude);
		
		// remove a civ
		attitude.removeCivilization(civ1);
		System.out.println(attitude);
		
		// test query retrieve
		System.out.println("Attitude for Civ3: " + attitude.getAttitude(civ3));
		
		// test retrieve assign
		attitude.setAttitude(civ2, AttitudeStrength.CONGENIAL);
		System.out.println(attitude);
		
		// test if re-adding keeps the original value
		attitude.addCivilization(civ1);
		System.out.println(attitude);
		
		// change an existing attitude by weight
		attitude.setAttitude(civ1, -6);
		System.out.println(attitude);
		
		// test positive/negative
		System.out.println("Civ2 positive:   " + attitude.isPositive(civ2));
		System.out.println("Civ3 positive:   " + attitude.isPositive(civ3));
		System.out.println("Civ2 negative:   " + attitude.isNegative(civ2));
		System.out.println("Civ3 negative:   " + attitude.isNegative(civ3));
		
		// test contact
		System.out.println("Civ3 no contact: " + attitude.isNoContact(civ3));
		System.out.println("Civ4 no contact: " + attitude.isNoContact(civ4));
		
		// test strength
		System.out.println("Civ1 strong:     " + attitude.isStrong(civ1));
		System.out.println("Civ4 strong:     " + attitude.isStrong(civ4));
		System.out.println("Civ3 strong:     " + attitude.isStrong(civ3));
		
		System.out.println("\nDone testing Attitude class.");
	}
}
