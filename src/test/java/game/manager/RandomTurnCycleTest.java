package game.manager;

import org.junit.Test;

/**
 * The turns of the random scenario, with the computer playing every
 * civilization.
 */
public class RandomTurnCycleTest {

	@Test
	public void randomLandsComputerOnly() throws Exception {
		// Random Lands is loaded as with Computer only. Five turns must end with no uncaught
		// exception.
		TurnCycleTest.loadComputerOnly("randomlands");
		TurnCycleTest.play(5);
	}
}
