package game.libraries.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;

/**
 * A multiple slider widget where the sum of the values in all sliders is
 * the same as a given maximum value.
 *
 *
 * Data should implement:
 *
 * public float getData();
 * public void setData( float d );
 * public float getRealData();
 *
 */
public class MultiSlider extends JPanel
{
	MultiSliderModel model;
	
	private static Icon lock =
		new ImageIcon( ImageLoader.load( "locked.gif" ) );
	private static Icon unlock =
		new ImageIcon( ImageLoader.load( "unlocked.gif" ) );
	private JPanel namePanel; 
	private JPanel sliderPanel; 
	private JPanel valuePanel; 
	private JPanel lockPanel; 
	private boolean realValue;
	private JPanel realValuePanel;
	private List sliderList;

	private MultiSlider( int max, boolean summable, boolean realValue )
	{
		super( new BorderLayout() );

		sliderList = new ArrayList();
		model = new MultiSliderModel( max, summable );
		namePanel = new JPanel( new GridLayout(0,1) );
		sliderPanel = new JPanel( new GridLayout(0,1) );
		valuePanel = new JPanel( new GridLayout(0,1) );
		lockPanel = new JPanel( new GridLayout(0,1) );
		realValuePanel = new JPanel( new GridLayout(0,1) );
		this.realValue = false;
		
		JPanel panel = new JPanel();
		panel.setLayout( new BoxLayout( panel, BoxLayout.X_AXIS ) );

		panel.add( Box.createHorizontalStrut( 10 ) );
		panel.add( namePanel );
		panel.add( sliderPanel );
		panel.add( valuePanel );
		if( realValue )
		{
			this.realValue = true;
			panel.add( realValuePanel );
		}
		if( summable )
			panel.add( lockPanel );
		
		add( panel, BorderLayout.CENTER );
		setSize( new Dimension( 380, 17 ) );
	}
	
	/**
	 * Create a new multi slider with the given maximum value.
	 * Data can be changed but the sum will always add up to max.
	 */
	public MultiSlider( int max )
	{
		this( max, true, false );
	}
	
	/**
	 * Create a new multi slider.
	 * The maximum value is 100.
	 */
	public MultiSlider( boolean mutable )
	{
		this( 100, mutable, false );
	}
	
	/**
	 * Create a new multi slider with the maximum value 100,
	 * optionally showing the real values.
	 */
	public MultiSlider( boolean mutable, boolean realValue )
	{
		this( 100, mutable, realValue );
	}
	
	/**
	 * Create a new fixed sum multi slider where the sum is 100.
	 */
	public MultiSlider() // Fixed
	{
		this( 100, true, false );
	}

	/**
	 * Add a slider with a title (typically the effect name).
	 * A new JSlider will be created.
	 */
	public void addSlider( String title, MultiSliderModel.Data data )
	{
		addSlider( new JSlider(), title, data );
	}
	
	/**
	 * Add own slider with a title (typically the effect name).
	 */
	public void addSlider( final JSlider s, String title,
		MultiSliderModel.Data data )
	{
		setSize( getWidth(), getHeight() + 50 );
		
		s.setPreferredSize( new Dimension( 180, 45 ) );
		s.setMajorTickSpacing( 20 );
		s.setPaintTicks( true );
		s.setPaintLabels( true );

		JLabel l = new JLabel( title );
		namePanel.add( l );
		sliderPanel.add( s );
		
		JPanel panel = new JPanel();
		final JTextField text = new JTextField( Integer.toString( s.getValue() ) );
		
		if( realValue )
		{
			JLabel rl = new JLabel();
			realValuePanel.add( rl );
			model.addSlider( s, text, data, rl ); // Real value
		}
		else
			model.addSlider( s, text, data );
		
		text.setPreferredSize( new Dimension( 25, 20 ) );
		text.addActionListener( new java.awt.event.ActionListener() { 
			public void actionPerformed( ActionEvent e )
			{
				int value = Integer.parseInt( 
					( (JTextField)e.getSource() ).getText() );
				s.setValue( value );
			}
		});
		panel.add( text );
		valuePanel.add( panel  );

		JPanel panel2 = new JPanel();
		JButton lockButton = new JButton();
		lockButton.setPreferredSize( new Dimension( 20, 20 ) );
		setLocked( lockButton, s );
		if( model.isSummable() )
		{
			lockButton.addActionListener( new LockButtonActionListener( lockButton, s ) );
			panel2.add( lockButton, s );
			lockPanel.add( panel2  );
		}
	}
	
	private void setLocked( JButton b, JSlider s )
	{
		if( model.isLocked( s ) )
			b.setIcon( lock );
		else
			b.setIcon( unlock );
	}

	/**
	 * Save values to data classes.
	 */
	public void save()
	{
		model.save();
	}
	
	/**
	 * Demo.
	 */
	public static void main( String args[] )
	{
		// Frame 
		final JFrame f = new JFrame( "Test slider" );

		// Create multi slider and add four sliders
		final MultiSlider slider = new MultiSlider( 80 );
		
		final List list = new ArrayList();
		list.add( new DataInst( 0.2f ) );
		list.add( new DataInst( 0.3f ) );
		list.add( new DataInst( 0.1f ) );
		list.add( new DataInst( 0.2f ) );

		for( int i = 0; i < list.size(); i++ )
			slider.addSlider( "Row " + i, (MultiSliderModel.Data)list.get(i) );
		 
		f.setSize( slider.getWidth() + 12, slider.getHeight() + 20 );
		f.getContentPane().setLayout( new BorderLayout() );
		f.getContentPane().add( slider, BorderLayout.CENTER );

		// "Save" button
		JButton b = new JButton( "Save" );
		b.addActionListener( new java.awt.event.ActionListener() { 
			public void actionPerformed( ActionEvent e )
			{
				slider.save();
				for( int i = 0; i < list.size(); i++ )
				{
					System.out.println( list.get( i ).toString() );
				}
			}
		});

		f.getContentPane().add( b, BorderLayout.SOUTH );

		// Show frame
		f.setVisible( true );
	}

	private class LockButtonActionListener implements ActionListener
	{
		private JButton b;
		private JSlider s;
		
		LockButtonActionListener( JButton b, JSlider s )
		{
			this.b = b;
			this.s = s;
		}
		
		public void actionPerformed( ActionEvent e )
		{
			boolean isLocked = !model.isLocked( s );
			model.setLock( s, isLocked );
			setLocked( b, s );
		}
	}
	
	private static class DataInst implements MultiSliderModel.Data
	{
		private float f;
		
		public DataInst( float f )
		{
			this.f = f;
		}
		
		public String toString()
		{
			return Float.toString( f );
		}

		// From MultiSliderModel.Data
		public void setData( float f )
		{
			this.f = f;
		}
		public float getData()
		{
			return f;
		}
		public float getRealData()
		{
			return 2.0f*f;
		}
	}
}
