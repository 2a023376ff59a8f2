/*
 * Walks the start menu on one shared game thread, so the tests run in name order, step1 to step4,
 * and each starts where the previous one left the dialogs. The thread starts once before all
 * tests. StartMenus finds each modal dialog by a button it shows and clicks on the event thread.
 * Step 3 loads Two Kingdoms as Arvia, which leaves the main window for step 4 to inspect.
 */
package game.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Square;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The start menu of the game, as the player goes through it: the credits, the
 * game settings, then Two Kingdoms as Arvia.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {

	/**
	 * The thread running the Game constructor. step3 passes it to load, which joins it after the
	 * scenario is chosen.
	 */
	private static Thread game;

	@BeforeClass
	public static void startGame() throws Exception {
		game = StartMenus.start();
	}

	/** The names of the menus of the main window. */
	static List<String> menus() {
		// Also used by ComputerOnlyTest. It reads the menu bar left to right, so the expected
		// lists depend on order.
		List<String> names = new ArrayList<>();
		JMenuBar bar = Coordinator.getClashWindow().getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++)
			names.add(bar.getMenu(i).getText());
		return names;
	}

	@Test
	public void step1StartMenuOffersEveryOptionButResumeAndLoad() throws Exception {
		// Waits until the modal start menu, recognised by its Credits button, is showing.
		JDialog menu = StartMenus.dialog("Credits");
		List<String> enabled = new ArrayList<>();
		for (Component c : StartMenus.all(menu))
			if (c instanceof JButton && ((JButton) c).isEnabled())
				enabled.add(((JButton) c).getText());
		// StartMenus.all lists components depth-first in container order, so this list also fixes
		// the order in which the enabled buttons appear.
		assertEquals(List.of("Select a scenario", "Select a random scenario", "Game settings", "Credits", "Exit"), enabled);
		// shown, but not to be chosen
		assertTrue(StartMenus.button(menu, "Resume a game").isShowing());
		assertTrue(StartMenus.button(menu, "Load a game").isShowing());
	}

	@Test
	public void step2CreditsShowTheCreditsThenTheMenu() throws Exception {
		StartMenus.press("Credits");
		// The credits dialog is found by its OK button, and its title confirms which dialog it is.
		JDialog credits = StartMenus.dialog("OK");
		assertEquals("Credits", credits.getTitle());
		String text = "";
		for (Component c : StartMenus.all(credits))
			if (c instanceof JTextArea)
				text = ((JTextArea) c).getText();
		// OK is pressed before the text is checked, so the start menu is back for the later steps
		// even when the check fails.
		StartMenus.press("OK");
		assertTrue(text, text.contains("Written by the Clash developers."));
		// Closing the credits returns to the start menu, where step3 goes on.
		assertTrue(StartMenus.dialog("Credits").isShowing());
	}

	@Test
	public void step3SettingsChangeTheGameThatFollows() throws Exception {
		StartMenus.press("Game settings");
		JDialog settings = StartMenus.dialog("OK");
		// The click runs on the event thread and invokeAndWait returns only after it, so the
		// setting has changed before OK closes the dialog.
		SwingUtilities.invokeAndWait(() -> StartMenus.button(settings, "Hidden map").doClick());
		StartMenus.press("OK");
		// Select a scenario, Select and then Arvia, where the last choice is the civilization
		// played. load waits up to 60 seconds for the game thread.
		StartMenus.load(game, "Select a scenario", "Select", "Arvia");
		// Arvia sees every square of the map, however far from its lands
		Civilization arvia = Coordinator.getCivilization("Arvia");
		for (Iterator i = Coordinator.mapIterator(); i.hasNext();) {
			Square square = (Square) i.next();
			// Null entries from the map iterator are skipped. The message names any unexplored
			// square as x,y.
			if (square != null)
				assertTrue(square.getX() + "," + square.getY(), square.isExplored(arvia));
		}
	}

	@Test
	public void step4ScenarioLoadedAsACivilizationHasItsMenu() {
		// Depends on step3 having loaded the scenario, since the test has no setup of its own.
		assertEquals("Clash, Two Kingdoms", Coordinator.getClashWindow().getTitle());
		assertEquals(List.of("Game", "Map", "Civilization"), menus());
	}
}
