/*
 * Holds a force's attack, health, defense, upkeep, total cost and personnel, either set directly
 * or built by folding each Combatant's data from a collection through accumulate. Attack, health,
 * upkeep and cost are summed, while defense becomes a mean weighted by personnel. The two toString
 * variants format the values for display, and one of them reports any drop against a second
 * snapshot.
 */
package game.military;

import game.interfaces.Combatant;
import game.libraries.general.Conversion;

import java.util.Collection;
import java.util.Iterator;

public class CombatData {
	
	private float attackStrength = 0f;

	private float health = 0f;

	private float defenseStrength = 0f;

	private float upkeepCost = 0f;

	private float totalCost = 0f;
	
	/**
	 * Used only as the weight for averaging defense in accumulate; no getter exposes it.
	 */
	private float personnel = 0f;
	
	public CombatData() {
		
	}
	
	public CombatData(float att, float hp, float def, float up, float cost, float personnel) {
		attackStrength = att;
		health = hp;
		defenseStrength = def;
		upkeepCost = up;
		totalCost = cost;
		this.personnel = personnel;
	}
	
	/**
	 * Starts from all zeros, so an empty collection leaves every value at zero; each element must
	 * be a Combatant or the cast throws.
	 */
	public CombatData(Collection c) {
		Iterator it = c.iterator();
		Combatant comb = null;
		while (it.hasNext()) {
			comb = (Combatant) it.next();
			this.accumulate(comb.getCombatData());
		}
	}
		
	public void accumulate(CombatData data) {
		attackStrength += data.getAttackStrength();
		health += data.getHealth();
		upkeepCost += data.getUpkeepCost();
		totalCost += data.getTotalCost();
		// defense is averaged, weighted by personnel
		defenseStrength = (defenseStrength * personnel + data.getDefenseStrength() * data.personnel);
		personnel += data.personnel;
		// With zero combined personnel the division is skipped; if both weights are 0, the
		// weighted sum and therefore the defense are 0.
		if (personnel > 0) defenseStrength /= personnel;
	}
	
	
	public float getAttackStrength() {
		return attackStrength;
	}

	public float getHealth() {
		return health;
	}

	public float getDefenseStrength() {
		return defenseStrength;
	}

	public float getUpkeepCost() {
		return upkeepCost;
	}

	public float getTotalCost() {
		return totalCost;
	}

	public String toString() {
		// Attack, defense, health and cost, each on its own line indented four spaces and
		// separated by CRLF.
		return new StringBuffer().append("    Attack: ").
		append(Conversion.doubleToShortString(getAttackStrength())).
		append("\r\n    Defense: ").
		append(Conversion.doubleToShortString(getDefenseStrength())).
		append("\r\n    Health: ").
		append(Conversion.doubleToShortString(getHealth())).
		append("\r\n    Cost: ").
		append(Conversion.doubleToShortString(getTotalCost())).
		toString();

	}
	
	/**
	 * Appends " down to" and the new value only when that value is lower; attack 10 against 8 gets
	 * the note, while 8 against 10 shows just 8.
	 */
	public String toString(CombatData newData) {
		StringBuffer buf = new StringBuffer();
		buf.append("    Attack: ");
		buf.append(Conversion.doubleToShortString(getAttackStrength()));
		if (getAttackStrength() > newData.getAttackStrength()) {
			buf.append(" down to ");
			buf.append(Conversion.doubleToShortString(newData.getAttackStrength()));
		}
		buf.append("\r\n    Defense: ");
		buf.append(Conversion.doubleToShortString(getDefenseStrength()));
		if (getDefenseStrength() > newData.getDefenseStrength()) {
			buf.append(" down to ");
			buf.append(Conversion.doubleToShortString(newData.getDefenseStrength()));
		}
		buf.append("\r\n    Health: ");
		buf.append(Conversion.doubleToShortString(getHealth()));
		if (getHealth() > newData.getHealth()) {
			buf.append(" down to ");
			buf.append(Conversion.doubleToShortString(newData.getHealth()));
		}
		buf.append("\r\n    Cost: ");
		buf.append(Conversion.doubleToShortString(getTotalCost()));
		float cost = newData.getTotalCost();
		if (getTotalCost() > cost) {
			buf.append(" down to ");
			buf.append(Conversion.doubleToShortString(cost));
		}
		return buf.toString();
	}


	
	/**
	 * Only attack, defense and health are compared, and the float values must match exactly;
	 * upkeep, cost and personnel are ignored.
	 */
	public boolean equals(Object o) {
		if (o == this) return true;
		if (o instanceof CombatData) {
			CombatData d = (CombatData) o;
			if (this.getAttackStrength() != d.getAttackStrength() ||
				this.getDefenseStrength() != d.getDefenseStrength() ||
				this.getHealth() != d.getHealth() ) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}


}
