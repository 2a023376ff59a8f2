package game.libraries.gui;

import game.libraries.general.AbstractExit;

import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Manage a simple list of selection buttons in the righthand panel, followed
 * by any extra buttons and an exit button.
 */
public class DisplayList extends SelectDialog {
	/**
	 * Main constructor: a button per selectable entry, then the extra button
	 * labels.
	 */
	public DisplayList(Image image, String label, List list,
			String[] buttonLabels) {
		super(image, label);

		// create a border for the panel as a simple empty border
		Border border = BorderFactory.createEmptyBorder(5, 10, 10, 10);
		JPanel panel = new JPanel();
		panel.setBorder(border);
		panel.setLayout(new GridLayout(0, 1));
		int height = (list.size() + 1) * 27;
		panel.setSize(250, height);

		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			Selectable selectable = (Selectable) iterator.next();
			{
				final String name = selectable.getName();
				JButton button = new JButton(name);
				button.setEnabled(selectable.isSelectable());
				button.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						for (Iterator iterator2 = list.iterator(); iterator2.hasNext();) {
							Selectable selectableInner = (Selectable) iterator2.next();
							if (name.equals(selectableInner.getName()))
								setResult(selectableInner);
						}
						setVisible(false);
					}
				});
				// now add on the panel
				panel.add(button);
			}
		}

		if (buttonLabels != null) {
			for (int i = 0; i < buttonLabels.length; i++) {
				JButton button = new JButton(buttonLabels[i]);
				final String fString = buttonLabels[i];
				button.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						setResult(fString);
						setVisible(false);
					}
				});
				panel.add(button);
			}
		}
		JButton exit = new JButton("Exit");
		exit.addActionListener(AbstractExit.listener);
		panel.add(exit);
		addRightPanel(panel);
		showPictureDialog();
	}
}
