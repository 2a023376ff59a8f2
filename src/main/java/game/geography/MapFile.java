package game.geography;

import game.economics.sector.SectorInfo;
import game.events.features.Feature;
import game.geography.generator.MapGenerator;
import game.geography.generator.VoronoiMapGenerator;
import game.geography.gui.Coastlines;
import game.geography.physical.Terrain;
import game.interfaces.Administration;
import game.interfaces.AreaAdministration;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.libraries.parser.XML;
import game.movement.Direction;
import game.people.Ethnicity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MapFile {

  private static Map provinceMap = new HashMap();

  public static void addProvince(String code, AreaAdministration administration){
    provinceMap.put(code, administration);
  } // end addProvince()

  public static AreaAdministration getProvince(String code){
    return (AreaAdministration) provinceMap.get(code);
  }


  public void setWidth(int width){
    TerrainMap.setMapWidth(width);
  } // end setWidth()
  public void setHeight(int height){
    TerrainMap.setMapHeight(height);
  } // end setHeight()
  /**
   * Parsing map file
   * Must be set after height and width.
   */
  public void setRandom(MapGenerator.Specifier specifier){
    MapGenerator.generate(specifier);
  } // end setRandom()

  public void setVoronoi(VoronoiMapGenerator.Specifier specifier){
    VoronoiMapGenerator.generate(specifier);
  } // end setVoronoi()

  private SquareIndex terrainIndex = new SquareIndex();

  public void setRow(String text){

    for (int i = 0; i < text.length(); i++){
      String character = text.substring(i, i + 1);
      if ("-".equals(character)){
        terrainIndex.removeSquare();
      }
      else {
        Terrain terrain = Terrain.get(character);
        terrainIndex.getSquare().setTerrain(terrain);
      }
      terrainIndex.incrementX();
    } // end for each character

  } // end setRow()


  private SquareIndex administrationIndex = new SquareIndex();

  public void setProvince(String text){

    for (int i = 0; i < text.length(); i++){
      String character = text.substring(i, i + 1);
      if (!"-".equals(character)){
        Square square = administrationIndex.getSquare();
        if (square != null){
          Administration administration = square.getSquareEconomy().getAdministration();

          AreaAdministration province = getProvince(character);
          province.addSubordinate(administration);
          administration.setSuperior(province);
        }
      }
      administrationIndex.incrementX();
    } // end for each character

  } // end setProvince()

  private SquareIndex ethnicityIndex = new SquareIndex();

  private SquareIndex populationIndex = new SquareIndex();

  /**
   * Each square takes 4 characters: the first names the ethnic group,
   * the next two give the population digits and the last one
   * gives the power of ten to multiply them by.
   */
  public void setPopulation(String text){
    for (int i = 0; i < text.length(); i+=4){
      String character = text.substring(i, i + 1);
      if (!"-".equals(character)){
        Square square = ethnicityIndex.getSquare();
        if (square != null){
          float pop = Float.parseFloat(text.substring(i + 1, i + 3));
          int power = Integer.parseInt(text.substring(i + 3, i + 4));
          for (int j = power; j > 0; j--) pop *= 10;
          square.getPopulationData().addEthnicGroup(Ethnicity.get(character), pop, square.getAdministration());
        }
      }
      ethnicityIndex.incrementX();
    } // end for each character

  } // end setPopulation()

  private SquareIndex economicSitesIndex = new SquareIndex();


  public void setEconomicSite(String text){
    for (int i = 0; i < text.length(); i+=4){
      String character = text.substring(i, i + 1);
      if (!"-".equals(character)){
        Square square = economicSitesIndex.getSquare();
        if (square != null){
          float sites = Float.parseFloat(text.substring(i + 1, i + 4));
          String sector = SectorInfo.getSectorNameFromAbbreviation(character);
          square.setSites(sector, sites);
          setEconomicSiteFeature(sector, square);
        }
      }
      economicSitesIndex.incrementX();
    } // end for each character
  } // end setEconomicSite()

  /**
   * Created features from economic sites, but this is a little inefficient.
   * Uses up memory unnecessarily.  Better to get sites directly from square
   */
  public void setEconomicSiteFeature(String sector, Square square){
    Feature feature = new Feature();
    int sites = (int) square.getSites(sector, null);

    feature.setDescription(sites + " " + sector + " sites");
    feature.setImage(sector);

    Location location = new Location();
    location.setX(square.getX());
    location.setY(square.getY());
    feature.setLocation(location);

    feature.setName(sector);
    SectorInfo sectorInfo = SectorInfo.getSectorInfo(sector);
    feature.setRequirement(sectorInfo.getRequirement());
  }


  private SquareIndex roadsIndex = new SquareIndex();

  /**
   * "r" indicates that square has roads
   * used by scanRoads() to create road network
   */
  public void setRoads(String text){
    for (int i = 0; i < text.length(); i++){
      if ("r".equals(text.substring(i, i + 1))){
        Square square = roadsIndex.getSquare();
        if (square != null){
          square.getTerrainData().setRoadsFlag();
        }
      }
      roadsIndex.incrementX();
    } // end for each character
  } // end setRoads()

  /**
   * Scan all squares and build roads
   */
  public void scanRoads(){
    Iterator iterator = Coordinator.mapIterator();
    while(iterator.hasNext()){
      Square square = (Square) iterator.next();
      if (square != null && square.getTerrainData().hasRoadsFlag()){
        makeRoad(square, Direction.EAST);
        makeRoad(square, Direction.SOUTHEAST);
        makeRoad(square, Direction.SOUTH);
        makeRoad(square, Direction.SOUTHWEST);
      }
    }
  } // end scanRoads()

  /**
   * Assumes origin square is Square that has roads
   */
  private void makeRoad(Square origin, Direction direction){
    Square destination = direction.nextSquare(origin);
    if (destination != null && destination.getTerrainData().hasRoadsFlag()){
      origin.getTerrainData().buildRoad(destination);
      destination.getTerrainData().buildRoad(origin);
    }
  } // end makeRoad()

  private class SquareIndex {

    private int x = 0;
    private int y = 0;

    public SquareIndex(){}

    public Square getSquare(){
      return Coordinator.getSquare(x, y);
    }

    public void removeSquare(){
      Coordinator.removeSquare(x, y);
    }

    public void incrementX(){
      x++;
      if (x >= Coordinator.getMapWidth()){
        x = 0;
        y++;
      }
    } // end incrementX()

    public boolean hasNext(){
      if (y >= Coordinator.getMapHeight()){ return false; }
      return true;
    } // end hasNext()
    public String toString(){ return "(" + x + ", " + y + ")"; }
  } // end inner class SquareIndex


  public static XML getXML(){ return new XML() {
    public String getTag(){ return "map"; }

    public Object getInstance(){ return new MapFile(); }

    public Object getInstance(String id){ return null; }

    public void store(Object object){
      // programs must be run after everything is parsed
      Coastlines.setCoastlines();
      ((MapFile) object).scanRoads();
    }
  };
  }
}
