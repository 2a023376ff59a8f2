/*
 * Checks random map generation: the randomlands scenario must give a 12 by 12 map with terrain on
 * each square, ocean beyond the coasts and some land, and a MapFile given a Voronoi specifier must
 * give coastal squares.
 */
package game.scenarios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import game.data.FileInput;
import game.geography.MapFile;
import game.geography.generator.VoronoiMapGenerator;
import game.interfaces.Coordinator;
import game.libraries.general.Rand;

import org.junit.Test;

public class RandomScenarioTest {

	@Test
	public void randomLandsGetsAGeneratedMapOfItsSize() {
		FileInput.read();
		Coordinator.newGame();
		// A fixed seed makes each run generate the same map, so the count thresholds below hold
		// every time.
		Rand.setSeed(2);
		new ScenarioFile().parseFile("randomlands");

		assertEquals(12, Coordinator.getMapWidth());
		assertEquals(12, Coordinator.getMapHeight());
		int land = 0;
		for (int x = 0; x < 12; x++)
			for (int y = 0; y < 12; y++) {
				// A null terrain here would also make count throw when it calls getName.
				assertNotNull(Coordinator.getSquare(x, y).getTerrainData().getTerrain());
				if (!Coordinator.getSquare(x, y).getTerrainData().isWater())
					land++;
			}
		// the sea beyond the coasts is ocean
		assertTrue(count("ocean") > 12);
		// the ten squares the scenario sets flat, and the generator's land
		assertEquals("flat", Coordinator.getSquare(3, 5).getTerrainData().getTerrain().getName());
		assertEquals(true, land > 10);
	}

	@Test
	public void voronoiMapHasCoastsBetweenSeaAndLand() {
		FileInput.read();
		Coordinator.newGame();
		Rand.setSeed(2);
		MapFile map = new MapFile();
		map.setWidth(12);
		map.setHeight(12);
		map.setVoronoi(new VoronoiMapGenerator.Specifier());
		assertTrue(count("coastal") > 0);
	}

	/**
	 * Scans the fixed 12 by 12 area that both tests set up, so the bounds must follow any change
	 * to the map size.
	 */
	private int count(String terrain) {
		int count = 0;
		for (int x = 0; x < 12; x++)
			for (int y = 0; y < 12; y++)
				if (terrain.equals(Coordinator.getSquare(x, y).getTerrainData().getTerrain().getName()))
					count++;
		return count;
	}
}
