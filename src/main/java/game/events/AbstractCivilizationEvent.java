package game.events;

import game.interfaces.Civilization;
import game.interfaces.Coordinator;

/**
 * Abstract base class for events which correspond to a single civilization
 */
public abstract class AbstractCivilizationEvent extends AbstractEvent
{
  
  private String civilizationName;
  
  /**
   * Set the civilization which this event corresponds to.
   */
  public void setCivilization(String civilizationName)
  {
    this.civilizationName = civilizationName;
  }
  
  /**
   * Look up the civilization this event corresponds to by its name.
   */
  public Civilization getCivilization()
  {
    return Coordinator.getCivilization(civilizationName);
  }

  /**
   * Get the name of the civilization restricted to.
   */
  public String getCivilizationName()
  {
    return civilizationName;
  }
  
}
