package game.libraries.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class NamePanel extends JPanel {

	JTextField nameField;
	ScrollingList scroller;

	/**
	 * Create a list of names with a title and link
	 * the selected name to a text field with a link to the list.
	 * The width and height can be set.
	 */
	public NamePanel( String title, ListModel model, int width, int height )
	{
		scroller = new ScrollingList( model, width, height );
		initialize( title );
	}
	
	/**
	 * Create a list of names with a title and link
	 * the selected name to a text field with a link to the list.
	 * Default size is used.
	 */
	public NamePanel( String title, ListModel model )
	{
		scroller = new ScrollingList( model );
		initialize( title );
	}
	
	private void initialize( String title )
	{
		setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );
		scroller.setListener( new ListSelectionListener() { 
			public void valueChanged( ListSelectionEvent e )
			{
				if( e.getValueIsAdjusting() )
					return;

				if( scroller.isSelectionEmpty() )
					return;

				Object o = scroller.getSelectedValue();
				if( o instanceof String )
					nameField.setText( (String)o );
				else
				{
					String s = ((JLabel)o).getText();
					nameField.setText( s );
				}
			}
		});
		
		JPanel panel = new JPanel();
		panel.setLayout( new BoxLayout( panel, BoxLayout.X_AXIS ) );

		nameField = new JTextField();
		nameField.setPreferredSize( new Dimension( 0, 21 ) ); // Width is 0 (when using horizontal box)
		JLabel nameLabel = new JLabel( "Edit name:" );
		nameLabel.setLabelFor( nameField );
		
		panel.add( nameLabel );
		panel.add( Box.createRigidArea( new Dimension(10,0) ) );
		panel.add( nameField );

		add( scroller );
		add( panel, BorderLayout.CENTER );
		
		setBorder( CustomBorder.createBorder( title, 10 ) );
	}
	
	/**
	 * Set renderer for the name panel.
	 */
	public void setCellRenderer( ListCellRenderer r )
	{
		scroller.setCellRenderer( r );
	}
	
	/**
	 * Get text that is currently in the name panel's text field.
	 */
	public String getText()
	{
		return nameField.getText();
	}
}
