package game.manager;

import game.gui.UpdateDisplay;
import game.gui.events.DisplayEvents;
import game.interfaces.Coordinator;
import game.libraries.output.Output;

/**
 * Starts a new turn: logs it and resets the display state.
 */
public class NewTurn
{

  public NewTurn()
  {
    Output.log.printline();
    Output.log.println("Running " + TurnId.getCurrent());
    Coordinator.normal();
    DisplayEvents.clear();
    UpdateDisplay.turn();
  }
}
