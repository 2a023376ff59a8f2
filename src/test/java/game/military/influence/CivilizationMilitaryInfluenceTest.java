package game.military.influence;

import static org.junit.Assert.assertEquals;

import game.data.FileInput;
import game.geography.gui.MilitaryMapInformation;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.player.Player;
import game.scenarios.ScenarioFile;

import java.util.Iterator;

import org.junit.Test;

/**
 * The influence of a lone fleet reaches as far as the sea influence of its
 * civilization, whose only sea-going task force it is; the military map shows
 * a copy of the influence, and leaves the player's own as it was.
 */
public class CivilizationMilitaryInfluenceTest {

	@Test
	public void fleetSpreadsOverTheSeaTime() {
		Coordinator.newGame();
		FileInput.read();
		new ScenarioFile().parseFile("twokingdoms");
		Civilization arvia = Coordinator.getCivilization("Arvia");
		TaskForce fleet = null;
		for (Iterator i = arvia.getHighCommand().taskForceIterator(); i.hasNext();) {
			TaskForce taskForce = (TaskForce) i.next();
			if (taskForce.isSeaGoing())
				fleet = taskForce;
		}
		CivilizationMilitaryInfluence sea = new CivilizationMilitaryInfluence(arvia, null, false);
		CivilizationMilitaryInfluence alone = new CivilizationMilitaryInfluence(fleet, fleet.getSquare());
		for (Iterator i = Coordinator.mapIterator(); i.hasNext();) {
			Square square = (Square) i.next();
			assertEquals(square.toString(), sea.get(square), alone.get(square), 1e-4f);
		}
	}

	@Test
	public void militaryMapLeavesTheInfluenceAsItWas() {
		Coordinator.newGame();
		FileInput.read();
		new ScenarioFile().parseFile("twokingdoms");
		Civilization arvia = Coordinator.getCivilization("Arvia");
		Player.setCivilization(arvia);
		Coordinator.setMapKnowledge();
		MilitaryInfluence influence = arvia.getAI().getMilitaryInfluence();
		Square square = ((TaskForce) arvia.getHighCommand().taskForceIterator().next()).getSquare();
		float power = influence.getMilitaryPower(square, arvia);
		new MilitaryMapInformation().clear();
		assertEquals(power, influence.getMilitaryPower(square, arvia), 0f);
	}
}
