/*
 * Loads the randomlands scenario under a fixed seed and checks the generated map: a 12 by 12 size,
 * a terrain on every square, a flat square at (3,5), and more than ten land squares.
 */
package game.scenarios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import game.data.FileInput;
import game.interfaces.Coordinator;
import game.libraries.general.Rand;

import org.junit.Test;

public class RandomScenarioTest {

	@Test
	public void randomLandsGetsAGeneratedMapOfItsSize() {
		FileInput.read();
		Coordinator.newGame();
		// The seed is set before parsing, where the map is generated.
		Rand.setSeed(2);
		new ScenarioFile().parseFile("randomlands");

		assertEquals(12, Coordinator.getMapWidth());
		assertEquals(12, Coordinator.getMapHeight());
		int land = 0;
		for (int x = 0; x < 12; x++)
			for (int y = 0; y < 12; y++) {
				assertNotNull(Coordinator.getSquare(x, y).getTerrainData().getTerrain());
				if (!Coordinator.getSquare(x, y).getTerrainData().isWater())
					land++;
			}
		// the ten squares the scenario sets flat, and the generator's land
		assertEquals("flat", Coordinator.getSquare(3, 5).getTerrainData().getTerrain().getName());
		// A count of exactly 10 would mean no generated land.
		assertEquals(true, land > 10);
	}
}
