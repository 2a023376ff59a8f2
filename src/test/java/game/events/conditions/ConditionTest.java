/*
 * Checks that once a SaveCondition action saves a condition name, a ConditionEvent set to that
 * same name reports that it has occurred, and that it did not occur before.
 */
package game.events.conditions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import game.events.ConditionEvent;
import game.events.actions.SaveCondition;

import org.junit.Test;

public class ConditionTest {

	@Test
	public void savedConditionMakesConditionEventOccur() {
		ConditionEvent event = new ConditionEvent();
		event.setCondition("bridge taken");
		assertFalse(event.hasOccurred());

		new SaveCondition("bridge taken").perform(null);
		assertTrue(event.hasOccurred());
	}
}
