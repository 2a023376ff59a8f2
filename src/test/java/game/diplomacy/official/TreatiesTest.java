package game.diplomacy.official;

import static org.junit.Assert.assertEquals;

import game.government.CivilizationClass;
import game.libraries.names.NamedObject;

import org.junit.Test;

/**
 * Processing the treaties keeps a clause while it is still live and drops
 * it once it has expired: a payment delayed for three turns stays in its
 * treaty for the first two.
 */
public class TreatiesTest {

	@Test
	public void clauseStaysUntilItExpires() {
		// Adding a treaty processes it once, as the second test shows, so the two calls below are
		// turns two and three of the delay of 3.
		DelayedClause delayed = new DelayedClause(3);
		delayed.setCivilization(new CivilizationClass(new NamedObject("West")));
		delayed.setDelayedClause(new LumpSumClause(100));
		Treaty treaty = new Treaty();
		treaty.addClause(delayed);
		// Treaties is a shared singleton, so treaties added here stay in it for later tests.
		Treaties treaties = Treaties.getInstance();
		treaties.addTreaty(treaty);
		treaties.processTreaties();
		assertEquals(1, treaty.getClauses().size());
		treaties.processTreaties();
		assertEquals(0, treaty.getClauses().size());
	}

	@Test
	public void singleTurnClauseIsProcessedForEachCivilizationThenDropped() {
		// The one-element array lets the anonymous clause change the count.
		final int[] processed = {0};
		SingleTurnClause gift = new SingleTurnClause() {
			public int evaluateClause() {
				return 0;
			}

			public boolean process(CivilizationClass civ) {
				processed[0]++;
				return false;
			}
		};
		gift.setCivilization(new CivilizationClass(new NamedObject("West")));
		Treaty treaty = new Treaty();
		treaty.addClause(gift);
		treaty.addCivilization(new CivilizationClass(new NamedObject("East")));
		Treaties.getInstance().addTreaty(treaty);
		// The count is 2, one for West and one for East, and it comes from addTreaty alone, with
		// no processTreaties call.
		assertEquals(2, processed[0]);
		assertEquals(0, treaty.getClauses().size());
	}
}
