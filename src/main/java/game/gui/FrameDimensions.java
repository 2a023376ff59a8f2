package game.gui;

import game.diplomacy.gui.ContactsFrame;
import game.economics.gui.EconInfoFrame;
import game.economics.gui.EconOrdersFrame;
import game.geography.gui.MapFrame;
import game.geography.gui.OverviewMapFrame;
import game.geography.gui.OverviewMapPanel;
import game.libraries.gui.ScrollingTextFrame;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;

/**
 * Default bounds of the frames, from the screen size or a forced 800x600.
 * Saved layouts (LayoutSettings) are applied afterwards.
 */
public class FrameDimensions {

	private static boolean forced = false;

	private static final int EVENTS_WIDTH = 300;
	private static final int ECON_WIDTH = 485;

	public static void force800x600() {
		forced = true;
	}

	private static Dimension screen() {
		return forced ? new Dimension(800, 600) : Toolkit.getDefaultToolkit().getScreenSize();
	}

	/** Width of the desktop inside the main window. */
	private static int width() {
		return screen().width - 16;
	}

	/** Height of the desktop: the screen less title, menu and status bars. */
	private static int height() {
		return screen().height - 120;
	}

	/** Width of the column right of the map. */
	private static int column() {
		return width() / 4;
	}

	public static void setClashWindow(ClashWindow window) {
		Dimension screen = screen();
		window.setBounds(0, 0, screen.width, screen.height);
	}

	public static void setMapFrame(MapFrame frame) {
		frame.setBounds(0, 0, width() - column(), height());
	}

	public static void setOverviewMapFrame(OverviewMapFrame frame) {
		frame.setBounds(width() - column(), 0, column(), height() / 3);
	}

	public static void setOverviewMapPanel(OverviewMapPanel panel) {
		panel.setSize(column() - 10, height() / 3 - 30);
	}

	public static void setTaskForceFrame(TaskForceFrame frame) {
		frame.setBounds(width() - column(), height() / 3, column(), height() - height() / 3);
	}

	public static void setEventsFrame(JInternalFrame frame) {
		frame.setBounds(width() - column() - EVENTS_WIDTH, 0, EVENTS_WIDTH, height() / 2);
	}

	public static void setDisplayEventsPanel(JPanel panel) {
		panel.setSize(EVENTS_WIDTH, panel.getHeight());
	}

	/** Detail frames cascade by event category (offset 0, 100, ... 400). */
	public static void setEventDetailFrame(ScrollingTextFrame frame, int offset) {
		frame.setBounds(width() / 8 + offset / 5, height() / 8 + offset / 5, width() / 3, height() / 3);
	}

	public static void setEconOrdersFrame(EconOrdersFrame frame) {
		frame.setBounds(width() / 10, height() / 10, ECON_WIDTH, Math.min(height() * 4 / 5, 480));
	}

	public static void setEconInfoFrame(EconInfoFrame frame) {
		frame.setBounds(width() / 10 + 30, height() / 10 + 30, ECON_WIDTH, Math.min(height() * 4 / 5, 480));
	}

	public static void setContactFrame(ContactsFrame frame) {
		frame.setBounds(width() / 4, height() / 4, 300, height() / 2);
	}
}
