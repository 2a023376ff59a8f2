package game.manager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Starts the game as GameMain does, on a thread of its own since the start
 * menus are modal, and presses the buttons of its dialogs as the player would.
 */
class StartMenus {

	static Thread start() throws Exception {
		// initialised before a window shows, as in TwoKingdoms
		Class.forName("java.awt.event.MouseEvent");
		// The start menus are modal and block the thread that shows them. Game is therefore built
		// on its own thread, which load joins.
		Thread game = new Thread(() -> new Game(new String[0]));
		game.start();
		return game;
	}

	/** The modal dialog that shows the button, once it shows. */
	static JDialog dialog(String button) throws InterruptedException {
		// Polls up to 400 times, 50 ms apart (about 20 s), then fails.
		for (int i = 0; i < 400; i++) {
			for (Window window : Window.getWindows())
				if (window instanceof JDialog && window.isShowing() && ((JDialog) window).isModal()
						&& button(window, button) != null)
					return (JDialog) window;
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog shows " + button);
	}

	static void press(String button) throws Exception {
		AbstractButton pressed = button(dialog(button), button);
		// The click runs on the event thread and returns once its listeners have run.
		SwingUtilities.invokeAndWait(pressed::doClick);
	}

	/** Presses the buttons in turn, then waits for the game to be shown. */
	static void load(Thread game, String... buttons) throws Exception {
		for (String button : buttons)
			press(button);
		// Waits at most 60 s for the Game constructor to return. The empty invokeAndWait then lets
		// the pending window events run before any check.
		game.join(60000);
		SwingUtilities.invokeAndWait(() -> { });
	}

	/** Every component within the container. */
	static List<Component> all(Container container) {
		List<Component> all = new ArrayList<>();
		for (Component c : container.getComponents()) {
			all.add(c);
			if (c instanceof Container)
				all.addAll(all((Container) c));
		}
		return all;
	}

	/**
	 * Returns the first button whose text matches exactly, or null when none does.
	 */
	static AbstractButton button(Container container, String text) {
		for (Component c : all(container))
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
				return (AbstractButton) c;
		return null;
	}
}
