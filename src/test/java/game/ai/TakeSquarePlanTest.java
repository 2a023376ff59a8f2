package game.ai;

import static org.junit.Assert.assertSame;

import game.data.FileInput;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.movement.Destination;
import game.scenarios.ScenarioFile;

import org.junit.Test;

/**
 * A plan to take a square that was not simulated yet simulates itself
 * when it issues its orders.
 */
public class TakeSquarePlanTest {

	@Test
	public void issuesOrdersWithoutAPriorSimulation() {
		Coordinator.newGame();
		FileInput.read();
		new ScenarioFile().parseFile("twokingdoms");
		Coordinator.setMapKnowledge();
		TaskForce host = (TaskForce) Coordinator.getCivilization("Arvia").getHighCommand().taskForceIterator().next();
		Square target = Coordinator.getSquare(4, 5);
		// No simulate() call is made first, unlike in MergePlanTest; issueOrders has to run the
		// simulation itself.
		new TakeSquarePlan(new CommandResources(host, 0), new Destination(target), 1f).issueOrders();
		// The task force's final square being the target shows the orders lead there.
		assertSame(target, host.getFinalSquare());
	}
}
