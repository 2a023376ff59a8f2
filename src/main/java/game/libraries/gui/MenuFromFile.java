/*
 * Loads the XML resource named after the menu, turns each element matching the given tag into a
 * MenuItem, and shows the collected items in a DisplayList with the icon and title. All the work
 * happens in the constructor, so getReference afterwards returns the chosen item's reference, its
 * name when it has none, or null when nothing was chosen.
 */
package game.libraries.gui;

import game.libraries.parser.Parser;
import game.libraries.parser.XML;

import java.awt.Image;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MenuFromFile
{
	private String tag;
	private String reference;
	private List entries;
	
	public MenuFromFile( Image icon, String title, String tag, String menu )
	{
		entries = new ArrayList();
		this.tag = tag;

		// The path is resolved relative to this class, so menu "main" means main.xml beside
		// MenuFromFile.
		InputStream i = loadClass( "game.libraries.gui.MenuFromFile" ).
			getResourceAsStream( menu + ".xml" );
		Parser parser = new Parser( i );
		// The handler must be registered before run, so every parsed item reaches entries before
		// the list is displayed.
		parser.register( getXML() );
		parser.run();

		DisplayList dl = new DisplayList( icon, title, entries, null );
		MenuItem mi = (MenuItem) dl.getResult();
		if( mi == null )
			reference = null;
		else
		{
			reference = mi.getReference();
			if( reference == null )
				reference = mi.getName();
		}
	}
	
	/**
	 * Get menu reference.
	 * @return The selected reference or null
	 */
	public String getReference()
	{
		return reference;
	}
	
	private XML getXML()
	{
		return new XML() {
			public String getTag() { return tag; }
			// Each matching element gets a fresh MenuItem, while other tags get null.
			public Object getInstance() { return new MenuItem(); }
			public Object getInstance( String tag ) { return null; }
			public void store( Object obj )
			{
				entries.add( obj );
			}
		};
	}

	/**
	 * Turns the checked ClassNotFoundException into an unchecked error.
	 */
	static Class loadClass( String s )
	{
		try { return Class.forName( s ); }
		catch( ClassNotFoundException e )
		{ throw new NoClassDefFoundError( e.getMessage() );	}
	}

	public class MenuItem implements Describable
	{
		private String name;
		private String description;
		private String reference;
		/**
		 * Items start selectable until setSelectable(false) is called.
		 */
		private boolean selectable = true;
		
		public boolean isSelectable()
		{
			return selectable;
		}
		public void setSelectable( boolean m )
		{
			selectable = m;
		}
		public String getName()
		{
			return name;
		}
		public void setName( String name )
		{
			this.name = name;
		}
		public String getDescription()
		{
			return description;
		}
		public void setDescription( String description )
		{
			this.description = description;
		}
		public String getReference()
		{
			return reference;
		}
		public void setReference( String reference )
		{
			this.reference = reference;
		}
	}
}
