package game.social;

import game.government.Civilizations;
import game.interfaces.AreaAdministration;
import game.interfaces.Civilization;
import game.interfaces.Government;
import game.interfaces.ProvinceAdministration;
import game.interfaces.Square;
import game.libraries.general.DummyIterator;
import game.libraries.output.Output;
import game.libraries.parser.XML;
import game.military.MilitaryConstants;
import game.military.lists.CivilizationData;
import game.military.lists.SquareData;
import game.military.lists.Units;
import game.population.ProvincePopulation;
import game.social.riots.CompoundSocialModelEvent;
import game.social.riots.RiotStructure;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class SocialModel {
  private static float floor = 0;
  
  public static RiotStructure separatismStructure = new RiotStructure();
  public static RiotStructure antiDiscriminationStructure = new RiotStructure();
  public static RiotStructure badPoliciesStructure = new RiotStructure();
  public static RiotStructure poorWelfareStructure = new RiotStructure();
  public static RiotStructure politicalChangeStructure = new RiotStructure();
  public static RiotStructure replaceRulerStructure = new RiotStructure();
  
  /**
   * Sets the minimum probability for a riot to occur.
   * @param value minimum probability for a riot to occur.
   */
  public static void setMinimumRiotProbability(float value) {
    floor = value;
  }
  
  /**
   * Pairs a social model event with its PAF value.
   */
  public static class EventPAF {
    public float PAF;
    public CompoundSocialModelEvent event;
  }
  
  public static float getMinimumRiotProbability() {
    return floor;
  }
  
  /**
   * Runs the social model.
   * <ul>
   * <li>Collect all the civilizations.
   * <li>Take the government of the first civilization.
   * <li>Increase its empire stability at a constant rate.
   * <li>Compute and apply the riots.
   * </ul>
   */
  public static void allSocialModelTurns() {
    new HashSet();
    Iterator i = Civilizations.iterator();
    Collection c = new ArrayList();
    while (i.hasNext()) {
      c.add(i.next());
    }
    Government government = ((Civilization)c.iterator().next()).getGovernment();
    government.increaseEmpireStability(0.1f);
    computeRiots(government, true);
  }

  /**
   * Gets an iterator for the riot probabilities.
   * @param province the province on which riots take place.
   * @return the riot probabilities.
   */
  public static Iterator estimateRiots(AreaAdministration province) {
    return computeRiots(province, false);
  }

  /**
   * Computes riots and gets an iterator for the riot probabilities.
   * <ul>
   * <li>If this is a government, iterate through all provinces that report to this government.
   * <li>Otherwise:
   * <ul>
   * <li>Create a province population object for this province.
   * <li>Iterate through all the social groups in the province.  For each one:
   * <ul>
   * <li>Compute riots.
   * <li>If riots are to be applied, apply them; nothing is added to the list.
   * <li>Otherwise add all the riot probabilities to a list.
   * </ul>
   * <li>Return an iterator over the list.
   * </ul>
   * </ul>
   * @param province the province on which riots take place.
   * @param apply true if riots should be applied.
   * @return the collected riot probabilities.
   */
  private static Iterator computeRiots(AreaAdministration province, boolean apply) {
    if (province instanceof Government) {
      return computeCivilizationRiots((Government)province, apply);
    }
    Iterator i = new ProvincePopulation(province).getSocialGroups();
    List list = new ArrayList();
    Iterator i2;
    while (i.hasNext()) {
      SocialGroup group = (SocialGroup)i.next();
      group.computeRiots(apply);
      if (apply) {
        group.applyRiots();
        i2 = new DummyIterator();
      } else {
        i2 = group.getRiotProbabilities();
      }
      while (i2.hasNext()) {
        list.add(i2.next());
      }
    }
    // raw probabilities
    i = list.iterator();
    return i;
  }
    
  /**
   * Computes the riots that take place in a government's provinces.
   * <ul>
   * Create an iterator for all the provinces.  For each one:
   * <ul>
   * <li>Get hold of the riot data.
   * Clear all the events.
   * <li>Compute the riots.
   * </ul>
   * </ul>
   * @param government the government to which the provinces report.
   * @param apply true if riots should be applied.
   * @return the collected riot probabilities of all provinces.
   */
  private static Iterator computeCivilizationRiots(Government government, boolean apply) {
    List list = new ArrayList();
    Iterator ii;
    for (Iterator i = government.iterator(); i.hasNext(); ) {
      ProvinceAdministration province = (ProvinceAdministration)i.next();
      province.getRiotData().removeAllSocialEvents();
      ii = computeRiots(province, apply);
      while (ii.hasNext()) {
        list.add(ii.next());
      }
    }
    return list.iterator();
  }
  
  /**
   * Computes suppression in a square.
   * @param square square in which suppression is computed.
   * @return suppression inside that square.
   */
  private static float computeSuppression(Square square) {
    float population = square.getPopulationData().getPopulation();
    if (population == 0) {
      return 1;
    }
    float result = 0;
    Units.mapUnitsToSquares();
    SquareData squareData = Units.getSquareData(square);
    float personnel;
    float attackStrength;
    CivilizationData data;
    if (squareData != null) {
      data = squareData.getData(square.getCivilization());
      if (data != null) {
        personnel = data.getPersonnel();
        attackStrength = data.getAttackStrength();
        float max = 10 * personnel / population;
        float personnelExponent = MilitaryConstants.getSuppression();
        Output.social.print("Suppression in " + square + " for personnel = " + max);
        result = (float)(max
          + personnelExponent * Math.sqrt(attackStrength) / population);
      }
    }
    return result;
  }
  
  public static void setSeparatism(RiotStructure structure) {
    separatismStructure = structure;
  }
  
  public static void setAntiDiscrimination(RiotStructure structure) {
    antiDiscriminationStructure = structure;
  }

  public static void setBadPolicies(RiotStructure structure) {
    badPoliciesStructure = structure;
  }

  public static void setPoorWelfare(RiotStructure structure) {
    poorWelfareStructure = structure;
  }
  
  public static void setPoliticalChange(RiotStructure structure) {
    politicalChangeStructure = structure;
  }
  
  public static void setReplaceRuler(RiotStructure structure) {
    replaceRulerStructure = structure;
  }
  
  public static RiotStructure getSeparatism() {
    return separatismStructure;
  }
  
  public static RiotStructure getAntiDiscrimination() {
    return antiDiscriminationStructure;
  }
  
  public static RiotStructure getBadPolicies() {
    return badPoliciesStructure;
  }
  
  public static RiotStructure getPoorWelfare() {
    return poorWelfareStructure;
  }
  
  public static RiotStructure getPoliticalChange() {
    return politicalChangeStructure;
  }
  
  public static RiotStructure getReplaceRuler() {
    return replaceRulerStructure;
  }

  private static XML xml = new XML() {
    public String getTag() {
      return "social";
    }
    
    public Object getInstance() {
      return new SocialModel();
    }
    
    public Object getInstance(String name) {
      return null;
    }
    
    public void store(Object object) {
    }
  };
  
  public static XML getXML() {
    return xml;
  }
}
