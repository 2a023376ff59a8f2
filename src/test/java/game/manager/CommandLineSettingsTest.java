package game.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import game.ai.MilitaryAttitude;
import game.data.FileInput;
import game.interfaces.Coordinator;
import game.scenarios.ScenarioFile;

import org.junit.Test;

/**
 * The options of the command line that change the rules: -seed and -oldai.
 * -r and -e, -no and -nopatrol are tested beside this class, each in its own JVM.
 */
public class CommandLineSettingsTest {

	/**
	 * Starts a new game, builds the random scenario, and lists the terrain names row by row. Two
	 * maps can then be compared as strings.
	 */
	private static String randomLands() {
		Coordinator.newGame();
		new ScenarioFile().parseFile("randomlands");
		StringBuffer map = new StringBuffer();
		for (int y = 0; y < Coordinator.getMapHeight(); y++)
			for (int x = 0; x < Coordinator.getMapWidth(); x++)
				map.append(Coordinator.getSquare(x, y).getTerrainData().getTerrain().getName()).append(' ');
		return map.toString();
	}

	@Test
	public void theSameSeedGivesTheSameRandomScenario() {
		FileInput.read();
		CommandLineSettings.scanArgs(new String[] {"-seed5"});
		String first = randomLands();
		// The seed is given again before the second map, so both maps start from the same seed.
		CommandLineSettings.scanArgs(new String[] {"-seed5"});
		assertEquals(first, randomLands());
	}

	@Test
	public void oldaiGivesEveryTaskForceTheSameAttitude() {
		MilitaryAttitude attitude = new MilitaryAttitude();
		// This check, made without the option, has to come before scanArgs turns -oldai on.
		assertNotSame(attitude, attitude.getAttitude());
		CommandLineSettings.scanArgs(new String[] {"-oldai"});
		assertSame(attitude, attitude.getAttitude());
	}
}
