package game.gui;

import game.data.FileInput;
import game.economics.Economics;
import game.gui.events.DisplayEvents;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.military.lists.Units;
import game.player.Player;
import game.scenarios.ScenarioFile;
import game.technology.TechnologyTurn;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Starts the Two Kingdoms scenario with Arvia as the player, as Game does
 * once the scenario and the civilization are chosen, and answers the modal
 * dialogs that the orders open.
 */
class TwoKingdoms {

	static Civilization arvia;

	/**
	 * The steps follow Game's order: data, new game, scenario, player, knowledge, colours, units,
	 * economy, technology, events, then the main window.
	 */
	static void start() throws Exception {
		// initialised before a window shows: its initialiser takes the toolkit lock,
		// which the X event thread may hold while it waits for that initialiser
		Class.forName("java.awt.event.MouseEvent");
		FileInput.read();
		Coordinator.newGame();
		new ScenarioFile().parseFile("twokingdoms");
		arvia = Coordinator.getCivilization("Arvia");
		// Player.selectCivilization without its dialog
		Player.setCivilization(arvia);
		arvia.getHighCommand().cancelAllOrders();
		Coordinator.setMapKnowledge();
		Coordinator.assignColors();
		Units.mapUnitsToSquares();
		Economics.startUp();
		new TechnologyTurn();
		DisplayEvents.clearList();
		Start.game();
	}

	/**
	 * Runs the action on the Swing thread; when it opens a modal dialog,
	 * fills it in and presses its button, then waits for the action to end.
	 */
	static void answer(Runnable action, Consumer<JDialog> fill, String button) throws Exception {
		final boolean[] done = { false };
		// The action is queued and not awaited. A modal dialog would block the Swing call until it
		// is answered, so this thread must stay free to answer it.
		SwingUtilities.invokeLater(() -> {
			action.run();
			done[0] = true;
		});
		// The loop looks every 50 ms for up to 200 rounds, about 10 s. If the action has not ended
		// by then, it stops waiting without failing.
		for (int i = 0; i < 200 && !done[0]; i++) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing() && ((JDialog) window).isModal()) {
					JDialog dialog = (JDialog) window;
					// The dialog is filled in and its button pressed on the Swing thread. A modal
					// dialog keeps that thread's events moving while it is open.
					SwingUtilities.invokeAndWait(() -> {
						fill.accept(dialog);
						find(dialog, AbstractButton.class, button).doClick();
					});
				}
			}
			Thread.sleep(50);
		}
		// This waits for anything the action left queued on the Swing thread.
		SwingUtilities.invokeAndWait(() -> { });
	}

	/** The first component of the type (with the text, for buttons) in the container. */
	static <T extends Component> T find(Container container, Class<T> type, String text) {
		for (Component c : container.getComponents()) {
			// With a text, each match is cast to AbstractButton, so a text may be given only for
			// button types. The search is depth first.
			if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText())))
				return type.cast(c);
			if (c instanceof Container) {
				T found = find((Container) c, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
