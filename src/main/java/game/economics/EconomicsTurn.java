/*
 * Constructing this runs one economics turn: logs a separator and turn number, then turns, then
 * production.
 */
package game.economics;

import game.interfaces.Coordinator;
import game.libraries.output.Output;

public class EconomicsTurn  {
  public EconomicsTurn() {
    Output.economics.printline();
    Output.economics.println("Running " + Coordinator.getTurn());
    // Static calls; every economics turn finishes before any production runs.
    Economics.allEconomicsTurns();
    Economics.allProduction();
  }
} //class EconomicsTurn
