package game.manager;

import game.data.FileOutput;
import game.libraries.general.AbstractExit;

/**
 * The cleanup done when the game ends: the window layout is saved.
 */
public class Exit extends AbstractExit
{

  public Exit()
  {
    super();
  }


  protected void apply()
  {
    FileOutput.cleanup();
  }
}
