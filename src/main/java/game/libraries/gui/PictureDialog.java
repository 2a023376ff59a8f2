package game.libraries.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PictureDialog extends JDialog {

	JPanel mainPanel;
	JPanel leftPanel;
	int leftWidth, leftHeight;
	int rightWidth = 0, rightHeight = 0;
	
	/**
	 * @param image The image displayed in the left side of the dialog
	 */
	protected PictureDialog( Image image  )
	{
		super( new JFrame(), true ); // true = modal
		init( image );
	}
	
	/**
	 * @param image The image displayed in the left side of the dialog
	 * @param title Title of the dialog
	 */
	protected PictureDialog( Image image, String title )
	{
		super( new JFrame(), title, true );
		init( image );
	}
	
	private void init( Image image )
	{
		mainPanel = new JPanel();
		leftPanel = new JPanel();
		leftPanel.setLayout( new BorderLayout() );
		JLabel imageLabel = new JLabel( new ImageIcon( image ) );
		leftPanel.add( imageLabel );
		leftWidth = image.getWidth( null );
		leftHeight = image.getHeight( null ) + 50;

		mainPanel.add( leftPanel );
		getContentPane().add( mainPanel );
	}
	
	/**
	 * Add a panel (a component) to the left side of the dialog.
	 */
	public void addLeftPanel( JComponent p )
	{
		leftPanel.add( p, BorderLayout.SOUTH );
		int width = p.getWidth();
		if( width > leftWidth )
			leftWidth = width;
		leftHeight += p.getHeight();
	}
	
	/**
	 * Add a panel (a component) to the right side of the dialog.
	 */
	public void addRightPanel( JComponent p )
	{
		mainPanel.add( p );
		rightWidth = p.getWidth() + 10;
		rightHeight = p.getHeight() + 35;
	}
	
	// Size the dialog to fit both sides
	private void checkSize()
	{
		int totWidth = leftWidth + rightWidth + 20;
		int h = leftHeight;
		if( rightHeight > h )
			h = rightHeight;
		setSize( totWidth, h );
	}
	
	protected void setRightSize( Dimension d )
	{
		rightWidth = (int)d.getWidth() + 33; // Insets are added
		rightHeight = (int)d.getHeight() + 35;
	}
	
	protected void showPictureDialog()
	{
		checkSize(); // Calculate total size

		Dimension d = getToolkit().getScreenSize();
		setLocation( (int) (d.getWidth() - getWidth())/2, 
			(int) (d.getHeight() - getHeight())/2 );
		setVisible( true );
	}
}
