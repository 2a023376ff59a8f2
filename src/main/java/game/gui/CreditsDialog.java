/*
 * Shows the logo beside the credits text and an OK button in a modal picture dialog. The
 * constructor builds the dialog, shows it and disposes of it, so creating an instance is the whole
 * use.
 */
package game.gui;

import game.libraries.gui.PictureDialog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Modal dialog with the logo and the credits.
 */
public class CreditsDialog extends PictureDialog {

	private static final String CREDITS = "Clash\n\n"
			+ "A turn-based strategy game in Java Swing.\n\n"
			+ "Written by the Clash developers.";

	public CreditsDialog() {
		super(Pictures.getLogo(), "Credits");
		JTextArea text = new JTextArea(CREDITS);
		text.setEditable(false);
		// The text is read-only, not focusable and transparent, so it reads as a label.
		text.setFocusable(false);
		text.setOpaque(false);
		JButton ok = new JButton("OK");
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Hiding the dialog lets showPictureDialog() return to the constructor.
				setVisible(false);
			}
		});
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
		panel.add(text, BorderLayout.CENTER);
		panel.add(ok, BorderLayout.SOUTH);
		panel.setSize(panel.getPreferredSize());
		addRightPanel(panel);
		showPictureDialog();
		// Reached once the modal dialog is hidden; it releases the dialog's window resources.
		dispose();
	}
}
