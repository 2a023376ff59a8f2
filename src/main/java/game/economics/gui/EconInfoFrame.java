/*
 * Shows a civilization's economy in a Swing internal frame laid out by absolute coordinates. The
 * top holds summary figures (tax rate, taxes, growth, labor, treasury), and below them sit a
 * column heading and one row panel per sector. The no-argument constructor only builds the widgets
 * with placeholder text. The Economy constructor then stores the economy, fills the summary and
 * adds a row for every sector name SectorInfo reports. Rows are kept in a sorted set and are
 * re-placed on the content pane each time one is added.
 */
package game.economics.gui;

import game.data.LayoutSettings;
import game.economics.Economy;
import game.economics.sector.SectorInfo;
import game.gui.FrameDimensions;
import game.libraries.general.Conversion;

import java.awt.Color;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 *  This is the internal frame to display civ eonomics information
 */
public class EconInfoFrame extends JInternalFrame {

	public EconInfoFrame(){
		// The title given here is replaced at once by setTitle, and the null layout means every
		// child below needs explicit bounds.
		super("Civ Econonomics Information", true, true, false, true);
		setTitle("Civ Econ Info");
		getContentPane().setLayout(null);

		// Registers the frame with the frame-dimension and layout-settings registries before any
		// content is built.
		FrameDimensions.setEconInfoFrame(this);
		LayoutSettings.register("econinfodata", this);

	    // The heading x positions 24, 132, 204, 276, 342 and 398 match the column positions inside
	    // each EconInfoJPanel row, so each heading sits over its values.
	    ColumnHeadingJPanel.setLayout(null);
	    getContentPane().add(ColumnHeadingJPanel);
	    ColumnHeadingJPanel.setBackground(new Color(186, 193, 222));
		ColumnHeadingJPanel.setBounds(12,120,450,28);
		sectorHeadingTextArea.setText("Sector");
		ColumnHeadingJPanel.add(sectorHeadingTextArea);
		sectorHeadingTextArea.setBounds(24,0,96,24);
		productHeadingTextArea.setText("Product");
		ColumnHeadingJPanel.add(productHeadingTextArea);
		productHeadingTextArea.setBounds(132,0,54,24);
		growthHeadingTextArea.setText("Growth%");
		ColumnHeadingJPanel.add(growthHeadingTextArea);
		growthHeadingTextArea.setBounds(204,0,54,24);
		laborHeadingTextArea.setText("Labor");
		ColumnHeadingJPanel.add(laborHeadingTextArea);
		laborHeadingTextArea.setBounds(276,0,48,24);
		wagesHeadingTextArea.setText("Wages");
		ColumnHeadingJPanel.add(wagesHeadingTextArea);
		wagesHeadingTextArea.setBounds(342,0,40,24);
		priceTextArea.setText("Price");
		ColumnHeadingJPanel.add(priceTextArea);
		priceTextArea.setBounds(398,0,40,24);

		taxesLabelTextArea.setText("Taxes");
		getContentPane().add(taxesLabelTextArea);
		taxesLabelTextArea.setBounds(108,36,48,24);
		taxRateLabelTextArea.setText("Tax Rate (%)");
		getContentPane().add(taxRateLabelTextArea);
		taxRateLabelTextArea.setBounds(12,36,84,24);
		// These are placeholders until updateInfo overwrites them, and frames built without an
		// economy keep them.
		TaxRateTextArea.setText("Don't Use");
		getContentPane().add(TaxRateTextArea);
		TaxRateTextArea.setBounds(36,72,36,24);
		TotalTaxesTextArea.setText("150");
		getContentPane().add(TotalTaxesTextArea);
		TotalTaxesTextArea.setBounds(108,72,48,24);
		growthRateTextArea.setText("100");
		getContentPane().add(growthRateTextArea);
		growthRateTextArea.setBounds(168,72,60,24);
		growthLabelTextArea.setText("Growth %");
		getContentPane().add(growthLabelTextArea);
		growthLabelTextArea.setBounds(168,36,60,24);
		laborLabelTextArea.setText("Labor");
		getContentPane().add(laborLabelTextArea);
		laborLabelTextArea.setBounds(252,36,48,24);
		laborTextArea.setText("50");
		getContentPane().add(laborTextArea);
		laborTextArea.setBounds(252,72,48,24);
		econInfoJPanel.setLayout(null);

		CivTreasuryLabelJTextArea.setText("Civ Treasury: ");
		getContentPane().add(CivTreasuryLabelJTextArea);
		CivTreasuryLabelJTextArea.setBounds(320, 36, 95, 24);

		CivTreasuryAmountJTextArea.setText("0");
		getContentPane().add(CivTreasuryAmountJTextArea);
		CivTreasuryAmountJTextArea.setBounds(420, 36,46, 24);


	}

	public EconInfoFrame(Economy e){
		this(); //Call contructor to init gui stuff
		initFrame(e);
	}

	private void initFrame(Economy e){
		// econ must be set before updateInfo runs and before rows are created, since both read
		// from it.
		this.econ = e;
		setTitle(econ.getOwnerName()+" Econ Info");
		updateInfo();
		// Adds one row per sector name, and each row re-sorts the whole set as it is added.
		Iterator iter = SectorInfo.getAllSectorNames();

		while(iter.hasNext()){
			String s = (String)iter.next();
			addEconInfoJPanel(s);
		}
	}

	private void updateInfo(){
		// Get some generic economy data for the labels
	    int totalTaxes = Conversion.toInt(econ.getEstimatedTaxIncomePerTurn()),
	    	labor = Conversion.toInt(econ.getLabor()),
			treasury = Conversion.toInt(econ.getCivEconomy().getTreasuryValue());

		String growthRateStr = Conversion.doubleToStringWithXDigits(econ.getGrowthRateInPercent(), 2);


		// The tax rate is scaled by 100 for display, so a rate of 0.5 shows as 50.0.
		TaxRateTextArea.setText(Float.toString(100*econ.getTaxRate()));
		TotalTaxesTextArea.setText(Integer.toString(totalTaxes));
		growthRateTextArea.setText(growthRateStr);
		laborTextArea.setText(Integer.toString(labor));
		CivTreasuryAmountJTextArea.setText(Integer.toString(treasury));
	}

	public void updateAll(){
		// Both steps read econ, so this needs a frame built with an Economy.
		updateInfo();
		updateAllPanels();
	}

	public void addEconInfoJPanel(String sector){
			EconInfoJPanel e = new EconInfoJPanel(sector, econ);
			addEconInfoJPanel(e);
	}

	public void addEconInfoJPanel(EconInfoJPanel e){
		// The TreeSet orders rows by EconInfoJPanel.compareTo, so a row that compares equal to one
		// already present is not added and never shown.
		orderPanels.add(e);
		reorderPanels();
	}

	/**
	 * Re-adds all sector panels to the frame in sorted order
	 */
	void reorderPanels(){
		int i = 0;

		// Every row is taken off the content pane first, so each one is re-added at its new sorted
		// slot with fresh bounds and stripe colour.
		removeAllPanels();
		EconInfoJPanel panel;
		Iterator iter = orderPanels.iterator();

		while(iter.hasNext()) {
			panel = (EconInfoJPanel)iter.next();
			// Rows start one row height below y 128. Row 0 lands at 150, just under the heading
			// panel that ends at 148, and row 1 lands at 172.
			panel.setBounds(12, 128+22*(i+1), 450, 22);
			panel.setBackground(getColorForBackground(i));
			getContentPane().add(panel);
			i++;
		}
	}

	void removeAllPanels(){
		Iterator iter = orderPanels.iterator();
		while(iter.hasNext()) {
			EconInfoJPanel panel = (EconInfoJPanel)iter.next();
			getContentPane().remove(panel);			
		}
	}

	void updateAllPanels(){
		Iterator iter = orderPanels.iterator();
		while(iter.hasNext()) {
			EconInfoJPanel panel = (EconInfoJPanel)iter.next();
			// Only values are refreshed here. Order and position are not recomputed, so rows keep
			// their slots even if their sort keys change.
			panel.updatePanel();
		}
	}

	/**
	 * @return for an even i one background color, else the alternate one
	 */
	Color getColorForBackground(int i){
		// Odd rows reuse the heading panel's colour, so rows alternate in stripes.
		if (i%2 == 0)
			return new Color(165, 158, 250);
		else
			return new Color(186, 193, 222);
	}

	/**
	 * Constructor, setting the title
	 */
	public EconInfoFrame(String title){
		this(); //Call contructor to init GUI components
		setTitle(title);
	}

	/**for testing the gui class...
	 * 
	 ***/
	public static void main(String args[]) { 
		// Uses the no-argument constructor, so only placeholder values appear.
		new EconInfoFrame().setVisible(true); 
	}


	Economy econ;
	/**
	 * Holds EconInfoJPanel rows. The raw TreeSet relies on their compareTo, so only those panels
	 * may be added.
	 */
	TreeSet orderPanels = new TreeSet();

	JPanel ColumnHeadingJPanel = new JPanel();
		JTextArea sectorHeadingTextArea = new JTextArea();
		JTextArea productHeadingTextArea = new JTextArea();
		JTextArea growthHeadingTextArea = new JTextArea(); 
		JTextArea laborHeadingTextArea = new JTextArea();
		JTextArea spareTextArea = new JTextArea();
		JTextArea wagesHeadingTextArea = new JTextArea();
		JTextArea priceTextArea = new JTextArea();
	
	JTextArea taxesLabelTextArea = new JTextArea(),
		taxRateLabelTextArea = new JTextArea(),
		CivTreasuryLabelJTextArea = new JTextArea(),
		CivTreasuryAmountJTextArea = new JTextArea();
	
	JTextArea TaxRateTextArea = new JTextArea(),
		TotalTaxesTextArea = new JTextArea(),
		growthRateTextArea = new JTextArea(),
		growthLabelTextArea = new JTextArea(),
		laborLabelTextArea = new JTextArea(),
		laborTextArea = new JTextArea();
	
	EconInfoJPanel econInfoJPanel = new EconInfoJPanel();

	JButton OneTurnButton = new JButton();


}
