/*
 * Holds a culture's name, family, nationality and prototype attributes, and keeps every stored
 * culture in one static registry keyed by name. The XML handler gives the parser the "culture" tag
 * and a fresh instance to fill, then registers the filled instance through store. A culture is
 * only found by get after store has run for it.
 */
package game.social.culture;

import game.libraries.parser.XML;

import java.util.HashMap;
import java.util.Map;

public class Culture {
  private String name;
  private String family;
  private String nationality;
  private CulturalAttributes culturalPrototype;

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public void setFamily(String family) {
    this.family = family;
  }

  public String getFamily() {
    return family;
  }

  public void setNationality(String nationality) {
    this.nationality = nationality;
  }

  public String getNationality() {
    return nationality;
  }

  public void setCulturalPrototype(CulturalAttributes culturalPrototype) {
    this.culturalPrototype = culturalPrototype;
  }

  public CulturalAttributes getCulturalPrototype() {
    return culturalPrototype;
  }

  /**
   * This is a raw map shared by all cultures. Storing a second culture with the same name replaces
   * the first.
   */
  private static Map map = new HashMap();

  /**
   * Returns null when no culture is stored under that name.
   */
  public static Culture get(String name) {
    return (Culture) map.get(name);
  }

  private static XML xml = new XML() {
    public String getTag() {
      return "culture";
    }
    public Object getInstance() {
      return new Culture();
    }
    // Looks up an already stored culture by key. It yields null if none exists.
    public Object getInstance(String key) {
      return Culture.get(key);
    }
    // A culture without a name is printed to standard output and dropped, not stored.
    public void store(Object object) {
      Culture culture = (Culture) object;
      String name = culture.getName();
      if (name != null) {
        map.put(name, culture);
      }
      else {
        System.out.println("Unnamed culture found, not saved " +
                           culture.toString());
      }
    }
  };

  public static XML getXML() {
    return xml;
  }
}
