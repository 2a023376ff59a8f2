package game.economics.gui.test;

import game.economics.Economy;

import java.awt.BorderLayout;

import javax.swing.JInternalFrame;

public class TestFrame extends JInternalFrame {

	public static void main(String[] args) {
		new TestFrame();
	}

	public TestFrame() {
		super("Econ gui", true, true, true, true);
		super.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);

		this.setBounds(200, 200, 600, 300);
		getContentPane().add(new TopLevelEconPanel(), BorderLayout.CENTER);
		this.setVisible(true);

		this.revalidate();
	}
	
	public TestFrame(Economy econ) {
		super("Econ gui", true, true, true, true);

		this.setBounds(200, 200, 600, 300);
		getContentPane().add(new TopLevelEconPanel(econ), BorderLayout.CENTER);
		this.setVisible(true);
	}
	
}
