/*
 * Declares a node of the military command structure. Each command has a name, a high command, an
 * optional Army superior and a task force, and it can list and count its sub-commands, task forces
 * and units. Commands are Comparable and Combatant. They can merge with other commands, take new
 * units, issue and carry out orders, and exchange reinforcements described by UnitAbilities.
 */
package game.interfaces;

import game.ai.MilitaryAttitude;
import game.military.UnitAbilities;
import game.military.lists.UnitList;

import java.util.Iterator;

public interface Command extends Combatant, Comparable{
	public String		getName			();
	public void			setName			(String name);
	public HighCommand	getHighCommand	();
	public Army			getSuperior		();
	public void			setSuperior		(Army superior);
	public TaskForce	getTaskForce	();

	public MilitaryAttitude	getAttitude		(TaskForce target);
	public Command			simulateCommand	(Army superior);

	public boolean	merge				(Command command);
	public void		removeSubCommand	(Command command);
	public void		addNewUnit			(Unit unit);
	public void		addTaskForceToList	(TaskForceList list);
	public void		remove				();

	public Iterator	commandIterator			();
	public Iterator	taskForceIterator		();
	public int		getNumberOfSubCommands	();
	public String	commandStructure		(String indent);
	public String	structure				(String indent);

	public UnitList	listUnits			();
	public boolean	hasUnits			();
	public boolean	hasSettlers			();
	public int		getNumberOfUnits	();
	public float	getPersonnel		();
	public float	getCost				();
	public float	getAttackStrength	();

	public void cancelAllOrders	();
	public void issueOrders		();
	public void carryOutOrders	();

	/**
	 * Reinforcements are requested by abilities, then queried, removed, and dispatched either as a
	 * whole command or matched to given abilities.
	 */
	public void				requestReinforcements		(UnitAbilities abilities);
	public boolean			awaitsReinforcements		();
	public UnitAbilities	getRequestedReinforcements	();
	public void				removeReinforcementRequest	(UnitAbilities abilities);
	public void				dispatchReinforcement		(Command command);
	public void				dispatchReinforcement		(Command command, UnitAbilities abilities);
}
