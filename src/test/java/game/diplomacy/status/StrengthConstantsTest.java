package game.diplomacy.status;

import static org.junit.Assert.assertSame;

import game.government.CivilizationClass;
import game.libraries.names.NamedObject;

import org.junit.Test;

/**
 * The shared strengths are set before anything reads them: the first
 * civilizations of a game have no contact yet, and a hostile attitude
 * is hostile.
 */
public class StrengthConstantsTest {

	@Test
	public void firstCivilizationsStartWithoutContactAndHostilityIsHostile() {
		// These are the first civilizations made here, so they have had no contact with each other
		// yet.
		CivilizationClass west = new CivilizationClass(new NamedObject("West"));
		CivilizationClass east = new CivilizationClass(new NamedObject("East"));
		assertSame(DiplomaticStrength.NOCONTACT,
				DiplomaticStatuses.getInstance().getStatus(west, east).getStrength());

		Attitude attitude = new Attitude();
		// Setting hostile and reading it back must give the same shared HOSTILE object.
		attitude.setAttitude(east, AttitudeStrength.HOSTILE);
		assertSame(AttitudeStrength.HOSTILE, attitude.getAttitude(east).getStrength());
	}
}
