package game.data;

import game.ai.AIConstants;
import game.ai.MilitaryAttitude;
import game.economics.infrastructure.InfrastructureInfo;
import game.economics.market.CommoditiesInfo;
import game.economics.orders.GovtEconOrdersInfo;
import game.economics.sector.SectorInfo;
import game.geography.gui.MapParameters;
import game.geography.physical.Terrain;
import game.geography.physical.TerrainClasses;
import game.government.Regime;
import game.gui.Picture;
import game.gui.PictureList;
import game.libraries.output.ErrorDisplay;
import game.libraries.parser.Parser;
import game.libraries.parser.XML;
import game.military.ElementArchetype;
import game.military.MilitaryConstants;
import game.military.UnitArchetype;
import game.military.WallArchetype;
import game.people.SocialClass;
import game.scenarios.ScenarioEntry;
import game.social.SocialModel;
import game.social.culture.Religion;
import game.technology.ActivityData;
import game.technology.GlobalData;
import game.technology.TechnologyData;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/************************************* INTERFACE ******************************************/

/**
* This class reads all the input files.  An input area can be overridden from the command line,
* giving a <i>filename</i> to which <i>.xml</i> is added as a suffix.
* <br>
* The <b>-r</b> form replaces the file.
* <br>
* The <b>-e</b> form edits the file.
*/

public class FileInput
{
	private static Map fileAreas = new HashMap();
	
	/*************************** Methods ********************************/

	/** Read all files at the initial startup of the system */
	public static void read()
	{
		new SettingsFile().parse();
		
		ImagesFile imagesFile = new ImagesFile();
		imagesFile.parse();
		
		// Read images after all images are registered
		imagesFile.read();
			
		new TerrainFile().parse();
		new ScenarioEntryFile().parse();
		new RandomScenarioEntryFile().parse();
		
		new MilitaryAttitudeFile().parse();		
	}
	
	/**
	 * Called when the command line contains -r
	 */
	public static void replaceFile(String type, String fileName)
	{
		DataFile dataFile = get(type);
		if(dataFile == null)
			ErrorDisplay.exit("No such input area as " + type + " in the command line", null);
		
		dataFile.setReplaceFile(fileName);
	}

	/**
	 * Called when the command line contains -e
	 */
	public static void editFile(String type, String fileName)
	{
		DataFile dataFile = get(type);
		if(dataFile == null)
			ErrorDisplay.exit("No such input area as " + type + " in the command line", null);
		
		dataFile.setEditFile(fileName);
	}
	
	private static DataFile get(String type)
	{
		if(fileAreas.isEmpty())
			registerAreas();
		return (DataFile)fileAreas.get(type);
	}

	/** Register every input area, so that the command line can name them before they are read */
	private static void registerAreas()
	{
		new SettingsFile();
		new ImagesFile();
		new TerrainFile();
		new ScenarioEntryFile();
		new RandomScenarioEntryFile();
		new MilitaryAttitudeFile();
		new TechnologyFile();
		new ActivityFile();
		new MilitaryFile();
		new EconomicsFile();
		new RegimeFile();
		new ReligionFile();
		new SocialClassesFile();
		new SocialFile();
	}

	/**
	 * Read all the input data files.
	 */
	public void setAll(Boolean bAllDefault)
	{
		setTechnology(bAllDefault);
		setActivity(bAllDefault);
		setMilitary(bAllDefault);
		setEconomics(bAllDefault);
		setRegime(bAllDefault);
		setReligion(bAllDefault);
		setSocialClasses(bAllDefault);
		setSocial(bAllDefault);
	}
	
	/** Read the Technology Data from its file */
	public void setTechnology(Boolean bDefault)
	{
		new TechnologyFile().parse();
	}

	/** Read the Activity Data from its file */
	public void setActivity(Boolean bDefault)
	{
		new ActivityFile().parse();
	}

	/** Read the Military Data from its file */
	public static void setMilitary(Boolean bDefault)
	{
		new MilitaryFile().parse();
	}
	
	/** Parse the Economics Data from its file */
	public static void setEconomics(Boolean bDefault)
	{
		new EconomicsFile().parse();
	}
	
	/** Parse the Regime data from its file */
	public void setRegime(Boolean bDefault)
	{
		new RegimeFile().parse();
	}
	
	/** Parse the Religion data from its file */
	public void setReligion(Boolean bDefault)
	{
		new ReligionFile().parse();
	}
	
	/** Parse the Social Classes data from its file */
	public void setSocialClasses(Boolean bDefault)
	{
		new SocialClassesFile().parse();
	}
	
	/** Parse the Social data from its file */
	public void setSocial(Boolean bDefault)
	{
		new SocialFile().parse();
	}

	/** Specifies the file to read for Technology Data */
	public void setTechnologyFile(String fileName)
	{
		DataFile dataFile = new TechnologyFile();
		dataFile.rename(fileName);
		dataFile.parse();
	}

	/** Specifies the file to read for Activity Data */
	public void setActivityFile(String fileName)
	{
		DataFile dataFile = new ActivityFile();
		dataFile.rename(fileName);
		dataFile.parse();
	}

	/** Specifies the file to read for Military Data */
	public static void setMilitaryFile(String fileName)
	{
		DataFile dataFile = new MilitaryFile();
		dataFile.rename(fileName);
		dataFile.parse();
	}
	
	/** Specifies the file to read for Economic Data */
	public static void setEconomicsFile(String fileName)
	{
		DataFile dataFile = new EconomicsFile();
		dataFile.rename(fileName);
		dataFile.parse();
	}
	
	/** Specifies the file to read for Regime Data */
	public void setRegimeFile(String fileName)
	{
		DataFile dataFile = new RegimeFile();
		dataFile.rename(fileName);
		dataFile.parse();
	}

	/** Specifies the file to read for Religion data */
	public void setReligionFile(String fileName)
	{
		DataFile dataFile = new ReligionFile();
		dataFile.rename(fileName);
		dataFile.parse();
	}
	
	/** Specifies the file to read for Social Classes data */
	public void setSocialClassesFile(String fileName)
	{
		DataFile dataFile = new SocialClassesFile();
		dataFile.rename(fileName);
		dataFile.parse();
	}
	
	/**
	* Return the parse information for the parser.
	*/
	public static XML getXML()
	{
		return new XML()
		{
			public String getTag()
			{
				return "files";
			}

			public Object getInstance()
			{
				return new FileInput();
			}
			
			public Object getInstance(String name)
			{
				return null;
			}
			
			public void store(Object obj)
			{				
			}
		};
	}
	
	
	private abstract static class DataFile
	{
		String editFile = null;
		String replaceFile = null;
		String fileName;
		boolean mustBePresent = true;
		Collection xmls = new ArrayList();

		public DataFile(String aFileName)
		{
			fileName = aFileName;
			DataFile area = (DataFile)fileAreas.put(fileName, this);
			if(area != null)
			{
				// keep what the command line asked for this area
				editFile = area.editFile;
				replaceFile = area.replaceFile;
			}
		}
		
		public void rename(String newName)
		{
			fileAreas.remove(fileName);
			
			fileName = newName;
			fileAreas.put(fileName, this);
		}

		public void setReplaceFile(String name)
		{
			if(editFile != null)
				ErrorDisplay.exit("Cannot have -r and -e in same command line", null);
			
			replaceFile = name;
		}

		public void setEditFile(String name)
		{
			if(replaceFile != null)
				ErrorDisplay.exit("Cannot have -r and -e in same command line", null);
			
			editFile = name;
		}

		public void setMustBePresent(boolean flag)
		{
			mustBePresent = flag;
		}
		
		public void addXML(XML xml)
		{
			xmls.add(xml);
		}
		
		private void replaceStream()
		{
			try
			{
				parseFile(new BufferedInputStream(new FileInputStream(replaceFile + ".xml")));
			}
			catch(IOException exc)
			{
				if(mustBePresent) 
					ErrorDisplay.exit("Replace file " + replaceFile + " not found", exc);
			}	
		}
		
		private void normalStream()
		{
			// Use resource stream
			parseFile(FileInput.class.getResourceAsStream(fileName + ".xml"));
		}
		
		private void editStream()
		{
			try
			{
				parseFile(new BufferedInputStream(new FileInputStream(editFile + ".xml")));
			}
			catch(IOException exc)
			{
				ErrorDisplay.exit("Edit file " + editFile + " not found", exc);
			}			
		}
		
		public void parseFile(InputStream is)
		{
			Parser parser = new Parser(is);
			Iterator it = xmls.iterator();
			while(it.hasNext())
				parser.register((XML)it.next());
			parser.run();
		}
		
		public void parse()
		{
			if(replaceFile != null)
			{
				replaceStream();
			}
			else
			{
				normalStream();
				
				if(editFile != null)
					editStream();
			}
		}
	}
	
	private static class SettingsFile extends DataFile
	{
		public SettingsFile()
		{
			super(SETTINGS_FILE_NAME);
			
			setReplaceFile(fileName);
			setMustBePresent(false);
			addXML(LayoutSettings.getXML());
		}
	}

	private static class ImagesFile extends DataFile
	{
		private PictureList pictureList = new PictureList();

		public ImagesFile()
		{
			super("/tiles/images");
			
			addXML(Picture.getXML(pictureList, "/tiles/"));
			addXML(MapParameters.getXML());
		}
		
		public void read()
		{
			pictureList.read();
		}
	}
	
	private static class TerrainFile extends DataFile
	{
		public TerrainFile()
		{
			super("/resources/terrain");
			
			addXML(Terrain.getXML());
			addXML(TerrainClasses.getXML());
		}
	}
	
	private static class MilitaryAttitudeFile extends DataFile
	{
		public MilitaryAttitudeFile()
		{
			super("/resources/militaryattitude");
			
			addXML(MilitaryAttitude.getXML());
			addXML(AIConstants.getXML());
		}
	}
	
	private static class TechnologyFile extends DataFile
	{
		public TechnologyFile()
		{
			super("/resources/technology");
			
			addXML(GlobalData.getXML());
			addXML(TechnologyData.getXML());
		}
	}
	
	private static class ActivityFile extends DataFile
	{
		public ActivityFile()
		{
			super("/resources/activity");
			
			addXML(GlobalData.getXML());
			addXML(ActivityData.getXML());
		}
	}
	
	private static class MilitaryFile extends DataFile
	{
		public MilitaryFile()
		{
			super("/resources/military");
			
			addXML(ElementArchetype.getXML());
			addXML(UnitArchetype.getXML());
			addXML(WallArchetype.getXML());
			addXML(MilitaryConstants.getXML());
		}
	}
	
	private static class EconomicsFile extends DataFile
	{
		public EconomicsFile()
		{
			super("/resources/economics");
			
			addXML(CommoditiesInfo.getXML());
			addXML(SectorInfo.getXML());
			addXML(InfrastructureInfo.getXML());
			addXML(GovtEconOrdersInfo.getXML());
		}
	}
	
	private static class RegimeFile extends DataFile
	{
		public RegimeFile()
		{
			super("/resources/regimes");
			addXML(Regime.getXML());
		}
	}

	private static class ReligionFile extends DataFile
	{
		public ReligionFile()
		{
			super("/resources/religions");
			addXML(Religion.getXML());
		}
	}

	private static class SocialFile extends DataFile
	{
		public SocialFile()
		{
			super("/resources/social");
			addXML(SocialModel.getXML());
		}
	}

	private static class ScenarioEntryFile extends DataFile
	{
		public ScenarioEntryFile()
		{
			super("/scenarios/scenarios");
			addXML(ScenarioEntry.getNormalXML());
		}
	}
	
	private static class RandomScenarioEntryFile extends DataFile
	{
		public RandomScenarioEntryFile()
		{
			super("/scenarios/randomscenarios");
			addXML(ScenarioEntry.getRandomXML());
		}
	}
	
	private static class SocialClassesFile extends DataFile
	{
		public SocialClassesFile()
		{
			super("/resources/socialclasses");
			addXML(SocialClass.getXML());
		}
	}
	
	/********************* Constants ********************/
	
	public static final String SETTINGS_FILE_NAME = "settings";
}
