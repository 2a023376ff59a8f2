package game.gui;

import game.economics.gui.EconInfoFrame;
import game.economics.gui.EconOrdersFrame;
import game.gui.events.DisplayEvents;
import game.libraries.gui.StatusBar;

import javax.swing.SwingUtilities;

/**
 * Hands the window updates of the turn thread to the Swing thread.
 */
public class GUIManager {

	/** At the end of the turn: the status bar shows the new turn, and the events window. */
	public static void showEvents() {
		StatusBar.displayLeft("");
		UpdateDisplay.turn();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				DisplayEvents.showEvents();
			}
		});
	}

	public static void updateEconomyOrders(final EconOrdersFrame frame) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				frame.updateAll();
			}
		});
	}

	public static void updateEconomyInfo(final EconInfoFrame frame) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				frame.updateAll();
			}
		});
	}
}
