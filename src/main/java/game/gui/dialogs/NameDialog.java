/*
 * Modal dialog that asks for one name. Pressing Enter in the field and clicking OK share one
 * listener, which copies the text and hides the dialog. Cancel only hides it, so getName still
 * returns the value passed in. Because the dialog is modal, setVisible(true) blocks the caller
 * until one of these paths hides it; getName is read after that.
 */
package game.gui.dialogs;

import game.interfaces.Coordinator;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Modal dialog asking for a new name; cancelling keeps the current name.
 */
public class NameDialog extends JDialog {
	private String name;
	private JTextField field;

	public NameDialog(String title, String label, String current) {
		super(Coordinator.getClashWindow(), title, true);
		// Preset to the current name, so that Cancel, or closing the window, leaves getName
		// returning it unchanged.
		name = current;
		field = new JTextField(current, 20);
		JButton ok = new JButton("OK");
		JButton cancel = new JButton("Cancel");
		// Shared by the text field and the OK button, so that Enter in the field accepts the name
		// just as OK does.
		ActionListener accept = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				name = field.getText();
				setVisible(false);
			}
		};
		field.addActionListener(accept);
		ok.addActionListener(accept);
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		});

		JPanel buttons = new JPanel();
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(new JLabel(label), BorderLayout.NORTH);
		getContentPane().add(field, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(ok);
		pack();
		setLocationRelativeTo(getOwner());
	}

	/** The entered name, or the current one if the dialog was cancelled. */
	public String getName() { return name; }
}
