/*
 * Loads Two Kingdoms with full map knowledge, switches the attitudes to the old implementation and
 * gives Arvia's first task force two attitudes in turn, each with a single weight. The class of
 * the order each one gives is checked.
 */
package game.ai;

import static org.junit.Assert.assertEquals;

import game.data.FileInput;
import game.gui.GameSettingsDialog;
import game.interfaces.Coordinator;
import game.interfaces.TaskForce;
import game.movement.orders.MergeOrder;
import game.movement.orders.MoveToNearestArmy;
import game.scenarios.ScenarioFile;

import org.junit.Test;

/**
 * The old implementation of the attitudes (-oldai) gives the order its
 * only weighted choice names.
 */
public class MilitaryAttitudeTest {

	@Test
	public void oldImplementationGivesTheWeightedOrder() {
		Coordinator.newGame();
		FileInput.read();
		new ScenarioFile().parseFile("twokingdoms");
		GameSettingsDialog.fogOfWar = false;
		GameSettingsDialog.hiddenMap = false;
		Coordinator.setMapKnowledge();
		// A static switch; it stays on for later tests in the same JVM.
		MilitaryAttitude.setOldImplementation(true);
		TaskForce host = (TaskForce) Coordinator.getCivilization("Arvia").getHighCommand().taskForceIterator().next();

		MilitaryAttitude pursue = new MilitaryAttitude();
		pursue.setEnemyArmy(1f);
		pursue.issueOrders(host);
		assertEquals(MoveToNearestArmy.class, host.getOrder().getClass());

		// Clears the pursuit order so that getOrder returns the one the merge attitude gives.
		host.cancelAllOrders();
		MilitaryAttitude merge = new MilitaryAttitude();
		merge.setMerge(1f);
		merge.issueOrders(host);
		assertEquals(MergeOrder.class, host.getOrder().getClass());
	}
}
