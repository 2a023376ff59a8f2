package game.military;

import game.economics.CivEconomy;
import game.interfaces.Civilization;
import game.interfaces.Combatant;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.interfaces.Unit;
import game.libraries.output.Output;
import game.technology.ParameterLevel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * An element is the smallest piece of military unit, it features its own strength
 * morale, experience etc.
 */
public class Element implements Combatant {

	private static int refNumber = 0;

	private int elementRefNumber = 0;

	/**
	 * The type of unit of that element.
	 */
	private ElementArchetype unitType;

	/**
	 * The manpower of the element. The current strength of the element is the
	 * manpower times the health level of the archetype.
	 */
	private float manPower;

	private float startManPower;

	/**
	 * Used so the death of the element is only processed once.
	 */
	protected boolean alreadyDead = false;

	/**
	 * The training is the unit preparedness, and might be easy or expensive to
	 * achieve. The training should not change too quickly due to economic
	 * reasons.
	 */
	private float training;

	/**
	 * From zero it will be increased to 5 during the game by experience
	 * modifying the combat values. The path to experience is long since it goes
	 * as the square root of the number of battle survived.
	 */
	private float experience;

	/**
	 * An appellation contrôlée
	 */
	private String name;

	private Unit owner;

	/**
	 * The current order we are following, either explicitly given or induced by
	 * the technology advance of the country.
	 */
	private UnitOrder order;

	/**
	 * True until the archetype levels have been set for the owner's civilization.
	 */
	private boolean unset;

	/**
	 * Create a new element of a certain type. The default values for some things
	 * go there.
	 * 
	 * @param unitType a given archetype
	 * @param manPower the manpower of the unit
	 */
	public Element(ElementArchetype unitType, Unit owner, float manPower) {
		this.unitType = unitType;
		this.owner = owner;
		this.manPower = manPower;
		initializeForFight();
		elementRefNumber = refNumber++;
		setName(unitType.getName() + elementRefNumber);
		unset = true;
		training = 0f;
		experience = 0f;
	}

	Element(Element copy, Unit owner) {
		this.unitType = copy.unitType;
		this.owner = owner;
		this.manPower = copy.manPower;
		initializeForFight();
		setName(copy.getName());
		training = copy.training;
		experience = copy.experience;
		unset = copy.unset;
		order = copy.order;
	}

	private void init() {
		getCivilization();
		unitType.setTechnologies(getCivilization());
		unset = false;
	}

	private void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean canCarry() {
		return unitType.boardingSpace() > 0f;
	}

	/**
	 * @return The current health of the element given a certain level of techs
	 *         of the civilization
	 */
	public float getHealth() {
		if (unset) init();
		return manPower * unitType.getHealthLevel(getCivilization()).getLevel();
	}

	public float getHealthRatio() {
		return manPower / startManPower;
	}

	/**
	 * @return The armor protection value
	 */
	public float getArmor() {
		if (unset) init();
		return unitType.getArmorLevel(getCivilization()).getLevel();
	}

	/**
	 * @return The armor penetration value
	 */
	public float getArmorPen() {
		if (unset) init();
		return unitType.getArmorPenLevel(getCivilization()).getLevel();
	}

	/**
	 * @return The breaching value (for siege engines)
	 */
	public float getBreach() {
		if (unset) init();
		return unitType.getBreachLevel(getCivilization()).getLevel();
	}

	/**
	 * @return The raw velocity of the unit
	 */
	public float getMobility() {
		if (unset) init();
		return unitType.getMobilityLevel(getCivilization()).getLevel();
	}

	public float getMobility(Square origin) {
		float mobility = getMobility();
		Category category = getArchetype().getCategory();
		float mul = origin.getTerrainData().getMobilityMalus(category);
		if (mul != 0) mobility = mobility / (1 + mul);
		return mobility;
	}

	/**
	 * @return non modified morale.
	 */
	public float getMorale() {
		if (unset) init();
		return unitType.getMoraleLevel(getCivilization()).getLevel();
	}

	/**
	 * Scale the morale level between 0 (horrible) and 1 (fantastic)
	 */
	public float getModifiedMorale(Square origin) {
		return (getMorale() + getMobility(origin) / 2 + getTraining() + getExperience()) / 20;
	}

	public float getDispersion() {
		return (float) Math.ceil(startManPower) * unitType.getDispersionLevel(getCivilization()).getLevel();
	}

	public float getFlankingDispersion() {
		return getDispersion() / getFlankerEffectivity();
	}

	/**
	 * @return The attack combat capability of the element.
	 */
	public float getAttackStrength(BattleRange battle) {
		if (battle == BattleRange.MELEE) return getAttackStrength();
		return getDistanceStrength();
	}

	public float getAttackStrength() {
		if (unset) init();
		Civilization civ = getCivilization();
		ParameterLevel attack = unitType.getAttackLevel(civ);
		return manPower * attack.getLevel() * ((CivEconomy) civ.getGovernment().getEconomy()).getSupplyFactor();
	}

	public float getDefenseStrength() {
		if (unset) init();
		return unitType.getDefenseLevel(getCivilization()).getLevel();
	}

	public float getDistanceStrength() {
		if (unset) init();
		return manPower * unitType.getDistanceLevel(getCivilization()).getLevel();
	}

	/**
	 * @return the movement of the element, scaled by the supply factor
	 */
	public float getMovement() {
		if (unset) init();
		Civilization civ = getCivilization();
		return unitType.getMovementLevel(getCivilization()).getLevel()
				* ((CivEconomy) civ.getGovernment().getEconomy()).getSupplyFactor();
	}

	/**
	 * @return the amount by which it cancels the enemy flanking bonus in
	 *         flanking battles.
	 */
	public float getFlankerEffectivity() {
		if (unset) init();
		return unitType.getFlankerEffectivityLevel(getCivilization()).getLevel();
	}

	/**
	 * @return An iterator over the allowed orders when having multiple choices
	 */
	public Iterator allowedOrders() {
		return unitType.allowedOrders();
	}

	public Iterator listElementsForOrder(UnitOrder order) {
		ArrayList elements = new ArrayList(1);
		if (allows(order)) elements.add(this);
		return elements.iterator();
	}

	/**
	 * An element has no sub-units.
	 * 
	 * @return null
	 */
	public Iterator listUnits() {
		return null;
	}

	public Iterator listElements() {
		Collection dummy = new ArrayList(1);
		dummy.add(this);
		return dummy.iterator();
	}

	/**
	 * Resolve here what happens if you take damages.
	 * 
	 * @return The damage exceeding the remaining health of the unit when
	 *         taking a hit (!). Return all the damage if the element was
	 *         already dead.
	 */
	public float takeDamage(float amount) {
		if (unset) init();
		if (isDead()) return amount;
		damageCarriedElements(amount);
		if (amount >= getHealth()) {
			float excess = amount - getHealth();
			manPower = 0;
			dies();
			return excess;
		}
		manPower -= amount / unitType.getHealthLevel(getCivilization()).getLevel();

		if (tookTooMuchDamage()) {
			takeDamage(getHealth());
		}

		return 0f;
	}

	/**
	 * Check if the band broke during the last fight.
	 */
	private boolean tookTooMuchDamage() {
		if (isMilitia()) return false;
		float setupManPower = ((UnitClass) getUnit()).getArchetype().getManpower(unitType);
		float morale = getMorale();
		if (morale < 1) morale = 1;
		if (manPower * morale < setupManPower) return true;
		return false;
	}

	/**
	 * If the top unit is carrying a task force, spread equally the damage to
	 * all the carried units.
	 */
	private void damageCarriedElements(float amount) {
		if (!canCarry()) return;
		TaskForce carriedForces = owner.getCommand().carriedTaskForce();
		if (carriedForces == null) return;
		float health = getHealth();
		float carrierPersonel = owner.getCommand().getCarryingPersonnel();
		float carrierRatio = manPower / carrierPersonel;
		float damageRatio = amount / health;
		if (damageRatio > 1) damageRatio = 1;
		carriedForces.takeDamageRatio(carrierRatio * damageRatio);
	}

	public void setTraining(float training) {
		this.training = training;
	}

	public float getTraining() {
		return training;
	}

	public float getExperience() {
		return experience;
	}

	/**
	 * Increase the experience of the element, usually when winning a battle
	 */
	public void increaseExperience() {
		if (experience == 5) return;
		experience = (float) Math.sqrt(experience * experience + 1);
		if (experience >= 5) experience = 5;
	}

	/**
	 * This does the accounting that is easy to take care of just when a unit
	 * finds a bad death. It is removed from the owner.
	 */
	public void dies() {
		if (alreadyDead) return;
		if (getUnit().getCommand().getHighCommand() != null) {
			String msg = "Element destroyed: " + owner.getCivilization().getName() + " " + getName();
			Output.combat.println(msg);
		}
		((UnitClass) owner).removeArmy(this);

		alreadyDead = true;
	}

	public boolean isDead() {
		return getHealth() <= 0;
	}

	/**
	 * This is the amount of space it takes in terms of boarding slots.
	 * 
	 * @return a positive number if the unit needs boarding slots
	 */
	public float boardingSpace() {
		return manPower * unitType.boardingSpace();
	}

	public ElementArchetype getArchetype() {
		return unitType;
	}

	/**
	 * Check if the unit can obey a certain order.
	 * 
	 * @param order The required order
	 * @return true if the order can be performed by this unit
	 */
	public boolean allows(UnitOrder order) {
		return unitType.allows(order);
	}

	public String toString() {
		if (unset) init();
		return super.toString() + " health " + getHealth() + " experience " + experience;
	}

	public boolean isMilitia() {
		return false;
	}

	public Civilization getCivilization() {
		return owner.getCivilization();
	}

	public Unit getUnit() {
		return owner;
	}

	/**
	 * @return the current order of the element, which might not be the order
	 *         given but the order needed by the construction tree.
	 */
	public UnitOrder getCurrentOrder() {
		if (order == null) return getPreferedOrder();
		return order;
	}

	/**
	 * Get the order one should give to have the best performance compared on
	 * item which uses skills.
	 * 
	 * @return The order that is the most precious in terms of current tech
	 */
	public UnitOrder getPreferedOrder() {
		Iterator i = allowedOrders();
		UnitOrder bestOrder = null;
		UnitOrder newOrder;
		int bestPosition = -1;
		int position;
		if (null != order) {
			bestOrder = order;
			bestPosition = order.getPreferredPosition();
		}

		while (i.hasNext()) {
			newOrder = UnitOrder.get((String) i.next());
			if (null == newOrder) continue;
			position = newOrder.getPreferredPosition();
			if (position > bestPosition) {
				bestOrder = newOrder;
				bestPosition = position;
			}
		}
		return bestOrder;
	}

	/**
	 * @param order The order that should be on top of the stack for the unit.
	 */
	public void setCurrentOrder(UnitOrder order) {
		if (allows(order)) {
			this.order = order;
		}
	}

	public CombatData getCombatData() {
		return new CombatData(getAttackStrength(), getHealth(), getDefenseStrength(), manPower
				* unitType.getCost().upkeepCost(training), getCost(), manPower);
	}

	/**
	 * @return the total cost of the unit in kgold
	 */
	public float getCost() {
		return manPower * unitType.getCost().totalCostInK(training);
	}

	public float getManPower() {
		return manPower;
	}

	public void initializeForFight() {
		startManPower = manPower;
	}

	public void heal() {
		manPower += (startManPower - manPower) * MilitaryConstants.getHealAfterFight();
	}
}
