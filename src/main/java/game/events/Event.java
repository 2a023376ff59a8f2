package game.events;

import game.interfaces.Civilization;

/** An in-game event. */
public interface Event {
  
  public void performActions();
  
  public boolean hasOccurred();
  
  public boolean getNegative();
  
  public Civilization getCivilization();
  
  public void autocenter();
  
  public String getName();
  
  public void setAfter(int after);
  
  /** Active events are now being checked for performance. */
  public void activate();
  
  /** This event will not be checked. */
  public void cancel();
  
  public boolean isCurrent();
  
  public boolean isCancelled();
  
}
