/*
 * Builds one table row showing a sector's production, growth rate, labor, average wages and the
 * average price of its output, all read from an Economy. The two-argument constructor sets the
 * sector and economy after the no-argument constructor has laid out the fields, then fills them
 * through updatePanel, which the owning frame also calls to refresh. Rows sort by the government
 * economic orders info keyed by the sector name plus " kapital".
 */
package game.economics.gui;

import game.economics.Economy;
import game.economics.orders.GovtEconOrdersInfo;
import game.economics.sector.SectorInfo;
import game.libraries.general.Conversion;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Displays information about one sector's economy
 */
public class EconInfoJPanel extends JPanel implements Comparable {
	/**
	 * Main Constructor
	 */
	public EconInfoJPanel(){
		/**
		 * Sets Layout variables
		 */
		setLayout(null);

		setBackground(new Color(165, 158, 250));
		// These bounds are provisional, because the owning frame resets position and width when it
		// places the row.
		setBounds(12,132,432,22);
		sectorNameTextArea.setText("Sector");
		add(sectorNameTextArea);
		// Column x offsets match the frame's heading labels, and the fields are 18 high at y 2
		// within the 22-pixel row.
		sectorNameTextArea.setBounds(24,2,96,18);
		producedAmountTextArea.setText("Product");
		add(producedAmountTextArea);
		producedAmountTextArea.setBounds(132,2,54,18);
		growthRateTextArea.setText("Growth %");
		add(growthRateTextArea);
		growthRateTextArea.setBounds(204,2,54,18);
		laborTextArea.setText("Labor");
		add(laborTextArea);
		laborTextArea.setBounds(276,2,48,18);
		wagesTextArea.setText("Wages");
		add(wagesTextArea);
		wagesTextArea.setBounds(342,2,40,18);
		pricesTextArea.setText("prices");
		add(pricesTextArea);
		pricesTextArea.setBounds(398,2,40,18);

		SymAction lSymAction = new SymAction();
	}

	/**
	 * 2nd constructor setting some common values with explicit values
	 * 
	 */
	public EconInfoJPanel(String sectorNameAsSet, Economy econParent){
		this(); //Call Main constructor first, initializing GUI
		// Both are assigned before updatePanel, which needs them. A panel from the no-argument
		// constructor has neither and cannot be updated.
		this.sectorName = sectorNameAsSet;
		this.econ = econParent;
		sectorNameTextArea.setText(sectorName);
		updatePanel();
	}

	public void updatePanel(){
		// Amount and labor are shown as whole numbers through Conversion.toInt, while the other
		// figures keep two digits.
		producedAmountTextArea.setText(Integer.toString(Conversion.toInt(econ.getEconomicSectorInfo(sectorName, "amount produced"))));
		growthRateTextArea.setText(Conversion.doubleToStringWithXDigits(econ.getProductionGrowthRateInPercent(sectorName), 2));
		laborTextArea.setText(Integer.toString(Conversion.toInt(econ.getEconomicSectorInfo(sectorName, "labor"))));

		wagesTextArea.setText(Conversion.doubleToStringWithXDigits(econ.getAverageWages(sectorName), 2));

		// Prices are looked up by the sector's output product name, not by the sector name.
		String productName = SectorInfo.getSectorOutputName(sectorName);
		pricesTextArea.setText(Conversion.doubleToStringWithXDigits(econ.getAveragePrices(productName), 2));
	}

	public void setVisible(boolean b) {
		super.setVisible(b);
	}

	public int compareTo(Object obj) {
		EconInfoJPanel other = ((EconInfoJPanel)obj);
		// Two sectors whose lookups compare equal count as one element in a sorted set, and a
		// non-panel argument fails the cast.
		return (GovtEconOrdersInfo.getGovtEconOrdersInfo(sectorName+" kapital").compareTo(GovtEconOrdersInfo.getGovtEconOrdersInfo(other.sectorName+ " kapital")));
	}

	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {

		}
	}
	
	boolean frameSizeAdjusted = false;
	String sectorName;

	JTextArea sectorNameTextArea = new JTextArea();
	JTextArea producedAmountTextArea = new JTextArea();
	JTextArea growthRateTextArea = new JTextArea();
	JTextArea laborTextArea = new JTextArea();
	JTextArea wagesTextArea = new JTextArea();
	JTextArea pricesTextArea = new JTextArea();
	
	Economy econ;
}
