/*
 * Stacks a cash-flow panel above a CategoryPanel of top-level spending categories, taken from
 * either a test tree or one built from a given economy.
 */
package game.economics.gui.test;

import game.economics.Economy;

import java.awt.BorderLayout;
import java.util.Iterator;

import javax.swing.JPanel;

public class TopLevelEconPanel extends JPanel {

	public TopLevelEconPanel() {
		super();

		this.setLayout(new BorderLayout());
		// Passes a null economy, so the cash-flow panel gets no economy to read from.
		add(new CashFlowPanel((Economy) null), BorderLayout.NORTH);

		Iterator it = (new EconTestTree()).getCategories();
		add(new CategoryPanel(it), BorderLayout.CENTER);
	}
	
	public TopLevelEconPanel(Economy econ) {
		super();

		this.setLayout(new BorderLayout());
		add(new CashFlowPanel(econ), BorderLayout.NORTH);

		Iterator it = (new EconTestTree(econ)).getCategories();
		// No constraint is given, so BorderLayout places the panel in its center.
		add(new CategoryPanel(it));
	}
	
	private void init() {
		
		
		this.revalidate();
	}
	
}
