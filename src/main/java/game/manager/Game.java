/*
 * Runs the start menu. It first applies the system look and feel, scans the command line and reads
 * the data files. It then shows a list of six options and runs the one picked. Each option carries
 * a finished flag, and the menu is shown again until the executed option reports finished. Both
 * scenario options share AbstractScenarioSelection, which loads the chosen scenario, sets up
 * players, units, economics and technology, and starts the game.
 */
package game.manager;

import game.data.FileInput;
import game.economics.Economics;
import game.events.Events;
import game.gui.CreditsDialog;
import game.gui.GameSettingsDialog;
import game.gui.Pictures;
import game.gui.Start;
import game.gui.events.DisplayEvents;
import game.interfaces.Coordinator;
import game.libraries.gui.DisplayList;
import game.libraries.gui.Selectable;
import game.military.lists.Units;
import game.player.Player;
import game.scenarios.ScenarioEntry;
import game.scenarios.ScenarioFile;
import game.technology.TechnologyTurn;

import java.util.ArrayList;
import java.util.List;

import javax.swing.UIManager;

/**
 * Game reads the command line and the data files, and shows the start menu
 * until an option is chosen that starts the game.
 */
public class Game
{
  public static boolean hardCodedScenarios = true;


  public Game(String[] args)
  {
    try
    {
      // If the system look and feel cannot be set, the exception is swallowed and Swing keeps its
      // default look.
      UIManager.setLookAndFeel(UIManager
          .getSystemLookAndFeelClassName());
    }
    catch (Exception e)
    {
    }
    CommandLineSettings.scanArgs(args);
    FileInput.read();
    List options = new ArrayList();
    options.add(new ScenarioSelection());
    options.add(new RandomScenarioSelection());
    options.add(new ResumeGame());
    options.add(new LoadGame());
    options.add(new GameSettings());
    options.add(new Credits());
    Game.Option selected;
    // A new DisplayList is built on every pass, so the menu reappears after an option whose
    // finished flag is false, such as Game settings or Credits.
    do
    {
      DisplayList display = new DisplayList(Pictures.getLogo(),
          "Select the option", options, null);
      selected = (Game.Option) display.getResult();
      // A null result, meaning no option came back from the list, is handed to Exit.direct.
      if (selected == null)
      {
        Exit.direct();
      }
      selected.execute();
    }
    while (!selected.isFinished());
  }


  /**
   * Base for the menu entries: by default an entry is selectable and ends the menu loop once
   * executed, and subclasses change these flags in their constructors.
   */
  private abstract class Option implements Selectable
  {

    protected boolean selectable;
    protected boolean finished;


    public Option()
    {
      this.selectable = true;
      this.finished = true;
    }


    public abstract void execute();


    public boolean isFinished()
    {
      return finished;
    }


    public boolean isSelectable()
    {
      return selectable;
    }


    /**
     * Requests to change selectability are ignored, so each entry keeps the value set in its
     * constructor.
     */
    public void setSelectable(boolean selectable)
    {
      // ignore
    }
  }


  private abstract class AbstractScenarioSelection extends Option
  {

    /**
     * Starts a new game in Coordinator when the object is built, so this runs once for each
     * scenario option created, which is twice while Game builds its list.
     */
    public AbstractScenarioSelection()
    {
      Coordinator.newGame();
    }


    public void execute(Object option)
    {
      if (option == null)
      {
        Exit.direct();
      }
      // A String from the selection is not a scenario, so finished is cleared and the menu loop
      // shows the list again.
      if (option instanceof String)
      {
        finished = false;
        return;
      }
      ScenarioEntry entry = (ScenarioEntry) option;
      finished = true;
      new Exit();
      System.out.println("Reading scenario " + entry);
      ScenarioFile file = new ScenarioFile();
      file.parseFile(entry.getReference());
      // The scenario name is appended to the current window title; for example, title T and
      // scenario S give "T, S".
      String title = Coordinator.getClashWindow().getTitle();
      String newTitle = file.getName();
      Coordinator.getClashWindow().setTitle(title + ", " + newTitle);
      Player.selectCivilization();
      Coordinator.assignColors();
      Units.mapUnitsToSquares();
      Economics.startUp();
      new TechnologyTurn();
      DisplayEvents.clearList();
      Start.game();
      Events.checkEvents();
    }


    public String getName()
    {
      return "Select a scenario";
    }
  }


  private class ScenarioSelection extends AbstractScenarioSelection
  {

    public ScenarioSelection()
    {
    }


    public void execute()
    {
      Object option = ScenarioEntry.select();
      super.execute(option);
    }


    public String getName()
    {
      return "Select a scenario";
    }
  }


  private class RandomScenarioSelection extends AbstractScenarioSelection
  {

    public RandomScenarioSelection()
    {
    }


    public void execute()
    {
      Object option = ScenarioEntry.selectRandom();
      super.execute(option);
    }


    public String getName()
    {
      return "Select a random scenario";
    }
  }


  private class ResumeGame extends Option
  {

    public ResumeGame()
    {
      selectable = false;
    }


    public void execute()
    {
    }


    public String getName()
    {
      return "Resume a game";
    }
  }


  private class LoadGame extends Option
  {

    public LoadGame()
    {
      selectable = false;
    }


    public void execute()
    {
    }


    public String getName()
    {
      return "Load a game";
    }
  }


  private class GameSettings extends Option
  {

    /**
     * Clearing finished means the start menu is shown again after this dialog.
     */
    public GameSettings()
    {
      finished = false;
    }


    public void execute()
    {
      new GameSettingsDialog();
    }


    public String getName()
    {
      return "Game settings";
    }
  }


  private class Credits extends Option
  {

    public Credits()
    {
      finished = false;
    }


    public void execute()
    {
      new CreditsDialog();
    }


    public String getName()
    {
      return "Credits";
    }
  }
}
