/*
 * Centralises program exit: each subclass constructor registers itself as the single instance,
 * replacing any earlier one. The static Swing listeners send menu actions and window closing to
 * cleanup.
 */
package game.libraries.general;

import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.AbstractAction;

public abstract class AbstractExit {

	private static AbstractExit instance = null;
	public static AbstractAction listener = new AbstractAction() { public void actionPerformed(ActionEvent e) { cleanup(); } };
	public static WindowListener windowListener = new WindowAdapter() { public void windowClosing(WindowEvent e) { cleanup(); } };

	/**
	 * If apply throws, the exception propagates and System.exit is not reached; direct and error
	 * never call apply.
	 */
	public static void cleanup() {
		if (instance != null)
			instance.apply();
		direct();
	}

	public static void direct() {
		System.exit(0);
	}

	public static void error(int code) {
		System.exit(code);
	}

	protected AbstractExit() {
		instance = this;
	}

	protected abstract void apply();
}
