package game.military;

import game.interfaces.Civilization;
import game.interfaces.Technologies;
import game.libraries.parser.XML;
import game.technology.Parameter;
import game.technology.ParameterLevel;
import game.technology.Requirement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * This is the skeleton which gives the element for the "dynamic" part of the
 * element, without which nothing happens anyway.
 */
public class ElementArchetype implements Observer {

	/**
	 * An appellation contrôlée.
	 */
	private String name;

	/**
	 * At start, there is no militia activated.
	 */
	private boolean militia = false;

	/**
	 * Traditional indicator of the army global punch or how much it will
	 * dominate the opposite status.
	 */
	private Parameter attack = new Parameter();

	/**
	 * The equivalent of attack but when defending.
	 */
	private Parameter defense = new Parameter();

	/**
	 * Competes with attack and breach for the strength term of getEffectivity.
	 */
	private Parameter distance = new Parameter();

	/**
	 * The movement of the unit.
	 */
	private Parameter movement = new Parameter();

	/**
	 * Health per man of the element.
	 */
	private Parameter health = new Parameter();

	/**
	 * The mitigation factor of the protection offered by a given band against a
	 * given band attack capabilities.
	 */
	private Parameter armor = new Parameter();

	/**
	 * The Parameter that will be matched against the armor of the receiving side.
	 */
	private Parameter armorPen = new Parameter();

	/**
	 * This is the number used for knocking down trenches when attacking.
	 */
	private Parameter breach = new Parameter();

	/**
	 * The mobility index of the unit, reduced by the terrain.
	 */
	private Parameter mobility = new Parameter();

	/**
	 * The morale of the unit, used to know when a band breaks.
	 */
	private Parameter morale = new Parameter();

	/**
	 * The amount by which the unit cancels the enemy flanking bonus.
	 */
	private Parameter flankerEffectivity = new Parameter();

	/**
	 * The dispersion of the band. Higher is bad for effectivity of repeated
	 * attacks or area hits.
	 */
	private Parameter dispersion = new Parameter();

	/**
	 * The levels depends on the techs of the civilization in regard.
	 */
	private HashMap attackLevel = new HashMap();

	private HashMap defenseLevel = new HashMap();

	private HashMap distanceLevel = new HashMap();

	private HashMap movementLevel = new HashMap();

	private HashMap healthLevel = new HashMap();

	private HashMap armorLevel = new HashMap();

	private HashMap armorPenLevel = new HashMap();

	private HashMap breachLevel = new HashMap();

	private HashMap mobilityLevel = new HashMap();

	private HashMap moraleLevel = new HashMap();

	private HashMap flankerEffectivityLevel = new HashMap();

	private HashMap dispersionLevel = new HashMap();

	/**
	 * Used to restrict civilizations that can build this unit.
	 */
	private HashSet allowedCivs;

	/**
	 * Authorized orders for that unit.
	 */
	private HashSet allowedOrders;

	/**
	 * The category of the unit (air, ...).
	 */
	private Category category;

	/**
	 * How much gold we need to produce the unit.
	 */
	private ElementCost costToBuildIt;

	/**
	 * The boarding space of the unit.
	 */
	private float space = 0f;

	/**
	 * The Requirement List.
	 */
	private ArrayList requiredTechs;

	/**
	 * Every element allows "Sentry" from construction on.
	 */
	public ElementArchetype(String name) {
		this.name = name;
		allowedOrders = new HashSet();
		setOrder("Sentry");
		requiredTechs = new ArrayList();
	}

	/**
	 * Choose the best military element in terms of strongest.
	 * 
	 * @param c The civilization to choose a militia
	 * @return The best unit ... maybe null if nothing worth looking at
	 */
	public static ElementArchetype getMilitia(Civilization c) {
		ElementArchetype best = null;
		float eff;
		float max = 0;
		// Starting from max = 0 means an element whose effectivity is zero or negative is never
		// chosen; if none qualifies the result is null. On a tie the first one met wins, and
		// HashMap iteration order is unspecified.
		for (ElementArchetype element : (Collection<ElementArchetype>) elements.values()) {
			if (!element.isMilitia()) continue;
			if (!element.isBuildable(c)) continue;
			if (max < (eff = element.getEffectivity(c))) {
				max = eff;
				best = element;
			}
		}
		return best;
	}

	/**
	 * @param civ The civilization that can build this unit
	 */
	public void setCivilization(String civ) {
		if (null == allowedCivs) allowedCivs = new HashSet();
		allowedCivs.add(civ);
	}

	/**
	 * set the status of militia to the unit.
	 */
	public void setMilitia(boolean militia) {
		this.militia = militia;
	}

	/**
	 * Each setter merges into the current Parameter rather than replacing it, so values set after
	 * setDefault combine with the template's.
	 */
	public void setAttack(Parameter att) {
		attack.merge(att);
	}

	public void setDefense(Parameter def) {
		defense.merge(def);
	}

	public void setDistance(Parameter dist) {
		distance.merge(dist);
	}

	public void setMovement(Parameter move) {
		movement.merge(move);
	}

	public void setHealth(Parameter hea) {
		health.merge(hea);
	}

	public void setArmor(Parameter arm) {
		armor.merge(arm);
	}

	public void setArmorPen(Parameter arm) {
		armorPen.merge(arm);
	}

	public void setBreach(Parameter bre) {
		breach.merge(bre);
	}

	public void setMobility(Parameter mobi) {
		mobility.merge(mobi);
	}

	public void setMorale(Parameter mor) {
		morale.merge(mor);
	}

	public void setFlankerEffectivity(Parameter eff) {
		flankerEffectivity.merge(eff);
	}

	public void setDispersion(Parameter dis) {
		dispersion.merge(dis);
	}

	/**
	 * Add an order to the allowed orders.
	 */
	public void setOrder(String order) {
		allowedOrders.add(order);
	}

	public boolean flies() {
		// A unit with no category does not fly.
		return category == Category.AIR;
	}

	public boolean isMilitia() {
		return militia;
	}

	public Parameter getAttackStrength() {
		return attack;
	}

	public Parameter getDefenseStrength() {
		return defense;
	}

	public Parameter getDistanceStrength() {
		return distance;
	}

	public Parameter getMovement() {
		return movement;
	}

	public Parameter getHealth() {
		return health;
	}

	public Parameter getArmor() {
		return armor;
	}

	public Parameter getArmorPen() {
		return armorPen;
	}

	public Parameter getBreach() {
		return breach;
	}

	public Parameter getMobility() {
		return mobility;
	}

	public Parameter getMorale() {
		return morale;
	}

	public Parameter getFlankerEffectivity() {
		return flankerEffectivity;
	}

	public Parameter getDispersion() {
		return dispersion;
	}

	/**
	 * Levels are built lazily per civilization on first request, through setTechnologies, and then
	 * cached under the Civilization key.
	 */
	public ParameterLevel getAttackLevel(Civilization civ) {
		ParameterLevel l = (ParameterLevel) attackLevel.get(civ);
		if (null == l) {
			setTechnologies(civ);
			l = (ParameterLevel) attackLevel.get(civ);
		}
		return l;
	}

	public ParameterLevel getDefenseLevel(Civilization civ) {
		ParameterLevel l = (ParameterLevel) defenseLevel.get(civ);
		if (null == l) {
			setTechnologies(civ);
			l = (ParameterLevel) defenseLevel.get(civ);
		}
		return l;
	}

	public ParameterLevel getDistanceLevel(Civilization civ) {
		ParameterLevel l = (ParameterLevel) distanceLevel.get(civ);
		if (null == l) {
			setTechnologies(civ);
			l = (ParameterLevel) distanceLevel.get(civ);
		}
		return l;
	}

	public ParameterLevel getMovementLevel(Civilization civ) {
		ParameterLevel l = (ParameterLevel) movementLevel.get(civ);
		if (null == l) {
			setTechnologies(civ);
			l = (ParameterLevel) movementLevel.get(civ);
		}
		return l;
	}

	public ParameterLevel getHealthLevel(Civilization civ) {
		ParameterLevel l = (ParameterLevel) healthLevel.get(civ);
		if (null == l) {
			setTechnologies(civ);
			l = (ParameterLevel) healthLevel.get(civ);
		}
		return l;
	}

	public ParameterLevel getArmorLevel(Civilization civ) {
		ParameterLevel l = (ParameterLevel) armorLevel.get(civ);
		if (null == l) {
			setTechnologies(civ);
			l = (ParameterLevel) armorLevel.get(civ);
		}
		return l;
	}

	public ParameterLevel getArmorPenLevel(Civilization civ) {
		ParameterLevel l = (ParameterLevel) armorPenLevel.get(civ);
		if (null == l) {
			setTechnologies(civ);
			l = (ParameterLevel) armorPenLevel.get(civ);
		}
		return l;
	}

	public ParameterLevel getBreachLevel(Civilization civ) {
		ParameterLevel l = (ParameterLevel) breachLevel.get(civ);
		if (null == l) {
			setTechnologies(civ);
			l = (ParameterLevel) breachLevel.get(civ);
		}
		return l;
	}

	public ParameterLevel getMobilityLevel(Civilization civ) {
		ParameterLevel l = (ParameterLevel) mobilityLevel.get(civ);
		if (null == l) {
			setTechnologies(civ);
			l = (ParameterLevel) mobilityLevel.get(civ);
		}
		return l;
	}

	public ParameterLevel getMoraleLevel(Civilization civ) {
		ParameterLevel l = (ParameterLevel) moraleLevel.get(civ);
		if (null == l) {
			setTechnologies(civ);
			l = (ParameterLevel) moraleLevel.get(civ);
		}
		return l;
	}

	public ParameterLevel getFlankerEffectivityLevel(Civilization civ) {
		ParameterLevel l = (ParameterLevel) flankerEffectivityLevel.get(civ);
		if (null == l) {
			setTechnologies(civ);
			l = (ParameterLevel) flankerEffectivityLevel.get(civ);
		}
		return l;
	}

	public ParameterLevel getDispersionLevel(Civilization civ) {
		ParameterLevel l = (ParameterLevel) dispersionLevel.get(civ);
		if (null == l) {
			setTechnologies(civ);
			l = (ParameterLevel) dispersionLevel.get(civ);
		}
		return l;
	}

	/**
	 * @return An iterator over the allowed orders when having multiple choices
	 */
	public Iterator allowedOrders() {
		return allowedOrders.iterator();
	}

	/**
	 * Check if the unit can obey a certain order.
	 * 
	 * @param order The required order
	 * @return true if the order can be performed by this unit
	 */
	public boolean allows(UnitOrder order) {
		// A null order is accepted by every unit.
		if (null == order) return true;
		String name = order.getName();
		Iterator i = allowedOrders();
		while (i.hasNext())
			if (name.equals((String) i.next())) return true;
		return false;
	}

	public String getName() {
		return name;
	}

	public void setName(String newname) {
		name = newname;
	}

	public void setCost(ElementCost cost) {
		// The first cost object is kept as given, so later changes to it show here; after that,
		// new costs are written into that same object.
		if (null == costToBuildIt) costToBuildIt = cost;
		else costToBuildIt.setTo(cost);
	}

	public ElementCost getCost() {
		return costToBuildIt;
	}

	/**
	 * Retrieve the prorated values of the costs using a linear scaling.
	 */
	public ElementCost getCost(float scaling) {
		// Requires a cost to have been set first.
		return new ElementCost(costToBuildIt, scaling);
	}

	/**
	 * Retrieve a complete cost structure.
	 */
	public ElementCost getCost(float res, float training) {
		return getCost(res).costAtTraining(training);
	}

	public void setBoardSpace(float space) {
		this.space = space;
	}

	public float boardingSpace() {
		return space;
	}

	public Category getCategory() {
		return category;
	}

	public String toString() {
		StringBuffer name = new StringBuffer(this.name);
		name.append(" att = ").append(attack).append(" def = ").append(defense).append(" move = ").append(movement);
		return name.toString();
	}

	public boolean isBuildable(Civilization civ) {
		// A null set means no restriction. When a set exists, the civilization is matched by its
		// name.
		if (null != allowedCivs) if (!allowedCivs.contains(civ.getName())) return false;
		Technologies tech = civ.getTechnologies();
		Requirement req;
		// Every requirement must be met; with an empty list any allowed civilization can build the
		// unit.
		for (java.util.ListIterator i = requiredTechs.listIterator(); i.hasNext();) {
			req = (Requirement) i.next();
			if (!req.isMet(tech)) return false;
		}
		return true;
	}

	/**
	 * All twelve level maps are filled together, so a key in attackLevel means every other map
	 * already has that civilization and the whole set is skipped. Any new stat map must be put
	 * here too, or its getter returns null.
	 */
	void setTechnologies(Civilization civ) {
		if (attackLevel.containsKey(civ)) return;
		Technologies tech = civ.getTechnologies();
		attackLevel.put(civ, new ParameterLevel(getAttackStrength(), tech));
		defenseLevel.put(civ, new ParameterLevel(getDefenseStrength(), tech));
		distanceLevel.put(civ, new ParameterLevel(getDistanceStrength(), tech));
		movementLevel.put(civ, new ParameterLevel(getMovement(), tech));
		armorLevel.put(civ, new ParameterLevel(getArmor(), tech));
		armorPenLevel.put(civ, new ParameterLevel(getArmorPen(), tech));
		breachLevel.put(civ, new ParameterLevel(getBreach(), tech));
		mobilityLevel.put(civ, new ParameterLevel(getMobility(), tech));
		moraleLevel.put(civ, new ParameterLevel(getMorale(), tech));
		flankerEffectivityLevel.put(civ, new ParameterLevel(getFlankerEffectivity(), tech));
		dispersionLevel.put(civ, new ParameterLevel(getDispersion(), tech));
		healthLevel.put(civ, new ParameterLevel(getHealth(), tech));
	}

	private static Map elements = new HashMap();

	public static ElementArchetype get(String name) {
		return (ElementArchetype) elements.get(name);
	}

	public static String elementArchetypesToString() {
		// Lists only the registered names, in unspecified order.
		Iterator i = elements.keySet().iterator();
		Object obj;
		String out = "Element archetypes:";
		while (i.hasNext()) {
			obj = i.next();
			out = out + "\r\n    " + obj.toString();
		}
		return out;
	}

	public void update(Observable arg0, Object arg1) {
		// Unused so far
	}

	/**
	 * For use by the creator only to make an empty copy
	 */
	public ElementArchetype() {
		allowedOrders = new HashSet();
		setOrder("Sentry");
		requiredTechs = new ArrayList();
	}

	public void addToList() {
		// Must be called once the name is final, since it is the registry key.
		xml.store(this);
	}

	/**
	 * The template must already be stored under that name; otherwise get returns null and copy
	 * throws a NullPointerException.
	 */
	public void setDefault(String archetypeName) {
		copy(get(archetypeName));
	}

	/**
	 * Name, militia flag, allowed civilizations and the cached levels are not taken from the
	 * template.
	 */
	public void copy(ElementArchetype el) {
		attack = new Parameter(el.attack);
		defense = new Parameter(el.defense);
		distance = new Parameter(el.distance);
		movement = new Parameter(el.movement);
		health = new Parameter(el.health);
		armor = new Parameter(el.armor);
		armorPen = new Parameter(el.armorPen);
		breach = new Parameter(el.breach);
		mobility = new Parameter(el.mobility);
		morale = new Parameter(el.morale);
		flankerEffectivity = new Parameter(el.flankerEffectivity);
		dispersion = new Parameter(el.dispersion);
		category = el.category;
		space = el.space;
		// Orders are added to those already present, including "Sentry", rather than replacing
		// them.
		for (Iterator i = el.allowedOrders(); i.hasNext();)
			setOrder((String) i.next());
		// The list is a separate copy, but the Requirement objects in it are shared with the
		// template.
		requiredTechs = (ArrayList) el.requiredTechs.clone();
		setCost(new ElementCost(el.getCost()));
	}

	public void setCategory(String category) {
		this.category = Category.get(category);
	}

	public void addRequirement(Requirement req) {
		requiredTechs.add(req);
	}

	/**
	 * This is used in the selection of units, when for example compelling units
	 * to come out or selecting the best militia result.
	 * 
	 * @return the effectivity of the element
	 */
	public float getEffectivity(Civilization civ) {
		float effectivity = 1;
		// Only the strongest of attack, distance and breach counts. For example, health 2, armor
		// 1.5, defense 3 and attack 4, distance 2, breach 1 give 2 * 1.5 * 3 * 4 = 36. Any zero
		// factor makes the whole product 0.
		float strength = Math.max(Math.max(getAttackLevel(civ).getLevel(), getDistanceLevel(civ).getLevel()), getBreachLevel(civ)
				.getLevel());

		effectivity = getHealthLevel(civ).getLevel() * getArmorLevel(civ).getLevel()
				* getDefenseLevel(civ).getLevel()
				* strength;

		return effectivity;
	}

	private static XML xml = new XML() {

		public String getTag() {
			return "element";
		}

		public Object getInstance() {
			return new ElementArchetype();
		}

		// Only resolves archetypes already stored, so references must follow their definitions.
		public Object getInstance(String ref) {
			return ElementArchetype.get(ref);
		}

		public void store(Object instance) {
			ElementArchetype e = (ElementArchetype) instance;
			// Keyed by the name at store time: a later setName does not re-key, and a second
			// element with the same name replaces the first.
			elements.put(e.getName(), e);
		}

	};

	public static XML getXML() {
		return xml;
	}
}
