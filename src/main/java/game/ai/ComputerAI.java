/*
 * Drives the computer player for one civilization. Setup runs once behind a flag, and issueOrders
 * calls it on first use if needed. Each issueOrders call prepares amphibious orders, lets the high
 * command issue its orders, then adjusts reinforcement build orders before issuing build orders.
 * Units are routed as soon as they are completed: sea-going ones go to the amphibious AI and the
 * rest to the military attitude. completeTurn clears combat reports before the base turn
 * completion, and policy adjustment runs with tax excluded from the constraints.
 */
package game.ai;

import game.interfaces.Buildable;
import game.interfaces.Civilization;
import game.interfaces.HighCommand;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.interfaces.Unit;
import game.social.riots.PoliciesConstraints;

public class ComputerAI extends AbstractAI
{
  protected MapAI initializeMapAI()
  {
    return new ComputerMapAI();
  }

  public void initialize()
  {
    // The flag stops repeated calls from running the base setup again, since issueOrders may
    // trigger this method lazily.
    if (initialized)
    {
      return;
    }
    
    initialized = true;
    
    super.initialize();
  }
  
  public void issueOrders()
  {
    if (! initialized)
    {
      initialize();
    }
    
    final HighCommand hc = getCivilization().getHighCommand();
    // Amphibious orders are prepared before the high command issues its orders.
    hc.getMilitaryAI().getAmphibiousAI().prepareOrders();
    hc.issueOrders();
    // Reinforcement orders are adjusted before the build orders that follow are issued.
    buildOrders.adjustReinforcementOrders();
    buildOrders.issueOrders();
  }
  
  public void newTechnologyLevel(final String category, final String oldLevel, final String newLevel)
  {
    
  }
  
  public void activatedTechnology(final String techName)
  {
    
  }
  
  public void completeTurn()
  {
    combatReports.clear();
    super.completeTurn();
  }
  
  public void notifyBuilding(final Buildable project, final Object product, final Square square, final boolean completed)
  {
    super.notifyBuilding(project, product, square, completed);
    
    // Only finished projects whose product is a Unit get routed, and anything else stops after the
    // base notification.
    if (completed && product instanceof Unit)
    {
      final Unit newUnit = (Unit) product;
      
      final MilitaryAI militaryAI = getCivilization().getHighCommand().getMilitaryAI();
      
      // A sea-going unit is handed to the amphibious AI through its command's task force. A land
      // unit goes to the attitude that getAttitude returns for a null argument.
      if (newUnit.isSeaGoing())
      {
        final TaskForce newTF = newUnit.getCommand();
        militaryAI.getAmphibiousAI().transfer(newTF);
      }
      else
      {
        militaryAI.getAttitude(null).manageNewUnit(newUnit);
      }
    }
  }
  
  public void adjustPolicies()
  {
    final PoliciesAI policiesAI = new PoliciesAI(getCivilization());
    final PoliciesConstraints constraints = new PoliciesConstraints();
    // Excluding tax from the constraints is the only setting made before the policy AI adjusts
    // policies.
    constraints.tax = false;
    policiesAI.setConstraints(constraints);
    policiesAI.adjustPolicies();
  }
  
  public ComputerAI(final Civilization civ)
  {
    super(civ);
    
    initialized = false;
  }
  
  private boolean initialized;
}
