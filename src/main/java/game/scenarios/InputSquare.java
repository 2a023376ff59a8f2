/*
 * Collects the settings of one map square read from a scenario file and applies them to an
 * existing game Square when its XML handler's store is called. The square is chosen by
 * coordinates, a location name or a Location. Terrain, province and population entries wait in
 * fields and are written only in save, so they can arrive in any order. Population entries build
 * up in a list until then.
 */
package game.scenarios;

import game.geography.Location;
import game.geography.MapFile;
import game.geography.physical.Terrain;
import game.interfaces.Administration;
import game.interfaces.AreaAdministration;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.libraries.parser.XML;
import game.people.Ethnicity;
import game.population.PopulationElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class InputSquare {
  /**
   * -1 marks a coordinate not yet given. The square is looked up only once both x and y are set,
   * whichever comes last: setX(3) then setY(5) resolves square (3, 5) inside setY.
   */
  private int x = -1;
  private int y = -1;
  private Square square;
  private Terrain terrain = null;
  private AreaAdministration province = null;
  private Collection people = new ArrayList();
  
  public void setX(int value) {
    x = value;
    if (y != -1) {
      square = Coordinator.getSquare(x, y);
    }
  }
  
  public void setY(int value) {
    y = value;
    if (x != -1) {
      square = Coordinator.getSquare(x, y);
    }
  }
  
  /**
   * Replaces any square chosen by coordinates. A later setX or setY, made while the other
   * coordinate is set, replaces it again.
   */
  public void setLocation(String value) {
    square = Coordinator.getSquare(value);
  }
  
  public void setLocation(Location value) {
    square = value.getSquare();
  }
  
  public void setTerrain(String value) {
    terrain = Terrain.get(value);
  }
  
  public void setProvince(String name) {
    province = MapFile.getProvince(name);
  }
  
  public void setPeople(InputPopulationElement element) {
    // Each call adds one entry, so repeated entries, even for the same ethnicity, are all kept and
    // each is added to the square in save.
    people.add(new PopulationElement(Ethnicity.get(element.ethnicity), element.population));
  }
  
  public static class InputPopulationElement {
    public String ethnicity;
    public float population;
  }

  private void save() {
    if (terrain != null) {
      square.setTerrain(terrain);
    }
    if (province != null) {
      // The link is set on both sides: the square's administration becomes a subordinate of the
      // province, and the province becomes its superior.
      Administration administration = square.getSquareEconomy().getAdministration();
      province.addSubordinate(administration);
      administration.setSuperior(province);
    }
    Iterator i = people.iterator();
    PopulationElement element;
    while (i.hasNext()) {
      element = (PopulationElement)i.next();
      square.getPopulationData().addPopulation(element, square.getAdministration());
    }
  }
  
  public static XML getXML() {
    return new XML() {

      public String getTag() {
        return "square";
      }

      public Object getInstance() {
        return new InputSquare();
      }

      public Object getInstance(String name) {
        return null;
      }

      public void store(Object object) {
        ((InputSquare)object).save();
      }
      
    };
  }
}
