/*
 * Launches the economics GUI in a JInternalFrame. main enables economics file input before it
 * creates a named civilization, then shows that civilization's economy inside a plain JFrame.
 */
package game.economics.gui.test;

import game.data.FileInput;
import game.economics.Economy;
import game.government.CivilizationClass;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;

public class TestFrame extends JInternalFrame {

	/**
	 * setEconomics is called before the CivilizationClass is created, so the economics setting is
	 * already on when the civilization and its economy are set up.
	 */
	public static void main(String[] args) {
		FileInput.setEconomics(Boolean.TRUE);
		CivilizationClass civ = new CivilizationClass();
		civ.setName("Civ");
		JFrame frame = new JFrame("Econ gui test");
		frame.getContentPane().add(new TestFrame(civ.getGovernment().getEconomy()));
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Fills the panel from the test category tree with no economy, and disposes of the frame when
	 * it is closed.
	 */
	public TestFrame() {
		super("Econ gui", true, true, true, true);
		super.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);

		this.setBounds(200, 200, 600, 300);
		getContentPane().add(new TopLevelEconPanel(), BorderLayout.CENTER);
		this.setVisible(true);

		this.revalidate();
	}
	
	/**
	 * Uses a real economy and keeps the default close operation.
	 */
	public TestFrame(Economy econ) {
		super("Econ gui", true, true, true, true);

		this.setBounds(200, 200, 600, 300);
		getContentPane().add(new TopLevelEconPanel(econ), BorderLayout.CENTER);
		this.setVisible(true);
	}
	
}
