/*
 * Loads Two Kingdoms, finds Arvia's fleet and settlers by name, puts the settlers on the fleet's
 * square and runs the buildup there. The settlers must end up carried by that fleet.
 */
package game.ai.amphibious;

import static org.junit.Assert.assertSame;

import game.data.FileInput;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.military.lists.Units;
import game.scenarios.ScenarioFile;

import java.util.Iterator;

import org.junit.Test;

/**
 * During the buildup, a task force that has reached the base boards a
 * fleet of its civilization waiting there.
 */
public class BuildupSubModeTest {

	@Test
	public void taskForceAtTheBaseBoardsTheFleet() {
		Coordinator.newGame();
		FileInput.read();
		new ScenarioFile().parseFile("twokingdoms");
		TaskForce fleet = null, settlers = null;
		for (Iterator i = Coordinator.getCivilization("Arvia").getHighCommand().taskForceIterator(); i.hasNext();) {
			TaskForce taskForce = (TaskForce) i.next();
			if (taskForce.getName().equals("Arvian Fleet"))
				fleet = taskForce;
			if (taskForce.getName().equals("Arvian Settlers"))
				settlers = taskForce;
		}
		Square base = fleet.getSquare();
		// Moving the settlers alone does not update the mapping of units to squares; it is marked
		// changed and rebuilt so the buildup finds the fleet on the base.
		settlers.setSquare(base);
		Units.setUnitsToSquareChanged();
		Units.mapUnitsToSquares();
		new BuildupSubMode().issueOrders(settlers, base);
		assertSame(fleet, settlers.carryingTaskForce());
	}
}
