/*
 * Models one social class of one ethnicity inside an administration. It derives the group's wishes
 * (taxes, rights, discrimination, slavery, foreign policy, private property, social policy) from
 * the class, the culture, the religion and the government profile. It also scores how strongly the
 * group supports each regime. For riots, computeRiots fills a feelings record for either the
 * current or the next turn. applyRiots then turns the current record into random events applied to
 * the province, while getRiotProbabilities only reports the causes for the next turn. The two
 * records are the only state shared between these phases, so computeRiots(true) must run before
 * applyRiots and computeRiots(false) before getRiotProbabilities.
 */
package game.social;

import game.economics.Economy;
import game.government.CivilizationRegimes;
import game.government.FeudalCivilization;
import game.government.NegotiatedPolicies;
import game.government.PowerStructure;
import game.government.Regime;
import game.government.RegimePolicies;
import game.government.administration.GovernmentProfile;
import game.interfaces.Administration;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Government;
import game.interfaces.ProvinceAdministration;
import game.libraries.general.Rand;
import game.libraries.output.Output;
import game.people.Ethnicity;
import game.people.SocialClass;
import game.social.riots.ArmyBetrayalEvent;
import game.social.riots.Cause;
import game.social.riots.GuerillaEvent;
import game.social.riots.IndependenceEvent;
import game.social.riots.MilitaryCoupEvent;
import game.social.riots.MurderEvent;
import game.social.riots.ProActionFeelings;
import game.social.riots.RebelDukeEvent;
import game.social.riots.RevolutionEvent;
import game.social.riots.RiotEvent;
import game.social.riots.RiotStructure;
import game.social.riots.SocialModelEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A social class of a given ethnicity living in an administration.
 */
public class SocialGroup
{
  /**
   * Nearly every method dereferences these three fields without a null check, so all of them must
   * be set before any computation.
   */
  private SocialClass socialClass;
  private Ethnicity ethnicity;
  private Administration administration;

  /**
   * This method allows to assign a SocialClass to this SocialGroup.
   */
  public void setSocialClass(SocialClass socialClass)
  {
    this.socialClass = socialClass;
  }

  /**
   * This method returns the SocialClass associated with this SocialGroup.
   */
  public SocialClass getSocialClass()
  {
    return socialClass;
  }
  
  /**
   * This method allows to assign an Ethnicity to this SocialGroup.
   */
  public void setEthnicity(Ethnicity ethnicity)
  {
    this.ethnicity = ethnicity;
  }
  
  /**
   * This method assigns an Administration to this SocialGroup.
   */
  public void setAdministration(Administration administration)
  {
    this.administration = administration;
  }
  
  /**
   * This method returns the Administration to this SocialGroup.
   */
  public Administration getAdministration()
  {
    return administration;
  }

  /**
   * This method returns the Ethnicity associated with this SocialGroup.
   */
  public Ethnicity getEthnicity()
  {
    return ethnicity;
  }
    
  /**
   * This method returns the effective population of the social class of this
   * SocialGroup for the given proportions.
   */
  public PowerStructure getEffectivePopulation(float human, float nonHuman,
                                               float bureaucracy)
  {
    // Delegates entirely to the social class, so the result does not depend on the ethnicity or
    // the administration.
    return socialClass.getEffectivePopulation(human, nonHuman, bureaucracy);
  }
  
  /**
   * Bundles the group's wished-for policies, for comparison with a government's policies through
   * NegotiatedPolicies.distance.
   */
  public NegotiatedPolicies getNegotiatedPolicies()
  {
    NegotiatedPolicies negotiatedPolicies = new NegotiatedPolicies();
    negotiatedPolicies.setTaxRate(getTaxRate());
    negotiatedPolicies.setCivilRights(getCivilRights());
    negotiatedPolicies.setEthnicDiscrimination
        (getWantedEthnicDiscrimination());
    negotiatedPolicies.setReligiousDiscrimination
        (getWantedReligiousDiscrimination());
    negotiatedPolicies.setSlavery(getSlavery());
    negotiatedPolicies.setForeignPolicy(getForeignPolicy());
    return negotiatedPolicies;
  }


  /**
   * Each regime's private property and social policy are multiplied by the group's support for it
   * and summed. Because getPreferredRegimes normalizes the supports, the result behaves like a
   * support-weighted blend of the regimes. For example, supports 0.75 and 0.25 on regimes with
   * private property 1 and 0 give 0.75.
   */
  public RegimePolicies getRegimePolicies()
  {
    RegimePolicies policies = new RegimePolicies();
    
    float private_property = 0;
    float social_policy = 0;
    Iterator i = getPreferredRegimes().iterator();
    while (i.hasNext())
    {
      Map.Entry entry = (Map.Entry)i.next();
      Regime regime = (Regime)entry.getKey();
      float support = ((Float)entry.getValue()).floatValue();
      private_property += regime.getPrivateProperty() * support;
      social_policy += regime.getSocialPolicy() * support;
    }
    
    policies.setPrivateProperty(private_property);
    policies.setSocialPolicy(social_policy);

    return policies;
  }


  /**
   * Sums the products of class and profile on the ethics, warfare and capital axes. A class strong
   * on the axes the current government stresses therefore scores high.
   */
  private float getElitist()
  {
    //how much does the individual think he should be the elite ?
    GovernmentProfile governmentProfile =
        administration.getGovernment().getGovernmentProfile();
    return (socialClass.getEthics() * governmentProfile.getEthics() +
            socialClass.getWarfare() * governmentProfile.getWarfare() +
            socialClass.getCapital() * governmentProfile.getCapital());
  }


  private float getIndividualism()
  {
    return (ethnicity.getCulture().getCulturalPrototype().getIndividualism());
  }
  
  
  private float getTraditionalism()
  {
    return (ethnicity.getCulture().getCulturalPrototype().getTraditionalism());
  }
  

  /**
   * The capital product added inside getElitist is subtracted again, so this term keeps only the
   * ethics and warfare products.
   */
  private float getTaxRate()
  {
    float tax_rate;

    float exploitive_real_feeling = getElitist() -
        socialClass.getCapital() *
        administration.getGovernment().getGovernmentProfile().getCapital();

    // The sum of three terms is scaled down by the product of the two discrimination levels and
    // then divided by three. The terms are a third of that feeling, 0.4 times the smaller of the
    // government social policy and the group's non-elitist, non-individualist share, and a tenth
    // of the foreign policy. With both discrimination levels at 1, the rate is 0.
    tax_rate = (exploitive_real_feeling / 3 +
        (0.4F *
        Math.min(administration.getGovernment().getGovernmentProfile().
        getSocialPolicy(), 1 - (getElitist() +
        (1 - getElitist()) * getIndividualism()))) +
        administration.getGovernment().getGovernmentProfile().
        getForeignPolicy() * 0.1F) *
        (1 - administration.getGovernment().getGovernmentProfile().
        getEthnicDiscrimination() * administration.getGovernment().
        getGovernmentProfile().getReligiousDiscrimination()) / 3;

    return tax_rate;
  }

  /**
   The following method, using the individualism, calculates the sufficient
   equality (equity of chances) a society should grant so that the SocialClass
   using this method could accept to remain in this society.
   */
  private float getCivilRights()
  {
    // An elitist score of exactly 0 returns full rights, before the formula divides by (1 -
    // elitist).
    float elitist = getElitist();
    if (elitist == 0)
      return 1;

    // Worked example: stability 1, individualism 0.6, traditionalism 0.2 and elitist 0.2 give (0.7
    // - 0.2) / 0.8 = 0.625. The result is then clamped to [0, 1].
    float civil_rights =
        administration.getGovernment().getEmpireStability() *
        ((1 + getIndividualism() - getTraditionalism()) / 2 - elitist) / (1 - elitist);

    if (civil_rights > 1)
      civil_rights = 1;
    else
      if (civil_rights < 0)
        civil_rights = 0;

    return civil_rights;
  }


  /**
   * Only the government's preferred ethnicity wants ethnic discrimination, and every other group
   * returns 0. The tolerance is a blend of culture and religion, with the religion weighted by 0.3
   * times ethics. With ethics 1, that is 70% culture and 30% religion, and the wish is one minus
   * that tolerance.
   */
  private float getWantedEthnicDiscrimination()
  {
    if (isPreferredEthnicity())
      return 1 - ((1 - socialClass.getEthics() * 0.3F) *
          ethnicity.getCulture().getCulturalPrototype().getEthnicTolerance() +
           socialClass.getEthics() * 0.3F * ethnicity.getReligion().getEthnicTolerance());
    else
      return 0;
  }

  public float getWantedReligiousDiscrimination()
  {
    // isDominantReligion returns false, so only sharing the state religion leads to a non-zero
    // wish. That check compares the religions by reference, not with equals.
    if (isOfficialReligion() || isDominantReligion())
      return 1 -
          ((1 - socialClass.getEthics() * 0.3F) *
            ethnicity.getCulture().getCulturalPrototype().
           getReligiousTolerance() + socialClass.getEthics() * 0.3F *
           (1 - ethnicity.getCulture().getCulturalPrototype().
            getImportanceOfReligion()) *
           ethnicity.getReligion().getEthnicTolerance());
    else
      return 0;
  }

  /**
   * The culture's asceticism is reduced by 10% of capital and 15% of ethics. It is then topped up
   * with the religion's asceticism, weighted by 0.3 times ethics.
   */
  private float getASC()
  {
    return (ethnicity.getCulture().getCulturalPrototype().
            getAsceticism() * (1 - socialClass.getCapital() *
                               0.1F - socialClass.getEthics() * 0.15F) +
            socialClass.getEthics() * 0.3F *
            ethnicity.getReligion().getAsceticism());
  }


  private float getSignOfLabour()
  {
    // Reduces 1 - worker to its sign. Worker values below 1 give 1, exactly 1 gives 0, and above 1
    // gives -1.
    float sign_of_labour = 1 - socialClass.getWorker();

    if (sign_of_labour > 0)
      sign_of_labour = 1;
    else
      if (sign_of_labour == 0)
        sign_of_labour = 0;
      else
        sign_of_labour = -1;

    return sign_of_labour;
  }

  private float getSlavery()
  {
    float result;
    float sign_of_labour = getSignOfLabour();
    float asc = getASC();
    // The factor (1 - sign) is 0, 1 or 2, so slavery is 0 for any worker value below 1. Otherwise
    // the intolerance share, raised by up to a third through asceticism and capped at 1, is taken
    // once or twice. For example, tolerance 0.4 and asc 0.3 give min(1, 0.6 × 1.1) = 0.66.
    result = (1 - sign_of_labour) *
        Math.min(1, (1 - ethnicity.getCulture().getCulturalPrototype().
                     getEthnicTolerance()) * (1 + asc / 3));

    return result;
  }

  private float getForeignPolicy()
  {
    float policy;
    // This value is the same for all social classes of the same culture.
    float war = ethnicity.getCulture().getCulturalPrototype().getAggressiveness();
    
    // With warfare 0 and ethics 0 the result is exactly the culture's aggressiveness. Each of
    // warfare and ethics shifts up to 30% of one half toward 1 or toward a full extra share of
    // aggressiveness. For example, warfare 1 and ethics 0 with aggressiveness 0.5 give (0.35 + 0.3
    // + 0.5) / 2 = 0.575.
    policy = (((1 - socialClass.getWarfare() * 0.3F) * war +
               socialClass.getWarfare() * 0.3F +
               (1 - socialClass.getEthics() * 0.3F) * war) / 2
              + socialClass.getEthics() * 0.3F * war);

    return policy;
  }

  private boolean isPreferredEthnicity()
  {
    return ethnicity.equals(administration.getGovernment().getPreferredEthnicity());
  }

  private boolean isOfficialReligion()
  {
    return administration.getGovernment().getStateReligion() == ethnicity.getReligion();
  }

  private boolean isDominantReligion()
  {
    return false;
  }

  public String toString()
  {
    return socialClass + " of ethnicity " + ethnicity;
  }

  /**
   * Each regime available to the civilization gets a support score. The government's current
   * regime and the ruler's preferred regime are then added too, even when they are already in the
   * list, and how a repeated regime is merged depends on CivilizationRegimes.addSupport.
   * Normalizing last lets callers treat the values as relative shares.
   */
  public CivilizationRegimes getPreferredRegimes()
  {
    CivilizationRegimes regimes = new CivilizationRegimes();

    Iterator i = Regime.availableRegimes(administration.getCivilization());
    while (i.hasNext())
    {
      Regime regime = (Regime)i.next();
      regimes.addSupport(regime, computeSupport(regime));
    }
    Regime regime = administration.getGovernment().getGovernmentProfile().getRegime();
    regimes.addSupport(regime, computeSupport(regime));
    regime = administration.getGovernment().getRuler().getPreferences().getRegime();
    regimes.addSupport(regime, computeSupport(regime));
    regimes.normalize();
    return regimes;
  }

  /**
   * Computes the (unnormalized) support of this SocialGroup for the given regime,
   * as an exponential of a weighted sum of the regime attractiveness, the expected
   * welfare and the fit between the regime and the group's culture and class.
   */
  private float computeSupport(Regime regime)
  {
    // With these fixed values, importanceOfRegime and NBRegimeRounds multiply by 1 and
    // REGIME_MALUS subtracts nothing. propertyWeight and votesWeight are 0, so the property-weight
    // terms and the votes term below vanish.
    float importanceOfRegime = 1;
    float NBRegimeRounds = 1;
    float REGIME_MALUS = 0;
    float propertyWeight = 0;
    float votesWeight = 0;
    float votesNormalization = 1;

    float WELFARE_WEIGHT = 20;
    float NATIONALISM_WEIGHT = 30;

    float regime_support = regime.getAttractivenessValue();
    float individualism = getIndividualism();
    float religious_individualism = ethnicity.getReligion().getIndividualism();
    // The culture's individualism is pushed toward 1 by capital and toward the religion's
    // individualism by ethics, and each push is halved.
    float individualism_front = individualism +
        (socialClass.getCapital() * 0.4F * (1 - individualism) +
         socialClass.getEthics() * 0.3F * (religious_individualism - individualism)) / 2;
    // maxsuffering measures how well the class's ethics, warfare and capital match the regime's on
    // those axes.
    float maxsuffering = socialClass.getEthics() * regime.getEthics() +
        socialClass.getWarfare() * regime.getWarfare() +
        socialClass.getCapital() * regime.getCapital();
    float asc = getASC();
    float exploitation = getSignOfLabour();

    // The gap is the regime social policy minus the policy the group needs. A fully matched class
    // (maxsuffering 1) adds no need.
    float social_policy_gap = regime.getSocialPolicy() + (maxsuffering - 1) * (1 - individualism_front);
    // Logistic in the regime's human value: about 0.95 at human 0, 0.5 near human 0.21, and close
    // to 0 at human 1. human_shape then maps (1 - human_factor) through a second logistic.
    float human_factor = 1 / (1 + (float) Math.exp(-3 + 14 * regime.getHuman()));
    float human_shape = 1 / (1 + (float) Math.exp(2 - 8 * (1 - human_factor)));
    // With propertyWeight 0 this reduces to privateProperty - human_shape × (0.3 + 0.4 ×
    // individualism_front).
    float private_property_gap = regime.getPrivateProperty() - human_shape *
        (propertyWeight * 0.7F * individualism_front - propertyWeight * 0.4F * individualism_front +
         0.3F + 0.4F * individualism_front);

    // Equals 1 unless ethics is positive. In that case it drops by up to 30% of the religion's
    // lack of importance.
    float religion_component = 1 -
        socialClass.getEthics() * 0.3F * (1 -
          ethnicity.getCulture().getCulturalPrototype().getImportanceOfReligion());
    float foreignPolicy = getForeignPolicy();

    // The exponential makes every score positive and turns differences into ratios: an exponent
    // sum of 10 gives exp(0.8) ≈ 2.23 and a sum of -10 gives ≈ 0.45. Three logistic targets
    // derived from religion, foreign policy and asceticism are compared with the regime's ethics,
    // warfare and capital, and each mismatch costs 30 points.
    return (float) Math.exp(0.08F * importanceOfRegime * NBRegimeRounds * (regime_support - REGIME_MALUS +
        WELFARE_WEIGHT * individualism_front *
          (maxsuffering + exploitation * regime.getHuman() +
           socialClass.getBureaucracy() * regime.getBureaucracy()) -
        10 * (1 - asc) * (Math.abs(social_policy_gap) + Math.abs(private_property_gap)) -
        NATIONALISM_WEIGHT *
          (Math.abs(1 / (float) (1.0 + Math.exp(3 - 4 * religion_component)) - regime.getEthics()) +
           Math.abs(1 / (float) (1.0 + Math.exp(6 - 7 * foreignPolicy)) - regime.getWarfare()) +
           Math.abs(1 / (float) (1.0 + Math.exp(6 - 6 * asc)) - regime.getCapital())) -
        NATIONALISM_WEIGHT *
          Math.abs(1 / (float) (1.0 + Math.exp(4 - 6 * (1 - human_factor))) - regime.getHuman()) +
        5 * votesWeight / votesNormalization * regime.getSocialPolicy() * exploitation +
        50 * (float) Math.exp(-5 * administration.getGovernment().getEmpireStability()) *
          regime.getPowerStructure().getRuler()));
  }
    
  // ---------------------------------------------------------
  // --------------------------- RIOTS -----------------------
  // ---------------------------------------------------------
  
  private ProActionFeelings PAF; //the ProactionFeelings for the current turn
  /**
   * Keeping a separate next-turn record lets predictions be computed without overwriting the
   * feelings used for the current turn. This record stays null until computeRiots(false) runs.
   */
  private ProActionFeelings nextTurnPAF; //the ProactionFeelings for the next turn

  /**
   * This method computes the riot probabilities that are used in the tax collection phase
   * of each turn.
   * @param current true if the calculations must be made for the current turn, false
   *                if they must be made for the next turn.
   */
  public void computeRiots(boolean current)
  {
    // A fresh record is created before the six computations so that each of them finds a non-null
    // target through getPAF or the fields.
    if (current)
      PAF = new ProActionFeelings();
    else
      nextTurnPAF = new ProActionFeelings();

    computeSeparatismFeeling(current);
    computeAntiDiscriminationFeeling(current);
    computeBadPoliciesFeeling(current);
    computePoorWelfareFeeling(current);
    computeReplaceRulerFeeling(current);
    computePoliticalChangeFeelings(current);
  }

  /**
   * This method computes separatism feeling, that is the sum of
   * - a nationalism feeling, for ethnicities which are not the preferred one
   * - an isolation feeling, depending on autonomy, isolation and civil rights
   */
  public void computeSeparatismFeeling(boolean current)
  {
    // The total is a nationalism part plus an isolation part, stored in the selected record.
    Government gov = administration.getGovernment();
    float nationalismFeeling = 0;
    float autonomous = administration.getAutonomy();
    if (!ethnicity.equals(gov.getPreferredEthnicity()))
    {
      // Logistic in the culture's nationalism, damped by autonomy. Nationalism 0 gives about
      // 0.0003 and nationalism 1 about 0.993, times (1 - autonomy).
      nationalismFeeling = (float)
        ((1 - autonomous) * (1 / (1 + Math.exp(8 -
        13 * ethnicity.getCulture().getCulturalPrototype().getNationalism()))));
    }

    float isolationFeeling = 0;
    GovernmentProfile gp = null;
    if (current)
      gp = gov.getGovernmentProfile();
    else
      gp = gov.getFutureGovernmentProfile();
    if (gp != null)
    {
      float ruler = gp.getRuler();
      float suffering;
      // A ruler share of exactly 1 sets suffering to 1 directly, because the formula below divides
      // by (1 - ruler).
      if (ruler == 1)
        suffering = 1;
      else
      {
        float imposed_human = gp.getHuman();
        float imposed_capital = gp.getCapital();
        float imposed_bureaucracy = gp.getBureaucracy();
        float imposed_ethics = gp.getEthics();
        float imposed_warfare = gp.getWarfare();
        suffering =
          (socialClass.getHuman() * imposed_human +
           socialClass.getCapital() * imposed_capital +
           socialClass.getBureaucracy() * imposed_bureaucracy +
           socialClass.getEthics() * imposed_ethics +
           socialClass.getWarfare() * imposed_warfare) / (1 - ruler);
      }

      // Civil rights enter through sqrt(1 - rights). For example, rights 0.75 halve the feeling,
      // and full rights cancel it. Zero autonomy or zero isolation also gives 0.
      isolationFeeling = (float) (administration.getIsolation() *
                                  autonomous * suffering *
                                  Math.sqrt(1 - gp.getCivilRights()));
    }

    getPAF(current).separatismFeeling = nationalismFeeling + isolationFeeling;
  }
  
  public void computeAntiDiscriminationFeeling(boolean current)
  {
    // The mean of the ethnic and religious discrimination the administration applies to this
    // ethnicity and its religion in the chosen turn.
    getPAF(current).antiDiscriminationFeeling =
      (administration.getEthnicDiscrimination(ethnicity, current) +
       administration.getReligiousDiscrimination(ethnicity.getReligion(), current)) / 2;
  }
  
  public void computeBadPoliciesFeeling(boolean current)
  {
    Government gov = getAdministration().getGovernment();
    ProActionFeelings proAFeelings = null;
    GovernmentProfile gp = null;

    // Unlike the other feelings, this one reads the record fields directly rather than through
    // getPAF, so it depends on computeRiots having created the record first.
    if (current)
    {
      proAFeelings = PAF;
      gp = gov.getGovernmentProfile();
    }
    else
    {
      proAFeelings = nextTurnPAF;
      gp = gov.getFutureGovernmentProfile();
    }
    
    if (gp == null)
      proAFeelings.badPoliciesFeeling = 0;
    else
    {
      NegotiatedPolicies govPolicies = gp.getNegotiatedPolicies();
      NegotiatedPolicies classPolicies = getNegotiatedPolicies();
      // Logistic on the policy distance: a distance of 0 gives about 0.00005, a distance of 10/48
      // ≈ 0.21 gives 0.5, and larger distances approach 1.
      proAFeelings.badPoliciesFeeling = (float)
        (1 / (1 + Math.exp(10 - 48 * govPolicies.distance(classPolicies))));
    }
  }

  /**
   * This method gives the poor welfare feeling, computed from the effectiveness
   * of the administration and the social policy of the government.
   */
  public void computePoorWelfareFeeling(boolean current)
  {
    GovernmentProfile gp;

    if (current)
      gp  = administration.getGovernment().getGovernmentProfile();
    else
      gp  = administration.getGovernment().getFutureGovernmentProfile();

    // Without a profile for the chosen turn, the feeling is set to 0 instead of being left from an
    // earlier record.
    if (gp == null)
    {
      getPAF(current).poorWelfareFeeling = 0;
      return;
    }

    float socialPolicy = gp.getSocialPolicy();
    float effectiveness = administration.getEffectivenessLevel();
    
    // Example: effectiveness 0.5 and social policy 0.2 give 0.5 × 0.8 = 0.4.
    getPAF(current).poorWelfareFeeling =
      (1 - effectiveness) * (1 - socialPolicy); 
  }

  /**
   * This method computes the feeling that the ruler should be changed because
   * his preferences are different from the regimes and policies preferred by
   * this social group.
   */
  public void computeReplaceRulerFeeling(boolean current)
  {
    // Uses the ruler's own preferences rather than the government profile, so this feeling does
    // not depend on the current flag except for where it is stored.
    GovernmentProfile preferred = administration.getGovernment().
                                  getRuler().getPreferences();
    
    // Despite its name, this holds the summed regime distance from checkOverallRegimeDistance, not
    // the separatism feeling.
    float separatismFeeling = checkOverallRegimeDistance(preferred);

    NegotiatedPolicies preferredPolicies =
      preferred.getNegotiatedPolicies();
    NegotiatedPolicies socialPolicies =
      getNegotiatedPolicies();
    float policyFeeling = preferredPolicies.distance(socialPolicies);

    float clientEffectiveness = administration.getIsolation();

    // The averaged policy and regime distances are damped by the administration's isolation. An
    // isolation of 1 cancels the feeling.
    getPAF(current).replaceRulerFeeling =
      (1 - clientEffectiveness) * (policyFeeling + separatismFeeling) / 2;
  }
  
  public void computePoliticalChangeFeelings(boolean current)
  {
    GovernmentProfile gp;

    if (current)
      gp = administration.getGovernment().getGovernmentProfile();
    else
      gp = administration.getGovernment().getFutureGovernmentProfile();

    // With no profile for the chosen turn, no revolutionary feelings are added to the record.
    if (gp == null)
      return;

    Iterator i = getPreferredRegimes().iterator();
    while (i.hasNext())
    {
      Map.Entry entry = (Map.Entry) i.next();
      Regime regime = (Regime)entry.getKey();
      float distance = regime.distance(gp);
      float feeling = ((Float)entry.getValue()).floatValue();
      // Each regime's support is weighted by the square root of its distance from the profile. For
      // example, support 0.5 and distance 0.25 give 0.25, and the profile's own regime at distance
      // 0 adds nothing.
      feeling *= Math.sqrt(distance);
      getPAF(current).addRevolutionaryFeeling(regime, feeling);
    }
  }

  private float checkOverallRegimeDistance(GovernmentProfile targetRegime)
  {
    float overallRegimeDistance = 0;
    Iterator i = getPreferredRegimes().iterator();
    while (i.hasNext())
    {
      Map.Entry entry = (Map.Entry) i.next();
      Regime regime = (Regime)entry.getKey();
      float distance = regime.distance(targetRegime);
      float feeling = ((Float)entry.getValue()).floatValue();
      feeling *= Math.sqrt(distance);
      // Each regime adds both its raw distance and its support-weighted root distance. The sum
      // therefore grows with the number of regimes, not only with their support.
      overallRegimeDistance += distance + feeling;
    }
    return overallRegimeDistance;
  }
  
  /**
   * This method returns the causes of the riots that may occur in the next turn
   * for this social group, without applying them.
   */
  public Iterator getRiotProbabilities()
  {
    // Reads nextTurnPAF, so computeRiots(false) must have been called beforehand. Each call to the
    // private applyRiots with doIt false only returns a Cause, or null when the scaled feeling is
    // at or below the minimum or no event kind has weight.
    List result = new ArrayList();

    float probability_factor = getProbabilityFactor(false);
    Cause cause = applyRiots(false, SocialModel.getAntiDiscrimination(),
               probability_factor * nextTurnPAF.antiDiscriminationFeeling, null);
    if (cause != null)
      result.add(cause);
    cause = applyRiots(false, SocialModel.getBadPolicies(),
                               probability_factor * nextTurnPAF.badPoliciesFeeling, null);
    if (cause != null)
      result.add(cause);
    cause = applyRiots(false, SocialModel.getPoorWelfare(),
                               probability_factor * nextTurnPAF.poorWelfareFeeling, null);
    if (cause != null)
      result.add(cause);
    cause = applyRiots(false, SocialModel.getReplaceRuler(),
                          probability_factor * nextTurnPAF.replaceRulerFeeling, null);
    if (cause != null)
      result.add(cause);
    cause = applyRiots(false, SocialModel.getSeparatism(),
                            probability_factor * nextTurnPAF.separatismFeeling, null);
    if (cause != null)
      result.add(cause);

    // One cause per regime in the revolutionary feelings, each carrying its regime so the
    // prediction names the wanted regime.
    Iterator i = nextTurnPAF.getRevolutionaryFeelings();
    while (i.hasNext())
    {
      ProActionFeelings.RevolutionaryFeeling revolutionaryFeeling =
          (ProActionFeelings.RevolutionaryFeeling)i.next();
      cause = applyRiots(false, SocialModel.getPoliticalChange(),
                         probability_factor * revolutionaryFeeling.PAF,
                         revolutionaryFeeling.regime);
      if (cause != null)
        result.add(cause);
    }
    
    return result.iterator();
  }
  
  /**
   * This method determines which riots occur in the current province for this social class
   * during the current turn, and applies them.
   */
  public void applyRiots()
  {
    // The current-turn counterpart of getRiotProbabilities. It reads PAF, rolls for each feeling,
    // and discards the returned causes because their effects are applied inside the call.
    float probability_factor = getProbabilityFactor(true);

    applyRiots(true, SocialModel.getAntiDiscrimination(),
               probability_factor * PAF.antiDiscriminationFeeling, null);
    applyRiots(true, SocialModel.getBadPolicies(),
               probability_factor * PAF.badPoliciesFeeling, null);
    applyRiots(true, SocialModel.getPoorWelfare(),
               probability_factor * PAF.poorWelfareFeeling, null);
    applyRiots(true, SocialModel.getReplaceRuler(),
               probability_factor * PAF.replaceRulerFeeling, null);
    applyRiots(true, SocialModel.getSeparatism(),
               probability_factor * PAF.separatismFeeling, null);

    Iterator i = PAF.getRevolutionaryFeelings();
    while (i.hasNext())
    {
      ProActionFeelings.RevolutionaryFeeling revolutionaryFeeling =
          (ProActionFeelings.RevolutionaryFeeling)i.next();
      applyRiots(true, SocialModel.getPoliticalChange(),
                 probability_factor * revolutionaryFeeling.PAF,
                 revolutionaryFeeling.regime);
    }
  }
  
  /**
   * This method determines which riot is actually applied to the administration for a given feeling.
   * @param doIt  if true, the computed riot is actually applied (effect on stability of the administration,
   *              and eventually riot occurs during this turn). Otherwise, only the cause of the
   *              possible riot is returned.
   * @param structure   the social model structure that describes which are the kinds of riots that can occur,
   *                    and with which likelihood they occur for each event.
   * @param feeling     the feeling that must be turned into actual riots.
   * @param regime      the regime wanted by the rioters, or null to use the preferred regime.
   */
  private Cause applyRiots(boolean doIt, RiotStructure structure, float feeling, Regime regime)
  {
    // The Cause is built before the threshold test, but it is only returned when the feeling
    // passes the checks below.
    Cause result = new Cause(structure, feeling, regime, this);

    SocialModelEvent riotEvent = null; // null means no riot
    
    if (feeling <= SocialModel.getMinimumRiotProbability())
      return null;

    // Cumulative weights of each kind of event.
    float NOT_ARISTOCRATS = notAristocrats();
    
    float independance = structure.independance;
    float militaryCoup = independance + socialClass.getWarfare() * structure.militaryCoup;
    float armyBetrayal = militaryCoup + socialClass.getWorker() * structure.armyBetrayal;
    float guerillaForces = armyBetrayal + NOT_ARISTOCRATS * structure.guerillaForces;
    float revolutionaryForces = guerillaForces + NOT_ARISTOCRATS * structure.revolutionaryForces;
    float murder = revolutionaryForces + (1 - NOT_ARISTOCRATS) * structure.murder;
    float rebelDuke = murder + socialClass.getWarfare() * structure.rebelDuke;
    float riot = rebelDuke + NOT_ARISTOCRATS * structure.riot;

    if (riot == 0)
      return null;

    // Scale the cumulative weights so that the last threshold equals the feeling.
    float conversion_factor = feeling / riot;
    independance *= conversion_factor;
    militaryCoup *= conversion_factor;
    armyBetrayal *= conversion_factor;
    guerillaForces *= conversion_factor;
    revolutionaryForces *= conversion_factor;
    murder *= conversion_factor;
    rebelDuke *= conversion_factor;
    riot= feeling;

    Output.social.println("For " + this + ", feeling is " + feeling + " because of " + result);
    Output.social.println("independance : " + independance);
    Output.social.println("militaryCoup : " + militaryCoup);
    Output.social.println("armyBetrayal : " + armyBetrayal);
    Output.social.println("guerilla : " + guerillaForces);
    Output.social.println("revolutionary : " + revolutionaryForces);
    Output.social.println("murder : " + murder);
    Output.social.println("rebelDuke : " + rebelDuke);
    Output.social.println("riot : " + riot);

    if (doIt)
    {
      // Choices at or below the minimum riot probability return null even though the feeling
      // passed, so this case reports no cause at all.
      float choice = Rand.nextFloat();
      
      if (choice <= SocialModel.getMinimumRiotProbability())
        return null;
      else if (choice < independance)
      {
        // A null regime means the feeling carried no target, so the group's own best-supported
        // regime is used.
        if (regime == null)
          regime = getPreferredRegime();
        riotEvent = new IndependenceEvent(this, regime, feeling);
      }
      else if (choice < militaryCoup)
      {
        if (regime == null)
          regime = getPreferredRegime();
        riotEvent = new MilitaryCoupEvent(this, regime, feeling);
      }
      else if (choice < armyBetrayal)
      {
        riotEvent = new ArmyBetrayalEvent(this, feeling);
      }
      else if (choice < guerillaForces)
      {
        // Find the civilization supporting the guerilla.
        Civilization base = Coordinator.getCivilization(ethnicity.getName());
        Civilization guerillaId;
        if (base != null)
        {
          guerillaId = FeudalCivilization.getCivilization
                       (base, administration.getCivilization());
          if (guerillaId != administration.getCivilization())
            // riot in a subject province
            guerillaId.getAI().notifyRiot(null, administration);
        }
        else
          guerillaId = FeudalCivilization.getCivilization
            (administration.getCivilization(), administration.getCivilization());
        riotEvent = new GuerillaEvent(this, feeling, guerillaId);
      }
      else if (choice < revolutionaryForces)
      {
        if (regime == null)
          regime = getPreferredRegime();
        riotEvent = new RevolutionEvent(this, regime, feeling);
      }
      else if (choice < murder)
      {
        riotEvent = new MurderEvent(this, feeling);
      }
      else if (choice < rebelDuke)
      {
        riotEvent = new RebelDukeEvent(this, feeling);
      }
      else if (choice < riot)
      {
        riotEvent = new RiotEvent(this, feeling);
      }
    
      // Actually simulate the riot applying riot consequences.
      if (riotEvent != null)
      {
        riotEvent.setCause(result);
        administration.getCivilization().getAI().notifyRiot(riotEvent, administration);
        applyEvent(riotEvent);
      }
    }

    return result;
  }

  private void applyEvent(SocialModelEvent event)
  {
    // Every applied event costs 0.1 empire stability, on top of whatever the event's own effects
    // do.
    administration.getGovernment().lowerEmpireStability(0.1F);
    event.applyEffects(); // Actually simulate the riot, modifying province according to event..
    ((ProvinceAdministration)administration).getRiotData().addSocialEvent(event);
    Output.social.println(" --> For " + this + " in province " +
                          administration.getName() + ":");
    Output.social.println(" --> Discontent severity = " + event.getProbability() + ": " +
                          event.shortString());
  }
  
  /**
   * Returns the factor applied to the feelings to get the probabilities of riots, depending on
   * civil rights, internal intelligence, aggressiveness, stability, population share and recession.
   */
  private float getProbabilityFactor(boolean doIt)
  {
    GovernmentProfile future = administration.getGovernment().getFutureGovernmentProfile();
    // The current turn, and the next turn when there is no future profile, use the current
    // profile's civil rights.
    float civilRights = (doIt || future == null) ?
        administration.getGovernment().getGovernmentProfile().getCivilRights() :
        future.getCivilRights();

    // Example: internal intelligence 0, civil rights 1, aggressiveness 0 and stability 0 give 1 ×
    // 1 × 0.8 × 1 = 0.8.
    float factor = (1 - 0.3F *
              administration.getGovernment().getInternalIntelligence()) *
        (0.6F + 0.4F * civilRights) *
        (0.8F + 0.2F * ethnicity.getCulture().getCulturalPrototype().getAggressiveness()) *
        (1 - 0.3F * administration.getGovernment().getEmpireStability());
    Economy economy = administration.getEconomy();
    // A ratio above 1 means per-capita income has fallen below its historical value, which raises
    // every riot probability proportionally.
    float recession = economy.getHistoricalPCI() / economy.getPCI(); // Recession causes riots.

    // The ethnicity's share of the population enters through its square root. For example, a
    // quarter share with recession 1 turns 0.8 into 0.4.
    return (float) (factor *
        Math.sqrt(administration.getPopulation(ethnicity) /
                    administration.getPopulation()) *
        recession);
  }

  public Regime getPreferredRegime()
  {
    // The strict comparison keeps the first regime met among equal supports. The result is null
    // when no regime has support above 0.
    Iterator i = getPreferredRegimes().iterator();
    float maxSupport = 0;
    Regime preferredRegime = null;
    while (i.hasNext())
    {
      Map.Entry entry = (Map.Entry) i.next();
      Regime regime = (Regime)entry.getKey();
      float prefComponent = ((Float)entry.getValue()).floatValue();
      if (prefComponent > maxSupport)
      {
        maxSupport = prefComponent;
        preferredRegime = regime;
      }
    }

    return preferredRegime;
  }
  
  public ProActionFeelings getPAF(boolean current)
  {
    // The current record is created on demand, but the next-turn record is returned as is and is
    // null until computeRiots(false) has run.
    if (current)
    {
      if (PAF == null)
        PAF = new ProActionFeelings();
      return PAF;
    }
    else
      return nextTurnPAF;
  }

  
  private float notAristocrats()
  {
    // Human and worker shares count toward the popular side, and warfare, ethics and bureaucracy
    // against it. For example, human 0.5, warfare 0.2 and worker 0.3 give 0.6. The score is
    // clamped to [0, 1].
    float score = socialClass.getHuman() - socialClass.getWarfare() - socialClass.getEthics() - socialClass.getBureaucracy() +
                  socialClass.getWorker();
    if (score > 1)
      score = 1;
    if (score < 0)
      score = 0;
    return score;
  }
}
