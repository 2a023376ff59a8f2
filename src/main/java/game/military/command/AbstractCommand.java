package game.military.command;

import game.interfaces.Army;
import game.interfaces.Civilization;
import game.interfaces.Command;
import game.interfaces.HighCommand;
import game.interfaces.TaskForce;
import game.military.UnitAbilities;

import java.util.Iterator;

/** Class AbstractCommand implements Command to provide methods for objects
specific to the army/task force hierarchy within the High Command to inherit.
*/
public abstract class AbstractCommand implements Command {
	// The army to which this command belongs.
	private Army superior;
	// The formal name of this Army or TaskForce.
	private String name;
	// The reinforcements requested by this Command and all those beneath it.
	private UnitAbilities requestedReinforcements;

	public AbstractCommand() {
		// Superior stays null until setSuperior. getCivilization and getHighCommand need it, and
		// HighCommandClass overrides both for the top of the tree.
		this.superior = null;
	}

	/** Factory Method pattern.
	*/
	protected abstract String createName();

	/** Access to Superior, Civilization and High Command
	*/

	public Civilization getCivilization() {
		return superior.getCivilization();
	}
	
	public HighCommand getHighCommand() {
		return superior.getHighCommand();
	}

	public Army getSuperior() {
		return superior;
	}
	
	// also assigns a generated name if none has been set yet
	public void setSuperior(Army army) {
		// The superior is stored before naming because createName may reach the high command
		// through it.
		this.superior = army;
		if (this.getName() == null)
			setName(createName());
	}

	public void setParent(Object parent) {
		this.setSuperior((Army) parent);
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** Compare commands by name in alphabetical order
	*/
	public int compareTo(Object other) {
		Command otherCommand = (Command) other;
		// Both names must be non-null.
		return getName().compareTo(otherCommand.getName());
	}

	public void dies() {
		this.getSuperior().removeSubCommand(this);
	}

	public void clear() {}

	public Command newSubCommand() {
		return null;
	}

	/** TaskForce unit ordering and reorganization methods.
	*/

	public TaskForce getTaskForce() {
		return null;
	}

	// used for TaskForce-Army and Army-Army transfers
	public void transfer(Command recipient) {}

	public boolean merge(Command other) {
		return false;
	}

	public void split(Command command) {}

	/** All Commands (including UnitCommand) override as appropriate
	*/
	public float getAttackStrength() {
		return this.getCombatData().getAttackStrength();
	}

	/** Diagnosis
	*/
	public String toString() {
		return getClass().getName() + ": " + getName();
	}

	public String structure() {
		return this.structure("");
	}

	public void requestReinforcements(UnitAbilities type) {
		// The first request is copied and later ones are added to it. The same type then goes up
		// the chain, so each ancestor's request covers all its descendants. A null type with no
		// earlier request leaves this command not awaiting anything.
		if (requestedReinforcements == null)
			requestedReinforcements = type == null ? null : new UnitAbilities(type);
		else
			requestedReinforcements.add(type);
		Command parent = getSuperior();
		if (null != parent)
			parent.requestReinforcements(type);
	}

	public boolean awaitsReinforcements() {
		return requestedReinforcements != null;
	}

	/** Update reinforcement-request list for all parents when items dispatched to this.
	*/
	public void addIncomingReinforcement(Command reinforcement) {
		if (this.requestedReinforcements != null) {
			this.removeReinforcementRequest(new UnitAbilities(reinforcement));
		}
	}

	public void removeReinforcementRequest(UnitAbilities type) {
		if (type == null)
			return;
		// The type is adjusted against this command's request before use, and that same object is
		// what the parents remove.
		type.removeUselessAbilities(requestedReinforcements);
		if (this.requestedReinforcements != null)
			requestedReinforcements = requestedReinforcements.remove(type);
		Command parent = this.getSuperior();
		if (parent != null)
			parent.removeReinforcementRequest(type);
	}
	
	public UnitAbilities getRequestedReinforcements() {
		return requestedReinforcements;
	}

	/** Centralized reinforcement delivery methods
	*/

	// Deliver a reinforcement, using its normalized abilities for matching
	public void dispatchReinforcement(Command unitCommand) {
		UnitAbilities type = new UnitAbilities(unitCommand);
		type.normalize();
		this.dispatchReinforcement(unitCommand, type);
	}

	// pass the reinforcement to the sub-command whose request best matches its abilities
	public void dispatchReinforcement(Command recipient, UnitAbilities type) {
		float bestMatch, match;
		Command bestOption = null, next;
		Iterator options = this.commandIterator();
		UnitAbilities demand, normalDemand;

		// first round: look for an exact match
		bestMatch = 0;
		while (options.hasNext()) {
			next = (Command) options.next();
			demand = next.getRequestedReinforcements();
			if (demand == null) continue;
			// Requests are normalized on copies, so the stored ones keep their original form while
			// being compared with the normalized type.
			normalDemand = new UnitAbilities(demand);
			normalDemand.normalize();
			match = normalDemand.match(type);
			if (match > bestMatch) {
				bestMatch = match;
				bestOption = next;
			}
		}

		// second round: consider partial matches if there were no exact matches.
		if (bestOption == null) {
			options = this.commandIterator();
			while (options.hasNext()) {
				next = (Command) options.next();
				demand = next.getRequestedReinforcements();
				if (demand == null) continue;
				normalDemand = new UnitAbilities(demand);
				normalDemand.normalize();
				match = normalDemand.partialMatch(type);
				if (match > bestMatch) {
					bestMatch = match;
					bestOption = next;
				}
			}
		}
		
		// pass to lower command
		if (bestOption != null)
			bestOption.dispatchReinforcement(recipient, type);
	}

}
