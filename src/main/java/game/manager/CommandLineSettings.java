package game.manager;

import game.ai.MilitaryAttitude;
import game.data.FileInput;
import game.gui.ClashWindow;
import game.gui.FrameDimensions;
import game.interfaces.Coordinator;
import game.libraries.general.Rand;
import game.libraries.output.ErrorDisplay;
import game.libraries.output.Output;
import game.libraries.parser.Parser;
import game.military.EncounterManager;
import game.military.lists.Units;

/**
 * Check command line settings, and store the immediate ones.
 * <pre>
 *=== ALL OPTIONS ===
 *
 * Options are case insensitive, except -seed.
 *
 * -no, -noAI
 *         Units do not get orders.
 *
 * -ef
 *         Sends the output to an error file.
 *
 * -allecon
 *         Shows all economics in the window.
 *
 * -listxml
 *         Lets the parser list all XML.
 *
 * -newEconGui
 *         Uses the new economics GUI.
 *
 * -800x600
 *         Forces a frame size of 800x600.
 *
 * -r file value
 *         Replaces the file.
 *
 * -e file value
 *         Edits the file.
 *
 * -oldai
 *         Works as element attitude "oldimplementation".
 *
 * -seedvalue
 *     where: value is an integer, or empty for the standard seed
 *         Seeds the random generator with "value".
 *
 * -nopatrol
 *         Turns patrols off.
 * </pre>
 */
public class CommandLineSettings
{

  public static void scanArgs(String args[])
  {
    for (int i = 0; i < args.length; i++)
    {
      String arg = args[i];
      if ("-no".equalsIgnoreCase(arg))
      {
        setNoAIOrders();
      }
      else if ("-ef".equalsIgnoreCase(arg))
      {
        setOutputToErrorFile();
      }
      else if ("-allecon".equalsIgnoreCase(arg))
      {
        setAllEcon();
      }
      else if ("-listxml".equalsIgnoreCase(arg))
      {
        Parser.setListAll();
      }
      else if ("-noAI".equalsIgnoreCase(arg))
      {
        setNoAIOrders();
      }
      else if ("-newEconGui".equalsIgnoreCase(arg))
      {
        Coordinator.newEconGui = true;
      }
      else if ("-800x600".equalsIgnoreCase(arg))
      {
        set800x600();
      }
      else if ("-r".equalsIgnoreCase(arg))
      {
        // the switch itself and its two parameters
        if (args.length < i + 3)
        {
          ErrorDisplay.exit("-r switch on the command line must have two parameters", null);
        }
        String fileName = args[++i];
        String AddRemove = args[++i];
        replaceFile(fileName, AddRemove);
      }
      else if ("-e".equalsIgnoreCase(arg))
      {
        if (args.length < i + 3)
        {
          ErrorDisplay.exit("-e switch on the command linemust have two parameters", null);
        }
        String fileName = args[++i];
        String Edit = args[++i];
        editFile(fileName, Edit);
      }
      else if (arg.length() >= 5 && arg.startsWith("-seed"))
      {
        if (arg.length() == 5)
        {
          setStandardSeed();
        }
        else
        {
          setSeed(Integer.parseInt(arg.substring(5)));
        }
      }
      else if ("-oldai".equalsIgnoreCase(arg))
      {
        MilitaryAttitude.setOldImplementation(true);
      }
      else if ("-nopatrol".equalsIgnoreCase(arg))
      {
        EncounterManager.PATROL = false;
      }
    }
  }


  public static void setNoAIOrders()
  {
    Units.allowOrders = false;
  }

  public static void setOutputToErrorFile()
  {
    Output.setErrorFile();
  }

  public static void set800x600()
  {
    FrameDimensions.force800x600();
  }

  public static void setAllEcon()
  {
    ClashWindow.setAllEcon(true);
  }


  public static void setStandardSeed()
  {
    Rand.setStandardSeed();
  }

  public static void setSeed(int seed)
  {
    Rand.setSeed(seed);

  }


  ///////////////////
  // FILE EDITING  //
  ///////////////////

  public static void replaceFile(String orig, String replacement)
  {
    FileInput.replaceFile(orig, replacement);

  }

  public static void editFile(String fileName, String change)
  {
    FileInput.editFile(fileName, change);

  }


}
