/*
 * Models a task force, the lowest command, which holds its units directly in a UnitList instead of
 * in sub-commands. It tracks its current and previous square, a queue of orders, a two-way
 * transport/cargo link with another task force, and a two-way reinforcement link kept through
 * target and incomingReinforcements. issueOrders asks the high command's military AI for orders
 * only when the queue is empty, and carryOutOrders runs the next order only while the task force
 * is not being carried. merge and dispatchReinforcement join forces, and dies runs remove, which
 * clears every reinforcement link. Methods that change which units stand on which square call
 * Units.setUnitsToSquareChanged.
 */
package game.military.command;

import game.ai.MilitaryAttitude;
import game.geography.Location;
import game.interfaces.Army;
import game.interfaces.Command;
import game.interfaces.Coordinator;
import game.interfaces.HighCommand;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.interfaces.TaskForceList;
import game.interfaces.Unit;
import game.libraries.general.SingleIterator;
import game.libraries.output.Output;
import game.military.CombatData;
import game.military.UnitAbilities;
import game.military.UnitClass;
import game.military.lists.UnitList;
import game.military.lists.Units;
import game.movement.orders.ArmyOrder;
import game.movement.orders.MergeOrder;
import game.movement.orders.Order;
import game.people.Ethnicity;
import game.population.PopulationElement;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TaskForceCommand extends AbstractCommand implements TaskForce {

	/**
	 * Marks the shared unit-to-square data as changed; the boolean overload below skips that call
	 * and ignores its argument.
	 */
	public TaskForceCommand() {
		Units.setUnitsToSquareChanged();
	}

	public TaskForceCommand(boolean constructRegular) {

	}

	/**
	 * A task force with no high command gets the fixed simulated label instead of a number from
	 * the high command.
	 */
	protected String createName() {
		final HighCommand command = getHighCommand();
		if (command == null) {
			return "Simulated Task Force";
		}
		return command.getTaskForceNumber();
	}

	@Override
	public void setSquare(final Square sq) {
		setDummySquare(sq);
		Units.setUnitsToSquareChanged();
	}

	/**
	 * Unlike setSquare, this does not flag the unit-to-square change; it keeps the old square as
	 * previousSquare and moves any loaded cargo along, which updates the cargo's previousSquare as
	 * well.
	 */
	public void setDummySquare(final Square sq) {
		previousSquare = square;
		square = sq;
		if (cargo != null) {
			cargo.setSquare(sq);
		}
	}

	@Override
	public Square getSquare() {
		return square;
	}

	@Override
	public Square getPreviousSquare() {
		return previousSquare;
	}

	@Override
	public void setPreviousSquare(final Square previousSquare) {
		this.previousSquare = previousSquare;
	}

	@Override
	public boolean hasSettlers() {
		final Iterator iterator = units.iterator();
		while (iterator.hasNext()) {
			final Unit unit = (Unit) iterator.next();
			if (unit.hasSettlers()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void cancelAllOrders() {
		cancelOrders();
	}

	@Override
	public void addNewUnit(final Unit newUnit) {
		// The first unit fixes isSeaGoing and isCoastal for the whole task force; units added
		// later never change them.
		if (units.isEmpty()) {
			isSeaGoing = newUnit.isSeaGoing();
			isCoastal = newUnit.isCoastal();
		}
		units.add(newUnit);
		newUnit.setCommand(this);
	}

	/**
	 * Both setLocation overloads write square directly, leaving previousSquare, the cargo and the
	 * change flag untouched.
	 */
	public void setLocation(final Location location) {
		square = location.getSquare();
	}

	public void setLocation(final String sqString) {
		square = Coordinator.getSquare(sqString);
	}

	public void addUnit(final ScenarioUnit scenarioUnit) {
		final Unit newUnit = createUnit(scenarioUnit.name);
		Ethnicity ethnicity;
		// Settlers are attached only when the scenario names a settler ethnicity, and population
		// is read only in that case.
		if (scenarioUnit.settlers != null) {
			ethnicity = Ethnicity.get(scenarioUnit.settlers);
			final PopulationElement settlers = new PopulationElement();
			settlers.setEthnicity(ethnicity);
			settlers.addPopulation(scenarioUnit.population);
			newUnit.addSettlers(settlers);
		}
		if (scenarioUnit.unitEthnicity != null) {
			newUnit.setEthnicity(scenarioUnit.unitEthnicity);
		}
	}

	public void addUnit(final String unitName) {
		createUnit(unitName);
	}

	private Unit createUnit(final String unitName) {
		return Coordinator.createUnit(unitName, this);
	}

	public static class ScenarioUnit {
		public String name;
		public String settlers;
		public float population;
		public String unitEthnicity;
	}

	@Override
	public void drawOrders(final Graphics2D g) {
		queue.drawOrders(g);
	}

	/**
	 * Sums attack strength per unit image and returns the image with the largest total; for
	 * example, two units on image A with 3 and 4 (total 7) beat one unit on image B with 6.
	 * Returns null when there are no units or every total is at most 0, because the comparison
	 * against the starting 0 is strict.
	 */
	@Override
	public java.awt.Image getImage() {
		final java.util.Map map = new HashMap();
		final Iterator units = unitIterator();
		while (units.hasNext()) {
			final Unit unit = (Unit) units.next();

			final java.awt.Image image = unit.getImage();
			float value = unit.getCombatData().getAttackStrength();

			final Float f = (Float) map.get(image);
			if (f != null) {
				value += f.floatValue();
			}
			map.put(image, new Float(value));
		}
		float maxValue = 0;
		java.awt.Image image = null;
		final Iterator mapIterator = map.entrySet().iterator();
		while (mapIterator.hasNext()) {
			final Map.Entry entry = (Map.Entry) mapIterator.next();
			final float value = ((Float) entry.getValue()).floatValue();
			if (value > maxValue) {
				maxValue = value;
				image = (java.awt.Image) entry.getKey();
			}
		}
		return image;
	}

	@Override
	public void removeSubCommand(final Command command) {
	}


	public void transfer(final Command other) {
	}

	/**
	 * other must be a TaskForceCommand. A sea-going force accepts only a sea-going partner with
	 * the same coastal flag. While in port, both forces must have come in from the same previous
	 * square; a side whose previous square equals this force's current square takes the other
	 * side's. A force that is not sea-going skips all of these checks.
	 */
	public boolean merge(final Command other) {
		final TaskForceCommand otherTF = (TaskForceCommand) other;
		if (isSeaGoing()) {
			if (!otherTF.isSeaGoing()) {
				return false;
			}
			if (isCoastal() != otherTF.isCoastal()) {
				return false;
			}
			if (!isAtSea()) {
				Square otherIncomingsq = otherTF.getPreviousSquare();
				if (square == previousSquare) {
					previousSquare = otherIncomingsq;
				}
				if (square == otherIncomingsq) {
					otherIncomingsq = previousSquare;
					otherTF.previousSquare = previousSquare;
				}
				if (previousSquare != otherIncomingsq) {
					return false;
				}
			}
		}

		// If other was listed by dispatchReinforcement, it was already counted through
		// addIncomingReinforcement there, so it is only removed from the list; otherwise it is
		// counted now, so each merge is counted once.
		boolean addToReinforcements = true;
		if (incomingReinforcements != null) {
			addToReinforcements = !incomingReinforcements.remove(other);
		}
		if (addToReinforcements) {
			addIncomingReinforcement(other);
		}

		// Units are moved to this command, and other's list is cleared before other.dies(), so
		// other ends with no units.
		for (final Iterator iterator = otherTF.units.iterator(); iterator.hasNext();) {
			final Unit unit = (Unit) iterator.next();
			unit.setCommand(this);
		}
		units.addAll(otherTF.units);
		otherTF.units.clear();
		otherTF.dies();
		return true;
	}

	@Override
	public void split(final Command newTF) {
	}

	public Command newSubCommand() {
		return null;
	}


	@Override
	public void issueOrders() {
		// The AI is consulted only when the queue has no next order, so existing orders are kept.
		if(!hasOrders()) {
			getHighCommand().getMilitaryAI().issueOrders(this);
		}
	}

	@Override
	public void carryOutOrders() {
		// A carried task force runs no orders of its own; setDummySquare on the transport moves it
		// instead.
		if (transport == null) {
			final Order order = getOrder();
			if(order != null) {
				order.carryOut();
			}
		}
	}

	public MilitaryAttitude getAttitude(final TaskForce taskForce) {
		return getSuperior().getAttitude(this);
	}

	@Override
	public void addTaskForceToList(final TaskForceList list) {
		// Carried task forces are left out, so they are reached only through their transport.
		if (carryingTaskForce() == null) {
			list.add(this);
		}
	}

	@Override
	public UnitList listUnits() {
		// The civilization is set on the unit list only when the list has none yet.
		if (units.getCivilization() == null) {
			units.setCivilization(getCivilization());
		}
		return units;
	}

	private boolean isSeaGoing = false;

	@Override
	public boolean isSeaGoing() {
		return isSeaGoing;
	}

	private boolean isCoastal = false;

	@Override
	public boolean isCoastal() {
		return isCoastal;
	}

	@Override
	public boolean isAtSea() {
		// Uses the terrain of the current square, so square must be set first.
		return square.getTerrainData().isWater();
	}

	@Override
	public CombatData getCombatData() {
		// Builds new combat data from the current units on every call.
		return new CombatData(units);
	}

	@Override
	public Iterator commandIterator() {
		return null;
	}

	@Override
	public String commandStructure(final String indent) {
		return toString();
	}

	public void remove() {
		final HighCommand command = getHighCommand();
		if (command != null) {
			command.getMilitaryAI().remove(this);
		}
		if (incomingReinforcements != null) {
			// Iterates over a copy because each reinforcing force's setTarget(null) removes that
			// force from this very list.
			for (final Iterator iterator = new LinkedList(incomingReinforcements).iterator(); iterator.hasNext();) {
				final TaskForce taskForce = (TaskForce) iterator.next();
				taskForce.setTarget(null);
			}
			incomingReinforcements = null;
		}
		// Clearing the target also removes this force from its own target's reinforcement list.
		setTarget(null);
	}

	@Override
	public void removeUnit(final Unit unit) {
		units.remove(unit);
		// Logging happens only with a high command, so simulated copies stay silent; losing the
		// last unit calls dies().
		if (getHighCommand() != null) {
			Output.combat.println("Unit " + unit.getName() + " in " + getName() + " has been destroyed, "
						+ units.size() + " left");
		}

		if (units.isEmpty()) {
			if (getHighCommand() != null) {
				Output.combat.println(getCivilization() + " task force " + getName() + " has been destroyed.");
			}
			dies();
		}
	}

	@Override
	public void transferUnit(final Unit unit) {
		// The unit is detached from its old command first; isSeaGoing and isCoastal are not
		// recomputed here.
		unit.detach();
		units.add(unit);
		unit.setCommand(this);
	}

	@Override
	public Iterator unitIterator() {
		return units.iterator();
	}

	@Override
	public Iterator taskForceIterator() {
		return new SingleIterator(this);
	}

	@Override
	public boolean hasUnits() {
		return units.size() > 0;
	}

	@Override
	public int getNumberOfUnits() {
		return units.size();
	}


	@Override
	public int getNumberOfSubCommands() {
		return 0;
	}

	@Override
	public float getPersonnel() {
		float personnel = 0;
		final Iterator unitIter = unitIterator();
		while (unitIter.hasNext()) {
			final Unit unit = (Unit) unitIter.next();
			personnel += unit.getPersonnel();
		}
		return personnel;
	}

	@Override
	public float getCost() {
		float personnel = 0;
		final Iterator unitIter = unitIterator();
		while (unitIter.hasNext()) {
			final Unit unit = (Unit) unitIter.next();
			personnel += unit.getCost();
		}
		return personnel;
	}

	public float getCarryingPersonnel() {
		float personnel = 0;
		final Iterator unitIter = unitIterator();
		while (unitIter.hasNext()) {
			final Unit unit = (Unit) unitIter.next();
			personnel += unit.getCarryingPersonnel();
		}
		return personnel;
	}

	private Square square;

	/** The square this task force occupied before its last square change. */
	private Square previousSquare;

	/**
	 * simulateCommand replaces this with a simulated copy of the queue.
	 */
	private OrderQueue queue = new OrderQueue();

	@Override
	public void addOrder(final Order order) {
		queue.addOrder(order);
	}

	public void cancelLastOrder() {
		queue.cancelLastOrder();
	}

	public void delayOrders() {
		queue.delayOrders();
	}

	public void cancelOrders() {
		queue.cancelOrders();
	}

	@Override
	public ArmyOrder getOrder() {
		// hasOrders relies on this returning null when the queue has no next order.
		return (ArmyOrder) queue.getNext();
	}

	public boolean hasOrders() {
		return getOrder() != null;
	}

	public Square getFinalSquare() {
		return queue.getFinalSquare();
	}

	public float getFinalTime() {
		return queue.getFinalTime();
	}

	@Override
	public Set getArchetypeSet() {
		Set set = new HashSet();
		final Iterator unitIter = unitIterator();
		while (unitIter.hasNext()) {
			final Unit unit = (Unit) unitIter.next();
			set.addAll(unit.getArchetypeSet());
		}
		return set;
	}

	private TaskForce cargo = null;
	private TaskForce transport = null;

	/**
	 * True when any unit can carry; canBeCarried is its negation, so a task force with no units
	 * counts as carriable.
	 */
	public boolean canCarry() {
		final Iterator iterator = unitIterator();
		while (iterator.hasNext()) {
			final Unit unit = (Unit) iterator.next();
			if (unit.canCarry()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Refuses when cargo is already loaded, then compares the summed boarding space of the
	 * carrying units with the other force's personnel; for example, two carriers with 300 each
	 * (600) fit a force of 550 but not one of 650.
	 */
	public boolean canCarry(final TaskForce other) {
		if (cargo != null) {
			return false;
		}
		float availableBoardingSpace = 0;
		final Iterator iterator = unitIterator();
		while (iterator.hasNext()) {
			final UnitClass unit = (UnitClass) iterator.next();
			if (unit.canCarry()) {
				availableBoardingSpace += unit.getBoardingElement().boardingSpace();
			}
		}
		return availableBoardingSpace >= other.getPersonnel();
	}

	public boolean canBeCarried() {
		return !canCarry();
	}

	public TaskForce carriedTaskForce() {
		return cargo;
	}

	public TaskForce carryingTaskForce() {
		return transport;
	}

	/**
	 * Sets both ends of the link; unload clears both together and flags the change only when cargo
	 * was loaded.
	 */
	public void load(final TaskForce cargo) {
		if (this.cargo != null) {
			throw new RuntimeException("Assertion: Cannot load on an already loaded transport");
		}
		this.cargo = cargo;
		((TaskForceCommand) cargo).transport = this;
		Units.setUnitsToSquareChanged();
	}

	public void unload() {
		if (cargo != null) {
			((TaskForceCommand) cargo).transport = null;
			cargo = null;
			Units.setUnitsToSquareChanged();
		}
	}

	@Override
	public void takeDamageRatio(final float ratio) {
		final Iterator unitIterator = new ArrayList(units).iterator(); // Danger of concurrent modification exception
		while (unitIterator.hasNext()) { // when more than one unit of TF hit with same damage
			((Unit) (unitIterator.next())).takeDamageRatio(ratio);
		}
	}

	/**
	 * Compatible when other is a different force, is not carried, and matches sea-going and
	 * coastal flags. If this force holds cargo, other must hold none, unless both are sea-going
	 * and came from different known previous squares. This force must target other, or target
	 * nothing while other targets this or nothing.
	 */
	public boolean mergeCompatible(final TaskForce other) {
		boolean carried = carriedTaskForce() != null;
		Square mySq = isSeaGoing() ? getPreviousSquare() : null;
		other.isSeaGoing();
		Square theirSq = other.isSeaGoing() ? other.getPreviousSquare() : null;
		if (other != this && other.carryingTaskForce() == null && other.isSeaGoing() == isSeaGoing()
					&& other.isCoastal() == isCoastal()
					&& (!carried || other.carriedTaskForce() == null
						|| theirSq != mySq && mySq != null && theirSq != null)
					&& (getTarget() == other || getTarget() == null && (other.getTarget() == this || other.getTarget() == null))) {
			return true;
		}
		return false;
	}

	@Override
	public String structure(final String indent) {
		// Puts the name first, then each unit name on its own CRLF-separated, indented line.
		String str = indent + getName() + ", units:";
		final Iterator iter = unitIterator();
		while (iter.hasNext()) {
			Unit unit = (Unit) iter.next();
			str += "\r\n  " + indent + unit.getName();
		}
		return str;
	}

	/**
	 * Returns null for a carried force. The copy reports to newSuperior or, if that is null, to a
	 * new SimulatedCommand, and gets simulated copies of the units and the queue.
	 */
	public synchronized Command simulateCommand(final Army newSuperior) {
		if (transport != null) {
			return null;
		}
		final Army superior = newSuperior == null ? new SimulatedCommand(
					getCivilization()) : newSuperior;
		final TaskForceCommand cmd = new TaskForceCommand();
		cmd.setSuperior(superior);
		final Iterator iterator = units.iterator();
		while (iterator.hasNext()) {
			final Unit unit = (Unit) iterator.next();
			cmd.addNewUnit(unit.simulateUnit(cmd));
		}
		// Calling setSquare twice recreates both squares: the first call sets square to
		// previousSquare, and the second shifts that into previousSquare and sets square to the
		// current square.
		cmd.setSquare(previousSquare);
		cmd.setSquare(square);
		cmd.queue = queue.simulateQueue();

		if (cargo != null) {
			cmd.cargo = (TaskForce) cargo.simulateCommand(superior);
			if (cmd.cargo != null) {
				((TaskForceCommand) cmd.cargo).transport = cmd;
			}
		}
		return cmd;
	}


	@Override
	public void dies() {
		// Flags the square change and clears the AI and reinforcement links before the superclass
		// handling runs.
		Units.setUnitsToSquareChanged();
		remove();
		super.dies();
	}


	/**
	 * Commands dispatched to reinforce this force; created on first dispatch and set to null by
	 * remove.
	 */
	private List incomingReinforcements;

	public boolean awaitsReinforcements() {
		return super.awaitsReinforcements() || (incomingReinforcements != null && !incomingReinforcements.isEmpty());
	}

	/**
	 * Records the command and sends each of its task forces that has no target toward this force
	 * with a MergeOrder. The destination is this force's square at dispatch time, so a later move
	 * does not update the order; forces that already have a target are only logged.
	 */
	public void dispatchReinforcement(final Command command, final UnitAbilities abilities) {
		if (incomingReinforcements == null) {
			incomingReinforcements = new LinkedList();
		}
		incomingReinforcements.add(command);
		addIncomingReinforcement(command);
		final Square target = getSquare();
		for (final Iterator tfIterator = command.taskForceIterator(); tfIterator.hasNext();) {
			final TaskForce taskForce = (TaskForce) tfIterator.next();
			if (taskForce.getTarget() == null) {
				taskForce.setTarget(this);
				taskForce.addOrder(new MergeOrder(taskForce, target));
			} else {
				Output.ai.println("Giving reinforcement to already reinforcing TF.");
			}
		}
	}

	private UnitList units = new UnitList();

	private TaskForce target;

	/**
	 * Before switching, removes this force from its old target's reinforcement list, which assumes
	 * that target is a TaskForceCommand.
	 */
	public void setTarget(final TaskForce target) {
		if (this.target != null) {
			((TaskForceCommand) this.target).incomingReinforcements.remove(this);
		}
		this.target = target;
	}

	public TaskForce getTarget() {
		return target;
	}

}
