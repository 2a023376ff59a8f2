/*
 * Builds a small world by hand, two civilizations at war on a 2 by 2 map, and runs one encounter
 * tick on a square of the defender where a million people live. The combat report is searched for
 * the militia phrase before and after -nopatrol is scanned. fightOnAPeopledSquare begins with
 * Coordinator.newGame each time, so the second fight is set up from scratch and differs only by
 * the option.
 */
package game.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import game.data.FileInput;
import game.diplomacy.status.DiplomaticStatus;
import game.diplomacy.status.DiplomaticStatuses;
import game.diplomacy.status.DiplomaticStrength;
import game.economics.Economics;
import game.geography.TerrainMap;
import game.geography.physical.Terrain;
import game.government.CivilizationClass;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.interfaces.Unit;
import game.military.CombatReports;
import game.military.EncounterManager;
import game.military.UnitArchetype;
import game.military.UnitClass;
import game.military.command.HighCommandClass;
import game.military.command.TaskForceCommand;
import game.people.Ethnicity;
import game.people.SocialClassProfile;
import game.population.PopulationElement;

import org.junit.Test;

/**
 * The people of a square whom neither side prefers nor discriminates join the
 * owner of the square as militia (patrol), unless -nopatrol is given.
 */
public class NoPatrolOptionTest {

	/**
	 * Links the civilization and its high command in both directions, since unit later reaches the
	 * command through getHighCommand and the command is given its civilization.
	 */
	private static CivilizationClass civilization(String name) {
		CivilizationClass civ = new CivilizationClass();
		civ.setName(name);
		HighCommandClass command = new HighCommandClass();
		command.setCivilization(civ);
		civ.setHighCommand(command);
		return civ;
	}

	/**
	 * Each unit gets a task force of its own under the civilization's high command, and that
	 * command is placed on the square. The unit is owned by civilization name and typed by
	 * archetype name.
	 */
	private static void unit(CivilizationClass civ, String type, Square square) {
		TaskForceCommand taskForce = new TaskForceCommand();
		taskForce.setSuperior(civ.getHighCommand());
		civ.getHighCommand().addSubCommand(taskForce);
		Unit unit = new UnitClass(civ.getName(), UnitArchetype.get(type));
		taskForce.addNewUnit(unit);
		unit.getCommand().setSquare(square);
	}

	/** A legion attacks spearmen on their own square, where a million people live. */
	private static String fightOnAPeopledSquare() {
		Coordinator.newGame();
		CivilizationClass attacker = civilization("Attacker");
		CivilizationClass defender = civilization("Defender");
		// Putting the pair at war makes the two units on one square fight when the tick runs.
		DiplomaticStatuses.getInstance().setStatus(attacker, defender,
				(DiplomaticStrength) DiplomaticStatus.WAR.getStrength());
		// A 2 by 2 map with every square flat, and the fight happens at (0,1).
		TerrainMap.setMapWidth(2);
		TerrainMap.setMapHeight(2);
		for (int x = 0; x < 2; x++)
			for (int y = 0; y < 2; y++)
				TerrainMap.getSquare(x, y).setTerrain(Terrain.get("flat"));
		Square square = TerrainMap.getSquare(0, 1);
		square.setCivilization(defender);
		Ethnicity people = new Ethnicity();
		people.setName("People");
		people.setSocialClasses(new SocialClassProfile());
		// A million people of an ethnicity with a default social class profile. Neither
		// civilization lists it as preferred or discriminated, which is the case the class comment
		// describes.
		square.getPopulationData().addPopulation(new PopulationElement(people, 1000000), square.getAdministration());
		unit(attacker, "Legion", square);
		unit(defender, "Spearmen", square);
		// One tick of the encounter manager resolves the battle, and its text is read back from
		// CombatReports.
		new EncounterManager().newTick();
		return CombatReports.getReport();
	}

	@Test
	public void nopatrolKeepsThePeopleOutOfTheFight() {
		Economics.mustBeRun = false;
		FileInput.setMilitary(Boolean.TRUE);
		FileInput.read();
		// Under the default settings the people join the defender as militia, and the report says
		// so.
		assertTrue(fightOnAPeopledSquare().contains("fought in militias"));

		CommandLineSettings.scanArgs(new String[] {"-nopatrol"});
		// The second fight repeats the first exactly, and only the option added between them takes
		// the phrase out of the report.
		assertFalse(fightOnAPeopledSquare().contains("fought in militias"));
	}
}
