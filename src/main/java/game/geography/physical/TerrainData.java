package game.geography.physical;

import game.events.features.Feature;
import game.geography.City;
import game.geography.gui.Coastlines;
import game.gui.Pictures;
import game.interfaces.Civilization;
import game.interfaces.Square;
import game.military.Category;
import game.movement.Direction;
import game.player.Player;

import java.awt.Image;
import java.awt.image.BufferedImageOp;
import java.util.ArrayList;
import java.util.List;

/**
 * Includes the terrain information about the square: terrain, coastline, roads,
 * features and city.
 */
public class TerrainData
{
	private Square square;
	private Terrain terrain = null;
	private Image coastline = null;
    private ArrayList rivers = new ArrayList();
    private List features = new ArrayList();
    private City city = null;
	
	/**
	 * Create the terrain data of the given square.
	 */
	public TerrainData(Square square)
	{
		this.square = square;
	}
	
	public void setTerrain(Terrain terrain) 		{ this.terrain = terrain; }
	public Terrain getTerrain()						{ return terrain; }
	public String getDescription()					{ return (terrain == null ? null : terrain.getName()); }
	public void setCity(City city)					{ this.city = city; }
	public City getCity()							{ return city; }
	public boolean hasCity() { return city != null; }
	public String getCityName()
	{
		return (city == null ? "" : city.getName());
	}

	public void setCoastline() {
		coastline = Coastlines.getCoastline(square);
	}
	
    private ArrayList roads = new ArrayList();
    private boolean roadsFlag = false;

    /**
     * Add a road between this square and the indicated square.
     */
	public void buildRoad(Square square) 
	{ 
	    synchronized (roads) {
	        roads.add(square);
	    }
	}
	
	/**
	 * 
	 * @param square adjoining square
	 * @return boolean true if there is a road to the indicated square, else false
	 */
	public boolean hasRoad(Square square)
	{
		return roads.contains(square);
	}
	
	public float getRoadCost()
	{
		return terrain.getRoadCost();
	}
	    
    public boolean hasRoadsFlag()
    {
        return roadsFlag;
    }
    
    public void setRoadsFlag()
    {
        roadsFlag = true;
    }
    
    public boolean isWater() {
    	return terrain.isWater();
    }
    
    public boolean isCoastal() {
    	return terrain.isCoastal();
    }
    
    public float getMovement(Category category) {
        return terrain.getMovement(category);
    }
    
	public boolean canMove(Category category) {
		return terrain.canMove(category);
	}
	
    public float getMobilityMalus(Category category) {
        return terrain.getMobilityMalus(category);
    }
    
	/**
	 * Reports the squares this square has roads to.
	 * 
	 * @return the list of connected squares
	 */
	public java.util.ArrayList getRoads()
	{
		return roads;
	}
	
    public void addFeature(Feature feature) { 
        synchronized (features) {
            features.add(feature); 
        }
    }
    public void removeFeature(Feature feature) { 
        synchronized (features) {
            features.remove(feature);
        }
    }
    
    public String describeFeatures(Civilization viewer) {
        if (features.isEmpty())
            return null;
        boolean first = true;
        String description = "";
        Feature firstFeature = (Feature)features.get(0);
        if (firstFeature.isVisible(viewer)) {
            description = firstFeature.getDescription();
            first = false;
        }
        for (int i=1; i < features.size(); i++) {
            Feature feature = (Feature)features.get(i);
            if (!feature.isVisible(viewer))
                continue;
            if (first) {
                description = feature.getDescription();
                first = false;
            } else
                description += ", " + feature.getDescription();
        }
        return description;
    }
    
	/**
	 * Return the image after inserting coastlines, roads, features and the city into the terrain image.
	 * @return Image
	 */
	public Image getImage() {
	    return getFilteredImage(null);
	}
	
	/**
	 * Return the image with the indicated filter applied to the terrain and city images.
	 * @param op BufferedImageOp
	 * @return Image
	 */
	public Image getFilteredImage(BufferedImageOp op) {
		Image image = terrain.getImage();
		
		if( op != null) { image = Pictures.filterImage(image, op); }
		
		// if the square contains water and land, then add coastlines...
		if (coastline != null) {
			image = Pictures.overlay(image, coastline, 0, 0);
		}
		
		// add roads if we have them...
	    synchronized (roads) {
	        for (Square destSquare : (ArrayList<Square>)roads) {
				image = Pictures.overlay(image, Direction.getRoadImage(square, destSquare), 0, 0);
	        }
	    }

		// add features visible to the player...
	    synchronized (features) 
	    {
	    	for (Feature feature : (List<Feature>)features)
	    	{
	    		if( feature.isVisible(Player.getCivilization()))
	    			image = Pictures.overlay(image, feature.getImage(), 0, 0);
	    	}
	    }
		
		if( hasCity())
		{
			Image image2 = city.getImage();
			if( op != null) 
				image2 = Pictures.filterImage(image2, op);
			image = Pictures.overlay(image, image2, 0, 0);
		}
	    
	    return image;
	}
}
