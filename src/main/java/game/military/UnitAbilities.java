/*
 * Holds six military values (attack, defense, breach, cost, support and movement) plus an optional
 * name. The values can be summed from a command's elements, combined by weighted averaging,
 * addition or clamped subtraction, and compared with match scores. fits scores a buildable
 * archetype by raising its effectivities to these values. findBestUnitSet repeatedly normalizes
 * the remaining needs, picks the best archetype and subtracts its effectivities until no attack,
 * defense, breach or support need stays positive.
 */
package game.military;

import game.interfaces.Civilization;
import game.interfaces.Command;
import game.libraries.general.DataHolder;

import java.util.Iterator;

public class UnitAbilities {

	private float attack = 0;
	private float defense = 0;
	private float breach = 0;
	private float cost = 0;
	private float support = 0;
	private float movement = 0;
	private String name;

	public UnitAbilities() {
	}

	/**
	 * Sums attack, defense and breach over every element of every unit, and adds distance strength
	 * only for elements that allow the support order; cost stays 0. Movement starts at
	 * Float.MAX_VALUE, so it ends as the slowest element's movement, or stays MAX_VALUE if there
	 * are no elements.
	 */
	public UnitAbilities( Command c) {
		movement = Float.MAX_VALUE;
		for (UnitClass unit : (Iterable<UnitClass>) c.listUnits()) {
			Iterator j = unit.listElements();
			while (j.hasNext()) {
				Element e = (Element) j.next();
				attack += e.getAttackStrength();
				defense += e.getDefenseStrength();
				if ( e.allows( SupportOrder.ORDER))
					support += e.getDistanceStrength();
				breach += e.getBreach();
				movement = Math.min( movement, e.getMovement());
			}
		}
	}

	// Copy constructor
	public UnitAbilities( UnitAbilities toCopy) {
		// The name is not copied; remove sets it on its result itself.
		this.setAttack( toCopy.attack);
		this.setDefense( toCopy.defense);
		this.setBreach( toCopy.breach);
		this.setCost( toCopy.cost);
		this.setSupport( toCopy.support);
		this.setMovement( toCopy.movement);
	}

	public void setTo( UnitAbilities toCopy) {
		// A null source zeroes every value but keeps the name.
		if (toCopy == null) {
			this.setAttack( 0.0f);
			this.setDefense( 0.0f);
			this.setBreach( 0.0f);
			this.setCost( 0.0f);
			this.setSupport( 0.0f);
			this.setMovement( 0.0f);
			return;
		}
		this.setAttack( toCopy.attack);
		this.setDefense( toCopy.defense);
		this.setBreach( toCopy.breach);
		this.setCost( toCopy.cost);
		this.setSupport( toCopy.support);
		this.setMovement( toCopy.movement);
	}

	public void average(UnitAbilities no, float weight) {
		// Weighted mean that gives this object weight 1: attack 4 and another attack of 10 at
		// weight 0.5 give (4+5)/1.5 = 6.
		float total =  1.0f + weight;
		this.attack += no.attack * weight;
		this.defense += no.defense * weight;
		this.breach += no.breach * weight;
		this.cost += no.cost * weight;
		this.support += no.support * weight;
		this.movement += no.movement * weight;
		this.attack /= total;
		this.defense /= total;
		this.breach /= total;
		this.cost /= total;
		this.support /= total;
		this.movement /= total ;
  }

	public void add(UnitAbilities no) {
		if (no == null) return;
		this.attack += no.attack;
		this.defense += no.defense;
		this.breach += no.breach;
		this.cost += no.cost;
		this.support += no.support;
		this.movement += no.movement;
	}

	public UnitAbilities remove(UnitAbilities no) {
		// Works on a copy, so this object is unchanged; each value is floored at 0, and a result
		// that is all zero becomes null.
		UnitAbilities ua = new UnitAbilities( this);
		ua.setName( name);
		ua.attack -= no.attack;
		ua.defense -= no.defense;
		ua.breach -= no.breach;
		ua.cost -= no.cost;
		ua.support -= no.support;
		ua.movement-= no.movement;
		if (ua.attack < 0.0f) ua.attack = 0.0f;
		if (ua.defense < 0.0f) ua.defense  = 0.0f;
		if (ua.breach < 0.0f) ua.breach  = 0.0f;
		if (ua.cost < 0.0f) ua.cost  = 0.0f;
		if (ua.support < 0.0f) ua.support  = 0.0f;
		if (ua.movement < 0.0f) ua.movement  = 0.0f;
		if ( ua.attack == 0.0f && ua.defense == 0.0f && ua.breach == 0.0f &&
				 ua.cost == 0.0f && ua.support == 0.0f && ua.movement == 0.0f)
		  return null;
		return ua;
	}

	public void removeUselessAbilities( UnitAbilities no) {
		if (no == null) return;
		if ( this.attack > no.attack) this.attack = no.attack;
		if ( this.defense > no.defense) this.defense = no.defense;
		if ( this.breach > no.breach) this.breach = no.breach;
		if ( this.cost > no.cost) this.cost = no.cost;
		if ( this.support > no.support) this.support = no.support;
		if ( this.movement > no.movement) this.movement = no.movement;
	}

	public void setAttack(float attack) {
		this.attack = attack;
	}
	public void setDefense(float defense) {
		this.defense = defense;
	}
	public void setBreach(float breach) {
		this.breach = breach;
	}
	public void setCost(float cost) {
		this.cost = cost;
	}
	public void setSupport(float support) {
		this.support = support;
	}
	public void setMovement(float movement) {
		this.movement = movement;
	}

	public float getAttack() {
		return attack;
	}
	public float getDefense() {
		return defense;
	}
	public float getBreach() {
		return breach;
	}
	public float getCost() {
		return cost;
	}
	public float getSupport() {
		return support;
	}
	public float getMovement() {
		return movement;
	}

	public String getName() {
		return name;
	}
	public void setName( String s) {
		// Blank names are stored as null, so displayName falls back to toString.
		if ( s == null || s.trim().equals(""))
			name = null;
		else
			name = s;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer("Unit Abilites ");
		if ( attack != 0 ) sb.append("Attack ").append( attack).append(" ");
		if ( defense != 0 ) sb.append("Defense ").append( defense).append(" ");
		if ( breach != 0 ) sb.append("Breach ").append( breach).append(" ");
		if ( cost != 0 ) sb.append("Cost ").append( cost).append(" ");
		if ( support != 0 ) sb.append("Support ").append( support).append(" ");
		if ( movement != 0 ) sb.append("Movement ").append( movement).append(" ");
		return sb.toString();
	}

	public String displayName() {
		if (name == null || name.equals("")) return toString();
		return name;
	}

	private float fits( UnitArchetype u, Civilization c) {
		float fit = 1;
		// Each nonzero value is an exponent on the matching effectivity: effectivity 2 with attack
		// 0.5 contributes 2^0.5, about 1.41. Zero values contribute 1.
		fit *= ( attack == 0) ? 1 : Math.pow( u.getAttackEffectivity( c), attack);
		fit *= ( defense == 0) ? 1 : Math.pow( u.getDefenseEffectivity( c), defense);
		fit *= ( breach == 0) ? 1 : Math.pow( u.getBreachEffectivity( c), breach);
		fit *= ( cost == 0) ? 1 : Math.pow( u.getCostEffectivity( c), cost);
		fit *= ( support == 0) ? 1 : Math.pow( u.getSupportEffectivity( c), support);
		fit *= ( movement == 0) ? 1 : Math.pow( u.getMovementEffectivity( c), movement);
		return fit;
	}

	public UnitArchetype findBestUnit(Civilization c) {
		UnitArchetype bestUnit=null;
		// Starting at 0 means an archetype is chosen only with a positive fit, and on a tie the
		// earlier one stays; null results when none qualifies.
		float bestfit = 0;
		Iterator i = UnitArchetype.buildableUnits( c);
		while (i.hasNext()) {
			UnitArchetype u = (UnitArchetype)i.next();
			float fit = fits( u, c);
			if (fit > bestfit) {
				bestfit = fit;
				bestUnit = u;
			}
		}
		return bestUnit;
	}

	public float match(UnitAbilities ua) {
		// Multiplies per-field ratios of the other's value to this one's, capped at 1: attack 3
		// against 6 gives 0.5, and fields that are 0 here or met by the other count as 1.
		return divide(ua.attack, attack) * divide(ua.defense, defense) * divide(ua.breach, breach) *
			divide(ua.cost, cost) *	divide(ua.support, support) * divide(ua.movement, movement);
	}

	public float partialMatch(UnitAbilities ua) {
		// Like match, but a field the other has at 0 also counts as 1, so only partly present
		// abilities lower the score.
		return partialDivide(ua.attack, attack) * partialDivide(ua.defense, defense) * partialDivide(ua.breach, breach) *
			partialDivide(ua.cost, cost) * partialDivide(ua.support, support) * partialDivide(ua.movement, movement);
	}

	private float divide(float a, float b) {
		if (b == 0 || b <= a) return 1;
		return a/b;
	}

	private float partialDivide(float a, float b) {
		if (b == 0 || b <= a || a == 0) return 1;
		return a/b;
	}

	public DataHolder findBestUnitSet(Civilization c) throws NoUnitException {
		// Cost is cleared on a working copy so that it collects only the chosen archetypes' costs,
		// which are written back afterwards; the other values of this object stay unchanged.
		UnitAbilities copy = new UnitAbilities(this);
		copy.setCost(0);
		copy.setMovement(0);
		DataHolder units = new DataHolder();
		UnitArchetype u;
		while ((u = findBestUnit(copy,c)) != null) {
			units.setData(u, units.getData(u) + 1);
		}
		setCost(copy.getCost());
		return units;
	}

	private UnitArchetype findBestUnit(UnitAbilities copy,Civilization c) throws NoUnitException {
		UnitArchetype u;
		UnitAbilities ua = new UnitAbilities(copy);
		// Normalizing a throwaway copy makes the exponents in fits sum to 1, while the subtraction
		// works on the raw remaining needs; false ends the search.
		if (ua.normalize()) {
			u = ua.findBestUnit(c);
			// A positive need that no archetype scores above 0 aborts the whole set.
			if (u == null) throw new NoUnitException();
			copy.subtract(u,c);
			return u;
		}
		return null;
	}

	/** Normalizes the needs
	 * The cost and movement isn't related to this.
	 */
	public boolean normalize() {
		// Needs that are not positive are reset to 0, and the positive ones are divided by their
		// sum: attack 3 and defense 1 become 0.75 and 0.25. False means none was positive.
		float div = 0;
		if (attack > 0)   div+= attack;
		else attack = 0;
		if (defense > 0)  div+= defense;
		else defense = 0;
		if (breach > 0)   div+= breach;
		else breach = 0;
		if (support > 0)  div+= support;
		else support = 0;
		if (div > 0) {
			attack /=div;
			defense/=div;
			breach /=div;
			support/=div;
			return true;
		}
		return false;
	}

	private void subtract(UnitArchetype u,Civilization c) {
	  // Needs shrink by the archetype's effectivities, while its cost effectivity is added to the
	  // running cost.
	  attack -= u.getAttackEffectivity( c);
	  defense-= u.getDefenseEffectivity( c);
	  breach -= u.getBreachEffectivity( c);
	  cost += u.getCostEffectivity( c);
	  support -= u.getSupportEffectivity( c);
	}

}
