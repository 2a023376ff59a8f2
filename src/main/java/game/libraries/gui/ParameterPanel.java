package game.libraries.gui;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

/**
 * Panel with a list of parameter names and their current values.
 *
 */
public class ParameterPanel extends CustomPanel.Edit {

	ArrayList parameters;
	
	/**
	 * A panel with a title and a list of parameters.
	 * 
	 * @param title Name of the panel showed in its border.
	 */
	public ParameterPanel( String title )
	{
		// Parameter list
		setBorder( BorderFactory.createTitledBorder(
			BorderFactory.createEtchedBorder(), title ) );
		parameters = new ArrayList();
	}
	
	/**
	 * Add a (read/write) parameter to the panel.
	 * @param name Name of parameter
	 * @param a A Accessor interface
	 */
	public void add( String name, Accessor a )
	{
		JTextField text = add( name ); // Add JTextField
		Parameter p = new Parameter( name, a, text ); 
		parameters.add( p );
	}
	
	/**
	 * Show (and update) the parameters.
	 */
	public void showParameters()
	{
		Iterator it = parameters.iterator();
		while( it.hasNext() )
			( (Parameter)it.next() ).showParameter();
		setVisible( true );
	}
	
	/**
	 * Save new values for parameters.
	 */
	public void saveParameters()
	{
		Iterator it = parameters.iterator();
		while( it.hasNext() )
			((Parameter)it.next()).save();
	}
	
	/**
	 * Hide the parameters, for example when changing the contents of the
	 * functions list.
	 */
	public void hideParameters()
	{
		setVisible( false );
	}
	
	private class Parameter {
		Accessor a;
		JTextField text;
	
		Parameter( String name, Accessor a, JTextField text ) { 
			this.text = text;
			this.a = a; 
		}
		void showParameter() {
			text.setText( a.get() ); 
		}
		void save() {
			a.set( text.getText() );
		}
	}
	
	/**
	 * Access data (setter) and presentation in text (getter/setter).
	 *
	 */
	public interface Accessor {
		/** Set text. */
		public void set( String s );
		
		/** Get text. */
		public String get();
	}
	
	/**
	 * Access float data.
	 *
	 */
	public abstract static class FloatAccessor implements Accessor { 
		/** Get text. */
		public String get() {
			return ( new Float( getFloat() )).toString();
		}
		
		/** Set text. */
		public void set( String s )
		{
			try { setFloat( (new Float(s)).floatValue() ); }
			catch( Exception e ) {}
		}
		
		/** Set float data. */
		public abstract void setFloat( float f );
		
		/** Get float data. */
		public abstract float getFloat();
	}
	
	/**
	 * Access integer data.
	 *
	 */
	public abstract static class IntegerAccessor implements Accessor { 
		/** Get text. */
		public String get() {
			return ( new Integer( getInteger() )).toString();
		} 
		
		/** Set text. */
		public void set( String s )
		{ 
			try { setInteger( (new Integer(s)).intValue() ); }
			catch( Exception e ) {}
		}
		
		/** Get integer data. */
		public abstract int getInteger();

		/** Set integer data. */
		public abstract void setInteger( int i );
	}
}
