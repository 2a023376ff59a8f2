/*
 * Closes the current turn: maps units to their squares, logs completion and lets each
 * civilization's AI complete its turn. It then updates the display, advances the turn id by 5,
 * refreshes the map, checks events and the end of the game, and shows events.
 */
package game.manager;

import game.events.Events;
import game.gui.GUIManager;
import game.gui.UpdateDisplay;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.libraries.output.Output;
import game.military.lists.Units;

import java.util.Iterator;

/**
 * Completes the current turn and advances to the next one.
 */
public class NextTurn
{

  public NextTurn()
  {
    Units.mapUnitsToSquares();
    Output.log.println(TurnId.getCurrent() + " complete");
    Output.log.printline();
    for (Iterator civiterator = Coordinator.civilizationIterator(); civiterator
        .hasNext();)
    {
      Civilization civ = (Civilization) civiterator.next();
      civ.getAI().completeTurn();
    }
    
    
    UpdateDisplay.turn();
    TurnId.increment(5);
    Coordinator.refreshMap();
    Events.checkEvents();
    Coordinator.checkEndOfGame();
    GUIManager.showEvents();
  }
}
