package game.geography;

import game.gui.Picture;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.libraries.parser.XML;
import game.people.Ethnicity;

import java.awt.Image;

public class City {

  // city is stored in TerrainData of a square, so cities can be displayed with terrain connected to a square

  private String name;
  private Image image = null;
  private Square square; // this is the square that registers as the cities location

  public City(){}


  public City(String name){
    this.name = name;
  }

  public void setName(String name){
    this.name = name;
  } // end setName()

  public String getName(){
    return name;
  } // end getName()

  public void setImage(String imageName){
    image = Picture.get(imageName);
  } // end setImage()

  public Image getImage(){ return image; }

  public void setLocation(Location location){
    square = location.getSquare();
    square.setCity(this);
  } // end setLocation()

  public void setLocation(String position){
    square = Coordinator.getSquare(position);
    square.setCity(this);
  } // end setLocation()

  public Square getSquare(){ return square; }


  /**
   * Adds a starting ethnic group to the population of the city's square.
   */
  public void setEthnicGroup(EthnicGroupData data){
    Ethnicity ethnicGroup = Ethnicity.get(data.name);
    square.getPopulationData().addEthnicGroup(ethnicGroup, data.population, square.getAdministration());
  } // end setEthnicGroup()

  public static class EthnicGroupData {
    public String name;
    public float population;
  }

  private static XML xml = new XML() {
     public String getTag(){ return "city"; }
     public Object getInstance(){ return new City(); }
     public Object getInstance(String id){ return null; }

     public void store(Object object){
     }

   };

   public static XML getXML(){ return xml; }

}
