package game.social.riots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import game.government.NegotiatedPolicies;
import game.government.RegimePolicies;
import game.government.administration.GovernmentProfile;

import org.junit.Test;

/**
 * Policies that the AI tried in order to prevent riots and then gave up are restored,
 * the regime's as well as the negotiated ones.
 */
public class PreventRiotActionTest {

	@Test
	public void restoreUndoesTheRegimePolicies() {
		GovernmentProfile profile = new GovernmentProfile();
		profile.setNegotiatedPolicies(new NegotiatedPolicies());
		profile.setRegimePolicies(RegimePolicies.getMinimum());
		ChangePolicyAction change = new ChangePolicyAction(1f);
		change.setPolicies(RegimePolicies.getMaximum());
		PreventRiotAction action = new PreventRiotAction();
		action.setAction(change);
		PoliciesConstraints constraints = new PoliciesConstraints();

		action.apply(profile, constraints);
		assertNotEquals(0f, profile.getRegimePolicies().getSocialPolicy(), 0f);
		action.restore(profile, constraints);
		assertEquals(0f, profile.getRegimePolicies().getSocialPolicy(), 0f);
		assertEquals(0f, profile.getRegimePolicies().getPrivateProperty(), 0f);
	}
}
