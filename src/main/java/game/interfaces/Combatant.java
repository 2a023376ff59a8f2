/*
 * Anything that fights for a civilization and carries combat data.
 */
package game.interfaces;

import game.military.CombatData;

public interface Combatant{
	public Civilization	getCivilization	();
	public CombatData	getCombatData	();
}
