package game.events.actions;

import game.interfaces.Civilization;

/**
 * Something done when an event occurs.
 */
public interface Action {
  /**
   * @param c the civilization of the event, null if the event concerns everybody
   */
  void perform(Civilization c);
}
