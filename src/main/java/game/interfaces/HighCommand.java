/*
 * Declares an army that also holds a civilization, a military AI and its plans, army and task
 * force numbers, and an upkeep cost.
 */
package game.interfaces;

import game.ai.HighCommandPlan;
import game.ai.MilitaryAI;

public interface HighCommand extends Army{
	public void			setCivilization		(Civilization civilization);
	public MilitaryAI	getMilitaryAI		();
	public void			addPlan				(HighCommandPlan plan);
	public String		getArmyNumber		();
	public String		getTaskForceNumber	();
	public float		getUpkeepCost		();
}
