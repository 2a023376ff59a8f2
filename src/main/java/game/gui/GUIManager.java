package game.gui;

import game.economics.gui.EconInfoFrame;
import game.economics.gui.EconOrdersFrame;
import game.gui.events.DisplayEvents;

import javax.swing.SwingUtilities;

/**
 * Hands the window updates of the turn thread to the Swing thread.
 */
public class GUIManager {

	public static void showEvents() {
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
