/*
 * Builds an internal window that shows one economy's tax, spending and net figures, and lists its
 * government economic orders as a column of row panels under a fixed heading. The constructor lays
 * out every widget with absolute bounds. The Economy-taking constructor then binds the economy,
 * asks it to add all possible orders, fills in the figures and builds one row panel per order. Row
 * panels are kept in a sorted set; each relayout removes them from the main panel and re-adds them
 * in set order, stacked with alternating colours. Button, radio and tax-field events change the
 * economy and then refresh the whole window.
 */
package game.economics.gui;

import game.data.LayoutSettings;
import game.economics.Economy;
import game.economics.orders.GovtEconOrder;
import game.economics.orders.GovtEconOrdersInfo;
import game.gui.FrameDimensions;
import game.interfaces.Coordinator;
import game.libraries.general.Conversion;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class EconOrdersFrame extends JInternalFrame {

	/**
	 * Raw set whose iteration order decides each row's vertical position; every element is cast to
	 * EconOrderJPanel, and a panel that compares equal to one already present is not added.
	 */
	TreeSet orderPanels = new TreeSet();
	/**
	 * Uses a null layout, so every child needs explicit bounds, and the scroll pane learns its
	 * size only from the preferred size set in reorderPanels.
	 */
	JPanel main = new JPanel();
	JScrollPane scroller = new JScrollPane();
	Economy econ;

	/**
	 * Read only in the no-argument constructor, so changing it does not alter the heading of a
	 * frame that is already built.
	 */
	static public boolean showROI = true;

	/**
	 * Builds widgets only and leaves econ null, so initFrame must run before updateInfo, updateAll
	 * or any handler, since each of them dereferences econ.
	 */
	public EconOrdersFrame() {
		// Flags: resizable, closable, not maximizable, iconifiable.
		super("Civ Econonomics Orders", true, true, false, true);
		this.getContentPane().add(scroller, BorderLayout.CENTER);
		main.setLayout(null);
		FrameDimensions.setEconOrdersFrame(this);
		LayoutSettings.register("econordersdata", this);

		ColumnHeadingJPanel.setLayout(null);
		ColumnHeadingJPanel.setBackground(new Color(0xBAC1DE));
		// The heading ends at y = 148, just above the first order row at y = 150.
		ColumnHeadingJPanel.setBounds(12, 120, 440, 28);
		JTextArea1.setText("Build Item");
		JTextArea1.setToolTipText("Item that you want to order built or improved");
		ColumnHeadingJPanel.add(JTextArea1);
		JTextArea1.setBounds(15, 0, 130, 24);
		JTextField1.setText("ROI Min");
		JTextField1.setToolTipText("Here you can set the Minimum Return on Investment rate (in percent) for which you want your Spending orders carried out.  This allows you to give orders that Automatically take advantage of good opportunities without you needing to actively look over every subdivision of your economy for them.  For Example you can give an order to Build Production with a percent spending of 10% and an ROI Min of 20% -- the order will be executed any time the increase in production will pay off in increased taxes that give a 20% rate of return to you.");
		JTextField1.setToolTipText("Minimum Return on Investment rate (in %) for your Spending orders to be carried out");
		// With showROI false the heading cell is left out, although its bounds are still set.
		if (showROI)
			ColumnHeadingJPanel.add(JTextField1);
		JTextField1.setBounds(155, 0, 54, 24);
		JTextField2.setText("% Spend");
		ColumnHeadingJPanel.add(JTextField2);
		JTextField2.setBounds(219, 0, 54, 24);
		JTextField2.setToolTipText("% of local tax income that you want spent on building up the given area.");
		JTextArea2.setText("Cost (+)");
		ColumnHeadingJPanel.add(JTextArea2);
		JTextArea2.setBounds(283, 0, 65, 24);
		JTextArea2.setToolTipText("Total spending on orders of this type -- in () is amount spent due to orders from elsewhere.");
		JTextArea7.setText("#/Turn");
		ColumnHeadingJPanel.add(JTextArea7);
		JTextArea7.setBounds(358, 0, 65, 24);
		JTextArea7.setToolTipText("# units built per turn from this order, Mostly only important for military.");
		JTextArea8.setText("This Cost");
		JTextArea8.setBounds(358, 0, 65, 24);

		JTextArea3.setText("Taxes");
		main.add(ColumnHeadingJPanel);
		main.add(JTextArea3);
		JTextArea3.setBounds(108, 36, 48, 24);
		JTextArea4.setText("TaxRate");
		main.add(JTextArea4);
		JTextArea4.setBounds(12, 36, 84, 24);
		JTextArea4.setToolTipText("Tax rate must be set in Ruler panel.");
		TaxRateTextField.setEditable(false);
		TaxRateTextField.setText("Don't Use");
		main.add(TaxRateTextField);
		TaxRateTextField.setBounds(36, 72, 36, 24);
		TotalTaxesTextArea.setText("150");
		main.add(TotalTaxesTextArea);
		TotalTaxesTextArea.setBounds(108, 72, 48, 24);
		SpendingTextArea.setText("100");
		main.add(SpendingTextArea);
		SpendingTextArea.setBounds(168, 72, 60, 24);
		JTextArea6.setText("Spending");
		main.add(JTextArea6);
		JTextArea6.setBounds(168, 36, 60, 24);
		JTextArea5.setText("Net");
		main.add(JTextArea5);
		JTextArea5.setBounds(252, 36, 48, 24);
		NetTextArea.setText("50");
		main.add(NetTextArea);
		NetTextArea.setBounds(252, 72, 48, 24);
		econTypeTextArea1.setText(" Economy Type ");
		econTypeTextArea1.setBounds(320, 36, 100, 24);
		econTypeTextArea1.setToolTipText("Type of economy is settable by player for now, soon will come from social/govt model.");

		main.add(econTypeTextArea1);
		traditionalRadioButton.setText("Traditional");
		traditionalRadioButton.setSelected(true);
		traditionalRadioButton.setActionCommand("Traditional");
		traditionalRadioButton.setToolTipText("Traditional -- People do what their parents did, ecnonomy not very flexible");
		main.add(traditionalRadioButton);
		traditionalRadioButton.setBounds(325, 62, 84, 24);
		econTypeButtonGroup.add(traditionalRadioButton);
		marketRadioButton.setText("Market");
		marketRadioButton.setActionCommand("Market");
		marketRadioButton.setToolTipText("Market -- People are motivated by profits and select new jobs that pay better.");
		main.add(marketRadioButton);
		marketRadioButton.setBounds(325, 82, 84, 24);
		econTypeButtonGroup.add(marketRadioButton);
		infoButton.setText("Econ. Stats.");
		main.add(infoButton);
		infoButton.setBounds(10, 6, 120, 24);
		infoButton.setToolTipText("Gives detailed information on production, labor, prices, etc.");
		reorderButton.setText("Reorder");
		main.add(reorderButton);
		reorderButton.setBounds(320, 6, 100, 24);
		reorderButton.setToolTipText("Reverses order for Build choices -- needed if choices run off screen at bottom");

		// One listener serves every source and dispatches on the event source's identity; the key
		// listener reapplies the tax field on each key release.
		SymAction lSymAction = new SymAction();
		infoButton.addActionListener(lSymAction);
		reorderButton.addActionListener(lSymAction);
		TaxRateTextField.addActionListener(lSymAction);
		SymKey aSymKey = new SymKey(this);
		TaxRateTextField.addKeyListener(aSymKey);
		EconTypeTextField.addKeyListener(aSymKey);
		EconTypeTextField.addActionListener(lSymAction);
		traditionalRadioButton.addActionListener(lSymAction);
		marketRadioButton.addActionListener(lSymAction);
	}

	public EconOrdersFrame(Economy econ) {
		this();
		initFrame(econ);
	}

	/**
	 * econ must be assigned before updateInfo reads it, and orders must be added before the set is
	 * rebuilt so every order gets a panel.
	 */
	private void initFrame(Economy econ) {
		this.econ = econ;
		this.setTitle(econ.getOwnerName() + " Econ Orders");
		// The rate is a fraction and the cast truncates, for example 0.057 becomes 5.
		int tax = (int) (100 * econ.getTaxRate());
		this.TaxRateTextField.setText("" + tax);
		econ.addAllPossibleOrders();
		updateInfo();
		rehashOrderPanelsTreeSet();
	}

	void updateInfo() {
		int tax = (int) (100 * econ.getTaxRate());
		// A zero rate is shown as an empty field rather than 0.
		if (tax == 0)
			TaxRateTextField.setText("");
		else
			TaxRateTextField.setText("" + tax);

		int taxes = Conversion.toInt(econ.getEstimatedTaxIncomePerTurn());
		int spending = Conversion.toInt(econ.calculateTotalCostOfGovernmentPurchases());
		// For example, taxes 150 and spending 100 give a net of 50.
		int net = taxes - spending;
		TotalTaxesTextArea.setText("" + taxes);
		SpendingTextArea.setText("" + spending);
		NetTextArea.setText("" + net);

		// economy type codes: -59 is traditional, -58 is market
		int econtype = Economy.getEconomyType();
		// Both checks run separately, and any other code leaves the current radio selection as it
		// is.
		if (econtype == -59)
			this.traditionalRadioButton.setSelected(true);
		if (econtype == -58)
			this.marketRadioButton.setSelected(true);
	}

	/**
	 * Old panels are removed from main first because the rebuild replaces the set, and
	 * removeAllPanels only reaches panels in the current set. Each new row is then refreshed.
	 */
	public void updateAll() {
		removeAllPanels();
		econ.addAllPossibleOrders();
		rehashOrderPanelsTreeSet();
		updateInfo();
		updateAllPanels();
	}

	public void addEconOrderJPanel(GovtEconOrder order) {
		addEconOrderJPanel(new EconOrderJPanel(order, this.econ, this));
	}

	/**
	 * Every add lays out all rows again, so a rebuild over n orders performs n full layouts.
	 */
	public void addEconOrderJPanel(EconOrderJPanel p) {
		orderPanels.add(p);
		reorderPanels();
	}

	void reorderPanels() {
		int i = 0;
		removeAllPanels();
		Iterator iter = orderPanels.iterator();
		while (iter.hasNext()) {
			EconOrderJPanel p = (EconOrderJPanel) iter.next();
			main.add(p);
			// Row i sits at y = 128 + (i + 1) * 22, so row 0 is at 150 and row 1 at 172.
			p.setBounds(12, 128 + (i + 1) * 22, 440, 22);
			p.setBackground(this.getColorForBackground(i));
			i++;
		}
		// After the loop i equals the row count, so the height equals the bottom of the last row.
		// With three rows it is 128 + 4 * 22 = 216, which is where row 2 (starting at 194) ends.
		main.setPreferredSize(new Dimension(440, 128 + (i + 1) * 22));
		// Resetting the view and revalidating makes the scroll pane pick up the new preferred
		// size.
		scroller.setViewportView(main);
		scroller.revalidate();
	}

	private void rehashOrderPanelsTreeSet() {
		// The old set is dropped without removing its panels from main, so callers holding a
		// populated set must call removeAllPanels first, as updateAll and
		// reorderButton_actionPerformed do.
		orderPanels = new TreeSet();
		Iterator iter = econ.getGovtEconOrders().getCopyOfAllGovtEconOrders();
		while (iter.hasNext()) {
			GovtEconOrder o = (GovtEconOrder) iter.next();
			addEconOrderJPanel(o);
		}
	}

	void removeAllPanels() {
		Iterator iter2 = orderPanels.iterator();
		while (iter2.hasNext()) {
			EconOrderJPanel p = (EconOrderJPanel) iter2.next();
			main.remove(p);
		}
	}

	void updateAllPanels() {
		Iterator iter2 = orderPanels.iterator();
		while (iter2.hasNext()) {
			EconOrderJPanel p = (EconOrderJPanel) iter2.next();
			p.updatePanel();
		}
	}

	Color getColorForBackground(int i) {
		// Even rows get this colour and odd rows reuse the heading colour, so neighbouring rows
		// alternate.
		if (i % 2 == 0)
			return new Color(0xA59EFA);
		return new Color(0xBAC1DE);

	}

	/**
	 * Like the no-argument constructor, this leaves econ unset.
	 */
	public EconOrdersFrame(String title) {
		this();
		setTitle(title);
	}

	/**
	 * Shows the bare layout with no economy attached.
	 */
	public static void main(String[] args) {
		new EconOrdersFrame().setVisible(true);
	}

	JPanel ColumnHeadingJPanel = new JPanel();
	JTextArea JTextArea1 = new JTextArea();
	JTextField JTextField1 = new JTextField();
	JTextField JTextField2 = new JTextField();
	JTextArea JTextArea2 = new JTextArea();
	JTextArea JTextArea7 = new JTextArea();
	JTextArea JTextArea8 = new JTextArea();
	JTextArea JTextArea3 = new JTextArea();
	JTextArea JTextArea4 = new JTextArea();
	JTextField TaxRateTextField = new JTextField();
	JTextField EconTypeTextField = new JTextField();
	JTextArea TotalTaxesTextArea = new JTextArea();
	JTextArea SpendingTextArea = new JTextArea();
	JTextArea JTextArea6 = new JTextArea();
	JTextArea JTextArea5 = new JTextArea();
	JTextArea econTypeTextArea1 = new JTextArea();
	JTextArea econTypeTextArea2 = new JTextArea();
	JTextArea NetTextArea = new JTextArea();
	EconOrderJPanel econOrderJPanel = new EconOrderJPanel();
	JButton reorderButton = new JButton();
	JButton infoButton = new JButton();
	JRadioButton traditionalRadioButton = new JRadioButton();
	JRadioButton marketRadioButton = new JRadioButton();
	ButtonGroup econTypeButtonGroup = new ButtonGroup();


	class SymAction implements ActionListener {

		/**
		 * Each comparison is independent, and at most one matches because the sources are distinct
		 * components.
		 */
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if (object == TaxRateTextField) {
				TaxRateTextField_actionPerformed();
			}
			if (object == traditionalRadioButton) {
				traditionalRadioButton_actionPerformed();
			}
			if (object == marketRadioButton) {
				marketRadioButton_actionPerformed();
			}
			if (object == reorderButton) {
				reorderButton_actionPerformed();
			}
			if (object == infoButton) {
				infoButton_actionPerformed();
			}

		}
	}

	void traditionalRadioButton_actionPerformed() {
		// The economy type is set through a static method, then orders, figures and rows are
		// rebuilt, since the possible orders may depend on the type.
		Economy.setEconomyType(-59);
		this.updateAll();
	}

	void marketRadioButton_actionPerformed() {
		Economy.setEconomyType(-58);
		this.updateAll();
	}

	void reorderButton_actionPerformed() {
		removeAllPanels();
		// A sorted set fixes each element's position when it is inserted, so after the direction
		// is toggled the set is rebuilt to re-insert every panel in the new order.
		GovtEconOrdersInfo.toggleCompareToIsAscending();
		this.rehashOrderPanelsTreeSet();
		this.getContentPane().repaint();
	}

	void infoButton_actionPerformed() {
		Coordinator.startUpEconInfoFrame(econ);
	}

	/**
	 * Text that cannot be parsed leaves tax at 0, which sets a zero rate. Entries at or above 10
	 * are capped, so "25" becomes a rate of 0.10, while "4" gives 0.04.
	 */
	void TaxRateTextField_actionPerformed() {
		float tax = 0;
		try {
			tax = Float.parseFloat(TaxRateTextField.getText());
		} catch (Exception e) {
			// do nothing
		}
		if (tax >= 10.0f)
			tax = 10.0f;
		econ.setTaxRate(tax / 100);
		updateAll();
	}

	/**
	 * Static nested class that holds an explicit reference to its frame instead of an implicit
	 * outer instance.
	 */
	static class SymKey extends KeyAdapter {
		private final EconOrdersFrame adaptee;

		SymKey(EconOrdersFrame adaptee) {
			this.adaptee = adaptee;
		}

		/**
		 * This fires on every key release in the tax field, including keys that do not change the
		 * text, and each time it reparses the field and rebuilds the window.
		 */
		public void keyReleased(KeyEvent event) {
			Object object = event.getSource();
			if (object == adaptee.TaxRateTextField)
				adaptee.TaxRateTextField_actionPerformed();
		}
	}

}
