package game.manager;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

/**
 * A scenario watched with Computer only: the main window has no menu of a
 * civilization (GameTest loads one as Arvia).
 */
public class ComputerOnlyTest {

	@Test
	public void computerOnlyGivesNoCivilizationMenu() throws Exception {
		// Loading with Computer only leaves only the Game and Map menus. Loading as Arvia also
		// adds Civilization.
		StartMenus.load(StartMenus.start(), "Select a scenario", "Select", "Computer only");
		assertEquals(List.of("Game", "Map"), GameTest.menus());
	}
}
