package game.movement;

import static org.junit.Assert.assertSame;

import game.data.FileInput;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.scenarios.ScenarioFile;

import org.junit.Test;

/**
 * The base of an amphibious attack: the nearest square of the
 * civilization that a ship reaches from the target, one search after
 * another.
 */
public class NearestTest {

	@Test
	public void nearestBySeaIsWhereAShipLands() {
		Coordinator.newGame();
		FileInput.read();
		new ScenarioFile().parseFile("twokingdoms");
		// Map knowledge is set before both searches. The two run one after the other on the same
		// game, so the second also shows that the first leaves nothing behind.
		Coordinator.setMapKnowledge();
		Civilization arvia = Coordinator.getCivilization("Arvia");
		assertSame(Coordinator.getSquare(5, 2), Nearest.getNearestBySea(Coordinator.getSquare(7, 2), arvia));
		assertSame(Coordinator.getSquare(3, 7), Nearest.getNearestBySea(Coordinator.getSquare(9, 7), arvia));
	}
}
