/*
 * Modal dialog with a spinner that runs from 0 up to the group's population and starts at the
 * whole group. OK stores the spinner value and Cancel leaves the stored change at 0. After
 * setVisible(true) returns, the caller reads getPopulationChange; choosing 0 with OK looks the
 * same as cancelling.
 */
package game.gui.dialogs;

import game.interfaces.Coordinator;
import game.population.PopulationElement;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Modal dialog choosing how many people of a population group to move,
 * at most the whole group.
 */
public class PopulationDialog extends JDialog {
	/**
	 * Stays 0 unless OK is pressed, which is what lets a cancel be recognised by a value below 1.
	 */
	private float populationChange = 0;

	public PopulationDialog(String title, String label, PopulationElement population) {
		super(Coordinator.getClashWindow(), title, true);
		// Truncated to whole people: a population of 12.7 gives a maximum and a starting value of
		// 12.
		int maximum = (int) population.getPopulation();
		final SpinnerNumberModel model = new SpinnerNumberModel(maximum, 0, maximum, 1);
		JButton ok = new JButton("OK");
		JButton cancel = new JButton("Cancel");
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				populationChange = model.getNumber().floatValue();
				setVisible(false);
			}
		});
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		});

		JPanel buttons = new JPanel();
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(new JLabel(label), BorderLayout.NORTH);
		getContentPane().add(new JSpinner(model), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(ok);
		pack();
		setLocationRelativeTo(getOwner());
	}

	/** The number of people chosen; below 1 when cancelled. */
	public float getPopulationChange() { return populationChange; }
}
