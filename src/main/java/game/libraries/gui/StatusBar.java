package game.libraries.gui;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The status bar at the bottom of the main window: messages on the left, the
 * state of the game on the right. The texts may be set from any thread and
 * before the bar exists; the last bar created shows them.
 */
public class StatusBar extends JPanel {

	private static volatile StatusBar current = null;
	private static volatile String leftText = "";
	private static volatile String rightText = "";

	private JLabel left = new JLabel();
	private JLabel right = new JLabel();

	/** Create the bar and make it the one that shows the texts. */
	public StatusBar() {
		super(new BorderLayout());
		setBorder(BorderFactory.createLoweredBevelBorder());
		add(left, BorderLayout.WEST);
		add(right, BorderLayout.EAST);
		current = this;
		showTexts();
	}

	public static void displayLeft(String text) {
		leftText = text;
		update();
	}

	public static void displayRight(String text) {
		rightText = text;
		update();
	}

	// Show the texts on the Swing thread, if there is a bar
	private static void update() {
		final StatusBar bar = current;
		if (bar != null)
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					bar.showTexts();
				}
			});
	}

	// An empty label would collapse the bar, so show a space instead
	private void showTexts() {
		left.setText(leftText.length() == 0 ? " " : leftText);
		right.setText(rightText.length() == 0 ? " " : rightText);
	}
}
