/*
 * Describes one kind of wall, holding its combat parameters, build cost, image and technology
 * requirements, and creates Wall objects when one is built. Archetypes enter through the XML
 * handler, whose store() files each one by name in the static elements map and registers it with
 * the economics module. get(), availableWalls() and setDefault() then look them up there. For each
 * civilization, the four ParameterLevel objects are built on first request by setTechnologies()
 * from the base parameters and that civilization's technologies, and are cached from then on.
 */
package game.military;

import game.interfaces.Administration;
import game.interfaces.Buildable;
import game.interfaces.Civilization;
import game.interfaces.Cost;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.interfaces.Technologies;
import game.libraries.parser.XML;
import game.technology.Parameter;
import game.technology.ParameterLevel;
import game.technology.Requirement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Class WallArchetype, reads/manages the attributes and buildability of a type of wall.
*/
public class WallArchetype implements Buildable {
	private String name;
	private String imageName;
	private Parameter defense = new Parameter();
	private Parameter health = new Parameter(), armor = new Parameter();
	private Parameter sightRange = new Parameter();
	// per-civilization levels, created lazily by setTechnologies()
	private HashMap defenseLevel = new HashMap(), healthLevel = new HashMap(), armorLevel = new HashMap(),
		sightRangeLevel = new HashMap();
	private Cost costToBuildIt;
	private ArrayList requiredTechs;

	public WallArchetype(String name) {
		this.name = name;
		requiredTechs = new ArrayList();
	}

	/**
	 * Merges the given values into the existing Parameter instead of replacing the field; how
	 * values combine is decided by Parameter.merge.
	 */
	public void setDefense(Parameter def) {
		this.defense.merge(def);
	}

	public void setHealth(Parameter health) {
		this.health.merge(health);
	}

	public void setArmor(Parameter armor) {
		this.armor.merge(armor);
	}

	public void setSightRange(Parameter sightRange) {
		this.sightRange.merge(sightRange);
	}

	public Parameter getDefenseStrength() {
		return defense;
	}

	public Parameter getHealth() {
		return health;
	}

	public Parameter getArmor() {
		return armor;
	}

	public Parameter getSightRange() {
		return sightRange;
	}

	/**
	 * This and the three getters below share one pattern: on the first call for a civilization,
	 * setTechnologies() fills all four level maps at once, so the second lookup finds the entry,
	 * and later calls just return the cached level.
	 */
	public ParameterLevel getDefenseLevel(Civilization civ) {
		ParameterLevel def = (ParameterLevel) this.defenseLevel.get(civ);
		if (null == def) {
			this.setTechnologies(civ);
			def = (ParameterLevel) this.defenseLevel.get(civ);
		}
		return def;
	}

	public ParameterLevel getHealthLevel(Civilization civ) {
		ParameterLevel health = (ParameterLevel) this.healthLevel.get(civ);
		if (null == health) {
			this.setTechnologies(civ);
			health = (ParameterLevel) this.healthLevel.get(civ);
		}
		return health;
	}

	public ParameterLevel getArmorLevel(Civilization civ) {
		ParameterLevel armor = (ParameterLevel) this.armorLevel.get(civ);
		if (null == armor) {
			this.setTechnologies(civ);
			armor = (ParameterLevel) this.armorLevel.get(civ);
		}
		return armor;
	}

	public ParameterLevel getSightRangeLevel(Civilization civ) {
		ParameterLevel sightRange = (ParameterLevel) this.sightRangeLevel.get(civ);
		if (null == sightRange) {
			this.setTechnologies(civ);
			sightRange = (ParameterLevel) this.sightRangeLevel.get(civ);
		}
		return sightRange;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer(this.name);
		buffer.append(" def = ").append(this.defense).append(" armor = ").append(this.armor);
		buffer.append(" health = ").append(this.health);
		return buffer.toString();
	}

	/** Check if the given civilization's technology makes it possible to build this.
	*/
	public boolean isBuildable(Civilization civ) {
		Requirement r;
		Technologies technologies = civ.getTechnologies();
		// Every requirement must be met, and the first unmet one stops the loop; an archetype with
		// no requirements is buildable by any civilization.
		Iterator techs = this.requiredTechs.iterator();
		while (techs.hasNext()) {
			r = (Requirement)techs.next();
			if (!r.isMet(technologies))
				return false;
		}
		
		return true;
	}

	void setTechnologies(Civilization civ) {
		// Only defenseLevel is checked, because the four puts below always fill all four maps
		// together for a civilization.
		if (this.defenseLevel.containsKey(civ)) return;
		Technologies t = civ.getTechnologies();
		this.defenseLevel.put(civ, new ParameterLevel(this.getDefenseStrength(), t));
		this.armorLevel.put(civ, new ParameterLevel(this.getArmor(), t));
		this.healthLevel.put(civ, new ParameterLevel(this.getHealth(), t));
		this.sightRangeLevel.put(civ, new ParameterLevel(this.getSightRange(), t));
	}
	
	/**
	 * Registry of every archetype stored by the XML handler, keyed by name; get() returns null for
	 * a name that was never stored.
	 */
	private static Map elements = new HashMap();
	public static WallArchetype get(String name) {
		return (WallArchetype) elements.get(name);
	}

	/**
	 * Concatenates toString() of every registered wall with no separator between them, in HashMap
	 * iteration order.
	 */
	public static String getWallsString() {
		StringBuffer message = new StringBuffer();
		Object next;
		Iterator units = elements.values().iterator();
		while (units.hasNext()) {
			next = units.next();
			message.append(next);
		}
		return message.toString();
	}
	
	/** Return a list of names of the walls that are available to the given civilization.
	*/
	public static Iterator availableWalls(Civilization civ) {
		// Only names are collected, not archetypes, and their order follows HashMap iteration
		// rather than any ranking.
		ArrayList membersList = new ArrayList();
		WallArchetype member;
		for (Iterator members = elements.values().iterator(); members.hasNext();) {
			member = (WallArchetype) members.next();
			if (member.isBuildable(civ))
				membersList.add(member.getName());
		}
		return membersList.iterator();
	}

	// default constructor to be used by the XML loader
	public WallArchetype() {
		requiredTechs = new ArrayList();
	}

	// set the default by copying the named default
	public void setDefault(String name) {
		// The named default must already have been stored, because copy() reads the fields of the
		// archetype that get() returns.
		this.copy( (WallArchetype) get(name));
	}

	// sets values to copies of those in the given archetype.
	public void copy(WallArchetype other) {
		// Objects must be copied rather than being used directly by this.
		defense = new Parameter(other.defense);
		health = new Parameter(other.health);
		armor = new Parameter(other.armor);
		sightRange = new Parameter(other.sightRange);
		// clone() gives this archetype its own list, so a later addRequirement() here leaves the
		// default's list untouched, although both lists hold the same Requirement objects.
		requiredTechs = (ArrayList) other.requiredTechs.clone();
		// The other archetype's cost is added into a fresh Cost, so this archetype keeps its own
		// Cost object rather than sharing the default's.
		Cost cost = new Cost();
		cost.add(other.getCost());
		this.setCost(cost);
	}

	public void setCost(Cost c) {
		this.costToBuildIt = c;
	}

	public void addRequirement(Requirement r) {
		requiredTechs.add(r);
	}

	public void setImage(String image) {
		imageName = image;
	}

	public String getImage() {
		return imageName;
	}

	/** Production specific attributes */

	public Cost getCost() {
		return this.costToBuildIt;
	}

	/**
	 * Builds a wall owned by the given civilization, passing 1.0F as the third constructor
	 * argument, and places it on the square through Wall.addWall before returning it.
	 */
	public Object createInstance(Civilization owner, Square square) {
		Wall wall = new Wall(this, owner, 1.0F);
		Wall.addWall(wall, square);
		return wall;
	}

	/**
	 * Returns null; walls are only created on a square through the other createInstance.
	 */
	public Object createInstance(TaskForce taskForce) {
		return null;
	}

	public Square buildSquare(Administration administration) {
		// The build location is taken from the fortification square of the government's production
		// queue.
		return administration.getGovernment().getProductionQueue().getFortificationSquare();
	}

	public String getObsolete() {
		return "";
	}

	public String getBuildableCategory() {
		return "military";
	}

	/** XML Management
	*/
	private static XML xml = new XML() {
		public String getTag() { return "wall"; }

		public Object getInstance() { return new WallArchetype(); }

		// Returns an already stored archetype, or null if no archetype has that name.
		public Object getInstance(String name) { return WallArchetype.get(name); }

		// This is the only place archetypes enter the registry: a second wall with the same name
		// replaces the first in elements, while both are passed to Economics.registerBuildable.
		public void store(Object object) {
			WallArchetype wall = (WallArchetype) object;
			WallArchetype.elements.put(wall.getName(), wall);
			game.economics.Economics.registerBuildable((Buildable) object);
		}
	};

	public static XML getXML() {
		return xml;
	}

}
