package game.gui;

import game.libraries.gui.CustomFrame;
import game.libraries.gui.StatusBar;

import java.awt.BorderLayout;

import javax.swing.JDesktopPane;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * The main window: a desktop for the internal frames and the status bar.
 * Closing it exits through AbstractExit (see CustomFrame).
 */
public class ClashWindow extends CustomFrame {

	/** Show the economics of every square and civilization (-allecon). */
	private static boolean allEcon = false;

	public static void setAllEcon(boolean allEcon) {
		ClashWindow.allEcon = allEcon;
	}

	private JDesktopPane desktop;

	public ClashWindow() {
		super("Clash");
		FrameDimensions.setClashWindow(this);
		setJMenuBar(new JMenuBar());
		getContentPane().add(new StatusBar(), BorderLayout.SOUTH);
	}

	/** Called by the CustomFrame constructor. */
	protected JPanel mainPanel() {
		desktop = new JDesktopPane();
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(desktop, BorderLayout.CENTER);
		return panel;
	}

	/** The pane holding every internal frame. */
	public JDesktopPane getDesktop() {
		return desktop;
	}
}
