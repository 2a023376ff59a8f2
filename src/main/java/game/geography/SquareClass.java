package game.geography;

import game.economics.Economics;
import game.economics.Economy;
import game.economics.SquareEconomy;
import game.economics.sector.SectorInfo;
import game.economics.settlement.SettlementPlan;
import game.geography.physical.Terrain;
import game.geography.physical.TerrainData;
import game.government.administration.SquareAdministrationClass;
import game.gui.GameSettingsDialog;
import game.interfaces.Administration;
import game.interfaces.Civilization;
import game.interfaces.Government;
import game.interfaces.MapInformation;
import game.interfaces.ProvinceAdministration;
import game.interfaces.Square;
import game.interfaces.SquareAdministration;
import game.movement.Direction;
import game.population.PopulationData;
import game.social.riots.ProvinceRiotData;
import game.technology.Requirement;

import java.awt.Image;
import java.awt.image.BufferedImageOp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SquareClass implements Square {

  private static Map squares = new HashMap();
  public static Square get(String key){ return (Square) squares.get(key); }

  private TerrainData terrainData;
  private PopulationData populationData = new PopulationData(this);
  private InfrastructureData infrastructureData = new InfrastructureData(this);
  private Map resourceSites = new HashMap();
  private SquareAdministration administration;

  private int xLoc;
  // isn't supposed to be stored by Square, but keeps things simple
  private int yLoc;

  public SquareClass(int x, int y){
    xLoc = x;
    yLoc = y;
    terrainData = new TerrainData(this);
    infrastructureData = new InfrastructureData(this);
    populationData = new PopulationData(this);
    administration = new SquareAdministrationClass();
    administration.setSquare(this);
    administration.setEconomy(new SquareEconomy(this));
  } // end square

  public SquareAdministration getAdministration(){ return administration; }

  public void setTerrain(Terrain terrain){
    terrainData.setTerrain(terrain);
    setSites("farm", terrain.getFarmSites());
    setSites("resources", terrain.getResourceSites());
  } // end setTerrain()


  public void setCity(City city){ terrainData.setCity(city); }
  public boolean hasCity(){
    return terrainData.hasCity();
  }
  public String getCityName(){
    return terrainData.getCityName();
  }
  public String getCityOrSquareName(){
    return hasCity() ? getCityName() : getName();
  }

  public Image getImage(){
    return terrainData.getImage();
  }
  public Image getFilteredImage(BufferedImageOp filter){
    // filters must be stored in AreaFilters at this point
    return terrainData.getFilteredImage(filter);
  }

  public Image getImage(MapInformation mapInformation){ return mapInformation.getImage(this); }


  /**
   * Builds a road from this square to the destination square
   */
  public void buildRoad(Square destinationSquare){ terrainData.buildRoad(destinationSquare); }


  public TerrainData getTerrainData(){ return terrainData; }
  public PopulationData getPopulationData(){ return populationData; }
  public InfrastructureData getInfrastructureData(){ return infrastructureData; }

  public boolean hasRoad(Square destination){ return terrainData.hasRoad(destination); }


  public void setCivilization(Civilization civilization){
    if (Economics.mustBeRun){
      if (getPopulation() < 1){ return; }
    }
    getAdministration().setCivilization(civilization);
  } // end setCivilization()


  public Civilization getCivilization(){ return getAdministration().getCivilization(); }

  public ProvinceAdministration getProvince(){
    return getAdministration().getProvince();
  }

  public String getProvinceName(){
    return getAdministration().getProvinceName();
  }
  /**
   * returns null if unaligned
   * always returns null until province administration is linked to this square.
   */
  public Government getGovernment(){
    return getAdministration().getGovernment();
  } // end getGovernment()

  public void economicsTurn(){
    getSquareEconomy().economicsTurn();
  }

  public SquareEconomy getSquareEconomy(){
    return (SquareEconomy) getAdministration().getEconomy();
  }

  public SquareEconomy generateNewSquareEconomy(){
    SquareEconomy squareEconomy = new SquareEconomy(this);
    getAdministration().setEconomy(squareEconomy);
    return squareEconomy;
  }

  public Economy getEconomy(){ return getSquareEconomy(); }

  /**
   * does two inefficient iterations for square government @ square economy
   * for convenience only.
   */
  public void clearGovtEconOrders(){ getSquareEconomy().clearGovtEconOrders(); }

  public float getSites(String sector, Civilization civilization){
    Float fltObj = (Float) resourceSites.get(sector);
    SectorInfo sectorInfo = SectorInfo.getSectorInfo(sector);
    Requirement requirement = null;
    if (sectorInfo != null){ requirement = SectorInfo.getSectorInfo(sector).getRequirement(); }

    if (fltObj == null){ return 0; }
    if (civilization != null && requirement != null &&
        !requirement.isMet(civilization.getTechnologies())){
      return 0;
    }

    return fltObj.floatValue();
  }
  public void setSites(String sector, float quantity){
    resourceSites.put(sector, new Float(quantity));
  }


  /**
   * returns a number that describes how good it would be for the player to take this settlement,
   * based on future tax revenues.
   */
  public float getEconomicValue(){
    float value = 0;
    Economy economy = getEconomy();
    if (economy != null){
      value += (20 * economy.getEconomicInfo("estimated tax revenues"));
      value += (1 * economy.getEconomicInfo("production tax base"));
    }

    return value;
  } // end getEconomicValue()

  /**
   * returns estimate of economic value to another civilization,
   * based on the farm sector of its government's economy.
   */
  public float getPotentialEconomicValue(Civilization civilization){
    Administration underlying = civilization.getGovernment();
    if (underlying == null){ return 0; }
    float possiblePopulation = underlying.getPopulation() / 1000;
    if (possiblePopulation == 0){ possiblePopulation = 1; }

    Economy governmentEconomy = underlying.getEconomy();

    float existingKapitalPerLabor = governmentEconomy.getEconomicSectorInfo("farm", "kapital") /
        (governmentEconomy.getEconomicSectorInfo("farm", "labor") + .001f);
    float existingSites = governmentEconomy.getEconomicSectorInfo("farm", "sites");

    float farmPopPerSite = possiblePopulation * getSites("farm", governmentEconomy.getCivilization()) / (existingSites + .001f);

    float kapital = farmPopPerSite * existingKapitalPerLabor;

    // labor and kapital cannot be zero
    // neither can sites, to save time calculates only farm sites
    if (farmPopPerSite <= .1) farmPopPerSite = .1f;
    if (kapital <= .1) kapital = .1f;
    SettlementPlan settlementPlan = new SettlementPlan(this, farmPopPerSite, kapital, civilization);
    return settlementPlan.calculateEconomicHappiness();
  } // end getPotentialEconomicValue()

  public float getPopulation(){
    return populationData.getPopulation();
  }

  public void setVisible(Civilization civilization){
    if (civilization != null){
      civilization.getAI().setVisible(this, true);
    }
  } // end setVisible()

  public boolean isVisible(Civilization civilization){
    return (!GameSettingsDialog.fogOfWar || civilization.getAI().isVisible(this));
  } // end isVisible()

  public boolean isExplored(Civilization civilization){
    return (!GameSettingsDialog.hiddenMap || civilization.getAI().isExplored(this));
  } // end isExplored()

  public void setSurroundingVisible(Civilization civilization){
    this.setVisible(civilization);
    Iterator surroundIterator = getSurroundingSquares();
    while (surroundIterator.hasNext()){
      Square square = (Square) surroundIterator.next();
      square.setVisible(civilization);
    }
  } // end setSurroundingVisible()

  public Iterator getSurroundingSquares(){
    ArrayList squareList = new ArrayList();
    Iterator directions = Direction.iterator();
    while (directions.hasNext()){
      Direction direction = (Direction) directions.next();
      Square square = direction.nextSquare(this);
      if (square != null){ squareList.add(square); }
    } // end loop
    return squareList.iterator();
  } // end getSurroundingSquares()

  public void setTwoAwayVisible(Civilization civilization){
    this.setSurroundingVisible(civilization, 2);
  } // end setTwoAwayVisible()

  public void setSurroundingVisible(Civilization civilization, int range){
    this.setVisible(civilization);

    // pass around square
    Direction nextDirection = Direction.WEST;
    for (int i = 0; i < 4; i++){
      Direction nextWalkDirection = nextDirection.clockwise().clockwise().clockwise();
      int vertexLength = 1; // length of row to center of square that will be visible
      for (Square square = this; vertexLength <= range && square != null;
           square = setCrownVisible(civilization, square, nextDirection, nextWalkDirection, 2 * vertexLength++)){
      } // end inner loop
      nextDirection = nextDirection.clockwise().clockwise();
    } // end outter loop
  } // end setSurroundingVisible()

  private Square setCrownVisible(Civilization civilization, Square epicenter, Direction direction, Direction walk, int length){
    Square bottomMid = direction.nextSquare(epicenter);
    if (bottomMid != null){
      bottomMid.setVisible(civilization);
      Square square = bottomMid;
      for (int i = 1; i < length && square != null; i++){
        square = walk.nextSquare(square);
        if (square != null){ square.setVisible(civilization); }
      }
    }
    return bottomMid;
  } // end setCrownVisible()

  public ProvinceRiotData getRiotData(){
    ProvinceAdministration province = getProvince();
    if (province == null){ return null; }
    return province.getRiotData();
  } // end riotData

  /**
   * returns true if the given square equals this square
   */
  public boolean accept(Square square){
    return equals(square);
  }

  public Square getDestination(){
    return this;
  }

  public void setNearest(Square square){}

  public boolean isASet(){
    return false;
  }

  private String name = null;

  public int getX(){ return xLoc; }
  public int getY(){ return yLoc; }

  // square wrap around
  public Square nextSquare(){
    return TerrainMap.nextSquare(this);
  }

  /**
   * Square name isn't stored normally, but if name is available, it will be returned
   */
  public String getName(){
    String coordinates = "[" + xLoc + ", " + yLoc + "]";
    if (name == null){ return coordinates; }
    return name + " (" + coordinates + ")";
  } // end getName()
  /**
   * TerrainMap makes these available
   */
  public void setName(String name){
    this.name = name;
    squares.put(this.name, this);
  }

  /**
   * A land square is a port only if water lies in an orthogonal direction.
   */
  public boolean isPort(){
    if (getTerrainData().isWater()){ return false; }
    Iterator iterator = Direction.orthogonalIterator();
    while (iterator.hasNext()){
      Direction direction = (Direction) iterator.next();
      Square square = direction.nextSquare(this);
      if (square != null && square.getTerrainData().isWater()){ return true; }
    }
    return false;
  } // end isPort()

  public String toString(){
    return getName() + " " + terrainData.getDescription();
  }
}
