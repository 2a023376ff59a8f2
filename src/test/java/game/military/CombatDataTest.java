package game.military;

import static org.junit.Assert.assertEquals;

import game.data.FileInput;
import game.interfaces.Coordinator;
import game.interfaces.HighCommand;
import game.interfaces.TaskForce;
import game.scenarios.ScenarioFile;

import java.util.Iterator;

import org.junit.Test;

/**
 * The defence of a high command is the mean of its task forces' defence,
 * weighted by personnel, though its first army (the naval high command)
 * is empty.
 */
public class CombatDataTest {

	@Test
	public void highCommandDefenseIsThePersonnelWeightedMean() {
		Coordinator.newGame();
		FileInput.read();
		new ScenarioFile().parseFile("twokingdoms");
		HighCommand highCommand = Coordinator.getCivilization("Arvia").getHighCommand();
		float weighted = 0f, personnel = 0f;
		// Task forces with no personnel add zero to both sums, so the empty naval army leaves the
		// weighted mean unchanged.
		for (Iterator i = highCommand.taskForceIterator(); i.hasNext();) {
			TaskForce taskForce = (TaskForce) i.next();
			weighted += taskForce.getCombatData().getDefenseStrength() * taskForce.getPersonnel();
			personnel += taskForce.getPersonnel();
		}
		// The 1e-4 tolerance covers float rounding in the summed products.
		assertEquals(weighted / personnel, highCommand.getCombatData().getDefenseStrength(), 1e-4f);
	}
}
