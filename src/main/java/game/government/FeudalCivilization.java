/*
 * Finds or creates a rebel faction split off from a civilization. getCivilization returns the
 * civilization itself if it is already an enemy of defaultCivilization. Otherwise it looks up
 * "<name> Rebels" and builds the faction when none exists. Construction sets up AI, colour, names
 * and a ruler, then diplomacy. Technologies are read from the mother, and the economics turn does
 * nothing.
 */
package game.government;

import game.ai.ComputerAI;
import game.ai.HighCommandPlan;
import game.ai.MilitaryAttitude;
import game.diplomacy.status.AttitudeStrength;
import game.diplomacy.status.DiplomaticStatuses;
import game.diplomacy.status.DiplomaticStrength;
import game.interfaces.Civilization;
import game.interfaces.Technologies;
import game.libraries.names.NamedObject;
import game.military.command.HighCommandClass;
import game.people.Person;

import java.awt.Color;
import java.util.Iterator;

/**
 * A <code>FeudalCivilization</code> is a rebellious subfaction of a given <code>Civilization</code>, at war with its liege.
 *
 */
public class FeudalCivilization extends CivilizationClass {

	/**
	 * Source of the rebels' names, technologies and diplomatic statuses; getCivilization() returns
	 * it.
	 */
	CivilizationClass motherCivilization;

	private FeudalCivilization(CivilizationClass mother, Civilization liege) {
		this.motherCivilization = mother;
		initAI();
		this.setColor(Color.red);

		NamedObject name = new NamedObject();
		// The name must equal the key built in getCivilization. For a mother named "X", both give
		// "X Rebels"; if they differ, lookups miss and a new faction is built on each call.
		name.setName(new StringBuffer().append(motherCivilization.getName()).append(" Rebels").toString());
		name.setAdjective(new StringBuffer().append("Rebel ").append(motherCivilization.getAdjective()).toString());
		name.setDescription(new StringBuffer().append("An offshoot of ").append(motherCivilization.getName()).append(" who rebelled against ").append(liege.getName()).append(" yoke.").toString());
		setName(name);
		// a ruler, as Civilizations.initNewCiv gives the other new civilizations
		Person ruler = new Person();
		ruler.setName(new StringBuffer().append("Ruler of the ").append(getName()).toString());
		getGovernment().setRuler(ruler);

		initDiplomacy(liege);
	}

	public static Civilization getCivilization(Civilization civilization, Civilization defaultCivilization) {
		// An existing enemy needs no rebel faction, so none is created.
		if (civilization.isEnemy(defaultCivilization))
			return civilization;
		// Only finds a faction registered under exactly this name. The cast in the constructor
		// call requires a CivilizationClass.
		Civilization feudal = Civilizations.get(new StringBuffer().append(civilization.getName()).append(" Rebels").toString());
		if (feudal == null) {
			feudal = new FeudalCivilization((CivilizationClass)civilization, defaultCivilization);
		}
		return feudal;
	}

	public Civilization getCivilization() {
		return this.motherCivilization;
	}

	// from the original civilization, not own
	public Technologies getTechnologies() {
		return this.motherCivilization.getTechnologies();
	}

	// no economics of its own
	public void economicsTurn() {}

	/**
	 * Builds a high command with a single plan whose attitude sets disband and own square to 1.0
	 * and the default to "move".
	 */
	private void initAI() {
		HighCommandClass highCommand = new HighCommandClass();
		highCommand.setCivilization(this);
		MilitaryAttitude attitude = new MilitaryAttitude();
		attitude.setDisband(1.0f);
		attitude.setOwnSquare(1.0f);
		attitude.setDefault("move");
		HighCommandPlan plan = new HighCommandPlan(attitude);
		highCommand.addPlan(plan);
		setHighCommand(highCommand);
		setAI(new ComputerAI(this));
	}

	private void initDiplomacy(Civilization liege) {
		// hostile to the liege, takes over the mother civilization's relations with everyone else, at war with the liege
		this.setAttitude(liege, AttitudeStrength.HOSTILE);

		DiplomaticStatuses statuses = DiplomaticStatuses.getInstance();
		// The new faction enters the registry with NOCONTACT before any setStatus call refers to
		// it.
		statuses.addCivilization(this, DiplomaticStrength.NOCONTACT);
		for (Iterator i = Civilizations.iterator(); i.hasNext(); ) {
			Civilization civilization = (Civilization)i.next();
			if ((civilization != this) && (civilization != this.motherCivilization)) {
				// Copies, by weight, the status that each other civilization has toward the
				// mother.
				statuses.setStatus(this, civilization, statuses.getStatus(civilization, this.motherCivilization).getStrength().getWeight());
			}
		}
		// Set last so war with the liege overrides any value copied above. If the liege is the
		// mother, the loop skipped it and this line alone sets the status.
		statuses.setStatus(this, liege, DiplomaticStrength.WAR);
	}

}
