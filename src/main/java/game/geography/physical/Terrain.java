/*
 * Describes one kind of terrain and keeps a static registry of all loaded terrains, which are
 * found by name or abbreviation. Movement, whether units can move at all and the mobility malus
 * are looked up per military category, falling back to terrain-wide values when a category has no
 * override. The XML hook creates instances, finds existing ones by name and files stored ones
 * under their name.
 */
package game.geography.physical;

import game.gui.Picture;
import game.libraries.names.NamedObject;
import game.libraries.parser.XML;
import game.military.Category;

import java.awt.Image;
import java.util.HashMap;
import java.util.Map;

/**
 * Terrain describes the topology, land and climate of the region in which the province is located.
 */
public class Terrain
{
	/**
	 * Both registries are static and shared by every terrain; a later terrain with the same name
	 * or abbreviation replaces the earlier entry.
	 */
	private static Map map = new HashMap();
	private static Map abbreviations = new HashMap();
	/**
	 * Return a Terrain object with the indicated name or abbreviation.
	 */
	public static Terrain get(String key) 
	{
		// Names are tried before abbreviations; the result is null when the key is in neither
		// registry.
		Terrain terrain = (Terrain)map.get(key);
		if( terrain == null)
			terrain = (Terrain)abbreviations.get(key);
		return terrain;
	}

	public static String listAll() 
	{
		return map.toString();
	}
	
	/**
	 * Setting the name also registers the terrain, so a terrain cannot be found by name until
	 * setName has run.
	 */
	private NamedObject name = new NamedObject();
	Image image;
	boolean water = false;
	boolean coastal = false;
    float roughness = 0;
    
    public float getRoughness() {
        return roughness;
    }
    
	private float farmSites = 0.0f;
	private float resourceSites = 0.0f;
	private float movement;
	/**
	 * Moving becomes possible only once setMovement has been called.
	 */
	private boolean canMove = false;
    private float mobilityMalus;
    private float roadCost = 1.0f;
    /**
     * Roads become possible only once setRoadCost has been called; the cost stays 1 until then.
     */
    private boolean canBuildRoad = false;
    /**
     * Per-category overrides keyed by Category, at most one per category since adding another
     * replaces it.
     */
    private Map categoryMap = new HashMap();
	
	public String getName() { return name.getName(); }
	public void setName(String s) { name.setName(s); map.put(s,this); }
	public void setAbbreviation(String name) { abbreviations.put(name,this); } 
	
	public String getDescription() { return name.getDescription(); }
	public void setDescription(String s) { name.setDescription(s); }
	
	public void setImage(String s) { image = Picture.get(s); }
	public Image getImage() { return image; }
	
	public void setFarms(float f) { farmSites = f; }
	public float getFarmSites() { return farmSites; } 
	public void setResources(float f) { resourceSites = f; }
	public float getResourceSites() { return resourceSites; } 
	
	public void setWater(Boolean value) { water = true; }
	public boolean isWater() { return water; }
	public void setCoastal(Boolean value) { water = true; coastal = true; }
	public boolean isCoastal() { return coastal; }
	
	public void setRoughness(float value) { roughness = value; }
	public boolean isLessRough(Terrain terrain) { 
	    // Strict comparison, so equal roughness is not less rough.
	    return roughness < terrain.roughness;
	}
	
	public void setMovement(float movement) { this.movement = movement; canMove = true; }
	public float getMovement(Category category) {
		CategoryData data = (CategoryData)categoryMap.get(category);
		// Example: with no entry for a category the terrain-wide movement is returned, while an
		// entry returns its own value even when that is zero.
		return (data == null ? movement : data.getMovement()); 
	}
	public boolean canMove(Category category) {
		CategoryData data = (CategoryData)categoryMap.get(category);
		return (data == null ? canMove : data.canMove()); 
	}
    public void setMobilityMalus(float mobilityMalus) { this.mobilityMalus = mobilityMalus; }
	public float getMobilityMalus(Category category) { 
		CategoryData data = (CategoryData)categoryMap.get(category);
		return (data == null ? mobilityMalus : data.getMobilityMalus()); 
	}
    public void setRoadCost(float cost) { this.roadCost = cost; canBuildRoad = true; }
    public float getRoadCost() { return roadCost; }
    public boolean canBuildRoad() { return canBuildRoad; }
    public void addCategory(CategoryData data) { categoryMap.put(data.getCategory(), data); }

    public static class CategoryData {
    	private Category category;
		private float movement;
		private boolean canMove = false;
	    private float mobilityMalus;

	    /**
	     * The name is resolved right away, so the category should already be defined when this
	     * runs.
	     */
	    public void setName(String name) { category = Category.get(name); }
        public Category getCategory() { return category; }
    	public void setMovement(float movement) { this.movement = movement; canMove = true; }
    	public float getMovement() { return movement; }
    	public boolean canMove() { return canMove; }
        public void setMobilityMalus(float mobilityMalus) { this.mobilityMalus = mobilityMalus; }
    	public float getMobilityMalus() { return mobilityMalus; }
    }
    
	private static XML xml = new XML() {
		
		public String getTag() { return "terrain"; }

		public Object getInstance() { return new Terrain(); }
		
		// Looks up an already registered terrain by name or abbreviation.
		public Object getInstance(String name) { return Terrain.get(name); }
		
		public void store(Object object) { 
			Terrain terrain = (Terrain)object;
			map.put(terrain.getName(), terrain);
		}
	};

	public static XML getXML() { return xml; }
}
