package game.events.actions;

import game.events.features.Feature;
import game.interfaces.Civilization;
import game.interfaces.Square;

/**
 * Removes a feature by name.  Uses the Feature class to do
 * the work.
 */
public class RemoveFeature implements Action {
  
  private String featureName;
  private Square square;
  
  public void setFeature( String featureName ){
    this.featureName = featureName;
  }
  
  public void perform(Civilization c){
    Feature.remove( featureName );
  }
  
}
