/*
 * Gives a TechnologyData three levels, each with a message, and checks that only a rise across a
 * level yields that level's message.
 */
package game.technology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import game.libraries.general.NamedLevel;
import game.libraries.general.NamedLevelList;

import org.junit.Test;

public class TechnologyDataTest{
	@Test
	public void aFallingLevelGivesNoMessage (){
		NamedLevelList levels = new NamedLevelList();
		for (int i = 1; i <= 3; i++) {
			NamedLevel level = new NamedLevel(i, "L" + i);
			level.setMessage("reached " + i + ". ");
			levels.addNamedLevel(level);
		}
		TechnologyData data = new TechnologyData();
		data.setMessages(levels);
		// Going from 1.5 to 2.5 crosses only level 2.
		assertEquals("reached 2. ", data.getMessage(1.5f, 2.5f));
		// A fall across level 2 gives null from both getters.
		assertNull(data.getMessage(2.5f, 1.5f));
		assertNull(data.getShortMessage(2.5f, 1.5f));
	}
}
