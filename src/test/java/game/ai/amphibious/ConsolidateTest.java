/*
 * Loads Two Kingdoms, finds Arvia's fleet by name and gives it consolidation orders for square (7,
 * 2). The square where its orders end must be that square.
 */
package game.ai.amphibious;

import static org.junit.Assert.assertSame;

import game.data.FileInput;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.scenarios.ScenarioFile;

import java.util.Iterator;

import org.junit.Test;

/**
 * After a conquest, a fleet without orders goes to the conquered square
 * to support it.
 */
public class ConsolidateTest {

	@Test
	public void fleetWithoutOrdersGoesToTheConqueredSquare() {
		Coordinator.newGame();
		FileInput.read();
		new ScenarioFile().parseFile("twokingdoms");
		TaskForce fleet = null;
		for (Iterator i = Coordinator.getCivilization("Arvia").getHighCommand().taskForceIterator(); i.hasNext();) {
			TaskForce taskForce = (TaskForce) i.next();
			if (taskForce.getName().equals("Arvian Fleet"))
				fleet = taskForce;
		}
		Square conquered = Coordinator.getSquare(7, 2);
		// The second argument is passed as null here.
		new Consolidate(conquered).issueOrders(fleet, null);
		assertSame(conquered, fleet.getFinalSquare());
	}
}
