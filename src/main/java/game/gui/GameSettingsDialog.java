/*
 * Lets the player change four game-wide flags in a modal picture dialog. The checkboxes start from
 * the current static values. Only OK writes them back, so closing the dialog in any other way
 * leaves every flag unchanged.
 */
package game.gui;

import game.libraries.gui.PictureDialog;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Modal dialog for the game settings.
 */
public class GameSettingsDialog extends PictureDialog {

	/**
	 * Public static flags, read and written elsewhere; these are their values until the dialog
	 * changes them.
	 */
	public static boolean fogOfWar = true;
	public static boolean hiddenMap = true;
	public static boolean selectBiggestTaskForce = false;
	public static boolean showBulletins = true;

	public GameSettingsDialog() {
		super(Pictures.getLogo(), "Game settings");
		final JCheckBox fog = new JCheckBox("Fog of war", fogOfWar);
		final JCheckBox hidden = new JCheckBox("Hidden map", hiddenMap);
		final JCheckBox biggest = new JCheckBox("Select the biggest task force each turn", selectBiggestTaskForce);
		final JCheckBox bulletins = new JCheckBox("Show bulletins", showBulletins);
		JButton ok = new JButton("OK");
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// All four flags are written together, then the dialog is hidden so
				// showPictureDialog() returns.
				fogOfWar = fog.isSelected();
				hiddenMap = hidden.isSelected();
				selectBiggestTaskForce = biggest.isSelected();
				showBulletins = bulletins.isSelected();
				setVisible(false);
			}
		});
		// A single column with as many rows as components.
		JPanel panel = new JPanel(new GridLayout(0, 1));
		panel.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
		panel.add(fog);
		panel.add(hidden);
		panel.add(biggest);
		panel.add(bulletins);
		panel.add(ok);
		panel.setSize(panel.getPreferredSize());
		addRightPanel(panel);
		showPictureDialog();
		// Runs after the modal dialog has been hidden, and releases it.
		dispose();
	}
}
