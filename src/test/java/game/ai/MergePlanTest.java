/*
 * Counts Arvia's task forces, has the Western Host simulate and issue a merge plan, then carries
 * out its orders one at a time until none remain. Success is a count one lower, since the merged
 * force leaves the list.
 */
package game.ai;

import static org.junit.Assert.assertEquals;

import game.data.FileInput;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.TaskForce;
import game.scenarios.ScenarioFile;

import java.util.Iterator;

import org.junit.Test;

/**
 * A task force told to merge goes to the nearest task force of its
 * civilization and merges with it there.
 */
public class MergePlanTest {

	private static int taskForces(Civilization civ) {
		int count = 0;
		// The update clause advances the iterator, so each task force is counted without being
		// read.
		for (Iterator i = civ.getHighCommand().taskForceIterator(); i.hasNext(); i.next())
			count++;
		return count;
	}

	@Test
	public void mergesAtTheNearestTaskForce() {
		Coordinator.newGame();
		FileInput.read();
		new ScenarioFile().parseFile("twokingdoms");
		Coordinator.setMapKnowledge();
		Civilization arvia = Coordinator.getCivilization("Arvia");
		TaskForce host = null;
		for (Iterator i = arvia.getHighCommand().taskForceIterator(); i.hasNext();) {
			TaskForce taskForce = (TaskForce) i.next();
			if (taskForce.getName().equals("Western Host"))
				host = taskForce;
		}
		int before = taskForces(arvia);
		MergePlan plan = new MergePlan(host, 1f);
		plan.simulate();
		plan.issueOrders();
		// The cap of 100 keeps an order that never finishes from hanging the test.
		for (int tick = 0; tick < 100 && host.hasOrders(); tick++)
			host.getOrder().carryOut();
		assertEquals(before - 1, taskForces(arvia));
	}
}
