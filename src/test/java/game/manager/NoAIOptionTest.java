/*
 * Loads Two Kingdoms directly, without menus, and shows that Arvia's military AI orders a task
 * force before -no is scanned and leaves it without orders afterwards. The same task force and the
 * same AI are used on both sides of the scan, so only the option differs.
 */
package game.manager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import game.data.FileInput;
import game.economics.Economics;
import game.interfaces.Coordinator;
import game.interfaces.HighCommand;
import game.interfaces.TaskForce;
import game.military.lists.Units;
import game.scenarios.ScenarioFile;

import org.junit.Test;

/**
 * With -no (or -noAI) the computer gives its task forces no orders.
 */
public class NoAIOptionTest {

	@Test
	public void noLeavesTheTaskForcesWithoutOrders() {
		Coordinator.newGame();
		FileInput.read();
		new ScenarioFile().parseFile("twokingdoms");
		Coordinator.setMapKnowledge();
		Units.mapUnitsToSquares();
		Economics.startUp();
		HighCommand arvia = Coordinator.getCivilization("Arvia").getHighCommand();
		TaskForce guard = (TaskForce) arvia.taskForceIterator().next();
		arvia.getMilitaryAI().issueOrders(guard);
		assertNotNull(guard.getOrder());
		// Clearing the first order means that a null after -no shows issueOrders added nothing,
		// not merely that an old order was left behind.
		guard.cancelAllOrders();

		// The setting stays in force for the rest of the JVM, which is why such options are tested
		// each in a class of its own.
		CommandLineSettings.scanArgs(new String[] {"-no"});
		arvia.getMilitaryAI().issueOrders(guard);
		assertNull(guard.getOrder());
	}
}
