package game.social;

import game.interfaces.Coordinator;
import game.libraries.output.Output;

/**
 * Runs one turn of the social model.
 */
public class SocialTurn {
  /**
   * Runs the social Model turn.
   * <ul>
   * <li>Prints the turn.
   * <li>Runs the social model.
   * </ul>
   */
  public SocialTurn() {
    Output.social.printline();
    Output.social.println("Running " + Coordinator.getTurn());
    SocialModel.allSocialModelTurns();
  }
}
