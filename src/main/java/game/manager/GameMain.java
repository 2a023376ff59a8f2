package game.manager;

/**
 * The main class, for the sole purpose of loading the startup classes.
 */
public class GameMain
{
  public static void main(String args[])
  {
    new Game(args);
  }
}
