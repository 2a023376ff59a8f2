package game.military.influence;

import game.ai.MapAI;
import game.government.Civilizations;
import game.interfaces.Civilization;
import game.interfaces.Square;
import game.military.lists.Units;
import game.military.lists.UnitsListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The military influence implementation.
 */
public class MilitaryInfluenceImplementation
  implements MilitaryInfluence, UnitsListener {
  private boolean land;
  private Map civPowers;
  private boolean needUpdate = false;
  private boolean normalized = false;
  private boolean maxComputed = false;
  private float maxPower = 0.0f;

  // The ai data may be null, in which case the task forces
  // are taken from the high commands of the civilizations.
  //
  private MapAI root;

  public MilitaryInfluenceImplementation(boolean land) {
    this((MapAI) null, land);
  }

  /**
   * Constructor
   */
  public MilitaryInfluenceImplementation(MapAI root, boolean land) {
    this.root = root;
    this.land = land;
    compute();

    // Listen to changes in the units
    //
    Units.addUnitsListener(this);
  }

  /**
   * Clone an implementation.
   * @param imp the implementation to be cloned
   */
  public MilitaryInfluenceImplementation(MilitaryInfluenceImplementation imp) {
    civPowers = new HashMap();
    Iterator maps = imp.civPowers.entrySet().iterator();
    while (maps.hasNext()) {
      Map.Entry e = (Map.Entry) maps.next();
      civPowers.put(e.getKey(), new CivilizationMilitaryInfluence((CivilizationMilitaryInfluence) e.getValue()));
    }
    this.root = imp.root;
    this.land = imp.land;
    this.normalized = imp.normalized;
    Units.addUnitsListener(this);
  }

  /**
   * Gets the military power at a certain square for a game.interfaces.Civilization.
   * @param s - The square for which the power is needed.
   * @param c - The civilization for which the military power is needed.
   * @return The military power at a square for a game.interfaces.Civilization.
   */
  public float getMilitaryPower(Square s, Civilization c) {
    update();
    CivilizationMilitaryInfluence map =
      (CivilizationMilitaryInfluence) civPowers.get(c);
    if (map == null)
      return 0.0f;
    return map.get(s);
  }

  public float getMaxPower() {
    if (maxComputed)
      return maxPower;
    else {
      maxPower = 0.0f;
      Iterator maps = civPowers.values().iterator();
      while (maps.hasNext()) {
        CivilizationMilitaryInfluence i = (CivilizationMilitaryInfluence) maps.next();
        float thisMax = i.getMax();
        if (maxPower < thisMax) {
          maxPower = thisMax;
        }
      }
      return maxPower;
    }
  }

  public void normalize() {
    normalized = true;
    // the maximum changes while the maps are scaled, so take it once
    float max = getMaxPower();
    if (max == 0)
      return;
    Iterator maps = civPowers.values().iterator();
    while (maps.hasNext()) {
      CivilizationMilitaryInfluence i = (CivilizationMilitaryInfluence) maps.next();
      i.scale(max);
    }
  }

  /**
   * @param s the square for which its asked
   * @return the civilization with the most power at the square
   */
  public Civilization getCivilizationWithMostPower(Square s) {
    update();
    Iterator civs = Civilizations.iterator();
    float maxPower = 0.0f;
    Civilization maxCiv = null;
    while (civs.hasNext()) {
      Civilization civ = (Civilization) civs.next();
      float power = getMilitaryPower(s, civ);
      if (power > maxPower) {
        maxCiv = civ;
        maxPower = power;
      }
    }
    return maxCiv;
  }

  /**
   * Compute the military power maps
   * of all civilizations.
   */
  private void compute() {
    civPowers = new HashMap();
    Iterator civs = Civilizations.iterator();
    while (civs.hasNext()) {
      Civilization c = (Civilization) civs.next();
      compute(c, root);
    }
  }

  private void compute(Civilization c, MapAI root) {
    CivilizationMilitaryInfluence c2 =
      new CivilizationMilitaryInfluence(c, root, land);
    civPowers.put(c, c2);
  }

  /**
   * Marks the military power maps as outdated.
   */
  public void notifyUnitsChanged() {
    needUpdate = true;
    maxComputed = false;
  }

  /**
   * Recompute the military power maps when the units have changed.
   */
  private void update() {
    if (needUpdate) {
      compute();
      if (normalized)
        normalize();
      needUpdate = false;
    }
  }
}
