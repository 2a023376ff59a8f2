/*
 * Models a religion by name, family, an attractiveness value and a moral code, and passes the five
 * moral values through to that code. A static name-keyed registry is filled by the XML handler's
 * store and read by get, in the same way as for cultures. discriminationFactor compares two
 * religions by object identity, then name, then family.
 */
package game.social.culture;

import game.libraries.parser.XML;

import java.util.HashMap;
import java.util.Map;

public class Religion {
  private String                       name;
  private String                       family;
  /**
   * Starts at 0 until set.
   */
  private float attractiveness = 0;
  /**
   * Starts with its own MoralCode so the moral forwarding methods work before any setMoralCode
   * call. That setter then keeps the given object by reference.
   */
  private MoralCode                    moralCode = new MoralCode();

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
  
  public void setAttractiveness(float attractiveness) {
    this.attractiveness = attractiveness;
  }
  
  public float getAttractiveness() {
    return attractiveness;
  }
  
  public void setMoralCode(MoralCode moralCode) {
    this.moralCode = moralCode;
  }

  public MoralCode getMoralCode() {
    return moralCode;
  }
  
  /**
   * Discrimination factor is 0 for null or the same object,
   * 1 if the names or the families differ,
   * and 0.5 otherwise.
   */
  public float discriminationFactor(Religion other) {
    // Identity is checked first, so a religion compared with itself yields 0 even if its name or
    // family is null.
    if (other == null || other == this) {
      return 0;
    }
    else {
      // This religion's name must be non-null here or the call throws NullPointerException. A null
      // name on the other religion just makes equals false, giving 1. For example, names "A" and
      // "B" give 1 at once.
      if (!getName().equals(other.getName())) {
        return 1;
      }
      else if (!getFamily().equals(other.getFamily())) {
        return 1;
      }
      else {
        return 0.5f;
      }
    }
  }

  /**
   * These are straight pass-throughs to moralCode. They throw NullPointerException if setMoralCode
   * was given null.
   */
  public void setAggressiveness(float aggressiveness) {
    moralCode.setAggressiveness(aggressiveness);
  }
  
  public float getAggressiveness() {
    return moralCode.getAggressiveness();
  }
  
  public void setEthnicTolerance(float ethnicTolerance) {
    moralCode.setEthnicTolerance(ethnicTolerance);
  }
  
  public float getEthnicTolerance() {
    return moralCode.getEthnicTolerance();
  }

  public void setReligiousTolerance(float religiousTolerance) {
    moralCode.setReligiousTolerance(religiousTolerance);
  }
  
  public float getReligiousTolerance() {
    return moralCode.getReligiousTolerance();
  }
  
  public void setAsceticism(float asceticism) {
    moralCode.setAsceticism(asceticism);
  }
  
  public float getAsceticism() {
    return moralCode.getAsceticism();
  }
  
  public void setIndividualism(float individualism) {
    moralCode.setIndividualism(individualism);
  }
  
  public float getIndividualism() {
    return moralCode.getIndividualism();
  }
  
  /**
   * The map is shared by all religions, and a later religion with an equal name replaces the
   * earlier one.
   */
  private static Map map = new HashMap();

  public static Religion get(String name) {
    return (Religion) map.get(name);
  }

  private static XML xml = new XML() {
    public String getTag() {
      return "religion";
    }
    public Object getInstance() {
      return new Religion();
    }
    public Object getInstance(String key) {
      return Religion.get(key);
    }
    // A religion without a name is printed to standard output and not stored, so get never returns
    // it.
    public void store(Object object) {
      Religion religion = (Religion) object;
      String name = religion.getName();
      if (name != null) {
        map.put(name, religion);
      }
      else {
        System.out.println("Unnamed religion found, not saved " +
                           religion.toString());
      }
    }
  };

  public static XML getXML() {
    return xml;
  }
}
