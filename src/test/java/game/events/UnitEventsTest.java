/*
 * Checks two scenario events on Two Kingdoms, which is loaded fresh before each test: a build-unit
 * event set only to a unit type, and a create-unit action that names a civilization the scenario
 * lacks.
 */
package game.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import game.data.FileInput;
import game.events.actions.CreateUnitAction;
import game.geography.Location;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.military.UnitArchetype;
import game.scenarios.ScenarioFile;

import org.junit.Before;
import org.junit.Test;

/**
 * Events on units of Two Kingdoms: one that anybody's building sets off, and
 * units that found the civilization they name.
 */
public class UnitEventsTest {

	/**
	 * Runs before each test, so neither test sees units or civilizations left behind by the other.
	 */
	@Before
	public void twoKingdoms() {
		Coordinator.newGame();
		FileInput.read();
		new ScenarioFile().parseFile("twokingdoms");
	}

	@Test
	public void anybodyBuildingTheUnitSetsOffTheEvent() {
		BuildUnitEvent event = new BuildUnitEvent();
		event.setUnit("Archers");
		assertFalse(event.hasOccurred());
		Civilization bora = Coordinator.getCivilization("Bora");
		// No civilization is set on the event, so Bora building Archers is enough for it to occur.
		bora.getAI().notifyBuilding(UnitArchetype.get("Archers"), null, Coordinator.getSquare(8, 6), true);
		assertTrue(event.hasOccurred());
	}

	@Test
	public void unitsOfAnUnknownCivilizationFoundItUnderItsName() {
		CreateUnitAction action = new CreateUnitAction();
		action.setCivilization("Pirates");
		Location location = new Location();
		location.setX(10);
		location.setY(5);
		action.setLocation(location);
		action.setMilitaryAttitude("aggressive");
		action.addUnit("Archers");
		action.perform(null);
		// Pirates can only be looked up here if performing the action added it.
		assertEquals("Pirates", Coordinator.getCivilization("Pirates").getName());
	}
}
