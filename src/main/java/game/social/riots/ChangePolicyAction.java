/*
 * Holds target values for a set of government policies and moves a GovernmentProfile toward them
 * one bounded step per call, with a way to undo. Setters and the two setPolicies overloads record
 * a target and raise that policy's flag; apply steps each flagged policy by weight * 0.1 toward
 * its target without passing it, and restore writes back the values seen on the first apply.
 * Negotiated policies are gated by PoliciesConstraints on both apply and restore, social policy
 * and private property are not. restore relies on apply having run first, since the saved fields
 * are only filled there.
 */
package game.social.riots;

import game.government.NegotiatedPolicies;
import game.government.RegimePolicies;
import game.government.administration.GovernmentProfile;

/**
 * ChangePolicyAction goal is :
 * - set a value (negotiated or epoch related) as quickly as possible, according to the severity configured
 * - lock varaibles, by storing their value in order to have undo
 */
public class ChangePolicyAction {
  /**
   * Flags choose which policies apply and restore touch; a target value is ignored unless its flag
   * is set.
   */
  private boolean changeTaxRate = false;
  private boolean changeCivilRights = false;
  private boolean changeEthnicDiscrimination = false;
  private boolean changeReligiousDiscrimination = false;
  private boolean changeSlavery = false;
  private boolean changeForeignPolicy = false;
  private boolean changeSocialPolicy = false;
  private boolean changePrivateProperty = false;

  private float taxRate = 0.0F;
  private float civilRights;
  private float ethnicDiscrimination;
  private float religiousDiscrimination;
  private float slavery;
  private float foreignPolicy;
  private float socialPolicy;
  private float privateProperty;

  /**
   * Snapshot taken on the first apply; negotiatedSaved and regimeSaved make each half record only
   * once, so later applies never overwrite the originals.
   */
  private float savedTaxRate;
  private float savedCivilRights;
  private float savedEthnicDiscrimination;
  private float savedReligiousDiscrimination;
  private float savedSlavery;
  private float savedForeignPolicy;
  private boolean negotiatedSaved = false;
  private float savedSocialPolicy;
  private float savedPrivateProperty;
  private boolean regimeSaved = false;

  /**
   * Step per apply is this times 0.1; Cause passes its severity here.
   */
  private float weight;

  /**
   * Create the action
   * @param weight float - higher means faster change.
   */
  public ChangePolicyAction(float weight) {
    // A weight of 0 gives a step of 0, so apply leaves policies unchanged but still records the
    // snapshot.
    this.weight = weight;
  }

  /**
   * setEthnicDiscrimination
   *
   * @param ethnicDiscrimination float
   */
  public void setEthnicDiscrimination(float ethnicDiscrimination) {
    // Each single-policy setter raises only its own flag, so several calls can combine targets
    // before apply.
    this.changeEthnicDiscrimination = true;
    this.ethnicDiscrimination = ethnicDiscrimination;
  }

  /**
   * setReligiousDiscrimination
   *
   * @param religiousDiscrimination float
   */
  public void setReligiousDiscrimination(float religiousDiscrimination) {
    this.changeReligiousDiscrimination = true;
    this.religiousDiscrimination = religiousDiscrimination;
  }

  /**
   * setCivilRights
   *
   * @param civilRights float
   */
  public void setCivilRights(float civilRights) {
    this.changeCivilRights = true;
    this.civilRights = civilRights;
  }

  /**
   * setSocialPolicy
   *
   * @param socialPolicy float
   */
  public void setSocialPolicy(float socialPolicy) {
    this.changeSocialPolicy = true;
    this.socialPolicy = socialPolicy;
  }

  /**
   * setPolicies
   * @param negotiatedPolicies NegotiatedPolicies
   */
  public void setPolicies(NegotiatedPolicies negotiatedPolicies) {
    // Raises all six negotiated flags but neither social policy nor private property.
    this.changeTaxRate = true;
    this.changeCivilRights = true;
    this.changeEthnicDiscrimination = true;
    this.changeReligiousDiscrimination = true;
    this.changeSlavery = true;
    this.changeForeignPolicy = true;

    this.taxRate = negotiatedPolicies.getTaxRate();
    this.civilRights = negotiatedPolicies.getCivilRights();
    this.ethnicDiscrimination = negotiatedPolicies.getEthnicDiscrimination();
    this.religiousDiscrimination = negotiatedPolicies.
        getReligiousDiscrimination();
    this.slavery = negotiatedPolicies.getSlavery();
    this.foreignPolicy = negotiatedPolicies.getForeignPolicy();
  }

  /**
   * setPolicies
   * @param regimePolicies RegimePolicies
   */
  public void setPolicies(RegimePolicies regimePolicies) {
    // Only social policy and private property are taken; negotiated targets set earlier are kept.
    this.changeSocialPolicy = true;
    this.socialPolicy = regimePolicies.getSocialPolicy();

    this.changePrivateProperty = true;
    this.privateProperty = regimePolicies.getPrivateProperty();
  }

  /**
   * apply
   * @param governmentProfile GovernmentProfile
   * @param pc PoliciesConstraints
   */
  public void apply(GovernmentProfile governmentProfile,
                    PoliciesConstraints pc) {
    // Negotiated policies are stepped before regime policies; each half saves its own snapshot.
    this.apply(governmentProfile.getNegotiatedPolicies(), pc);
    this.apply(governmentProfile.getRegimePolicies(), pc);
  }

  /**
   * apply
   *
   * change policy "algorithmically" to avoid insta-max effects
   * @param negotiatedPolicies NegotiatedPolicies
   */
  private void apply(NegotiatedPolicies negotiatedPolicies,
                     PoliciesConstraints pc) {

    float change = this.weight * 0.1f; // *0.1f to apply faster change than in severity factor

    // Current values are read before any setter runs, so the snapshot below holds the pre-change
    // values.
    float taxRate = negotiatedPolicies.getTaxRate();
    float civilRights = negotiatedPolicies.getCivilRights();
    float ethnicDiscrimination = negotiatedPolicies.getEthnicDiscrimination();
    float religiousDiscrimination = negotiatedPolicies.
        getReligiousDiscrimination();
    float slavery = negotiatedPolicies.getSlavery();
    float foreignPolicy = negotiatedPolicies.getForeignPolicy();

    // A policy moves only if it is flagged and allowed by the constraints; a refused one keeps its
    // current value.
    if (this.changeTaxRate && pc.allowTaxChange()) {
      negotiatedPolicies.setTaxRate(this.computeNewValue(taxRate,
          this.taxRate, change));
    }
    if (this.changeCivilRights && pc.allowCivilChange()) {
      negotiatedPolicies.setCivilRights(
          this.computeNewValue(civilRights, this.civilRights, change));
    }
    if (this.changeEthnicDiscrimination && pc.allowEthnicChange()) {
      negotiatedPolicies.setEthnicDiscrimination(
          this.computeNewValue(ethnicDiscrimination,
                               this.ethnicDiscrimination, change));
    }
    if (this.changeReligiousDiscrimination && pc.allowReligiousChange()) {
      negotiatedPolicies.setReligiousDiscrimination(
          this.computeNewValue(religiousDiscrimination,
                               this.religiousDiscrimination, change));
    }
    if (this.changeSlavery && pc.allowSlaveryChange()) {
      negotiatedPolicies.setSlavery(this.computeNewValue(slavery, this.slavery,
          change));
    }
    if (this.changeForeignPolicy && pc.allowForeignChange()) {
      negotiatedPolicies.setForeignPolicy(
          this.computeNewValue(foreignPolicy, this.foreignPolicy, change));
    }

    // store initial values for locks
    if (!this.negotiatedSaved) {
      // The snapshot covers all six values, flagged or not, but restore writes back only flagged
      // ones.
      this.negotiatedSaved = true;
      this.savedTaxRate = taxRate;
      this.savedCivilRights = civilRights;
      this.savedEthnicDiscrimination = ethnicDiscrimination;
      this.savedReligiousDiscrimination = religiousDiscrimination;
      this.savedSlavery = slavery;
      this.savedForeignPolicy = foreignPolicy;
    }
  }

  /**
   * apply
   *
   * @param regimePolicies RegimePolicies
   * @param pc PoliciesConstraints
   * change policy "algorithmically" to avoid insta-max effects
   */
  private void apply(RegimePolicies regimePolicies, PoliciesConstraints pc) {

    float change = this.weight * 0.1f; // *0.1f to apply faster change than in severity factor
    float socialPolicy = regimePolicies.getSocialPolicy();
    float privateProperty = regimePolicies.getPrivateProperty();

    // Regime policies are not checked against PoliciesConstraints.
    if (this.changePrivateProperty) {
      regimePolicies.setPrivateProperty(
          this.computeNewValue(privateProperty, this.privateProperty, change));
    }

    if (this.changeSocialPolicy) {
      regimePolicies.setSocialPolicy(
          this.computeNewValue(socialPolicy, this.socialPolicy, change));
    }

    // store initial values for locks
    if (!this.regimeSaved) {
      this.regimeSaved = true;
      this.savedSocialPolicy = socialPolicy;
      this.savedPrivateProperty = privateProperty;
    }
  }

  /**
   * computeNewValue
   *
   * @param currentValue float
   * @param value float
   * @param changeRate float
   * @return float
   */
  private float computeNewValue(float currentValue, float value,
                                float changeRate) {
    // step : test per step
    if (currentValue > value) {
      // Moving down, clamp at the target: current 0.6, target 0.0, step 0.2 gives 0.4, and a step
      // past the target stops exactly on it.
      currentValue -= changeRate;
      if (currentValue < value) {
        currentValue = value;
      }
    } else {
      // Equal values also take this branch and are clamped straight back, so a policy at its
      // target stays there; current 0.95, target 1.0, step 0.2 gives 1.15, clamped to 1.0.
      currentValue += changeRate;
      if (currentValue > value) {
        currentValue = value;
      }
    }
    return currentValue;
  }

  /**
   * restore
   * @param governmentProfile GovernmentProfile
   * @param pc PoliciesConstraints
   */
  public void restore(GovernmentProfile governmentProfile,
                      PoliciesConstraints pc) {
    // Negotiated values go back only where the constraints allow that change, the same checks
    // apply uses.
    this.restore(governmentProfile.getNegotiatedPolicies(), pc);
    RegimePolicies regimePolicies = governmentProfile.getRegimePolicies();
    // Regime values go back for each flagged policy whatever the constraints say; before any apply
    // the saved fields still hold 0.
    if (this.changePrivateProperty) {
      regimePolicies.setPrivateProperty(this.savedPrivateProperty);
    }
    if (this.changeSocialPolicy) {
      regimePolicies.setSocialPolicy(this.savedSocialPolicy);
    }
  }

  /**
   * restore
   * @param negotiatedPolicies NegotiatedPolicies
   * @param pc PoliciesConstraints
   */
  public void restore(NegotiatedPolicies negotiatedPolicies,
                      PoliciesConstraints pc) {

    if (this.changeTaxRate && pc.allowTaxChange()) {
      negotiatedPolicies.setTaxRate(this.savedTaxRate);
    }
    if (this.changeCivilRights && pc.allowCivilChange()) {
      negotiatedPolicies.setCivilRights(this.savedCivilRights);
    }
    if (this.changeEthnicDiscrimination && pc.allowEthnicChange()) {
      negotiatedPolicies.setEthnicDiscrimination(this.savedEthnicDiscrimination);
    }
    if (this.changeReligiousDiscrimination && pc.allowReligiousChange()) {
      negotiatedPolicies.setReligiousDiscrimination(this.
          savedReligiousDiscrimination);
    }
    if (this.changeSlavery && pc.allowSlaveryChange()) {
      negotiatedPolicies.setSlavery(this.savedSlavery);
    }
    if (this.changeForeignPolicy && pc.allowForeignChange()) {
      negotiatedPolicies.setForeignPolicy(this.savedForeignPolicy);
    }
  }

  /**
   * toString
   *
   * @return String
   */
  public String toString() {
    StringBuffer stringBuffer = new StringBuffer();

    stringBuffer.append("Change Policy action");

    // Lists each flagged negotiated-policy target, then the weight.
    if (this.changeTaxRate) {
      stringBuffer.append("\nTax Rate ").append(this.taxRate);
    }
    if (this.changeCivilRights) {
      stringBuffer.append("\nCivil Rights ").append(this.civilRights);
    }
    if (this.changeEthnicDiscrimination) {
      stringBuffer.append("\nEthnic Discrinmination ").append(this.
          ethnicDiscrimination);
    }
    if (this.changeReligiousDiscrimination) {
      stringBuffer.append("\nReligious Discrimination ").append(this.
          religiousDiscrimination);
    }
    if (this.changeSlavery) {
      stringBuffer.append("\nSlavery ").append(this.slavery);
    }
    if (this.changeForeignPolicy) {
      stringBuffer.append("\nForeign Policy ").append(this.foreignPolicy);
    }

    stringBuffer.append("\nWeight = ").append(this.weight);

    return stringBuffer.toString();
  }
}
