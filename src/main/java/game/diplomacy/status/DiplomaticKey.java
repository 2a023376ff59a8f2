package game.diplomacy.status;

import game.interfaces.Civilization;

/**
 * This class is used as a key to data structures that relate two parties
 * in a diplomatic context.
 * 
 */
public class DiplomaticKey {
	private Civilization civ1;
	private Civilization civ2;
	
	/**
	 * Constructor. Components are initialized to null and must be set before hashing.
	 */
	public DiplomaticKey() {
		this(null, null);
	}
	
	/**
	 * Constructor.
	 * @param civ1 Civilization object 1
	 * @param civ2 Civilization object 2
	 */
	public DiplomaticKey(Civilization civ1, Civilization civ2) {
		this.civ1 = civ1;
		this.civ2 = civ2;
	}
	
	
	/**
	 * Overloads the equals method for Object.
	 * @param o object to test against
	 */
	public boolean equals(Object o) {
		if (o instanceof DiplomaticKey) {
			DiplomaticKey key = (DiplomaticKey) o;
			if (this.civ1.equals(key.civ1) && this.civ2.equals(key.civ2))
				return true;
			else if (this.civ2.equals(key.civ1) && this.civ1.equals(key.civ2))
				return true;
		} 
			
		return false;
	}
	
	
	/**
	 * Overloads the hashCode method to hash both civilizations
	 * @return order-independent hash of the pair of civs
	 */
	public int hashCode() {
		if (this.civ1 != null && this.civ2 != null)
			return (this.civ1.hashCode() + this.civ2.hashCode());
		else
			throw new NullPointerException(
  				"One or more of the DiplomaticKey components is set to NULL. " +
  				"Cannot hash the key.");
	}
	
	
	/**
	 * Overloads the toString method to display a readable description of both
	 * @return String with description
	 */
	public String toString() {
		return this.civ1.toString() + " and " + this.civ2.toString();
	}
	
	
	/**
	 * Retrieve the first of the key's civs
	 * @return Civilization object
	 */
	public Civilization getCiv1() {
		return civ1;
	}
	
	
	/**
	 * Set the first civ to something other than the current value
	 * @param civ1 new Civilization object1
	 */
	public void setCiv1(Civilization civ1) {
		this.civ1 = civ1;
	}
	
	
	/**
	 * Retrieve the second of the key's civs
	 * @return Civilization object
	 */
	public Civilization getCiv2() {
		return civ2;
	}
	
	
	/**
	 * Set the second civ to something other than the current value
	 * @param civ2 new Civilization object2
	 */
	public void setCiv2(Civilization civ2) {
		this.civ2 = civ2;
	}
}
