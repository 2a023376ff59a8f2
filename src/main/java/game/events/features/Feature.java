/*
 * Describes a named map feature with text, an image and an optional technology requirement, and
 * places it on a Square through a Location. Features read by the XML parser go into a static
 * name-keyed map through the XML store callback; get(String) looks them up there. remove(String)
 * takes a feature off its square and drops it from the map. Placing and removing both go through
 * the square's terrain data, so setLocation must run before remove().
 */
package game.events.features;

import game.geography.Location;
import game.gui.Picture;
import game.interfaces.Civilization;
import game.interfaces.Square;
import game.libraries.parser.XML;
import game.technology.Requirement;

import java.awt.Image;
import java.util.HashMap;
import java.util.Map;

public class Feature {

  private String name; // for coordinating with XML description
  private String description;
  private Image image;
  private Square square;
  private Requirement requirement;

  public void setName(String name){
    this.name = name;

  } // end setName()
  public String getName(){ return name; }

  public void setDescription(String description){
    this.description = description;
  }
  public String getDescription(){ return description; }

  public void setImage(String imageName){
    this.image = Picture.get(imageName);
    // Picture.get may return null, which leaves image null. The message only reports this, and it
    // shows a null name if setName has not run yet.
    if(image == null){
      System.out.println("Image not found : " + imageName + " for feature " + name);
    }
  }
  public Image getImage(){
    return image;
  }

  public void setLocation(Location location){
    this.square = location.getSquare();
    // The feature adds itself to the terrain data, so the square it stands on lists it.
    square.getTerrainData().addFeature(this);
  }


  public void remove(){
    square.getTerrainData().removeFeature(this);
  }


  /**
   * Technology requirement a civilization must meet to see this feature
   */
  public void setRequirement(Requirement requirement){this.requirement = requirement; }


  public boolean isVisible(Civilization civilization){
    // A feature with no requirement, or one checked with no civilization, counts as visible.
    if (requirement == null || civilization == null){ return true; }
    return requirement.isMet(civilization.getTechnologies());
  }

  public String toString(){ return getName(); }


  private static Map map = new HashMap(); // "name"(String), Feature
  public static Feature get(String key){ return (Feature) map.get(key); }

  public static void remove(String key){
    Feature feature = (Feature) map.get(key);
    feature.remove();
    map.remove(key);
  } // end remove()

  private static XML xml = new XML() {
    public String getTag(){ return "feature"; }

    public Object getInstance(){ return new Feature(); }
    public Object getInstance(String key){ return Feature.get(key); }

    public void store(Object object){
      Feature feature = (Feature) object;
      String name = feature.getName();
      // A feature without a name has no key, so it is reported and not stored.
      if (name != null){
        map.put(name, feature);
      }
      else {
        System.out.println("Unnamed feature found, not saved " + feature.toString());
      }
    } // end store()
  };

  public static XML getXML(){ return xml; }
}
