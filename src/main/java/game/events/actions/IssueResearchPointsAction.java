package game.events.actions;

import game.interfaces.Civilization;

/**
 * An action that gives research points to a research area.
 */
public class IssueResearchPointsAction implements Action {

  private String activity;
  private float amount;
  
  public void setActivity( String activity){
    this.activity = activity;
  }
  
  public void setAmount( float amount){
    this.amount = amount;
  }
  
  public void perform(Civilization c){
    c.getTechnologies().addToResearch(activity, amount, "Events");
  }
}
