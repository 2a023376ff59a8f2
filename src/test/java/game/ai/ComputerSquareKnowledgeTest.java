/*
 * Loads Two Kingdoms with fog of war and the hidden map off, finds Arvia's settlers by name and
 * asks Arvia's map AI to value square (9, 4) for the settlers' resources. A NaN value fails the
 * assertion as well, because any comparison with NaN is false.
 */
package game.ai;

import static org.junit.Assert.assertTrue;

import game.data.FileInput;
import game.economics.Economics;
import game.gui.GameSettingsDialog;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.scenarios.ScenarioFile;

import java.util.Iterator;

import org.junit.Test;

/**
 * For a weak task force, a square where the enemy is strongest is worth
 * less than its economic value, not NaN.
 */
public class ComputerSquareKnowledgeTest {

	@Test
	public void squareUnderEnemyPowerIsWorthLess() {
		Coordinator.newGame();
		FileInput.read();
		new ScenarioFile().parseFile("twokingdoms");
		Economics.startUp();
		// Cleared before setMapKnowledge so the knowledge is built from the whole map.
		GameSettingsDialog.fogOfWar = false;
		GameSettingsDialog.hiddenMap = false;
		Coordinator.setMapKnowledge();
		Civilization arvia = Coordinator.getCivilization("Arvia");
		TaskForce settlers = null;
		for (Iterator i = arvia.getHighCommand().taskForceIterator(); i.hasNext();) {
			TaskForce taskForce = (TaskForce) i.next();
			// If no task force has this name, settlers stays null.
			if (taskForce.getName().equals("Arvian Settlers"))
				settlers = taskForce;
		}
		Square borat = Coordinator.getSquare(9, 4);
		Resources resources = new CommandResources(settlers, 0);
		float value = arvia.getAI().getMapAI().getValue(borat, resources);
		assertTrue(value < borat.getEconomicValue());
	}
}
