/*
 * Shows one government economic order as a single row of Swing fields: the order name, a minimum
 * ROI, the percentage of local taxes to spend, the cost per turn and the number of units built.
 * Typing in or confirming either editable field parses the text, writes it into the order and
 * redraws the row from the economy's figures. After each redraw the parent frame is told to
 * refresh. Rows sort by the info record for each order's name.
 */
package game.economics.gui;

import game.economics.Economy;
import game.economics.orders.GovtEconOrder;
import game.economics.orders.GovtEconOrdersInfo;
import game.libraries.general.Conversion;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class EconOrderJPanel extends JPanel implements Comparable {
	/**
	 * Main Constructor
	 */
	public EconOrderJPanel(){

		/**
		 * Sets Layout variables
		 */
		setLayout(null);

		setBackground(new Color(165, 158, 250));
		setSize(440,22);
		infraNameTextArea.setText("infraName");
		add(infraNameTextArea);
		infraNameTextArea.setBounds(15,2,130,18);
		minROITextField.setText("ROI Min");
		// The ROI field is added only if EconOrdersFrame.showROI is true when the row is built,
		// but it is still sized and given listeners either way.
		if(EconOrdersFrame.showROI)
			add(minROITextField);
		minROITextField.setBounds(155,2,54,18);
		maxPctToSpendTextField.setText("% Spend");
		add(maxPctToSpendTextField);
		maxPctToSpendTextField.setBounds(219,2,54,18);
		costPerTurnTextArea.setText("C/Turn");
		add(costPerTurnTextArea);
		costPerTurnTextArea.setBounds(283,2,65,18);
		addlCostTextArea.setText("Add'l Cost");
		addlCostTextArea.setBounds(358,2,65,18);
		numberBuiltTextField.setText("C/Turn");
		add(numberBuiltTextField);
		numberBuiltTextField.setBounds(358,2,65,18);

		SymAction lSymAction = new SymAction();
		maxPctToSpendTextField.addActionListener(lSymAction);
		minROITextField.addActionListener(lSymAction);
		SymKey aSymKey = new SymKey(this);
		maxPctToSpendTextField.addKeyListener(aSymKey);
		minROITextField.addKeyListener(aSymKey);
	}

	/**
	 * 2nd constructor setting some common values with explicit values
	 * 
	 */
	public EconOrderJPanel(GovtEconOrder govtOrderAsSet, Economy econParent, EconOrdersFrame parentWindow){
		// this() lays out the fields first. updatePanel needs econ and parent, and only this
		// constructor sets them.
		this();
		govtOrder = govtOrderAsSet;
		econ = econParent;
		parent = parentWindow;
		infraNameTextArea.setText(getModifedOrderName(govtOrder.getOrderName()));
		minROITextField.setText(Conversion.toPercent(govtOrder.getRequiredROI()));
		maxPctToSpendTextField.setText(Integer.toString(Conversion.toInt(100.0f*govtOrder.getPartOfLocalTaxesToUse())));

		String num = Conversion.doubleToStringWithXDigits(econ.getUnitsBuiltByOrder(govtOrder.getOrderName()), 1);
		numberBuiltTextField.setText(""+num);
		
		updatePanel();
	}

	public void updatePanel(){
		// An ROI of -0.99 gives -99, which is below -98, so the field is shown blank.
		int minROI = (int)(100.0f*govtOrder.getRequiredROI());
		if (minROI < -98)
			minROITextField.setText("");
		else
			minROITextField.setText(""+minROI);

		int pctToSpend = Conversion.toInt(100.0f*govtOrder.getPartOfLocalTaxesToUse());
		if(pctToSpend == 0)
			maxPctToSpendTextField.setText("");
		else
			maxPctToSpendTextField.setText(""+pctToSpend);

		int totalcost = Conversion.toInt(econ.calculateCostOfGovernmentPurchases(govtOrder.getOrderName()));
		int marginalCost = Conversion.toInt(econ.calculateMarginalCostOfGovernmentOrder(govtOrder));
		
		costPerTurnTextArea.setText(Integer.toString(totalcost));
		addlCostTextArea.setText(Integer.toString(marginalCost));

		// The difference goes in brackets: a total of 120 and a marginal cost of 80 show as "120
		// (40)".
		if (totalcost > marginalCost)
			costPerTurnTextArea.setText(""+totalcost+" ("+(totalcost - marginalCost)+")");
		
		String num = Conversion.doubleToStringWithXDigits(econ.getUnitsBuiltByOrder(govtOrder.getOrderName()), 1);
		numberBuiltTextField.setText(num);
		// Each redraw, including every keystroke's, ends by refreshing the parent frame.
		parent.updateInfo();
	}

	/**
	 * Text before "kapital" is prefixed with "Build", so "Roadkapital" becomes "Build Road"; names
	 * without it pass through unchanged.
	 */
	private String getModifedOrderName(String govtOrderName){
		int kindex = govtOrderName.indexOf("kapital");
		if (kindex < 0)
			return govtOrderName;
		else
			return "Build "+govtOrderName.substring(0,kindex);
	}

	public void setVisible(boolean b) {
		super.setVisible(b);
	}

	/**
	 * The argument must be an EconOrderJPanel or the cast throws ClassCastException.
	 */
	public int compareTo(Object obj) {
		EconOrderJPanel other = ((EconOrderJPanel)obj);
		return (GovtEconOrdersInfo.getGovtEconOrdersInfo(govtOrder.getOrderName()).compareTo(GovtEconOrdersInfo.getGovtEconOrdersInfo(other.govtOrder.getOrderName())));
	}

	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if (object == maxPctToSpendTextField)
				maxPctToSpendTextField_actionPerformed();
			else if (object == minROITextField)
				minROITextField_actionPerformed();
		}
	}
	/**
	 * Text such as "25" is stored as 0.25. Empty or unparsable text leaves val at 0, which sets
	 * the share to zero.
	 */
	void maxPctToSpendTextField_actionPerformed() {
		float val = 0;
		try{
			String s = maxPctToSpendTextField.getText();
			val = Float.parseFloat(s);
		}catch(Exception e){
		}
		govtOrder.setPartOfLocalTaxesToUse(val/100);
		updatePanel();
	}
	/**
	 * Text that fromPercent cannot convert leaves val at 0, which is stored as the required ROI.
	 */
	void minROITextField_actionPerformed() {
		float val = 0;
		try{
			val = Conversion.fromPercent(minROITextField.getText());
		}catch(Exception e){
		}
		govtOrder.setRequiredROI(val);
		updatePanel();
	}

	class SymKey extends KeyAdapter
	{
		SymKey(EconOrderJPanel adaptee)
		{
			_adaptee = adaptee;
		}
		/**
		 * Runs the matching handler on every key release so the order tracks each keystroke.
		 */
		public void keyReleased(KeyEvent event)
		{
			Object object = event.getSource();
			JTextField field = (JTextField)object;
			// Text and caret are saved because the handler's updatePanel rewrites the field.
			// Typing "0" in the spend field, for example, gets blanked there, and the saved text
			// is then put back.
			String text = field.getText();
			int caret = field.getCaretPosition();
			if (object == _adaptee.maxPctToSpendTextField)
				_adaptee.maxPctToSpendTextField_actionPerformed();
			if (object == _adaptee.minROITextField)
				_adaptee.minROITextField_actionPerformed();
			field.setText(text);
			field.setCaretPosition(caret);
		}
		EconOrderJPanel _adaptee;

	}

	boolean frameSizeAdjusted = false;

	JTextArea infraNameTextArea = new JTextArea();
	JTextField minROITextField = new JTextField();
	JTextField maxPctToSpendTextField = new JTextField();
	JTextArea costPerTurnTextArea = new JTextArea();
	JTextArea addlCostTextArea = new JTextArea();
	JTextArea numberBuiltTextField = new JTextArea();
	/**
	 * The no-arg constructor keeps this default order; the three-argument constructor replaces it.
	 */
	GovtEconOrder govtOrder = new GovtEconOrder();
	Economy econ;
	EconOrdersFrame parent;
}
