package game.libraries.gui;

import game.libraries.general.Conversion;
import game.libraries.general.Distribution;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JPanel;

/**
 * A pie chart panel. Draws a Swing Component panel with a graphical
 * representation of the distribution (normalized) in the form of a piechart.
 */
public class PieChart extends JPanel 
{
	/** Full angle in degrees */
	private static final int FULL_ANGLE = 360;
	/** Grey color */
	private static final int GREY_COLOR = 128;
	/** Color scale */
	private static final int COLOR_SCALE = 256;
	/** RGB offset when going from one color to the next in the color table */
	private static final int COLOR_STEP = 11;
	/** Number of pixels between text and graphics */
	private static final int TEXT_SPACING = 5;
	/** Number of pixels between text rows */
	private static final int Y_OFFSET = 10;
	/** Number of pixels for text. */
	private static final int TEXT_LENGTH = 60;
	
	private Distribution distribution;
	private float brightness;
	
	private int width; // Width of arc

	public void setBrightness( float f )
	{
		// Values outside 0..1 are ignored
		if( f >= 0.0f && f <= 1.0f )
			brightness = f;
	}

	public PieChart( Distribution h )
	{
		super();
		
		brightness = 0.8f;
		synchronized( h )
		{
			distribution = new Distribution( h );
			distribution.normalize();
		}
		width = 64;
		setPreferredSize( new Dimension( 2*width+TEXT_LENGTH,
			2*width+Y_OFFSET ) );
	}

	/**
	 * Sets the diameter of a pie slice.
	 */
	public void setWidth( int n )
	{
		width = n;
		repaint();
	}

	public void paintComponent( Graphics g )
	{
		super.paintComponent( g );
		
		distribution.size();
		Iterator it = distribution.iterator();
		int currentAngle = 0; // Start angle
		int number = 0;
		
		// Centre in panel
		int all = ( width+1 ) / 2;
		while( it.hasNext() )
		{
			Map.Entry entry = (Map.Entry) it.next();
			Object o = entry.getKey();
			float  v = ( (Float) entry.getValue() ).floatValue();
			
			int angle = (int)( FULL_ANGLE * v + 0.5f );

			// Note: Sums can be above 100% due to rounding of angles
			if( angle > 0 )
			{
				g.setColor( getColor( number )  );
				g.fillArc( all, all, width, width, currentAngle, angle );
				
				int x = all + width + TEXT_SPACING;
				int y = number*2*Y_OFFSET + Y_OFFSET;
				g.drawString( o.toString() + " " 
					+ Conversion.toPercent( v ), x, y );

				number++;
				currentAngle += angle;
			}
		}
	}
	
	private Color getColor( int number )
	{
		// Deterministic colour for each slice number
		int I1 = 3;
		float r = (float)( ( number%I1*GREY_COLOR + number*COLOR_STEP ) % 
			COLOR_SCALE ); // Colour range is 0-255
		float g = (float)( ( ( number+1 )%I1*GREY_COLOR
			+ number*2*COLOR_STEP ) % COLOR_SCALE );
		float b = (float)( ( ( number+2 )%I1*GREY_COLOR
			+ number*3*COLOR_STEP ) % COLOR_SCALE );

		float hsb[] = Color.RGBtoHSB( (int)r, (int)g, (int)b, null );
		return Color.getHSBColor( hsb[0], hsb[1], brightness );
	}
}
