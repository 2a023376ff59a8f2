/*
 * A list of units that acts as one combatant for a stored civilization. It reports whether any
 * unit carries settlers, gives a display name and a text listing, and flattens its units' elements
 * into one list for a fight.
 */
package game.military.lists;

import game.interfaces.Civilization;
import game.interfaces.Combatant;
import game.interfaces.Unit;
import game.military.CombatData;
import game.military.Element;
import game.military.UnitClass;

import java.util.ArrayList;
import java.util.Iterator;

public class UnitList extends ArrayList implements Combatant {
	private Civilization civilization;
	public UnitList() {
	}
	public UnitList(Civilization civilization) {
		this.civilization = civilization;
	}
	/**
	 * The owner is taken from the unit before that unit becomes the only member.
	 */
	public  UnitList(Unit unit) {
		this(unit.getCivilization());
		add(unit);
	}
	/**
	 * Builds new combat data from the current contents on every call.
	 */
	public CombatData getCombatData() {
		return new CombatData(this);
	}
	public boolean hasSettlers() {
		for (Iterator it = iterator(); it.hasNext(); ) {
			Unit unit = (Unit) it.next();
			if (unit.hasSettlers()) return true;
		}
		return false;
	}
	public String toString() {
		String s = "";
		for (Iterator it = iterator(); it.hasNext(); ) {
			Unit unit = (Unit) it.next();
			if (s == "") s = unit.getCivilization() + " units:";
			s += "\r\n    " + unit.getName();
		}
		if (s == "") s = "Empty unit list";
		return s;
	}
	/**
	 * The name comes from the first unit's civilization, not from the stored field, and an empty
	 * list reads as destroyed armies.
	 */
	public String getName() {
		Iterator it = iterator();
		if (it.hasNext()) {
			Unit unit = (Unit) it.next();
			return unit.getCivilization() + " armies";
		}
		return "Destroyed armies";
	}
	public Civilization getCivilization() {
		return civilization;
	}
	public void setCivilization(Civilization civilization) {
		this.civilization = civilization;
	}
	/**
	 * Each item is cast to UnitClass, and its elements are gathered in list order; with
	 * withInitialize set, each element is also prepared for a fight as it is added.
	 */
	public ArrayList listElements(boolean withInitialize) {
		ArrayList elementList = new ArrayList();
		for (Iterator it = iterator(); it.hasNext(); ) {
			UnitClass unitClass = (UnitClass) it.next();
			for (Iterator it2 = unitClass.listElements(); it2.hasNext(); ) {
				Element element = (Element) it2.next();
				elementList.add(element);
				if (withInitialize) element.initializeForFight();
			}
		}
		return elementList;
	}

}
