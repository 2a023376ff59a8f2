/*
 * Loads a scenario: parseFile opens the scenario's XML resource, registers a handler for each kind
 * of element the file may hold, runs the parser and then reads the pictures it listed. The
 * scenario element itself maps onto this object through getXML. Its setters change global game
 * settings such as the turn, fog of war, map visibility, random seed and power circle. The class
 * used to find the resource is looked up by name on the first call and cached in a static field.
 */
package game.scenarios;

import game.ai.AIConstants;
import game.ai.MilitaryAttitude;
import game.data.FileInput;
import game.diplomacy.status.XMLDiplomaticStatus;
import game.economics.infrastructure.InfrastructureInfo;
import game.economics.market.CommoditiesInfo;
import game.economics.merchant.Merchant;
import game.economics.orders.GovtEconOrdersInfo;
import game.economics.sector.SectorInfo;
import game.events.RegisterEvents;
import game.events.features.Feature;
import game.geography.City;
import game.geography.Location;
import game.geography.MapFile;
import game.government.CivilizationClass;
import game.government.Regime;
import game.gui.GameSettingsDialog;
import game.gui.Picture;
import game.gui.PictureList;
import game.interfaces.Coordinator;
import game.libraries.general.Rand;
import game.libraries.names.NamedObject;
import game.libraries.parser.Parser;
import game.libraries.parser.XML;
import game.manager.TurnId;
import game.manager.Victory;
import game.military.ElementArchetype;
import game.military.MilitaryConstants;
import game.military.UnitArchetype;
import game.military.WallArchetype;
import game.people.Ethnicity;
import game.people.SocialClass;
import game.social.SocialModel;
import game.social.culture.Religion;
import game.technology.ActivityData;
import game.technology.GlobalData;
import game.technology.TechnologyData;

import java.io.InputStream;

public class ScenarioFile extends NamedObject {
  /**
   * Reads the scenario with the given name.
   * <ul>
   * <li>Creates a new parser.
   * <ul>
   * <li>Registers all input elements for the parser.
   * <li>Runs the parser on this file.
   * </ul>
   * <li>Reads the pictures found in the file.
   * </ul>
   * @param scenarioName name of the scenario
   */
  public void parseFile(String scenarioName) {
    // For scenario "alpha" this gives the directory "/scenarios/alpha/" and the file
    // "/scenarios/alpha/alpha.xml". The leading slash makes the name absolute, so
    // getResourceAsStream resolves it from the classpath root rather than from MapFile's package.
    String directory   = "/scenarios/" + scenarioName + "/";
    String fileName = directory + scenarioName + ".xml";
    InputStream input = (mapFileClass != null ? mapFileClass : (mapFileClass = classForName("game.geography.MapFile")))
      .getResourceAsStream(fileName);
    Parser parser = new Parser(input);

    parser.register(Location.getXML());

    parser.register(FileInput.getXML());
    parser.register(GlobalData.getXML());
    parser.register(TechnologyData.getXML());
    parser.register(ActivityData.getXML());
    parser.register(ElementArchetype.getXML());
    parser.register(UnitArchetype.getXML());
    parser.register(WallArchetype.getXML());
    parser.register(MilitaryConstants.getXML());
    parser.register(MilitaryAttitude.getXML());
    parser.register(AIConstants.getXML());
    parser.register(Regime.getXML());
    parser.register(Religion.getXML());
    parser.register(Ethnicity.getXML());
    parser.register(SocialModel.getXML());
    parser.register(SocialClass.getXML());
    parser.register(CivilizationClass.getXML());
    parser.register(City.getXML());
    
    parser.register(XMLDiplomaticStatus.getXML());
    
    parser.register(InputSquare.getXML());
    parser.register(MapFile.getXML());
    parser.register(Feature.getXML());
    
    // economics components
    
    RegisterEvents.all(parser);
    parser.register(CommoditiesInfo.getXML());
    parser.register(SectorInfo.getXML());
    parser.register(InfrastructureInfo.getXML());
    parser.register(GovtEconOrdersInfo.getXML());
    parser.register(Merchant.getXML());
    parser.register(Victory.getXML());
    
    // The picture handler is given the scenario directory. pictures.read() runs only after
    // parser.run(), so every picture the file lists has been collected before any is read.
    PictureList pictures = new PictureList();
    parser.register(Picture.getXML(pictures, directory));
    // Registers the handler for the scenario element itself, whose instance is this object.
    parser.register(getXML());
    parser.run();
    pictures.read();
  }

  public void setName(String name) {
    super.setName(name);
  }
  
  public void setTurn(int turn) {
    TurnId.setTurn(turn);
  }
  
  /**
   * The argument is ignored: whatever value is passed, the hidden map is turned off.
   */
  public void setVisible(String visible) {
    GameSettingsDialog.hiddenMap = false;
  }
  
  /**
   * The argument is ignored: whatever value is passed, fog of war is turned off.
   */
  public void setNoFogOfWar(String noFog) {
    GameSettingsDialog.fogOfWar = false;
  }
  
  /**
   * A null seed selects the standard seed, and any other value is passed to Rand as an int.
   */
  public void setSeed(Integer seed) {
    if (seed == null) {
      Rand.setStandardSeed();
    } else {
      Rand.setSeed(seed.intValue());
    }
  }
  
  public void setPowerCircle(float powerCircle) {
    Coordinator.setPowerCircle(powerCircle);
  }
  
  public void scanMap() {
  }
  
  public XML getXML() {
    return new XML() {
    
      public String getTag() {
        return "scenario";
      }
    
      public Object getInstance() {
        // Returns the enclosing ScenarioFile instead of a new object, so values from the scenario
        // element are applied to this same instance.
        return ScenarioFile.this;
      }
    
      public Object getInstance(String name) {
        return null;
      }
    
      public void store(Object object) {
        scanMap();
      }
      
    };
  }
  
  static Class mapFileClass;

  /**
   * Gets the class for the given String.
   */
  static Class classForName(String name) {
    // ClassNotFoundException is rethrown as NoClassDefFoundError, an unchecked Error. Callers
    // therefore need no checked handling, and a missing class ends the call.
    try {
      return Class.forName(name);
    }
    catch(ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}
