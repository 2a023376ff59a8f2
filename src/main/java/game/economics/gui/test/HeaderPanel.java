/*
 * Draws a header row of Category, % Allocation and Output labels, indented by a 15-pixel strut
 * plus an icon-width strut. Each label is sized from the public width constants while keeping its
 * own preferred height.
 */
package game.economics.gui.test;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class HeaderPanel extends JPanel {
	
	/**
	 * Widths in pixels are read only at construction, so changing them afterwards leaves existing
	 * headers as they were.
	 */
	public static int ICON_WIDTH 	= 15;
	public static int LABEL_WIDTH 	= 100;
	public static int SLIDER_WIDTH 	= 200;
	public static int VALUE_WIDTH 	= 50;
	public static int OUTPUT_WIDTH 	= 80;
	
	public HeaderPanel() {
		super();
		
		setLayout ( new BorderLayout() );
		JPanel internal = new JPanel ( new FlowLayout( FlowLayout.LEFT ) );
		add ( Box.createHorizontalStrut( 15 ), BorderLayout.WEST );
		add ( internal, BorderLayout.CENTER );
		// The first label needs to represent the space occupied by the icon
		internal.add ( Box.createHorizontalStrut( HeaderPanel.ICON_WIDTH ) ) ;
		JLabel catHead = new JLabel ( "Category" );
		catHead.setPreferredSize(new Dimension ( HeaderPanel.LABEL_WIDTH, (int) catHead.getPreferredSize().getHeight() ) );
		internal.add ( catHead );
		
		JLabel sliderHead = new JLabel ( "% Allocation" );
		// The allocation heading spans both the slider and its value column: 200 + 50 = 250 pixels
		// wide.
		sliderHead.setPreferredSize(new Dimension ( HeaderPanel.SLIDER_WIDTH + HeaderPanel.VALUE_WIDTH, (int) sliderHead.getPreferredSize().getHeight() ) );
		internal.add ( sliderHead );
		
		JLabel outputHead = new JLabel ( "Output" );
		outputHead.setPreferredSize(new Dimension ( HeaderPanel.OUTPUT_WIDTH, (int) outputHead.getPreferredSize().getHeight() ) );
		internal.add ( outputHead );
		
	}

}
