/*
 * Reads the data files, parses twokingdoms and checks what parsing put into the game: the scenario
 * name, both civilizations, a 12 by 12 map, one square's terrain, two city names, the population
 * and owner of Arvos, and the units of the Guard of Arvos.
 */
package game.scenarios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import game.data.FileInput;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.interfaces.Unit;
import game.military.lists.Units;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.junit.Test;

public class ScenarioFileTest {

	@Test
	public void twoKingdomsGivesCivilizationsSquaresCitiesAndUnits() {
		FileInput.read();
		Coordinator.newGame();
		ScenarioFile file = new ScenarioFile();
		file.parseFile("twokingdoms");

		assertEquals("Two Kingdoms", file.getName());
		Civilization arvia = Coordinator.getCivilization("Arvia");
		assertNotNull(Coordinator.getCivilization("Bora"));

		assertEquals(12, Coordinator.getMapWidth());
		assertEquals(12, Coordinator.getMapHeight());
		// row 2 "oocffwrmffco", population "a503" at (3,4), province A of Arvia
		assertEquals("mountain", Coordinator.getSquare(7, 2).getTerrainData().getTerrain().getName());
		Square arvos = Coordinator.getSquare(3, 4);
		assertEquals("Arvos", arvos.getCityName());
		assertEquals("Kessa", Coordinator.getSquare(8, 7).getCityName());
		assertEquals(50000, arvos.getPopulation(), 1);
		assertSame(arvia, arvos.getCivilization());

		// Unit names go into a set, so the check does not depend on the order in which Units
		// yields them.
		Set guard = new HashSet();
		for (Iterator i = Units.iterator(); i.hasNext();) {
			Unit unit = (Unit) i.next();
			if ("Guard of Arvos".equals(unit.getCommand().getName())) {
				assertSame(arvia, unit.getCivilization());
				// Each guard unit must have its command on Arvos's own square, not merely belong
				// to Arvia.
				assertSame(arvos, unit.getCommand().getSquare());
				guard.add(unit.getName());
			}
		}
		Set expected = new HashSet();
		expected.add("Spearmen 1");
		expected.add("Archers 1");
		// Set equality fails if the guard holds a third unit name or lacks either of these two.
		assertEquals(expected, guard);
	}
}
