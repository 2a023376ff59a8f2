/*
 * Describes one scenario that can be chosen by name, description and reference, and keeps two
 * static lists of them, one for normal and one for random scenarios. Two XML handlers share the
 * "scenario" tag and differ only in which list their store appends to. select and selectRandom
 * then show the matching list in a dialog and return its result.
 */
package game.scenarios;

import game.gui.Pictures;
import game.libraries.gui.Describable;
import game.libraries.gui.DescribableList;
import game.libraries.parser.XML;

import java.util.ArrayList;
import java.util.List;

public class ScenarioEntry implements Describable {
  private String name;
  private String description;
  private String reference;
  
  public ScenarioEntry() {
  }
  
  public void setName(String _name) {
    name = _name;
  }
  
  public void setDescription(String _description) {
    description = _description;
  }
  
  public void setReference(String _reference) {
    reference = _reference;
  }

  public String getDescription() {
    return description;
  }
  
  public String getReference() {
    return reference;
  }
  
  /**
   * Every entry can be chosen, and setSelectable ignores its argument.
   */
  public boolean isSelectable() {
    return true;
  }
  
  public void setSelectable(boolean value) {
  }
  
  public String getName() {
    return name;
  }
  
  /**
   * Name "Rome" with reference "r1" gives "Rome (r1)".
   */
  public String toString() {
    return getName() + " (" + getReference() + ")";
  }

  /**
   * Both lists are static and are never cleared here, so each stored entry stays in them, and
   * storing the same entry again adds a duplicate.
   */
  public static List scenarios = new ArrayList();
  public static List randomScenarios = new ArrayList();
  
  public static Object select() {
    // The dialog offers a single "Return" button beside the list.
    return new DescribableList(Pictures.getLogo(), "Select the scenario", scenarios,
      new String[] {"Return"}).getResult();
  }
  
  public static Object selectRandom() {
    return new DescribableList(Pictures.getLogo(), "Select the random scenario",
      randomScenarios, new String[] {"Return"}).getResult();
  }
  
  private static abstract class AbstractXML implements XML {
    public String getTag() {
      return "scenario";
    }
    
    public Object getInstance() {
      return new ScenarioEntry();
    }

    public Object getInstance(String name) {
      return null;
    }
  }
  
  private static class NormalXML extends AbstractXML {
    public void store(Object object) {
      scenarios.add(object);
    }
  }
  
  private static class RandomXML extends AbstractXML {
    public void store(Object object) {
      randomScenarios.add(object);
    }
  }
  
  public static XML getNormalXML() {
    return new NormalXML();
  }
  
  public static XML getRandomXML() {
    return new RandomXML();
  }
}
