package game.military.test;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The developer program testFight2 fights the units of its arguments, taken
 * from military.xml, the number of runs asked.
 */
public class TestFight2Test {

	@Test
	public void fightsTheUnitsOfItsArguments() throws Exception {
		// Output goes to a buffer so the report can be searched. The finally block puts System.out
		// back even when main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			// The leading 2 is the number of runs, which the report echoes as "For 2 fights:".
			testFight2.main(new String[] {"2", "3", "a", "Legion", "2", "d", "Spearmen", "1", "z"});
		} finally {
			System.setOut(out);
		}
		String text = printed.toString();
		// two legions of 300 attack against one spearmen of 200, on the defender's square
		assertTrue(text, text.contains("Attack: 600 down to "));
		assertTrue(text, text.contains("Attack: 200 down to "));
		assertTrue(text, text.contains("Opponents: Civ1_2 and Civ2_2"));
		assertTrue(text, text.contains("square controlled by Civ2_2"));
		assertTrue(text, text.contains("For 2 fights:"));
	}
}
