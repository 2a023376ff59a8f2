/*
 * Decides when a game ends and whether the player won, through one Victory built by the XML parser
 * for the "victory" tag. The parser's getInstance creates and registers the singleton, then
 * setters attach win and lose conditions, the extermination flag and an owning civilization,
 * either the parent object or one looked up by name. gameEnded tests for a loss first, then for a
 * win. The static gameWon flag starts true and is cleared when the game ends in a loss or in a win
 * by a civilization other than the player's, so read it only after gameEnded has returned true.
 */
package game.manager;

import game.events.Events;
import game.events.conditions.Condition;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.libraries.parser.XML;
import game.player.Player;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Victory determines when the game has ended, and whether the player has
 * won or lost.
 *
 * The game is lost when the lose condition is met for the player, or when
 * the player's civilization is the one this victory belongs to and it has
 * lost. The game is won when the win condition is met, or, with
 * extermination, when no other civilization is alive.
 */
public class Victory
{

  private static boolean gameWon = true;


  public static boolean gameWon()
  {
    return gameWon;
  }
  
  public static Civilization winner = null;

  ////////////////////////
  // SINGLETON ELEMENTS //
  ////////////////////////
  private static Victory instance = null;


  public static Victory getInstance()
  {
    return instance;
  }

  //////////////////////////////////
  // INTERFACE ELEMENTS FOR XML   //
  //////////////////////////////////
  private Condition winCondition = null;
  private Condition loseCondition = null;
  private boolean extermination = false;
  private Civilization civilization = null;


  public void setParent(Object parent)
  {
    civilization = (Civilization) parent;
  }


  public void setCivilization(String civilization)
  {
    this.civilization = Coordinator.getCivilization(civilization);
  }


  /**
   * Returns true when the game is either lost or won; the loss check runs first, so a player loss
   * takes precedence and the win check runs only when nothing was lost.
   */
  public boolean gameEnded()
  {
    boolean lose = checkGameLost();
    if (lose)
    {
      gameWon = false;
    }
    else
    {
      lose = checkGameWon();
    }
    return lose;
  }


  public boolean checkGameLost()
  {
    Civilization player = Player.getCivilization();
    // With no owning civilization the lose condition is tested on the player's civilization; with
    // one, only that civilization's loss ends the game, and only if it is the player's.
    if (this.civilization == null)
    {
      if (Events.conditionMet(player, loseCondition))
      {
        return true;
      }
    }
    else if (this.civilization == player && civilizationHasLost())
    {
      return true;
    }
    return false;
  }


  public boolean civilizationHasLost()
  {
    if (civilization == null)
    {
      return false;
    }
    if (!civilization.isAlive())
    {
      return true;
    }
    if (Events.conditionMet(civilization, loseCondition))
    {
      return true;
    }
    return false;
  }


  /**
   * Without an owning civilization the player's civilization is the candidate winner.
   */
  private boolean checkGameWon()
  {
    if (civilization == null)
    {
      return checkGameWon(Player.getCivilization());
    }
    return checkGameWon(civilization);
  }


  private boolean checkGameWon(Civilization controller)
  {
    if (winCondition != null
        && Events.conditionMet(controller, winCondition))
    {
      // A win by another civilization still ends the game, but as a loss for the player.
      if (controller != Player.getCivilization())
      {
        gameWon = false;
      }
      return true;
    }
    if (!extermination)
    {
      return false;
    }
    // Holds only when every other civilization is dead: with the controller and two opponents, one
    // still alive, the loop stops there and the result is false.
    boolean exterminated = true;
    new ArrayList();
    for (Iterator civiterator = Coordinator.civilizationIterator(); civiterator
        .hasNext();)
    {
      Civilization opponent = (Civilization) civiterator.next();
      if (opponent != controller && opponent.isAlive())
      {
        exterminated = false;
        break;
      }
    }
    if (exterminated && controller != Player.getCivilization())
    {
      gameWon = false;
    }
    return exterminated;
  }


  ///////////////////
  // XML SETTERS   //
  ///////////////////

  public void setLose(String loseCondition)
  {
    this.loseCondition = new Condition(loseCondition);
  }


  public void setWin(String winCondition)
  {
    this.winCondition = new Condition(winCondition);
  }


  public void setExtermination(Boolean extermination)
  {
    this.extermination = true;
  }
  private static XML xml = new XML()
  {

    public String getTag()
    {
      return "victory";
    }


    public Object getInstance()
    {
      // Every parse replaces the singleton, so the last victory element read is the one used.
      Victory.instance = new Victory();
      return Victory.instance;
    }


    public Object getInstance(String param)
    {
      return null;
    }


    public void store(Object get)
    {
      // nothing to store
    }
  };


  public static XML getXML()
  {
    return xml;
  }
}
