/*
 * Describes one reason a social group is unhappy and turns it into text and into a
 * counter-measure. The riot type, compared by identity against the SocialModel type getters, picks
 * both the sentence from detailString and the prevent method run by preventiveAction. Indicative
 * grammar gives statements such as "want a regime of"; any other grammar gives the "would like"
 * form. Counter-measures are PreventRiotAction objects carrying a ChangeAutonomyAction or a
 * ChangePolicyAction whose step weight is this cause's severity.
 */
package game.social.riots;

import game.government.Regime;
import game.government.administration.GovernmentProfile;
import game.interfaces.Administration;
import game.interfaces.Government;
import game.libraries.general.Grammar;
import game.people.Ethnicity;
import game.social.SocialGroup;
import game.social.SocialModel;

/**
 * Cause.java
 */
public class Cause {

  /**
   * Compared with == against the SocialModel getters, so it must be one of those exact instances;
   * otherwise detailString throws and preventiveAction returns an empty action.
   */
  private RiotStructure type;
  /**
   * Passed as the weight of every ChangePolicyAction built here; with its 0.1 factor a severity of
   * 2 moves a policy by 0.2 per application.
   */
  private float severity;
  /**
   * Read only for the political-change sentence and as the source of target policies in
   * preventRevolutionaryFeeling.
   */
  private Regime regime;
  /**
   * Supplies the name, ethnicity, province, social class and wanted policies that the text and
   * prevent methods read.
   */
  private SocialGroup group;

  /**
   * Constructor for Cause.
   * @param type RiotStructure
   * @param severity float
   * @param regime Regime
   * @param socialGroup SocialGroup
   */
  public Cause(RiotStructure type, float severity, Regime regime,
               SocialGroup socialGroup) {
    this.type = type;
    this.severity = severity;
    this.regime = regime;
    group = socialGroup;
  }

  /**
   * shortString
   * @param grammar Grammar
   * @return String
   */
  public String shortString(Grammar grammar) {
    // The detail text starts with a space, so it is appended straight after the group's name; an
    // unmatched type makes this throw.
    return new StringBuffer().append(this.group.toString()).append(this.
        detailString(grammar)).
        toString();
  }

  /**
   * toString
   * @return String
   */
  public String toString() {
    return this.shortString(Grammar.INDICATIVE);
  }

  /**
   * detailString
   * @param grammar Grammar
   * @return String
   */
  public String detailString(Grammar grammar) {
    // Any grammar other than INDICATIVE falls through to the conditional wording in the else
    // branch.
    if (Grammar.INDICATIVE.equals(grammar)) {
      if (this.type == SocialModel.getSeparatism()) {
        return " want autonomy or even independance";
      } else if (this.type == SocialModel.getAntiDiscrimination()) {
        return " feel discriminated against.";
      } else if (this.type == SocialModel.getBadPolicies()) {
        return new StringBuffer().append(" want a policy of ").append(this.group.
            getNegotiatedPolicies())
            .toString();
      } else if (this.type == SocialModel.getPoorWelfare()) {
        return " feel their welfare is unacceptable.";
      } else if (this.type == SocialModel.getPoliticalChange()) {
        return new StringBuffer().append(" want a regime of ").append(this.regime).
            append(".").toString();
      } else if (this.type == SocialModel.getReplaceRuler()) {
        return " want to replace the ruler.";
      }
    } else {
      if (this.type == SocialModel.getSeparatism()) {
        return " would like autonomy or even independance";
      } else if (this.type == SocialModel.getAntiDiscrimination()) {
        return " feel discriminated against.";
      } else if (this.type == SocialModel.getBadPolicies()) {
        return new StringBuffer().append(" would like a policy of ")
            .append(this.group.getNegotiatedPolicies()).toString();
      } else if (this.type == SocialModel.getPoorWelfare()) {
        return " feel their welfare is unacceptable.";
      } else if (this.type == SocialModel.getPoliticalChange()) {
        return new StringBuffer().append(" would like a regime of ")
            .append(this.regime).append(".").toString();
      } else if (this.type == SocialModel.getReplaceRuler()) {
        return " would like to replace the ruler.";
      }
    }
    // Reached only when the type matches none of the six SocialModel types, in either grammar.
    throw new RuntimeException("Assertion: Unexpected social event cause.");
  }

  /**
   * getSeverity
   * @return float
   */
  public float getSeverity() {
    return this.severity;
  }

  /**
   * getEthnicity
   * @return Ethnicity
   */
  public Ethnicity getEthnicity() {
    return this.group.getEthnicity();
  }

  /**
   * getProvince
   * @return Administration
   */
  public Administration getProvince() {
    return this.group.getAdministration();
  }

  /**
   * preventiveAction
   * @return PreventRiotAction
   */
  public PreventRiotAction preventiveAction() {
    // Starts empty; if the type matches no branch it is returned empty rather than failing.
    PreventRiotAction preventRiotAction = new PreventRiotAction();

    if (this.type == SocialModel.getSeparatism()) {
      // Each type's prevent result is merged with weight 1, so the cause types are weighted
      // equally at this level.
      preventRiotAction.aggregate(this.preventSeparatismFeeling(), 1);
    } else if (this.type == SocialModel.getAntiDiscrimination()) {
      preventRiotAction.aggregate(this.preventAntiDiscriminationFeeling(), 1);
    } else if (this.type == SocialModel.getBadPolicies()) {
      preventRiotAction.aggregate(this.preventBadPoliciesFeeling(), 1);
    } else if (this.type == SocialModel.getPoorWelfare()) {
      preventRiotAction.aggregate(this.preventPoorWelfareFeeling(), 1);
    } else if (this.type == SocialModel.getPoliticalChange()) {
      preventRiotAction.aggregate(this.preventRevolutionaryFeeling(), 1);
    } else if (this.type == SocialModel.getReplaceRuler()) {
      preventRiotAction.aggregate(this.preventReplaceRulerFeeling(), 1);
    }

    return preventRiotAction;
  }

  /**
   * preventSeparatismFeeling
   *
   * preferred action is change autonomy. if the province has any autonomy,
   * civil rights are also raised as high as possible
   *
   * @return PreventRiotAction
   */
  protected PreventRiotAction preventSeparatismFeeling() {
    PreventRiotAction preventRiotAction = new PreventRiotAction();
    // Starts as the province's current autonomy; any value above zero triggers the civil rights
    // change below even when no autonomy increase is chosen.
    float autonomyChanged = this.getProvince().getAutonomy();

    // Only groups whose ethnicity differs from the government's preferred one are considered for
    // an autonomy increase.
    Government government = this.getProvince().getGovernment();

    // preferes autonomie changement
    if (!this.getEthnicity().equals(government.getPreferredEthnicity())) {
      // if not autonomous enough, separatism thing
      // logistic threshold depending on the nationalism of the culture
      float nationalism = this.getEthnicity().getCulture().getCulturalPrototype().getNationalism();
      // Logistic curve in nationalism n: limit = 1/(1+e^(8-13n)). For n = 0.5 the exponent is 1.5
      // and the limit is about 0.18; for n = 1 the exponent is -5 and the limit is about 0.99, so
      // a more nationalist culture makes the autonomy increase far more likely.
      float separatismDecisionLimit = (float) (1.0 /
                                               (1.0 + Math.exp( (8.0F - 13.0F * nationalism))));

      // check if not too autonomous
      // first we get the nation preferences
      float ruler;
      ruler = 0.0F;
      float human = 0.0F;
      float capital = 0.0F;
      float bureaucracy = 0.0F;
      float ethics  = 0.0F;
      float warfare = 0.0F;

      // and then the social group ones
      float classComparability = 1.0F;
      // The profile used is the government's future one, so both the class weights and the civil
      // rights below come from it.
      GovernmentProfile nationProfile = null;

      // future profile
      nationProfile = this.getProvince().getGovernment().getFutureGovernmentProfile();

      ruler = nationProfile.getRuler();
      // With ruler at exactly 1 the divisor 1 - ruler would be zero, so comparability keeps its
      // default of 1.
      if (ruler != 1.0) {
        human     = nationProfile.getHuman();
        capital   = nationProfile.getCapital();
        bureaucracy = nationProfile.getBureaucracy();
        ethics    = nationProfile.getEthics();
        warfare   = nationProfile.getWarfare();

        // Weighted sum of the group's class traits by the nation's non-ruler shares, rescaled by 1
        // - ruler; ruler 0.5 and a sum of 0.2 give 0.4.
        classComparability =
            (this.group.getSocialClass().getHuman() * human +
             this.group.getSocialClass().getCapital() * capital +
             this.group.getSocialClass().getBureaucracy() * bureaucracy +
             this.group.getSocialClass().getEthics() * ethics +
             this.group.getSocialClass().getWarfare() * warfare) /
            (1.0F - ruler);
      }

      // Isolation 0.5, comparability 0.4 and civil rights 0.75 give 0.5 * 0.4 * sqrt(0.25) = 0.1,
      // below a limit of 0.18, so more autonomy is requested.
      float autonomyChangeThreshold = (float) (this.getProvince().getIsolation()
          * classComparability
          * Math.sqrt(1.0F - (nationProfile.getCivilRights())));

      if (autonomyChangeThreshold < separatismDecisionLimit) {
        // increase autonomy
        ChangeAutonomyAction action = new ChangeAutonomyAction(this.
            getProvince());
        preventRiotAction.aggregate(action, 1.0f);
        autonomyChanged = 1.0f;
      }
    }

    // also civil rights
    // NOTE this is quite simple because just set the value.
    if (autonomyChanged > 0) {
      // Targets full civil rights, approached at the rate set by severity.
      ChangePolicyAction action = new ChangePolicyAction(this.severity);
      action.setCivilRights(1.0f);
      preventRiotAction.setAction(action);
    }

    return preventRiotAction;
  }

  /**
   * preventAntiDiscriminationFeeling
   *
   * @return PreventRiotAction
   */
  protected PreventRiotAction preventAntiDiscriminationFeeling() {
    PreventRiotAction preventRiotAction = new PreventRiotAction();

    // simply abolish ethnic discrimination
    ChangePolicyAction action = new ChangePolicyAction(this.severity);
    action.setEthnicDiscrimination(0.0f); // really not "discriminated"
    // if the group doesn't want discrimination match "wanted" value
    action.
        setReligiousDiscrimination(this.group.getWantedReligiousDiscrimination());
    // Only the two discrimination flags are set, so applying this leaves every other policy
    // unchanged.
    preventRiotAction.setAction(action);

    return preventRiotAction;
  }

  /**
   * preventBadPoliciesFeeling
   *
   * @return PreventRiotAction
   * @see NegotiatedPolicies
   */
  protected PreventRiotAction preventBadPoliciesFeeling() {
    PreventRiotAction preventRiotAction = new PreventRiotAction();

    // move towards the negotiated policies preferred by the social group
    ChangePolicyAction action = new ChangePolicyAction(this.severity);
    // Sets all six negotiated-policy targets from the group; regime policies are left untouched.
    action.setPolicies(this.group.getNegotiatedPolicies());
    preventRiotAction.setAction(action);

    return preventRiotAction;
  }

  /**
   * preventPoorWelfareFeeling
   *
   * solution : set the social policy to "good" lvl
   * @return PreventRiotAction
   */
  protected PreventRiotAction preventPoorWelfareFeeling() {
    PreventRiotAction preventRiotAction = new PreventRiotAction();

    ChangePolicyAction action = new ChangePolicyAction(this.severity);
    // Social policy is a regime policy, so only the regime half of ChangePolicyAction.apply moves
    // it.
    action.setSocialPolicy(1.0f);
    preventRiotAction.setAction(action);

    return preventRiotAction;
  }

  /**
   * preventRevolutionaryFeeling
   *
   * @return PreventRiotAction
   * @see RegimePolicies
   */
  protected PreventRiotAction preventRevolutionaryFeeling() {
    PreventRiotAction preventRiotAction = new PreventRiotAction();

    ChangePolicyAction action = new ChangePolicyAction(this.severity);
    // Social policy and private property targets come from the regime the group wants, not from
    // the group.
    action.setPolicies(this.regime.getRegimePolicies());
    preventRiotAction.setAction(action);

    return preventRiotAction;
  }

  /**
   * preventReplaceRulerFeeling
   *
   * @return PreventRiotAction
   */
  protected PreventRiotAction preventReplaceRulerFeeling() {
    PreventRiotAction preventRiotAction = new PreventRiotAction();

    /* also a set to preferred reg policies */
    ChangePolicyAction action = new ChangePolicyAction(this.severity);
    // Same shape as preventRevolutionaryFeeling, but targets come from the group's own regime
    // policies instead of the cause's regime.
    action.setPolicies(this.group.getRegimePolicies());
    preventRiotAction.setAction(action);

    return preventRiotAction;
  }
}
