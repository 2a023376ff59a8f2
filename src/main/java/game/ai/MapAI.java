/*
 * Holds one civilization's knowledge of the map as a grid of SquareKnowledge indexed by square x
 * and y. The constructor fills the grid for every square, and each query or update goes to one
 * square. Whole-map work goes through iterate, which applies an Operation to every cell, and
 * subclasses override getSquareKnowledge to supply their own knowledge type. The static
 * setMapKnowledge prepares all civilizations: it maps units to squares and initializes each AI. It
 * then sets visibility according to the hidden-map and fog-of-war settings, and finally refreshes
 * each AI's military information.
 */
package game.ai;

import game.geography.TerrainMap;
import game.government.Civilizations;
import game.gui.GameSettingsDialog;
import game.interfaces.AI;
import game.interfaces.Administration;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Government;
import game.interfaces.HighCommand;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.military.Wall;
import game.military.lists.SquareData;
import game.military.lists.Units;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Keeps track of the player's knowledge of the map.
 */
public class MapAI
{
  /**
   * Sized to the map at construction, and every lookup indexes it directly by square coordinates.
   */
  private SquareKnowledge[][] squareKnowledge;
  
  /**
   * Returns true as soon as any square of the civilization's government is known to hold a city.
   * Returns false when there is no government or no square iterator.
   */
  public boolean isCityExplored(final Civilization civ)
  {
    final Government government = civ.getGovernment();
    
    if (government == null)
    {
      return false;
    }
    
    final Iterator squareIterator = government.squareIterator();
    
    if (squareIterator == null)
    {
      return false;
    }
    
    while (squareIterator.hasNext())
    {
      final Square square = (Square) squareIterator.next();
      final SquareKnowledge sqKnow = squareKnowledge[square.getX()][square.getY()];
      
      if (sqKnow.hasCity())
      {
        return true;
      }
    }
    return false;
  }
  
  public boolean isVisible(final Square square)
  {
    final SquareKnowledge sqKnow = squareKnowledge[square.getX()][square.getY()];
    return sqKnow.isVisible();
  }

  public boolean isExplored(final Square square)
  {
    final SquareKnowledge sqKnow = squareKnowledge[square.getX()][square.getY()];
    return sqKnow.isExplored();
  }

  public boolean hasCity(final Square square)
  {
    final SquareKnowledge sqKnow = squareKnowledge[square.getX()][square.getY()];
    return sqKnow.hasCity();
  }
 
  public boolean hasCombat(final Square square)
  {
    final SquareKnowledge sqKnow = squareKnowledge[square.getX()][square.getY()];
    return sqKnow.hasCombat();
  }
  
  /**
   * A civilization counts as explored when any of its government's squares is explored or any of
   * its task forces stands on a visible square. The task-force check still runs when there is no
   * government.
   */
  public boolean isExplored(final Civilization civ)
  {
    final Government government = civ.getGovernment();
    
    if (government != null)
    {
      final Iterator squareIterator = government.squareIterator();
      
      if (squareIterator != null)
      {
        while (squareIterator.hasNext())
        {
          final Square square = (Square) squareIterator.next();
          
          if (isExplored(square))
          {
            return true;
          }
        }
      }
    }
    
    final Iterator tfIterator = civ.getHighCommand().taskForceIterator();

    while (tfIterator.hasNext())
    {
      if (isVisible(((TaskForce) tfIterator.next()).getSquare()))
      {
        return true;
      }
    }
    
    return false;
  }
  
  public float getValue(final Square square, final Resources resources)
  {
    return squareKnowledge[square.getX()][square.getY()].getValue(resources, square);
  }

  public Civilization getCivilization(final Square square)
  {
    return squareKnowledge[square.getX()][square.getY()].getCivilization();
  }

  public Administration getProvince(final Square square)
  {
    return squareKnowledge[square.getX()][square.getY()].getProvince();
  }

  public float getPopulation(final Square square)
  {
    return squareKnowledge[square.getX()][square.getY()].getPopulation();
  }

  public float getEconomicValue(final Square square)
  {
    return squareKnowledge[square.getX()][square.getY()].getEconomicValue();
  }

  public void setAllVisible(final boolean visible)
  {
    final SetAllVisible setAllVisible = new SetAllVisible(visible);
    iterate(setAllVisible);
  }

  public void setVisible(final Square square, final boolean visible)
  {
    final SquareKnowledge sqKnow = squareKnowledge[square.getX()][square.getY()];
    sqKnow.setVisible(visible, square);
  }
  
  public void setExplored(final Square square, final boolean explored)
  {
    final SquareKnowledge sqKnow = squareKnowledge[square.getX()][square.getY()];
    sqKnow.setExplored(explored);
  }

  public void addCombat(final Square square)
  {
    final SquareKnowledge sqKnow = squareKnowledge[square.getX()][square.getY()];
    sqKnow.setCombat(true);
  }
  
  /**
   * Runs two passes over the map, and the first must finish before the second. The first refreshes
   * every visible square and collects all task forces seen. The second removes those task forces
   * from squares that are not visible, so a task force seen somewhere this update does not also
   * remain where it was last seen.
   */
  public void updateMilitaryInfo()
  {
    final Set seenTaskForces = new HashSet();
    final SeeTaskForces seeTaskForces = new SeeTaskForces(seenTaskForces);
    iterate(seeTaskForces);

    final HideTaskForces hideTaskForces = new HideTaskForces(seenTaskForces);
    iterate(hideTaskForces);
  }

  /**
   * Reads the live unit data and keeps only squares that are currently visible.
   */
  public Iterator getSquareData()
  {
    final Collection collection = new ArrayList();
    final Iterator iterator = Units.dataIterator();
    while (iterator.hasNext())
    {
      final SquareData squareData = (SquareData) iterator.next();
      
      if (isVisible(squareData.getSquare()))
      {
        collection.add(squareData);
      }
    }
    return collection.iterator();
  }
  
  /**
   * Both constructors call this for every square, so an override decides the knowledge type of the
   * whole grid. Because it runs during MapAI construction, it runs before any subclass field
   * initializers.
   */
  protected SquareKnowledge getSquareKnowledge(final boolean realMap, final boolean seeAll, final int x, final int y)
  {
    return new SquareKnowledge(realMap, seeAll, TerrainMap.getSquare(x, y));
  }

  /**
   * The constructor creates all the SquareKnowledge data for every square on
   * the map.
   */
  public MapAI()
  {
    final int mapWidth = TerrainMap.getMapWidth();
    final int mapHeight = TerrainMap.getMapHeight();
    squareKnowledge = new SquareKnowledge[mapWidth][mapHeight];

    // Fill the knowledge of every square according to the game settings

    final boolean isRealMap = !GameSettingsDialog.hiddenMap;

    // A hidden map passes realMap as false and fog of war passes seeAll as false, and each square
    // gets the same pair.
    final boolean seeAll = !GameSettingsDialog.fogOfWar;
    
    for (int x = 0; x < mapWidth; x++)
    {
      for (int y = 0; y < mapHeight; y++)
      {
        squareKnowledge[x][y] = getSquareKnowledge(isRealMap, seeAll, x, y);
      }
    }
  }

  /**
   * Builds a grid in which every square uses real, fully seen knowledge, whatever the game
   * settings. The flag only tells this constructor apart from the public one.
   */
  private MapAI(final boolean real)
  {
    final int mapWidth = TerrainMap.getMapWidth();
    final int mapHeight = TerrainMap.getMapHeight();
    squareKnowledge = new SquareKnowledge[mapWidth][mapHeight];

    for (int x = 0; x < mapWidth; x++)
    {
      for (int y = 0; y < mapHeight; y++)
      {
        squareKnowledge[x][y] = getSquareKnowledge(true, true, x, y);
      }
    }
  }

  public static MapAI realMap()
  {
    return new MapAI(true);
  }

  protected abstract class Operation
  {
    abstract void operate(SquareKnowledge sqKnow, int x, int y);
  }

  /**
   * Visits each column x and within it each row y, so operations that fill a list produce entries
   * in column-major order.
   */
  protected void iterate(final Operation operation)
  {
    final int mapWidth = TerrainMap.getMapWidth();
    final int mapHeight = TerrainMap.getMapHeight();
    for (int x = 0; x < mapWidth; x++)
    {
      for (int y = 0; y < mapHeight; y++)
      {
        operation.operate(squareKnowledge[x][y], x, y);
      }
    }
  }

  class SetAllVisible extends Operation
  {
    private boolean visible;

    void operate(final SquareKnowledge sqKnow, final int x, final int y)
    {
      sqKnow.setVisible(visible, TerrainMap.getSquare(x, y));
    }

    SetAllVisible(final boolean visible)
    {
      super();
      this.visible = visible;
    }
  }

  class SeeTaskForces extends Operation
  {
    private Set seenTaskForces;

    /**
     * Only visible squares refresh their snapshot. Hidden squares keep their old one for
     * HideTaskForces to prune.
     */
    void operate(final SquareKnowledge sqKnow, final int x, final int y)
    {
      if (sqKnow.isVisible())
      {
        final Collection squareTaskForces = sqKnow.updateMilitaryInfo(TerrainMap.getSquare(x, y));
        
        if (squareTaskForces != null)
        {
          seenTaskForces.addAll(squareTaskForces);
        }
      }
    }

    SeeTaskForces(final Set seenTaskForces)
    {
      super();
      this.seenTaskForces = seenTaskForces;
    }
  }

  class HideTaskForces extends Operation
  {
    private Set seenTaskForces;

    void operate(final SquareKnowledge sqKnow, final int x, final int y)
    {
      if (! sqKnow.isVisible())
      {
        sqKnow.removeSeenTaskForces(seenTaskForces);
      }
    }

    HideTaskForces(final Set seenTaskForces)
    {
      super();
      this.seenTaskForces = seenTaskForces;
    }
  }

  /**
   * Units are mapped to squares first and each AI is initialized before visibility is set.
   * Military information is refreshed last, because SeeTaskForces only reads squares that are
   * visible by then.
   */
  public static void setMapKnowledge()
  {
    Units.mapUnitsToSquares();
    
    // Setup MapAI data for each civ
    final Iterator civIt = Civilizations.iterator();

    while (civIt.hasNext())
    {
      final Civilization nextCiv = (Civilization) civIt.next();
      nextCiv.getAI().initialize();
    }

    // With either setting on, every civilization starts with nothing visible. Visibility is then
    // rebuilt from cities, owned squares, task-force positions and walls.
    if (GameSettingsDialog.hiddenMap || GameSettingsDialog.fogOfWar)
    {
      final List highCommands = new LinkedList();
      final Iterator what = Civilizations.iterator();
      while (what.hasNext())
      {
        final Civilization nextCiv = (Civilization) what.next();
        nextCiv.getAI().setAllVisible(false);
        highCommands.add(nextCiv.getHighCommand());
      }
      final Iterator mapIt = Coordinator.mapIterator();
      
      while (mapIt.hasNext())
      {
        final Square nextSquare = (Square) mapIt.next();
        
        if (nextSquare != null)
        {
          // City squares call setTwoAwayVisible for their owner and other owned squares call
          // setSurroundingVisible. Unowned squares reveal nothing.
          if (nextSquare.hasCity())
          {
            nextSquare.setTwoAwayVisible(nextSquare.getCivilization());
          }
          else
          {
            if (nextSquare.getCivilization() != null)
            {
              nextSquare.setSurroundingVisible(nextSquare.getCivilization());
            }
          }
        }
      }
      
      for (final Iterator hcIt = highCommands.iterator(); hcIt.hasNext();)
      {
        final HighCommand nextHc = (HighCommand) hcIt.next();
        final Civilization nextCiv = nextHc.getCivilization();
        final Iterator tfIt = nextHc.taskForceIterator();
        
        while (tfIt.hasNext())
        {
          final TaskForce nextTF = (TaskForce) tfIt.next();
          final Square nextSquare = nextTF.getSquare();
          // Each task force reveals the squares around it to the civilization of its high command.
          nextSquare.setSurroundingVisible(nextCiv);
        }
      }
      
      final Iterator sqIt = Wall.getWalledSquares();
      while (sqIt.hasNext())
      {
        final Square square = (Square) sqIt.next();
        final Wall wall = Wall.getWall(square);
        // Each wall reveals squares around itself to its own civilization, using the wall's sight
        // range.
        square.setSurroundingVisible(wall.getCivilization(), wall.getSightRange());
      }
      
    }
    else
    {
      // The not hidden map makes everything visible
      if (! GameSettingsDialog.hiddenMap)
      {
        // Here neither setting is on, so every civilization is given the whole map as visible.
        final Iterator what = Civilizations.iterator();
        while (what.hasNext())
        {
          final Civilization nextCiv = (Civilization) what.next();
          nextCiv.getAI().setAllVisible(true);
        }
      }
    }

    final Iterator civIt2 = Civilizations.iterator();

    while (civIt2.hasNext())
    {
      final Civilization nextCiv = (Civilization) civIt2.next();
      final AI nextAI = nextCiv.getAI();
      // Refreshed only after visibility is settled, so each task-force snapshot matches what the
      // civilization can now see. Military influence is reset afterwards.
      nextAI.getMapAI().updateMilitaryInfo();
      nextAI.resetMilitaryInfluence();
    }
  }

}
