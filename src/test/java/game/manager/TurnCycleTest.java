package game.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import game.data.FileInput;
import game.economics.Economics;
import game.events.Events;
import game.gui.GameSettingsDialog;
import game.gui.events.DisplayEvents;
import game.interfaces.Coordinator;
import game.military.lists.Units;
import game.scenarios.ScenarioEntry;
import game.scenarios.ScenarioFile;
import game.technology.TechnologyTurn;

import java.lang.reflect.Field;

import org.junit.Test;

/**
 * Turn.run joins the steps on its own thread; with the computer playing every
 * civilization, turns follow one another without an exception stopping them.
 */
public class TurnCycleTest {

	/**
	 * Static so the handler can set it from any thread, including the thread of a turn.
	 */
	private static Throwable failure = null;

	/** Loads the scenario as Game does when "Computer only" is chosen. */
	static void loadComputerOnly(String reference) {
		GameSettingsDialog.showBulletins = false;
		FileInput.read();
		Coordinator.newGame();
		new ScenarioFile().parseFile(reference);
		// The map settings are made after the scenario is parsed, before colors, units and
		// economics start.
		GameSettingsDialog.fogOfWar = false;
		GameSettingsDialog.hiddenMap = false;
		Coordinator.assignColors();
		Units.mapUnitsToSquares();
		Economics.startUp();
		new TechnologyTurn();
		DisplayEvents.clearList();
		Events.checkEvents();
	}

	/** Plays the turns as the Next turn action does, each after the last has ended. */
	static void play(int turns) throws Exception {
		// Records an uncaught exception from any thread, so a turn that dies on its own thread
		// fails the test. The handler stays installed for the rest of the JVM.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread t, Throwable e) {
				failure = e;
			}
		});
		// Turn.instance is read by reflection. It is non-null while a turn runs.
		Field running = Turn.class.getDeclaredField("instance");
		running.setAccessible(true);
		int first = TurnId.getCurrent().getTurnNumber();
		for (int turn = 0; turn < turns; turn++) {
			// A turn starts only after the previous one has cleared instance, and startTurn must
			// accept every start.
			assertTrue(Turn.startTurn());
			// Each turn gets 60 s, checked every 20 ms.
			long end = System.currentTimeMillis() + 60000;
			while (running.get(null) != null && failure == null && System.currentTimeMillis() < end)
				Thread.sleep(20);
			if (failure != null)
				throw new AssertionError("turn " + TurnId.getCurrent(), failure);
			assertNull("turn " + TurnId.getCurrent() + " still running", running.get(null));
		}
		// Each turn advances the turn number by exactly one.
		assertEquals(first + turns, TurnId.getCurrent().getTurnNumber());
	}

	@Test
	public void twoKingdomsComputerOnly() throws Exception {
		loadComputerOnly("twokingdoms");
		play(5);
	}
}
