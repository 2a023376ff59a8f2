package game.diplomacy.status;

import static org.junit.Assert.assertSame;

import game.government.CivilizationClass;
import game.libraries.names.NamedObject;

import org.junit.Test;

/**
 * Each kind of status steps through its own strengths, whatever kind of
 * status was made after it.
 */
public class AbstractStatusTest {

	@Test
	public void attitudeStepsThroughAttitudesAfterADiplomaticStatusIsMade() {
		CivilizationClass west = new CivilizationClass(new NamedObject("West"));
		Attitude attitude = new Attitude();
		attitude.setAttitude(west, AttitudeStrength.ATTITUDE_WEIGHT_NEUTRAL);
		// Making East creates a diplomatic status with West, a status of the other kind, between
		// setting the attitude and stepping it.
		new CivilizationClass(new NamedObject("East"));
		AttitudeStatus status = attitude.getAttitude(west);
		status.increaseStrength();
		assertSame(AttitudeStrength.SYMPATHETIC, status.getStrength());
	}
}
