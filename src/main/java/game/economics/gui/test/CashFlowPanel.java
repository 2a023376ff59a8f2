/*
 * Builds a bevelled summary row for an Economy: a tax-rate text field, the estimated per-turn tax
 * income and the recent government purchase total, laid out in a one-row grid between two 10-pixel
 * struts. The tax field uses a TaxListener as both its document and its own listener. Each edit is
 * therefore first checked as a number and then written back to the economy as a fraction of one
 * hundred.
 */
package game.economics.gui.test;

import game.economics.Economy;
import game.libraries.general.Conversion;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

class CashFlowPanel extends JPanel {

	CashFlowPanel( Economy econ ) {

		// Temporary panel
		JPanel temp = new JPanel ( new GridLayout( 1, 4 ) );
		setLayout ( new BorderLayout() );
		add ( Box.createVerticalStrut ( 10 ), BorderLayout.NORTH );
		add ( temp, BorderLayout.CENTER );
		add ( Box.createVerticalStrut ( 10 ), BorderLayout.SOUTH );

		setBorder(BorderFactory.createRaisedBevelBorder());

		JPanel taxPanel = new JPanel ();
		taxPanel.add ( new JLabel ("Tax Rate") );
		taxPanel.add ( getTaxField ( econ ) );

		// Both figures are read once here, so these labels do not change when the tax rate is
		// edited later.
		JLabel income = new JLabel ( "Estimated income = " + 	
				Conversion.toInt( econ.getEstimatedTaxIncomePerTurn() )
		);

		JLabel expenses = new JLabel ( "Recent expenditure = " + 
				Conversion.toInt ( econ.calculateTotalCostOfGovernmentPurchases() ) 
		);	
		expenses.setBackground( Color.red );
		temp.add ( taxPanel );
		temp.add ( income );
		temp.add ( expenses );

	}
	private JTextField getTaxField( Economy econ ) {
		JTextField taxField = new JTextField (4);

		TaxListener listener = new TaxListener(econ);
		// The same TaxListener is installed as the document and registered as its listener before
		// setText below, so the initial text also passes through doUpdate and is written back to
		// the economy.
		taxField.setDocument( listener );
		taxField.getDocument().addDocumentListener( listener );
		taxField.setText( String.valueOf( econ.getTaxRate() * 100 ) );
		return ( taxField );
	}
	static class TaxListener extends PlainDocument implements DocumentListener {
		private Economy m_econ;
		TaxListener( Economy econ ) {
			m_econ = econ;
		}
		public void insertString (int offs, String str, AttributeSet a) throws BadLocationException {
			// First, check to see that the string is a float
			
			try {
				// An empty insert into an empty document is ignored. Otherwise the existing text
				// joined with the new string must parse as a float, or the insert is refused with
				// a beep.
				if( ( str.length() + getLength() ) <= 0 ) {
					return;
				}
				float f = Float.parseFloat( getText(0, getLength() ) + str );
				super.insertString( offs, str, a );
			} catch( Exception e) {

				// Tell us we're in trouble
				java.awt.Toolkit.getDefaultToolkit().beep();
				System.out.println( e );
				e.printStackTrace();
			}
		}
		
		private void doUpdate( DocumentEvent e) {
			Document doc = e.getDocument();
			try {
				float f = Float.parseFloat( doc.getText( 0, doc.getLength()) );
				// The field holds a percentage, so typing 20 sets a rate of 0.2. Text that does
				// not parse, including an emptied field, beeps and leaves the rate unchanged.
				m_econ.setTaxRate( f / 100 );
			} catch( Exception ex) {
				// Tell us we're in trouble
				java.awt.Toolkit.getDefaultToolkit().beep();
				System.out.println( ex );
				ex.printStackTrace();
			}
		}
		public void changedUpdate(DocumentEvent e)  {
			doUpdate( e );
		}
		public void insertUpdate(DocumentEvent e) {
			doUpdate( e );
		}
		public void removeUpdate(DocumentEvent e) {
			doUpdate( e );
		}

	}
}
