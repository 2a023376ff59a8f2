/*
 * Models an army as a node in a command tree: it keeps a list of direct sub-commands and answers
 * unit-like queries such as unit count, personnel, cost, settlers and combat data by summing over
 * its children or delegating to them. Structural changes (add, remove, transfer, merge, split)
 * keep two things in step: each child's superior link, and the reinforcement requests that
 * AbstractCommand passes up to every ancestor. An army that loses its last child removes itself
 * from its own superior, so emptiness cascades upwards. simulateCommand builds a parallel copy of
 * the tree under a SimulatedCommand for AI use.
 */
package game.military.command;

import game.ai.MilitaryAttitude;
import game.interfaces.Army;
import game.interfaces.Command;
import game.interfaces.TaskForce;
import game.interfaces.TaskForceList;
import game.interfaces.Unit;
import game.military.CombatData;
import game.military.lists.UnitList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Class ArmyCommand replicates methods from Unit not otherwise handled for large numbers
	 * of units in a hierarchy of commands/task forces.
	 */
public class ArmyCommand extends AbstractCommand implements Army {
	/**
	 * Called through setSuperior when no name is set yet. Under a SimulatedCommand,
	 * getHighCommand() returns null, so a fixed name is used instead of drawing a new army number.
	 */
	protected String createName() {
		if (this.getHighCommand() == null) return "Simulated Army";
		return this.getHighCommand().getArmyNumber();
	}
	
	// The commands directly beneath this army.
	private List subCommands;

	public ArmyCommand() {
		this.subCommands = new ArrayList();
	}

	public int getNumberOfSubCommands() {
		return subCommands.size();
	}

	/** adds the given sub-command and passes its reinforcement requests upwards.
	*/
	public void addSubCommand(Command sub) {
		// The child's pending requests are added to this army and, through requestReinforcements,
		// to every ancestor, so each level's total includes them.
		this.subCommands.add(sub);
		requestReinforcements(sub.getRequestedReinforcements());
	}

	// remove the item; an army left empty removes itself from its superior
	public void removeSubCommand(Command sub) {
		// Requests are withdrawn up the chain the same way they were added. An army left empty
		// removes itself from its superior, and that superior may then do the same. An army with
		// no superior, such as the top of the tree, stays even when empty.
		this.subCommands.remove(sub);
		this.removeReinforcementRequest(sub.getRequestedReinforcements());
		Army superior = this.getSuperior();
		if (null != superior) {
			if (this.subCommands.isEmpty())
				superior.removeSubCommand(this);
		}
	}

	public void addTaskForce(TaskForceCommand taskForce) {
		// setSuperior runs first, so a task force with no name gets one generated from this army's
		// high command.
		taskForce.setSuperior(this);
		this.addSubCommand(taskForce);
	}

	/** Puts the unit into a new sub-command of this army.
	 */
	public void addNewUnit(Unit unit) {
		// The new sub-command is linked to this army and added to the list before it receives the
		// unit.
		Command taskForce = this.newSubCommand();
		taskForce.setSuperior(this);
		this.addSubCommand(taskForce);
		taskForce.addNewUnit(unit);
	}

	public Command newSubCommand() {
		return new TaskForceCommand();
	}

	// used for TaskForce-Army and Army-Army transfers
	public void transfer(Command recipient) {
		// Nothing happens if the command already belongs to this army. Otherwise it is added here
		// before it is removed from its old army, so an old army left empty drops out only after
		// the command has a new home.
		Army oldArmy = recipient.getSuperior();
		if (oldArmy != this) {
			this.addSubCommand(recipient);
			recipient.setSuperior(this);
			if (oldArmy != null)
				oldArmy.removeSubCommand(recipient);
		}
	}
	
	/** Implements Command */
	public boolean merge(Command other) {
		Command subCommand;
		// other must be an ArmyCommand, otherwise the cast throws ClassCastException.
		ArmyCommand otherArmy = (ArmyCommand) other;
		// make this the new parent of all sub-commands of the other army
		for (Iterator subUnits = otherArmy.commandIterator(); subUnits.hasNext();) {
			subCommand = (Command) subUnits.next();
			subCommand.setSuperior(this);
			this.requestReinforcements(subCommand.getRequestedReinforcements());
		}
		// add all the new sub commands to ourselves
		this.subCommands.addAll(otherArmy.subCommands);
		otherArmy.subCommands.clear();
		// The other army is now empty; it is taken out of its own superior, which must not be
		// null.
		otherArmy.getSuperior().removeSubCommand(otherArmy);
		
		return true; // indicates the other army has been absorbed into this one and can be disposed of
	}
	
	public void split(Command taskForce) {
		// The task force is removed first, so if it was the only child this army also removes
		// itself from its superior. The new army goes under this army's former superior, which
		// must be an ArmyCommand for the cast below.
		removeSubCommand(taskForce);
		ArmyCommand newArmy = new ArmyCommand();
		newArmy.setName(this.getHighCommand().getArmyNumber());
		newArmy.setSuperior(this.getSuperior());
		((ArmyCommand)getSuperior()).addSubCommand(newArmy);
		newArmy.addSubCommand(taskForce);
		taskForce.setSuperior(newArmy);
	}
	
	/** Implement TaskForce */

	public int getNumberOfUnits() {
		// Recurses through sub-armies down to the task forces, so the result counts every unit in
		// the subtree.
		int num = 0;
		for (Iterator subs = commandIterator(); subs.hasNext();) {
			num += ((Command)subs.next()).getNumberOfUnits();
		}
		return num;
	}

	public void addTaskForceToList(TaskForceList selection) {
		for (Iterator subs = commandIterator(); subs.hasNext();) {
			((Command)subs.next()).addTaskForceToList(selection);
		}
	}
	
	public UnitList listUnits() {
		UnitList units = new UnitList(getCivilization());
		Command sub;
		Iterator subCommands = this.commandIterator();
		while (subCommands.hasNext()) {
			sub = (Command) subCommands.next();
			units.addAll(sub.listUnits());
		}
		return units;
	}

	public boolean hasUnits() {
		Iterator subs = this.commandIterator();
		while (subs.hasNext()) {
			if (((Command)subs.next()).hasUnits()) 
				return true;
		}
		return false;
	}

	/**
	 * Each child's remove() runs before the list is cleared. Children are not taken out through
	 * removeSubCommand, so no reinforcement requests are withdrawn and no empty-army cascade
	 * starts.
	 */
	public void remove() {
		for (Iterator subs = this.commandIterator(); subs.hasNext();) {
			((Command)subs.next()).remove();
		}
		subCommands.clear();
	}
	
	/** Generate a new TaskForce for the Planning Group
	*/
	public TaskForce getTaskForce() {
		TaskForceCommand force = (TaskForceCommand) this.newSubCommand();
		this.addTaskForce(force);
		return force;
	}

	/** Unit-like Methods
	*/
	public float getPersonnel() {
		float count = 0;
		for (Iterator subs = this.commandIterator(); subs.hasNext();) {
			count += ((Command)subs.next()).getPersonnel();
		}
		return count;
	}

	/** Unit Functions
	*/

	public float getCost() {
		float cost = 0;
		for (Iterator subs = commandIterator(); subs.hasNext();) {
			cost += ((Command)subs.next()).getCost();
		}
		return cost;
	}

	public void cancelAllOrders() {
		for (Iterator subs = commandIterator(); subs.hasNext();) {
			((Command)subs.next()).cancelAllOrders();
		}
	}
	
	/** MilitaryAI processing code
	*/
	public void issueOrders() {
		Command command;
		// Iterates over a copy, because a child can leave subCommands while orders run (through
		// dies() and removeSubCommand), and that would break a live iterator.
		for (Iterator subs = new ArrayList(subCommands).iterator(); subs.hasNext();) {
			command = (Command) subs.next();
			command.issueOrders();
		}
	}

	public void carryOutOrders() {
		Command command;
		for (Iterator subs = new ArrayList(subCommands).iterator(); subs.hasNext();) {
			command = (Command) subs.next();
			command.carryOutOrders();
		}
	}

	/** Persistency Methods */

	private MilitaryAttitude attitude = null;

	public void setAttitude(String name) {
		this.attitude = MilitaryAttitude.get(name);
	}

	/** Configuration methods
	*/
	public MilitaryAttitude getAttitude(TaskForce target) {
		// With no attitude of its own, the army asks its superior, so the lookup climbs until it
		// reaches an army with one or the high command.
		if (attitude == null)
			return this.getSuperior().getAttitude(target);
		return attitude;
	}

	/** Iteration methods
	*/

	public Iterator commandIterator() {
		return this.subCommands.iterator();
	}
	
	public Iterator taskForceIterator() {
		return new TaskForceIterator(this.commandIterator());
	}

	public String commandStructure(String indent) {
		String result = indent + this.toString();
		Iterator subCommands = this.commandIterator();
		Command command;

		while (subCommands.hasNext()) {
			command = (Command) subCommands.next();
			// Each level adds one space of indent and no line break, unlike structure(), which
			// puts each child on its own line.
			result += command.commandStructure(indent + " ");
		}
		
		return result;
	}

	/** return true if this command currently contains settlers.
	*/
	public boolean hasSettlers() {
		Command command;
		Iterator subCommands = this.subCommands.iterator();

		while (subCommands.hasNext()) {
			command = (Command) subCommands.next();
			if (command.hasSettlers())
				return true;
		}
		return false;
	}

	public CombatData getCombatData() {
		return new CombatData(this.subCommands);
	}

	/** Diagnosis */
	public String toString() {
		return super.toString() + ", sub-commands: "+ subCommands.size();
	}

	public String structure(String indent) {
		String result = indent + this.getName();
		Iterator subs = this.commandIterator();
		Command next;

		while (subs.hasNext()) {
			next = (Command) subs.next();
			// Each child goes on a new CRLF line, indented two more spaces than its parent; for
			// example, army A with task force B gives "A\r\n  B".
			result += "\r\n" + next.structure(indent + "  ");
		}
		return result;
	}

	public Command simulateCommand(Army other) {
		Command otherSubs, simulatedChild;
		// The copy is attached to other, or to a fresh SimulatedCommand when other is null.
		// setSuperior then names it, which gives "Simulated Army" under a SimulatedCommand. Each
		// child supplies its own simulated copy, which is placed under this copy.
		ArmyCommand other2Copy = new ArmyCommand();
		if (other == null)
			other = new SimulatedCommand(getCivilization());
		other2Copy.setSuperior(other);
		Iterator subCommands = this.commandIterator();
		while (subCommands.hasNext()) {
			otherSubs = (Command) subCommands.next();
			simulatedChild = otherSubs.simulateCommand(other2Copy);
			other2Copy.addSubCommand( simulatedChild );
		}
		return other2Copy;
	}

}
