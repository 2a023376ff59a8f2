/*
 * Turns a weighted mix of requested unit abilities into a weighted mix of concrete units for one
 * civilization. Ability weights live in one Distribution that is created on first write:
 * addProduction adds to a weight and setProductionLevel replaces it. getUnitsDistribution resolves
 * each ability to the civilization's best unit.
 */
package game.military;

import game.interfaces.Civilization;
import game.libraries.general.Distribution;

import java.util.Iterator;

public class AbilityArmyProfile implements ArmyProfile{
	private Distribution abilities;
	
	public AbilityArmyProfile() {	}
	
	public AbilityArmyProfile(Distribution adist) { abilities=adist; }
	
	public Distribution getUnitsDistribution(Civilization civ) {
		Distribution out = new Distribution();
		Iterator it = abilities.keyIterator();
		UnitAbilities tmp;
		while(it.hasNext()) {
			tmp=(UnitAbilities)it.next();
			UnitArchetype unit = tmp.findBestUnit(civ); // null when no unit of the civilization has every ability asked for
			if (unit != null) out.addData(unit, abilities.getData(tmp));
		}
		// Normalizing after skipping abilities that found no unit spreads their weight over the
		// units that were found.
		out.normalize();
		return out;
	}
	
	public void addProduction(AbilityLevel level) {
		if (abilities==null) { abilities = new Distribution(); }
		abilities.addData(level.unitAbility, level.level);
	}
	
	public UnitAbilities getProduction(String name) {
		if (abilities == null) return null;
		Iterator it = abilities.keyIterator();
		UnitAbilities ux;
		while(it.hasNext()) {
			ux = (UnitAbilities) it.next();
			// Returns the first ability whose name matches, so name must not be null.
			if (name.equals(ux.getName())) { return ux; }
		}
		return null;
	}
	
	public void setProductionLevel(AbilityLevel level) {
		if (abilities==null) { abilities = new Distribution(); }
		abilities.setData(level.unitAbility, level.level);		
	}
	
	public Iterator getNormalizedAbilities() {
		if (null==abilities) {
			// Empty iterator, so callers can loop before any production is set.
			return new Iterator() {
				public boolean hasNext() {return false;}
				public Object next() {return null;}
				public void remove() {}
			};
		}
		// Normalizes the stored weights in place, so later addProduction calls add to the
		// normalized values.
		abilities.normalize();
		return abilities.iterator();
	}
	public int size() {
		if (null==abilities) {
			return 0;
		}
		return abilities.size();
	}
}
