package game.social;

import game.government.Regime;
import game.libraries.parser.XML;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * This class represents different "milieux" (plural of "milieu").  Each
 * milieu has a name and a collection of known regimes, and is looked up
 * by name.
 */
public class Milieu {
  private String name;
  private Collection knownRegimes = new ArrayList();
  
  /**
   * Sets the name of this milieu.
   * @param value name as loaded from the input file
   */
  public void setName(String value) {
    name = value;
  }
  
  public void setRegime(Regime regime) {
    knownRegimes.add(regime);
  }
  
  public void setRegimeName(String regimeName) {
    knownRegimes.add(Regime.get(regimeName));
  }
  
  private static Map map = new HashMap();
  
  public static Milieu get(String name) {
    return (Milieu)map.get(name);
  }
  
  private static XML xml = new XML() {
    public String getTag() {
      return "milieu";
    }
    
    public Object getInstance() {
      return new Milieu();
    }

    public Object getInstance(String name) {
      return get(name);
    }
    
    public void store(Object object) {
      Milieu milieu = (Milieu)object;
      String temp = milieu.name;
      if (temp != null) {
        map.put(temp, milieu);
      } else {
        System.out.println("Unnamed milieu found, not saved " + milieu.toString());
      }
    }
  };
  
  public static XML getXML() {
    return xml;
  }
}
