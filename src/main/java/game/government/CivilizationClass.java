/*
 * Holds the state of one civilization: its name data, AI, technologies, government, high command,
 * diplomatic attitudes and reputation, colour, victory settings and starting square. Giving it a
 * name, through the naming constructor or either setName, runs initialize. That adds it to the
 * Civilizations list and to DiplomaticStatuses, then builds fresh technologies and a government.
 * Most game queries are passed on: isAlive asks the government and high command, and findEnemy
 * combines DiplomaticStatuses with the AI.
 */
package game.government;

import game.ai.ComputerAI;
import game.ai.PlayerAI;
import game.diplomacy.status.Attitude;
import game.diplomacy.status.AttitudeStatus;
import game.diplomacy.status.AttitudeStrength;
import game.diplomacy.status.DiplomaticStatuses;
import game.diplomacy.status.Reputation;
import game.economics.CivEconomy;
import game.events.conditions.Condition;
import game.events.conditions.ConditionList;
import game.geography.City;
import game.geography.Location;
import game.government.administration.GovernmentClass;
import game.interfaces.AI;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Government;
import game.interfaces.HighCommand;
import game.interfaces.Square;
import game.interfaces.Technologies;
import game.libraries.names.NamedObject;
import game.libraries.output.Output;
import game.libraries.parser.XML;
import game.manager.Victory;
import game.military.command.HighCommandClass;
import game.technology.TechnologyFactory;

import java.awt.Color;

/**
 * A <code>CivilizationClass</code>
 *
 */
public class CivilizationClass implements Civilization {

	private static final boolean bDEBUG = true;
	private NamedObject name = new NamedObject();

	private Square startingSquare = null;

	private HighCommand highCommand;
	private Government government;
	private AI ai;
	private Technologies technologies;
	private ConditionList conditions = new ConditionList();

	private float recruitment = 0.08f;
	private float dispersal = 0.5f;

	private Color civColor;

	private Attitude attitudes; // effect of various civilizations on this one
	private Reputation reputation; // how do we view various civilizations?

	/**
	 * Every civilization starts computer-controlled; technologies and government stay null and
	 * nothing is registered until a name is set.
	 */
	public CivilizationClass() {
		ai = new ComputerAI(this);
		this.reputation = new Reputation();
		this.attitudes = new Attitude();
	}

	public CivilizationClass(NamedObject name) {
		// this() must run first so the AI exists before initialize hands getAI() to the technology
		// factory.
		this();
		this.name = name;
		initialize();
	}

	/**
	 * Rebuilds technologies around the new PlayerAI, passing the current technologies in; before
	 * any name is set that argument is null, as in initialize.
	 */
	public void setPlayerAI() {
		ai = new PlayerAI(this);
		technologies = TechnologyFactory.newInstance(ai, this.getTechnologies());
	}

	public AI getAI() {
		return ai;
	}

	/**
	 * Unlike setPlayerAI, this leaves the technologies built with the previous AI.
	 */
	public void setAI(AI civArtificialIntelligence) {
		this.ai = civArtificialIntelligence;
	}

	/**
	 * The existing NamedObject is changed in place, and every call reruns initialize,
	 * re-registering the civilization and replacing its technologies and government.
	 */
	public void setName(String name) {
		this.name.setName(name);
		initialize();
	}

	public void setName(NamedObject name) {
		this.name = name;
		initialize();
	}

	private void initialize() {
		// Registration comes first, so the civilization is already listed when the technologies
		// and government are built.
		Civilizations.add(this);
		DiplomaticStatuses.getInstance().addCivilization(this);
		technologies = TechnologyFactory.newInstance(this.getAI(), null);
		// The government is linked back to this civilization so its own code can reach it.
		this.government = new GovernmentClass();
		this.government.setCivilization(this);
	}

	public String getName() {
		return name.getName();
	}

	public void setAdjective(String adjective) {
		this.name.setAdjective(adjective);
	}

	public String getAdjective() {
		return name.getAdjective();
	}

	public void setDescription(String description) {
		this.name.setDescription(description);
	}

	public String getDescription() {
		return this.name.getDescription();
	}

	public void setColor(String color) {
		// Color.decode accepts numeric forms such as "#FF0000" or "0xFF0000".
		try {
			this.civColor = Color.decode(color);
		} catch (NumberFormatException e) {
			try {
				// On a parse failure, a public static field of Color with that exact name is
				// looked up, so "red" or "RED" works.
				this.civColor = (Color) Color.class.getField(color).get(null);
			} catch (Exception ex) {
				// As a last resort the name is read as a system property; Color.getColor returns
				// null when no such property exists.
				this.civColor = Color.getColor(color);
			}
		}
	}

	public void setColor(Color color) {
		this.civColor = color;
	}

	public Color getColor() {
		return this.civColor;
	}

	// the city is accepted but not used
	public void setCity(City city) {
	}

	private String defeatMessage = "This civilization has been defeated.";
	private String victoryMessage = "This civilization is victorious";

	public void setVictoryMessage(String victoryMessage) {
		this.victoryMessage = victoryMessage;
	}

	public String getVictoryMessage() {
		return this.victoryMessage;
	}

	public void setDefeatMessage(String defeatMessage) {
		this.defeatMessage = defeatMessage;
	}

	public String getDefeatMessage() {
		return this.defeatMessage;
	}

	private Victory victory = null;

	public void setVictory(Victory victory) {
		this.victory = victory;
	}

	public Victory getVictory() {
		return this.victory;
	}

	public void setRecruitment(float recruitment) {
		this.recruitment = recruitment;
	}

	public float getRecruitment() {
		return this.recruitment;
	}

	public void setDispersal(float dispersal) {
		this.dispersal = dispersal;
	}

	public float getDispersal() {
		return this.dispersal;
	}

	public void setGovernment(Government government) {
		this.government = government;
		// Keeps the back-link that initialize also sets, so a replacement government knows its
		// civilization.
		this.government.setCivilization(this);
	}

	public Government getGovernment() {
		return government;
	}

	public void setHighCommand(HighCommandClass highCommand) {
		this.highCommand = highCommand;
	}

	public HighCommand getHighCommand() {
		return this.highCommand;
	}

	public void remove() {
		// Needs a high command, which setHighCommand supplies (for example from
		// Civilizations.initNewCiv).
		getHighCommand().remove();
	}

	public Technologies getTechnologies() {
		return this.technologies;
	}

	/**
	 * a technology name together with the knowledge level of it
	 */
	public static class TechnologyKnowledge {
		public String name;
		public float knowledge;
	}

	public void setTechnology(TechnologyKnowledge knowledge) {
		// Needs technologies, which exist only after a name has been set.
		this.getTechnologies().setKnowledge(knowledge.name, knowledge.knowledge);
	}

	public void setAttitude(Civilization civilization, AttitudeStrength attitude) {
		this.attitudes.addCivilization(civilization, attitude);
	}

	public AttitudeStatus getAttitude(Civilization other) {
		return this.attitudes.getAttitude(other);
	}

	public boolean isEnemy(Civilization enemy) {
		// This civilization is passed as the second argument to areEnemies.
		return DiplomaticStatuses.getInstance().areEnemies(enemy, this);
	}

	public Civilization findEnemy() {
		// Returns the first enemy in the order DiplomaticStatuses gives that this civilization's
		// AI has explored. It returns null when the array is null, empty, or holds no explored
		// enemy.
		Civilization[] enemies = DiplomaticStatuses.getInstance().findEnemies(this);
		if (enemies != null) {
			for (int i = 0; i < enemies.length; i++) {
				if (this.getAI().isExplored(enemies[i])) {
					return enemies[i];
				}
			}
		}
		return null;
	}

	public void setPsychotic() {
		DiplomaticStatuses.getInstance().setPsychotic(this);
	}

	public Reputation reputation() {
		return this.reputation;
	}

	public void setReputation(Reputation reputation) {
		this.reputation = reputation;
	}

	public void addCondition(Condition condition) {
		this.conditions.add(condition);
	}

	public boolean hasCondition(Condition condition) {
		return this.conditions.hasCondition(condition);
	}

	public void economicsTurn() {
		Output.economics.println("Running economicsTurn() in Civilization");
		getGovernment().economicsTurn();
	}

	public boolean isAlive() {
		// if it has at least one square, it is alive
		if (this.getGovernment().getNumberOfSquares() > 0)
			return true;
		// if it has at least one unit, it is alive
		if (getHighCommand().hasUnits())
			return true;
		// Dead only when the government holds no squares and the high command has no units.
		return false;
	}

	public Civilization getCivilization() {
		return this;
	}

	private boolean selectable = false;

	public boolean isSelectable() {
		return this.selectable;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	/**
	 * sets the starting square of this civilization
	 *
	 * @param newStart - the location of the starting square
	 */
	public void setStart(Location newStart) {
		// Only the square is kept, not the Location itself.
		this.startingSquare = newStart.getSquare();
	}

	public void setStart(String coordinates) {
		this.startingSquare = Coordinator.getSquare(coordinates);
	}

	/**
	 * select the starting square for convenience
	 */
	public void selectStartingSquare() {
		// Selects and centres the view on the stored square, which is null if no start was ever
		// set.
		Coordinator.setSelectedSquare(this.startingSquare);
		Coordinator.centerView(this.startingSquare);
	}

	public CivEconomy getCivEconomy() {
		// The cast requires the government's economy to be a CivEconomy; otherwise it throws
		// ClassCastException.
		return (CivEconomy) getGovernment().getEconomy();
	}

	public String toString() {
		return getName();
	}

	/**
	 * Reads and writes the "civilization" tag. getInstance() makes an unnamed civilization, which
	 * is not registered until it is named. getInstance(name) finds an already registered one
	 * ignoring case, giving null if none matches. store writes nothing.
	 */
	private static XML xml = new XML() {
		public String getTag() {
			return("civilization");
		}

		public Object getInstance() {
			return new CivilizationClass();
		}

		public Object getInstance(String name) {
			return Civilizations.get(name);
		}

		public void store(Object datastore) {
		}
	};
	public static XML getXML() {
		return xml;
	}

}
