package game.military.command;

import game.ai.MilitaryAI;
import game.ai.MilitaryAttitude;
import game.government.CivilizationClass;
import game.interfaces.Army;
import game.interfaces.Civilization;
import game.interfaces.Command;
import game.interfaces.HighCommand;
import game.interfaces.TaskForce;
import game.libraries.names.OrdinalNameList;
import game.military.Wall;

/** Class HighCommandClass implements the high-level interface HighCommand.
* The HighCommand is the top of the hierarchy of armies and their sub-commands.
* It also acts as an interface between the commands and the Civilization.
*/

public class HighCommandClass extends ArmyCommand implements HighCommand {
	private Civilization civilization;

	/** Military AI processing center
	*/
	private MilitaryAI militaryAI;

	/** Numbers used in naming armies and task forces
	*/
	private int armyCount = 0;
	private int taskForceCount = 0;

	public HighCommandClass() {
		super();
		this.militaryAI = new MilitaryAI(this);
		// The name is set here, so setSuperior never generates one. The top has no superior, hence
		// the overrides of getCivilization and getHighCommand.
		this.setName("High Command");
	}

	public void setCivilization(Civilization civ) {
		this.civilization = civ;
	}

	public void addPlan(game.ai.HighCommandPlan plan) {
		if (plan != null) 
			militaryAI.addPlan(plan);
	}

	/** Access methods */

	public MilitaryAttitude getAttitude(TaskForce taskForce) {
		return this.militaryAI.getAttitude(taskForce);
	}

	public MilitaryAI getMilitaryAI() {
		return this.militaryAI;
	}
	
	public Civilization getCivilization() {
		return civilization;
	}

	public HighCommand getHighCommand() {
		return this;
	}

	/** Army/TaskForce Generators
	*/
	public TaskForce getTaskForce() {
		// A new army is made on each call with this as superior but is not added to the
		// sub-commands. Only the task force is attached, and it goes under that army.
		Command army = newSubCommand();
		army.setSuperior(this);
		return army.getTaskForce();
	}

	/** Build a new Army, but don't put it into the HighCommand (call addSubCommand() to do that manually
	*/
	public Command newSubCommand() {
		Army command = new ArmyCommand();
		// Uses up an army number even if the army is never added.
		command.setName(getArmyNumber());
		return command;
	}
	
	public void addArmy(ArmyCommand army) {
		army.setSuperior(this);
		this.addSubCommand(army);
	}

	public void addWall(Wall wall) {
		wall.setCivilization(getCivilization());
	}

	// registers this as the civilization's high command
	public void setParent(Object civ) {
		// civ must be a CivilizationClass, since the back-link is set there as well.
		this.civilization = (Civilization) civ;
		((CivilizationClass)this.civilization).setHighCommand(this);
	}

	/** Naming of Armies and TaskForces is done exclusively by HighCommand.
	*/
	public String getArmyNumber() {
		// Counters only increase, so numbers are never reused after an army is removed. The first
		// call uses 1.
		return OrdinalNameList.ordinal(++armyCount) + " Army";
	}

	public String getTaskForceNumber() {
		return OrdinalNameList.ordinal(++taskForceCount) + " TF";
	}

	/** Upkeep Cost computation
	*/
	public float getUpkeepCost() {
		return this.getCombatData().getUpkeepCost();
	}

	// removes all commands and the military AI
	public void remove() {
		// Commands are removed before the military AI.
		super.remove();
		this.militaryAI.remove();
	}

}
