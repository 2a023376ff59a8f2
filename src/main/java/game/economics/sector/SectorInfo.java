/*
 * Holds production data for each economic sector and keeps a static registry of sectors keyed by
 * sector name, plus a map from site abbreviation to sector name. The XML manager creates an empty
 * instance, the setters fill it, and its store callback registers it under its current sector
 * name. Static lookups fetch a sector by name and linearly interpolate its labor, sites and
 * kapital exponents, and its kapital price, between low-tech and high-tech values as productivity
 * goes from 5 to 250. Technology levels per civilization are built lazily from the
 * idealProductivity parameter and cached per instance.
 */
package game.economics.sector;

import game.economics.market.BasicPrices;
import game.interfaces.Civilization;
import game.interfaces.Technologies;
import game.libraries.output.Output;
import game.libraries.parser.XML;
import game.technology.Parameter;
import game.technology.ParameterLevel;
import game.technology.Requirement;

import java.util.HashMap;
import java.util.Iterator;

public class SectorInfo
{
    /**
     * Default techActivityName for new instances, and the value the static getTechActivityName
     * returns for an unknown sector.
     */
    public static String NO_ACTIVITY = "";

    /**
     * Registry of all loaded sectors keyed by sector name; only the XML store callback adds to it,
     * and every static lookup reads it.
     */
    private static HashMap theSectors = new HashMap();
    /**
     * Maps a site abbreviation to a sector name; setSiteAbbreviation reads the sector name at call
     * time, so setSectorName must run first or the stored name is null.
     */
    private static HashMap theSiteAbbreviations = new HashMap();

    private String sectorName;
    private String sectorOutputName;
    private String techActivityName;
    private String siteAbbreviation;

    private float yieldX;
    
    private Parameter idealProductivity;
    /**
     * Cache of one ParameterLevel per Civilization key, filled on demand by setTechnologies.
     */
    private HashMap productivityLevel;
    
    private Requirement requirement; // additional requirement to build sector in Country Model
    
    /**
     * Low-tech values apply at productivity 5 or less, the high-tech ones below at 250 or more,
     * with linear blending in between.
     */
    private float lowTechLaborExponent;
    private float lowTechSitesExponent;
    private float lowTechKapitalExponent;

    private float highTechLaborExponent;
    private float highTechSitesExponent;
    private float highTechKapitalExponent;

    /**
     * Weights on the food (F), manufactured goods (P) and services (S) prices, summed in
     * getPriceOfKapital.
     */
    private float lowTechCostF;
    private float lowTechCostP;
    private float lowTechCostS;

    private float highTechCostF;
    private float highTechCostP;
    private float highTechCostS;

    /**
     * Package-private so instances come from the XML manager's getInstance; the sector name stays
     * null until setSectorName.
     */
    SectorInfo()
    {
	sectorName = null;
	siteAbbreviation = "";
	techActivityName = NO_ACTIVITY;

	idealProductivity = new Parameter();
	productivityLevel = new HashMap();
    }

    // static methods

    static float getAmountProducedX(String name)
    {
	SectorInfo si = 
	    (SectorInfo) theSectors.get(name);
	if(si == null)
	    {
		Output.economics.println("ERROR SectorInfo: Sector not found in getAmountProducedX");
	    }

	return si.yieldX;
    }


    /**
     * Blends by the fraction (productivity - 5) / 245; with low 0.6, high 0.4 and productivity
     * 127.5 the fraction is 0.5, giving 0.6 + (-0.2 * 0.5) = 0.5.
     */
    static float getLaborExponent(String name, float productivity)
    {
	SectorInfo si = 
	    (SectorInfo) theSectors.get(name);
	if(si == null)
	    {
		Output.economics.println("ERROR SectorInfo: Sector not found in getLaborExponent");
	    }

        float value;
        float low = si.lowTechLaborExponent;
        float high = si.highTechLaborExponent;

        // Assume that productivity can only range from 5.0F to 250.0F.
        if(productivity <= 5.0F)
            value = low;
        else if(productivity >= 250.0F)
            value = high;
        else
            value = low + (high-low)*(productivity-5.0F)/245.0F;

	return value;
    }

    static float getSitesExponent(String name, float productivity)
    {
	SectorInfo si = 
	    (SectorInfo) theSectors.get(name);
	if(si == null)
	    {
		Output.economics.println("ERROR SectorInfo: Sector not found in getSitesExponent");
	    }

        float value;
        float low = si.lowTechSitesExponent;
        float high = si.highTechSitesExponent;

        // Assume that productivity can only range from 5.0F to 250.0F.
        if(productivity <= 5.0F)
            value = low;
        else if(productivity >= 250.0F)
            value = high;
        else
            value = low + (high-low)*(productivity-5.0F)/245.0F;

	return value;
    }

    public static float getKapitalExponent(String name, float productivity)
    {
	SectorInfo si = 
	    (SectorInfo) theSectors.get(name);
	if(si == null)
	    {
		Output.economics.println("ERROR SectorINfo: Sector \"" + name + "\" not found in getKapitalExponent");
	    }

        float value;
        float low = si.lowTechKapitalExponent;
        float high = si.highTechKapitalExponent;

        // Assume that productivity can only range from 5.0F to 250.0F.
        if(productivity <= 5.0F)
            value = low;
        else if(productivity >= 250.0F)
            value = high;
        else
            value = low + (high-low)*(productivity-5.0F)/245.0F;

	return value;
    }

    /**
     * Prices each tier as a weighted sum of national food, goods and services prices, then blends
     * them like the exponents; with low weights F=1, high weights P=2, f=1.0 and p=1.5, costLow is
     * 1, costHigh is 3, and productivity 127.5 yields 2.
     */
    static float getPriceOfKapital(String name, float productivity, 
                                   BasicPrices nationalBasicPrices)
    {
	float f;
	float p;
	float s;
	
	f = nationalBasicPrices.getFoodPrice();
	p = nationalBasicPrices.getMfgGoodsPrice();
	s = nationalBasicPrices.getServicesPrice();
	
	SectorInfo si = 
	    (SectorInfo) theSectors.get(name);
	if(si == null)
	    {
		Output.economics.println("ERROR SectorInfo: Sector not found in getPriceOfKapital");
	    }

	float costLow = 
	    	si.lowTechCostF*f + si.lowTechCostP*p + si.lowTechCostS*s;

	float costHigh = 
	    	si.highTechCostF*f + si.highTechCostP*p + si.highTechCostS*s;

        float value;

        // Assume that productivity can only range from 5.0F to 250.0F.
        if(productivity <= 5.0F)
            value = costLow;
        else if(productivity >= 250.0F)
            value = costHigh;
        else
            value = costLow + (costHigh-costLow)*(productivity-5.0F)/245.0F;
	return value;
    }

    // local methods

    private static void setupTechParameters(SectorInfo si, String name)
    {
        Parameter.TechnologyWeights tw = new Parameter.TechnologyWeights();
        tw.name = name;
        si.idealProductivity.addTechnology(tw);
    }

    /**
     * A civilization already cached is left untouched; a null civ is ignored, so nothing is cached
     * for it.
     */
    void setTechnologies(Civilization civ)
    {
        if (productivityLevel.containsKey(civ))
            return; // already contains this civ
	if (civ != null)
	    {
		Technologies tech = civ.getTechnologies();
		productivityLevel.put(civ, new ParameterLevel(idealProductivity, tech));
	    }
    }

    /**
     * Returns the cached level plus 5.1, so a level of 0, or a null civ with no level, gives 5.1,
     * just above the 5.0 floor of the interpolation range.
     */
    public float getIdealTechFactor(Civilization civ)
    {
        ParameterLevel level = (ParameterLevel) productivityLevel.get(civ);
        if (null == level)
	    {
		// create the level for this civ on first use
		setTechnologies(civ);
            	level = (ParameterLevel) productivityLevel.get(civ);
	    }
        if (null == level)
            return 5.1F; // return minimum level if still no level
        return level.getLevel() + 5.1F;
    }

    public String getTechActivityName()
    {
	return techActivityName;
    }

    /**
     * Logs and returns NO_ACTIVITY when the name is not registered, instead of null.
     */
    public static String getTechActivityName(String name)
    {
	SectorInfo si = 
	    (SectorInfo) theSectors.get(name);
	if(si == null)
	    {
		Output.economics.println("ERROR SectorInfo: Sector not found in getTechActivityName");
		return NO_ACTIVITY;
	    }

	return si.techActivityName;
    }

    public static Parameter getIdealProductivity(String name)
    {
	SectorInfo si = 
	    (SectorInfo) theSectors.get(name);
	if(si == null)
	    {
		Output.economics.println("ERROR SectorInfo: Sector not found in getIdealProductivity");
		return null;
	    }

	return si.idealProductivity;
    }




    /**
     * Although an instance method, it reports the size of the shared static registry.
     */
    public int getNumberOfSectors()
    {
	return theSectors.size();
    }

    public String getSectorName()
    {
	return sectorName;
    }

    /**
     * Returns null for an unknown name; the error is logged unless the name is null or equals the
     * XML tag, so lookups by the tag miss silently.
     */
    public static SectorInfo getSectorInfo(String name)
    {
	SectorInfo si = 
	    (SectorInfo) theSectors.get(name);
	if(si == null)
	    {
                if ((name != null) && !name.equals(getXML().getTag()))
                    Output.economics.println(
                        "ERROR SectorInfo, Sector: " + name + " not found in getSectorInfo");
		return null;
	    }

	return si;
    }

    public static String getSectorOutputName(String sname)
    {
	SectorInfo si = 
	    (SectorInfo) theSectors.get(sname);

	return si.sectorOutputName;
    }

    /**
     * Logs the rejected name and returns false when it is not registered.
     */
    public static boolean isSectorNameValid(String sname)
    {
	SectorInfo si = 
	    (SectorInfo) theSectors.get(sname);

	if(si == null)
	    {
		Output.economics.println("ERROR: Sector name Invalid: " + sname);
		return false;
	    }

	return true;
    }

    /**
     * Iterates the live registry values in HashMap order, which is unspecified.
     */
    public static Iterator getAllSectors()
    {
	return theSectors.values().iterator(); 
    }

    public static Iterator getAllSectorNames()
    {
	return theSectors.keySet().iterator(); 
    }


    /**
     * Scans every sector for a matching output name and returns the first match in registry order;
     * the found flag is needed because si still holds the last visited sector when the loop ends
     * without a match.
     */
    public static String getSectorNameFromOutputName(String moutput)
    {
	SectorInfo si = null;

	Iterator siIterator = getAllSectors();
	
	boolean found = false;

	while(siIterator.hasNext())
	    {
	
		si = (SectorInfo) siIterator.next();

		if(si.sectorOutputName.equals(moutput))
		    {
			found = true;
			break;
		    }
	    }

	if(!found)
	    {
		return null;
	    }

	return si.sectorName;

    }

    /**
     * Inverse of getInfraNameFromSectorName: rebuilds "<sector name> kapital" for each sector and
     * compares, so "X kapital" maps back to "X", or null if no sector matches.
     */
    public static String getSectorNameFromInfraName(String mInfra)
    {
	SectorInfo si = null;

	Iterator siIterator = getAllSectors();
	
	boolean found = false;

	while(siIterator.hasNext())
	    {
	
		si = (SectorInfo) siIterator.next();

		String name = si.sectorName + " kapital" ;

		if(name.equals(mInfra))
		    {
			found = true;
			break;
		    }
	    }

	if(!found)
	    {
		return null;
	    }

	return si.sectorName;

    }

    public static String getInfraNameFromSectorName(String name)
    {
	return name + " kapital";
    }


    /**
     * Prints the error without a line break and returns an empty string, not null, for an unknown
     * abbreviation.
     */
    public static String getSectorNameFromAbbreviation(String sabbrev)
    {
	String mName = (String) theSiteAbbreviations.get(sabbrev);
	
	if(mName == null)
	    {
		String err = "Sector for abbreviation: "+ sabbrev + " not found";
		Output.economics.print(err);
		return "";
	    }

	return mName;
    }

    public void setSectorName(String name)
    {
	sectorName = name;
    }
    public void setSectorOutputName(String outputName)
    {
	sectorOutputName = outputName;
    }
    public void setTechActivityName(String name)
    {
	techActivityName = name;
    }
    /**
     * Each call adds one more technology to idealProductivity through setupTechParameters.
     */
    public void setTechForProductivity(String name)
    {
        setupTechParameters(this, name);
    }

    /**
     * A name longer than one character is reported to both the console and the economics output
     * but is still registered.
     */
    public void setSiteAbbreviation(String abrev)
    {
	siteAbbreviation = abrev;

	if(siteAbbreviation.length() > 1)
	    {
		String message = "ERROR: Site Abbreviation: " + siteAbbreviation + " Must be changed to be a Single Character";
		System.out.println(message);
		Output.economics.println(message);
	    }

	theSiteAbbreviations.put(siteAbbreviation, getSectorName());
    }

    public void setRequirement(Requirement requires)
    {
        this.requirement = requires;
    }
    public Requirement getRequirement()
    {
        return requirement;
    }
    /**
     * Buildable when there is no requirement or no civilization; otherwise the civilization's
     * technologies must meet the requirement.
     */
    public boolean isBuildable(Civilization civ)
    {
        if ((null == requirement) || (null == civ))
            return true;
        return requirement.isMet(civ.getTechnologies());
    }
    public void setYieldX(float _yieldX)
    {
	yieldX = _yieldX;
    }
    
    public void setLowTechLaborExponent(float exponent)
    {
	lowTechLaborExponent = exponent;
    }
    
    public void setLowTechSitesExponent(float exponent)
    {
	lowTechSitesExponent = exponent;
    }
    
    public void setLowTechKapitalExponent(float exponent)
    {
	lowTechKapitalExponent = exponent;
    }

    public void setHighTechLaborExponent(float exponent)
    {
	highTechLaborExponent = exponent;
    }
			
    public void setHighTechSitesExponent(float exponent)
    {
	highTechSitesExponent = exponent;
    }
			
    public void setHighTechKapitalExponent(float exponent)
    {
	highTechKapitalExponent = exponent;
    }

    public void setLowTechCostF(float value)
    {
	lowTechCostF = value;
    }
			
    public void setLowTechCostP(float value)
    {
	lowTechCostP = value;
    }
			
    public void setLowTechCostS(float value)
    {
	lowTechCostS = value;
    }

    public void setHighTechCostF(float value)
    {
	highTechCostF = value;
    }
			
    public void setHighTechCostP(float value)
    {
	highTechCostP = value;
    }
			
    public void setHighTechCostS(float value)
    {
	highTechCostS = value;
    }

    /**
     * Prints every registered name quoted on one line, then ends the line.
     */
    public static void printAllSectorNames()
    {
	SectorInfo si;

	Iterator siIterator = getAllSectors();


	while(siIterator.hasNext())
	    {
		si = (SectorInfo) siIterator.next();

		Output.economics.print("\"" + si.getSectorName() + "\"  ");
	    
	    }
	
	Output.economics.println(" ");

    }

    public Parameter getIdealProductivity()
    {
        return idealProductivity;
    }
    
    /** xml io */
    private static XML xml = new XML()
        {
	public String getTag() { return "sectorinfo"; }
	public Object getInstance() { return new SectorInfo(); }
	public Object getInstance(String s) { return SectorInfo.getSectorInfo(s); }
	public void store(Object object)
	    {
		SectorInfo sectorInfo = (SectorInfo)object;
		theSectors.put(sectorInfo.getSectorName(), sectorInfo);
	    }
    };
    /** xml manager */
    public static XML getXML() { return xml; }
}
