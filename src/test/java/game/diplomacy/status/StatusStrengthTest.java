/*
 * Each test builds a status at a weight constant and steps it. The forms without an argument
 * return whether a step was taken. The counted forms return how many levels were actually moved,
 * stopping at either end of the range.
 */
package game.diplomacy.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A diplomatic status steps up and down through the strengths of its kind,
 * one unit of weight a level.
 */
public class StatusStrengthTest {

	@Test
	public void attitudeStepsUpFromNeutral() {
		AttitudeStatus status = new AttitudeStatus(AttitudeStrength.ATTITUDE_WEIGHT_NEUTRAL);
		assertTrue(status.increaseStrength());
		assertSame(AttitudeStrength.SYMPATHETIC, status.getStrength());
	}

	@Test
	public void attitudeStepsDownThroughNeutral() {
		AttitudeStatus status = new AttitudeStatus(AttitudeStrength.ATTITUDE_WEIGHT_SYMPATHETIC);
		// Two steps down from sympathetic pass neutral and land on apathetic, so both steps count.
		assertEquals(2, status.decreaseStrength(2));
		assertSame(AttitudeStrength.APATHETIC, status.getStrength());
	}

	@Test
	public void attitudeStopsAtTheTop() {
		AttitudeStatus status = new AttitudeStatus(AttitudeStrength.ATTITUDE_WEIGHT_ADMIRING);
		// Asked for three steps from admiring, only one is possible before the top, philanthropy;
		// a further step then returns false.
		assertEquals(1, status.increaseStrength(3));
		assertSame(AttitudeStrength.PHILANTHROPY, status.getStrength());
		assertFalse(status.increaseStrength());
	}

	@Test
	public void attitudeStopsAtTheBottom() {
		AttitudeStatus status = new AttitudeStatus(AttitudeStrength.ATTITUDE_WEIGHT_HOSTILE);
		// Hostile is the bottom, so the step is refused and the strength stays.
		assertFalse(status.decreaseStrength());
		assertSame(AttitudeStrength.HOSTILE, status.getStrength());
	}

	@Test
	public void noContactDoesNotStep() {
		// The default status is no contact, which moves in neither direction.
		AttitudeStatus status = new AttitudeStatus();
		assertFalse(status.increaseStrength());
		assertFalse(status.decreaseStrength());
		assertSame(AttitudeStrength.NOCONTACT, status.getStrength());
	}

	@Test
	public void diplomaticStatusStepsFromWarToAlliance() {
		DiplomaticStatus status = new DiplomaticStatus(DiplomaticStrength.DIPLOMATIC_WEIGHT_WAR);
		// War to alliance is two levels, so five asked give two moved.
		assertEquals(2, status.increaseStrength(5));
		assertSame(DiplomaticStrength.ALLIANCE, status.getStrength());
	}

	@Test
	public void diplomaticStatusStepsDownToWarOnly() {
		DiplomaticStatus status = new DiplomaticStatus(DiplomaticStrength.DIPLOMATIC_WEIGHT_PEACE);
		// Peace is one level above war; the second step is refused.
		assertEquals(1, status.decreaseStrength(2));
		assertSame(DiplomaticStrength.WAR, status.getStrength());
	}

	@Test
	public void reputationStepsWithinItsRange() {
		ReputationAggressiveness status = new ReputationAggressiveness();
		// From the default, four steps up move three and reach very positive; seven steps down
		// then move six and reach very negative, so the range spans six levels.
		assertEquals(3, status.increaseStrength(4));
		assertEquals(ReputationStrength.REPUTATION_WEIGHT_VERYPOSITIVE, status.getStrength().getWeight());
		assertEquals(6, status.decreaseStrength(7));
		assertEquals(ReputationStrength.REPUTATION_WEIGHT_VERYNEGATIVE, status.getStrength().getWeight());
	}

	@Test
	public void reputationWordingFollowsTheStep() {
		ReputationAggressiveness status = new ReputationAggressiveness();
		status.decreaseStrength();
		// One step down from the default changes the wording to this text.
		assertEquals("a little unaggressive", status.toString());
	}
}
