/*
 * Describes a form of government by name, power structure, regime policies and attractiveness, and
 * keeps named regimes in a static registry filled by the XML handler's store. The power structure
 * and policies are created on first access, so the block and policy accessors never see null.
 * availableRegimes narrows the registry to regimes whose required technologies a civilization
 * meets, and distance compares a regime with a government profile.
 */
package game.government;

import game.government.administration.GovernmentProfile;
import game.interfaces.Civilization;
import game.interfaces.Technologies;
import game.libraries.general.Distribution;
import game.libraries.parser.XML;
import game.technology.Requirement;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Regime {
  private String name;
  private PowerStructure powerStructure;
  private RegimePolicies regimePolicies;
  private float attractiveness;
  /**
   * Each entry is a Requirement checked in knownRegimes; an empty list makes the regime available
   * to every civilization.
   */
  private List requiredTechs = new LinkedList();

  public Regime() {
  }
  public Regime(String name) {
    this.name = name;
  }
  /**
   * Power structure and policies are copied into new objects so later edits do not reach the base;
   * attractiveness and required technologies are not copied and start at zero and empty.
   */
  public Regime(Regime base) {
    name = base.getName();
    powerStructure = new PowerStructure(base.getPowerStructure());
    regimePolicies = new RegimePolicies(base.getRegimePolicies());
  }

  public void setName(String name) {
    this.name = name;
  }
  public String getName() {
    return name;
  }
  public void setAttractiveness(float value) {
    attractiveness = value;
  }
  public float getAttractivenessValue() {
    return attractiveness;
  }
  public PowerStructure getPowerStructure() {
    if (powerStructure == null)
      powerStructure = new PowerStructure();
    return powerStructure;
  }
  public void setPowerStructure(PowerStructure newPowerStructure) {
    powerStructure = newPowerStructure;
  }
  public RegimePolicies getRegimePolicies() {
    if (regimePolicies == null)
      regimePolicies = new RegimePolicies();
    return regimePolicies;
  }
  public void setRegimePolicies(RegimePolicies newRegimePolicies) {
    regimePolicies = newRegimePolicies;
  }

  /** Returns a "distance" measure between the two, in the range of 0 - 1 */
  public float distance(GovernmentProfile target) {
    float dist = 0;
    // Five power blocks and two policies are compared; ruler and worker take no part, and the sum
    // is divided by 8.
    dist += Math.abs(getWarfare() - target.getWarfare()) +
        Math.abs(getEthics() - target.getEthics()) +
        Math.abs(getCapital() - target.getCapital()) +
        Math.abs(getHuman() - target.getHuman()) +
        Math.abs(getBureaucracy() - target.getBureaucracy()) + 
        Math.abs(getPrivateProperty() - target.getPrivateProperty()) +
        Math.abs(getSocialPolicy() - target.getSocialPolicy());
    dist /= 8;
    return dist;
  }

  public float getRuler() { return getPowerStructure().getRuler(); }
  public void setRuler(float value) { getPowerStructure().setRuler(value); }
  public float getWarfare() { return getPowerStructure().getWarfare(); }
  public void setWarfare(float value) { getPowerStructure().setWarfare(value); }
  public float getEthics() { return getPowerStructure().getEthics(); }
  public void setEthics(float value) { getPowerStructure().setEthics(value); }
  public float getCapital() { return getPowerStructure().getCapital(); }
  public void setCapital(float value) { getPowerStructure().setCapital(value); }
  public float getHuman() { return getPowerStructure().getHuman(); }
  public void setHuman(float value) { getPowerStructure().setHuman(value); }
  public float getBureaucracy() { return getPowerStructure().getBureaucracy(); }
  public void setBureaucracy(float value) { getPowerStructure().setBureaucracy(value); }
  public void setPrivateProperty(float value) { getRegimePolicies().setPrivateProperty(value); }
  public float getPrivateProperty() { return getRegimePolicies().getPrivateProperty(); }
  public void setSocialPolicy(float value) { getRegimePolicies().setSocialPolicy(value); }
  public float getSocialPolicy() { return getRegimePolicies().getSocialPolicy(); }

  public Distribution add(Distribution target, float weight) {
    // A Distribution argument cannot bind to PowerStructure's own sum overload, so this call uses
    // the summing method PowerStructure inherits.
    return (Distribution) getPowerStructure().sum(target, weight);
  }
  
  public String toString() {
    return "Regime " + getName();
  }

  /**
   * Shared registry from regime name to regime; get returns null for a name that was never stored.
   */
  private static Map map = new HashMap();
  public static Regime get(String name) {
return (Regime) map.get(name);
}
private static List knownRegimes(Technologies known) {
  Iterator it = map.values().iterator();
  List possible = new LinkedList();
  while (it.hasNext()) {
    Regime r = (Regime) it.next();
    boolean addThis = true;
    // One unmet requirement is enough to leave the regime out; the order of the result follows the
    // HashMap and is not fixed.
    for (Iterator rt = r.requiredTechs.iterator(); rt.hasNext(); ) {
      Requirement req = (Requirement) rt.next();
      if (! req.isMet(known)) {
	addThis = false;
	break;
      }
    }
    if (addThis) possible.add(r);
  }
  return possible;
}

public static Iterator availableRegimes(Civilization civ) {
  return knownRegimes(civ.getTechnologies()).iterator();
}

public static Iterator iterator() {return map.values().iterator();}

private static XML xml = new XML() {
  public String getTag() { return "regime"; }
  // Supplies a blank regime for the parser to fill in.
  public Object getInstance() {
    return new Regime();
  }

  public Object getInstance(String name) {
    // Returns the regime already registered under that name, or null if none has been stored.
    return get(name);
  }

  public void store(Object obj) {
    Regime r = (Regime) obj;
    // A later regime with the same name replaces the earlier one in the registry; a regime with no
    // name is reported on standard output and not registered.
    String name = r.getName();
    if (name != null)
    map.put(name, r);
    else System.out.println("Unnamed regime found, not saved " + r.toString());
  }
};

public static XML getXML() { return xml; }
}
