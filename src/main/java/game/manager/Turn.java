/*
 * Runs a whole turn on its own thread. startTurn allows only one Turn at a time, and run calls the
 * phase classes in a fixed order, from NewTurn through NextTurn.
 */
package game.manager;

import game.ai.AITurn;
import game.economics.EconomicsTurn;
import game.government.GovernmentTurn;
import game.libraries.gui.StatusBar;
import game.military.MilitaryTurn;
import game.movement.MovementTurn;
import game.player.PlayerTurn;
import game.population.PopulationTurn;
import game.social.SocialTurn;
import game.technology.TechnologyTurn;

/**
 * This class represents one turn of the game.
 *
 */
public class Turn implements Runnable
{

  private static Turn instance = null;


  public static boolean startTurn()
  {
    // While a previous turn still holds instance, the request is refused with a status message and
    // a false result.
    if (instance != null)
    {
      StatusBar.displayLeft("Still running last turn, cannot start a new one");
      return false;
    }
    StatusBar.displayLeft("");
    instance = new Turn();
    return true;
  }


  private Thread thread;


  private Turn()
  {
    this.thread = new Thread(this);
    thread.start();
  }


  public void run()
  {
    new NewTurn();
    new AITurn();
    new GovernmentTurn();
    new SocialTurn();
    new MilitaryTurn();
    new MovementTurn();
    new EconomicsTurn();
    new PopulationTurn();
    new TechnologyTurn();
    new PlayerTurn();
    new NextTurn();
    // Clearing instance only after NextTurn has run lets startTurn accept the next request.
    instance = null;
  }
}
