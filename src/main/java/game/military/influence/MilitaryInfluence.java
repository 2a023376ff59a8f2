package game.military.influence;

import game.interfaces.Civilization;
import game.interfaces.Square;

/**
 * A class that defines a military power for a square. 
 */
public interface MilitaryInfluence {

  /**
   * Gets the military power at a certain square for a game.interfaces.Civilization.
   * @param s - The square for which the power is needed.
   * @param c - The civilization for which the military power is needed.
   * @return The military power at a square for a game.interfaces.Civilization.
   */
  float getMilitaryPower(Square s, Civilization c);

  /**
   * @param s the square for which its asked
   * @return the civilization that has most power at this square
   */
  Civilization getCivilizationWithMostPower(Square s);

  /**
   * Scale the whole map so that the maximum is one.
   */
  void normalize();

  /**
   * @return the absolute maximum of power at a square on the map.
   */
  float getMaxPower();
}
