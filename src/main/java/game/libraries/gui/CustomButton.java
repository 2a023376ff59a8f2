package game.libraries.gui;

import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Set up some common modifications to a JButton.
 */
public class CustomButton extends JButton {
	/**
	 * Return a button with the given title and action listener.
	 */
	public static JButton getButton(String title, ActionListener listener) {
		JButton button = new JButton();
		button.setText(title);
		button.addActionListener(listener);
		return button;
	}
}
