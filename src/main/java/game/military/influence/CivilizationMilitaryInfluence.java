package game.military.influence;

import game.ai.MapAI;
import game.geography.TerrainMap;
import game.interfaces.Civilization;
import game.interfaces.HighCommand;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.libraries.output.Output;
import game.military.lists.CivilizationData;
import game.military.lists.SquareData;
import game.movement.UnitPath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A Class that defines an influence map for 1 civilization
 * 
 * The attack strength of each task force is spread over the squares
 * it can reach, weighted by the time needed to get there.
 */
public class CivilizationMilitaryInfluence {
  private static final float maxLandTime = 3 * 10;
  private static final float maxSeaTime = 2 * 10;
  private float[][] map;

  /**
   * Constructor
   * @param c the civilization.
   * @param root the existing AI, or <code>null</code> if not available.
   * @param land <code>true</code> if its a land map.
   */
  public CivilizationMilitaryInfluence(
    Civilization c,
    MapAI root,
    boolean land) {
    if (root == null) {
      initialize(c, land);
    } else {
      initialize(c, root.getSquareData(), land);
    }

  }

  /**
   * Constructor
   * @param tf taskforce containing units.
   */
  public CivilizationMilitaryInfluence(TaskForce tf, Square s) {
    initialize();
    add(tf, s, tf.isSeaGoing() ? maxSeaTime : maxLandTime);
  }

  /**
   * Copy constructor
   * @param other the map to copy.
   */
  public CivilizationMilitaryInfluence(CivilizationMilitaryInfluence other) {
    map = new float[other.map.length][];
    for (int x = 0; x < map.length; x++)
      map[x] = (float[]) other.map[x].clone();
  }

  /**
   * Creates an empty influence map of the size of the terrain map.
   */
  private void initialize() {
    int width = TerrainMap.getMapWidth();
    int height = TerrainMap.getMapHeight();
    map = new float[width][height];

    // Clear the map
    //
    for (int x = 0; x < width; x++)
      for (int y = 0; y < height; y++)
        map[x][y] = 0.0f;
  }

  void initialize(Civilization c, boolean land) {
    initialize();
    HighCommand h = c.getHighCommand();
    if (h == null)
      return;
    Iterator taskForces = h.taskForceIterator();
    float maxTime = land ? maxLandTime : maxSeaTime;

    // Loop over all taskForces.
    //
    while (taskForces.hasNext()) {
      TaskForce taskForce = (TaskForce) taskForces.next();

      // Only calculate when it the taskForce is of correct
      // type.
      //
      if (taskForce.isSeaGoing() == land)
        continue;

      add(taskForce, taskForce.getSquare(), maxTime);
    }
  }

  void initialize(Civilization c, Iterator squares, boolean land) {
    initialize();
    float maxTime = land ? maxLandTime : maxSeaTime;

    // Iterate over all squares
    //
    while (squares.hasNext()) {
      SquareData s = (SquareData) squares.next();
      CivilizationData cd = s.getData(c);
      if (cd == null)
        continue;
      Iterator taskForces = cd.iterator();
      Square square = s.getSquare();
      while (taskForces.hasNext()) {
        TaskForce taskForce = (TaskForce) taskForces.next();

        // Only calculate when it the taskForce is of correct
        // type.
        //
        if (taskForce.isSeaGoing() == land)
          continue;

        add(taskForce, square, maxTime);
      }
    }
  }

  void add(TaskForce tf, Square startSquare, float maxTime) {
    float power = estimatePower(tf);
    map[startSquare.getX()][startSquare.getY()] += power;
    Map timeEvaluation = new HashMap();
    float startTime = 10; // 1 time unit...
    flood(tf, startSquare, power, timeEvaluation, startTime, maxTime);
  }

  /**
   * Calculate the power of a military army
   */
  private float estimatePower(TaskForce tf) {
    return tf.getCombatData().getAttackStrength();
  }

  private void flood(
    TaskForce tf,
    Square currentSquare,
    float power,
    Map timeEvaluation,
    float time,
    float maxTime) {
    timeEvaluation.put(currentSquare, new Float(time));
    ArrayList furtherExpansion = new ArrayList();
    // evaluate all surrounding squares for this task forces
    // and end time (= location)
    Iterator surroundingSquares = currentSquare.getSurroundingSquares();
    while (surroundingSquares.hasNext()) {
      Square s = (Square) surroundingSquares.next();
      Float floatInTime = (Float) timeEvaluation.get(s);

      // continue if square has already been visited
      if (floatInTime != null) {
        continue;
      }

      UnitPath up = new UnitPath(tf, currentSquare, s, false);

      // continue is unitpath is impossible
      if (!up.isPossible()) {
        continue;
      }

      // float time is the time on the destination
      float floatTime = time + up.getTime();

      if (floatTime == time) {
        Output.ai.println(
          "Null time found for "
            + up
            + " evaluating "
            + s
            + " seagoing = "
            + tf.isSeaGoing()
            + " : "
            + tf);
      } else {
        map[s.getX()][s.getY()] += power * 10.0f / floatTime;
        timeEvaluation.put(s, new Float(floatTime));
        if (floatTime < maxTime) {
          furtherExpansion.add(s);
        }
      }
    }
    Iterator furtherExpanding = furtherExpansion.iterator();
    while (furtherExpanding.hasNext()) {
      Square s = (Square) furtherExpanding.next();
      Float floatInTime = (Float) timeEvaluation.get(s);
      flood(tf, s, power, timeEvaluation, floatInTime.floatValue(), maxTime);
    }
  }

  /**
   * Get value
   */
  public float get(Square s) {
    if (s == null)
      return 0.0f;
    else
      return map[s.getX()][s.getY()];
  }

  /**
   * Highest value in map
   */
  public float getMax() {
    float result = 0.0f;
    int width = TerrainMap.getMapWidth();
    int height = TerrainMap.getMapHeight();
    for (int x = 0; x < width; x++)
      for (int y = 0; y < height; y++) {
        if (result < map[x][y])
          result = map[x][y];
      }
    return result;
  }

  /**
   * Scale the influence map with a factor
   */
  public void scale(float maxpower) {
    int width = TerrainMap.getMapWidth();
    int height = TerrainMap.getMapHeight();
    for (int x = 0; x < width; x++)
      for (int y = 0; y < height; y++)
        map[x][y] = map[x][y] / maxpower;
  }
}
