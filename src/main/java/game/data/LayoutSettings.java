package game.data;

import game.libraries.parser.XML;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/************************************* INTERFACE ******************************************/

/**
 * This class maintains frame settings (locations).
 * <br>
 * Normal use of this class involves one of the registry calls ({@link #register(String, Window)},
 *  {@link #register(String, JInternalFrame)}) followed by a call to save ({@link FileOutput#cleanup})
 * upon termination.  Between these calls, nothing is needed to change the settings of the various windows.  They update their own.
 * <br>
 * This mechanism is used to persist frame locations and sizes between games and between runs of the system.
 * It is "manual persistence" meant to be a convenience.
 * 
 * Also contains a static utility for getting frame sizes.
 */

public class LayoutSettings
{
	private static boolean bDEBUG = false;
	
	/** The current sizes, keyed by frame name */
	private static Map settingsMap; // Map<String->LayoutSetting>
	
	/**
	 * Register a window.
	 * @param name  The key to store the info for this window
	 * @param c     The window that has location and size
	 */
	public static void register(String name, Window c)
	{
		// Get stored setting for this frame, if there is one
		LayoutSettings theSettings = (LayoutSettings)settingsMap.get(name);
		if(theSettings == null)
		{
			// If not, create a new one and store it
			LayoutSettings newSettings = new LayoutSettings(name, c);
			
			settingsMap.put(newSettings.getName(), newSettings);
		}
		else
		{
			// If so, then apply the stored sizes to the current frame
			theSettings.setComponent(c);
			theSettings.toComponent();
		}		
	}

	/**
	 * Register a internal frame.
	 * @param name   The key to store the info for this frame
	 * @param frame  The frame that has location and size
	 */
	public static void register(String name, JInternalFrame frame)
	{
		if(bDEBUG && name == "taskforcedata")
			System.out.println("Registering task force frame of size " + 
					frame.getSize().width + " X " + frame.getSize().height);
		
		// Get stored setting for this frame, if there is one
		LayoutSettings theSettings = (LayoutSettings)settingsMap.get(name);
		if(theSettings == null)
		{
			// If not, create a new one and store it
			LayoutSettings newSettings = new LayoutSettings(name, frame);
			newSettings.setWidth(frame.getSize().width);
			newSettings.setHeight(frame.getSize().height);
			
			settingsMap.put(newSettings.getName(), newSettings);
		}
		else
		{
			// If so, then apply the stored sizes to the current frame
			theSettings.setComponent(frame);
			theSettings.toComponent();
		}		
	}

	/**
	 * Retrieve the size of a frame.
	 * @param name  The name of the frame
	 * @return  The size of the frame
	 */
	public static Dimension getSize(String name)
	{
		if(bDEBUG)
			System.out.print("Getting size of " + name + ": ");
		
		LayoutSettings theSettings = (LayoutSettings)settingsMap.get(name);
		if(theSettings == null)
			return null;

		if(bDEBUG)
			System.out.println(theSettings.getSize().width + " X " + theSettings.getSize().height);
		
		return theSettings.getSize();
	}

	/**
	 * Return the parser xml.
	 */
	public static XML getXML()
	{
		return xml;
	}
	
	/**
	 * Return the xml for all data, for closing
	 * @return null if no data
	 */
	public static String xmlData()
	{
		if(settingsMap.size() == 0)
			return null;
		
		String result = "";
			
		Iterator it = settingsMap.values().iterator();
		while(it.hasNext())
		{
			LayoutSettings settings = (LayoutSettings)it.next();
			
			// Set to current value before storing
			settings.fromComponent();

			result = result + settings.toString();
		}
		
		return result;
	}

	private static XML xml = new XML()
	{
		public String getTag()
		{
			return "framelayout";
		}

		public Object getInstance()
		{
			return new LayoutSettings();
		}
		
		public Object getInstance(String tag)
		{
			return null;
		}
		
		public void store(Object obj)
		{	
			settingsMap.put(((LayoutSettings)obj).getName(), obj);
		}
	};
	
	/************************** Instance Methods ***********************************/

	/** For the parser */
	public LayoutSettings()
	{
	}

	/**
	 * The location and size of this component is set here.
	 * @param key  The key to store the data under.
	 * @param c    The Window component to watch and store data about.
	 */
	public LayoutSettings(String key, Window c)
	{
		name = key;

		setComponent(c);
	}

	/**
	 * The location and size of this component is set here.
	 * @param key    The key to store the data under.
	 * @param frame  The internal frame to watch and store data about.
	 */
	public LayoutSettings(String key, JInternalFrame frame)
	{
		name = key;

		setComponent(frame);
	}

	/**
	 * Set the component.
	 */
	protected void setComponent(Window theComponent)
	{
		component = theComponent;
		
		// Listen to the component so I maintain it
		theComponent.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent event)
			{
				record();
			}
		});
	}

	/**
	 * Set the component.
	 */
	protected void setComponent(JInternalFrame frame)
	{
		component = frame;
		
		// Listen to the internal frame so I maintain it
		frame.addInternalFrameListener(new InternalFrameAdapter()
		{
			public void internalFrameClosing(InternalFrameEvent event)
			{				
				record();
				component = null;
			}
			
		});

		frame.addComponentListener(new ComponentAdapter()
		{  
			public void componentMoved( ComponentEvent event )
			{
				record();
			}
			public void componentResized( ComponentEvent e )
			{
				record();
			}  
		});  
	}

	/**
	 * When a frame event takes place, update the data record.
	 */
	final void record()
	{
		fromComponent();
	}
	
	/**
	 * Gets the current data from the component, as referenced in here.
	 * @return false If the component had nothing significant
	 */
	public boolean fromComponent()
	{
		if(component == null)
			return false;

		int w = component.getWidth();
		int h = component.getHeight();
		if(w == 0 || h == 0)
		{
			return false;
		}	
		
		Point point = component.getLocation();
		x = point.x;
		y = point.y;
		// Width and height have already been gotten
		width = w;
		height = h;
		return true;
	}
	
	/**
	 * Sets the component with the current internal values.
	 */
	private void toComponent()
	{
		component.setBounds(x, y, width, height);
	}

	/**
	 * Return the size as a dimension
	 */
	private Dimension getSize()
	{
		return new Dimension(width, height);
	}	

	/** Set values, for the parser */
	public void setX(int val)
	{
		x = val;
	}
	
	/** Set values, for the parser */
	public void setY(int val)
	{
		y = val;
	}
	
	/** Set values, for the parser */
	public void setWidth(int val)
	{
		if(val > 0)
			width = val;
	}
	
	/** Set values, for the parser */
	public void setHeight(int val)
	{
		if(val > 0)
			height = val;
	}
	
	/** Set values, for the parser */
	public void setName(String theName)
	{
		name = theName;
	}
	
	protected String getName()
	{
		return name;
	}
	
	public String toString()
	{
		String result = "";		
		result = result + "<framelayout>\r\n";
		result = result + "  <name>" + name + "</name>\r\n";
		result = result + "  <x>" + x + "</x>\r\n";
		result = result + "  <y>" + y + "</y>\r\n";
		result = result + "  <width>" + width + "</width>\r\n";
		result = result + "  <height>" + height + "</height>\r\n";
		result = result + "</framelayout>\r\n";
		
		return result;
	}

/********************* Instance Variables ********************/

	/** The component to be watched */
	Component component;

	/** The information about the current location */
	private int x, y;
	
	/** The information about the current size */
	private int width, height;

	/** The name of this frame */
	private String name; 	
	
	private static final String FILE_NAME = "settings.xml";
	
	static
	{
		settingsMap = new HashMap(); // Map<String->LayoutSetting>
	}
}
