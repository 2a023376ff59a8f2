package game.libraries.gui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MultiSliderModel
{
	private List sliderList;
	private SliderEntry bottomEntry;
	private int max;
	private boolean summable;

	/**
	 * Create a new multi slider with the given maximum value.
	 * Data can be changed but the sum will always add up to max.
	 */
	public MultiSliderModel( int max, boolean summable )
	{
		sliderList = new ArrayList();
		bottomEntry = null;
		this.summable = summable;
		this.max = max;
	}
	
	/**
	 * Create a new fixed sum multi slider where the sum is max.
	 */
	public MultiSliderModel( int max )
	{
		this( max, true );
	}
	
	/**
	 * Create a new multi slider with the maximum value 100.
	 */
	public MultiSliderModel( boolean summable )
	{
		this( 100, summable );
	}
	
	/**
	 * Create a new fixed sum multi slider where the sum is 100.
	 */
	public MultiSliderModel( ) // Fixed
	{
		this( 100, true );
	}

	/**
	 * Is this multi slider summable (that is, sums up to a given maximum)?
	 */
	public boolean isSummable()
	{
		return summable;
	}
	/**
	 * Add a slider.
	 * @param d SliderData to store the data
	 */
	public void addSlider( Data d )
	{
		SliderEntry entry = new SliderEntry( d );
		sliderList.add( entry );
	}
	
	/**
	 * Add a slider.
	 * @param d SliderData to store the data
	 * @param text TextField (control gui) where actual value is written 
	 */
	public void addSlider( JSlider s, JTextField text, Data d )
	{
		SliderEntry entry = new SliderEntry( d );
		sliderList.add( entry );
		// The text field must be set before setSlider, which writes the value into it at once.
		entry.setField( text );
		entry.setSlider( s );
	}
	
	/**
	 * Add a slider with a label that shows the real value
	 * @param d SliderData to store the data
	 * @param text TextField (control gui) where actual value is written 
	 */
	public void addSlider( JSlider s, JTextField text, Data d, JLabel l )
	{
		SliderEntry entry = new SliderEntry( d );
		sliderList.add( entry );
		entry.setField( text );
		// The label is set before setSlider so that its real value is shown straight away.
		entry.setLabel( l );
		entry.setSlider( s );
	}

	/**
	 * Lock a slider so that it is not adjusted when the other sliders
	 * are balanced.
	 */
	public void setLock( JSlider s, boolean isLocked )
	{
		Iterator it = sliderList.iterator();
		while( it.hasNext() )
		{
			SliderEntry le = (SliderEntry)it.next();
			if( le.slider == s )
				le.setLocked( isLocked );
		}
	}

	/**
	 * Is this slider locked?
	 * 
	 * @param slider Given slider
	 */
	public boolean isLocked( JSlider slider )
	{
		for( Iterator it = sliderList.iterator(); it.hasNext(); )
		{
			SliderEntry e = (SliderEntry)it.next();
			// Sliders are matched by identity, and an unregistered slider counts as unlocked.
			if( e.slider == slider )
				return e.isLocked();
		}
		
		return false; // Should never come here
	}
	
	// Balance the other sliders
	private void balance( SliderEntry se, int newValue )
	{
		if( summable )
		{
			// Sums exclude the changed slider
			int sumUnlocked = 0; // Sum of unlocked values
			int sumLocked = 0;   // Sum of locked values
			for( Iterator it = sliderList.iterator(); it.hasNext(); )
			{
				SliderEntry le = (SliderEntry)it.next();
				if( se != le )
				{
					int value = le.getValue();
					if( le.isLocked() )
						sumLocked += value;
					else
						sumUnlocked += value;
				}
			}
			
			if( sumUnlocked + sumLocked + newValue == max ) // Already balanced
				se.setValue( newValue );
			else
			{
				// Locked sliders keep their values, so the moved slider is clamped to what they
				// leave free.
				if( sumLocked + newValue > max ) // Only the room left by locked sliders is available
					newValue = max - sumLocked;
				int newSum = sumLocked + newValue;
				// Scale every unlocked other slider by the room left over their current sum.
				// Example: max 100, locked 20, new value 50, unlocked 25 and 15: f = 30/40 = 0.75,
				// giving 18 and 11.
				float f = ( (float)max - (float)newSum ) / (float)sumUnlocked;
				SliderEntry lastEntry = null;
				int roundedValue = 0;
				for( Iterator it = sliderList.iterator(); it.hasNext(); )
				{
					SliderEntry le = (SliderEntry)it.next();
					if( se != le && !le.isLocked() )
					{
						lastEntry = le;
	
						// The cast truncates, so the total can fall short of max. In the example
						// it comes to 99.
						roundedValue = (int)( le.getValue()*f );
						le.setValue( roundedValue );
						newSum += roundedValue;
					}
				}
	
				if( lastEntry != null )
				{
					se.setValue( newValue );

					// The shortfall goes to the last unlocked slider visited. In the example, 11
					// becomes 12 and the sum is 100.
					if( newSum != max ) // Adjust last entry due to rounding
						lastEntry.setValue( roundedValue + ( max - newSum ) );
				}
			}
		}
		else
		{
			// Otherwise, only update the value in the text field and the sliderList's current value
			se.textField.setText( Integer.toString( newValue ));
			se.setValue( newValue );
		}
	}

	/**
	 * Update data for all sliders.
	 */
	public void save()
	{
		Iterator it = sliderList.iterator();
		while( it.hasNext() )
		{
			SliderEntry le = (SliderEntry)it.next();
			le.save();
		}
	}

	/**
	 * Entry in list of sliders.
	 *
	 * An entry keeps tracks of the slider's value and
	 * the information about its lock state.
	 */
	public class SliderEntry
	{
		private Data data;
		private int value;
		private boolean locked;
		JSlider slider;
		JTextField textField;
		JLabel label;
		private boolean isChanging;
		
		void setLabel( JLabel l )
		{
			label = l;
		}
		void setSlider( JSlider s )
		{
			slider = s;
			slider.setMaximum( max );
			slider.setValue( value );
			textField.setText( Integer.toString( value ) );
			if( label != null )
				label.setText( Integer.toString( getRealValue() ) );
			slider.addChangeListener( new javax.swing.event.ChangeListener() {
				public void stateChanged( javax.swing.event.ChangeEvent e )
				{
					// setValue raises this flag while it moves the slider itself, so programmatic
					// updates do not start another balance.
					if( isChanging ) // other slider is adjusting
						return;
					
					JSlider s = (JSlider) e.getSource();
					// Balance only once the drag is released, and never for a locked slider.
					if( !s.getValueIsAdjusting() && !isLocked() )
					{
						int value = s.getValue();
						isChanging = true;
						balance( SliderEntry.this, (int)value );
						isChanging = false;
					}
				}
			} );
		}
		void setField( JTextField t )
		{
			textField = t;
		}

		public SliderEntry( Data d )
		{
			locked = false;
			data = d;
			// Data is held as a fraction and sliders work in hundredths, so 0.25 becomes 25.
			value = (int)( 100*data.getData() );
		}
		
		public void setLocked( boolean b )
		{
			locked = b;
		}
		public boolean isLocked()
		{
			return locked;
		}
		public void save()
		{
		}
		public int getValue() {
			return (int)( data.getData() * 100 );
		}
		public int getRealValue() {
			return (int)( data.getRealData() * 100 );
		}
		public Data getData()
		{
			return data;
		}
		private void setValue( int x )
		{
			// Keep the flag up while the slider is written, because slider.setValue fires this
			// entry's own listener.
			isChanging = true;
			data.setData( (float)x/100 );
			value = x;

			setSlider();
			
			isChanging = false;
		}
		private void setSlider( )
		{
			slider.setValue( getValue() );
			textField.setText( Integer.toString( value ) );
			if( label != null )
				label.setText( Integer.toString( getRealValue() ) );
		}
	}
	
	public interface Data {
		public float getData();
		public void setData( float f );
		public float getRealData();
	}
}
