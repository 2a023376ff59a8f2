package game.government;

import game.libraries.general.Conversion;
import game.libraries.general.Summable;

/** This is a data class which describes the status of various domestic and
    foreign policies. All variables are between 0 and 1. */
public class NegotiatedPolicies extends Policies implements Summable {
  float taxRate, civilRights, ethnicDiscrimination, religiousDiscrimination,
      slavery, foreignPolicy;

  /** Returns policies set to maximum = govt can do anything. */
  public static NegotiatedPolicies getMaximum() {
    NegotiatedPolicies np = new NegotiatedPolicies();
    np.taxRate = np.civilRights = np.ethnicDiscrimination
	= np.religiousDiscrimination = np.slavery = np.foreignPolicy = 1;
    return np;
  }

  /** Returns average negotiated policies. */
  public static NegotiatedPolicies getAverage() {
    NegotiatedPolicies np = new NegotiatedPolicies();
    np.taxRate = np.civilRights = np.ethnicDiscrimination
	= np.religiousDiscrimination = np.slavery = np.foreignPolicy = .5f;
    return np;
  }

  /** Returns policies set to minimum = govt can do nothing. */
  public static NegotiatedPolicies getMinimum() {
    NegotiatedPolicies np = new NegotiatedPolicies();
    return np;
  }

  public NegotiatedPolicies() {
  }
  public NegotiatedPolicies(NegotiatedPolicies orig) {
    taxRate = orig.taxRate;
    civilRights = orig.civilRights;
    ethnicDiscrimination = orig.ethnicDiscrimination;
    religiousDiscrimination = orig.religiousDiscrimination;
    slavery = orig.slavery;
    foreignPolicy = orig.foreignPolicy;
  }

  /**
      Any value in the range 0 - 1:
       1 ---> you can do anything with this
       0 ---> you can do nothing with this
   */
  public void setTaxRate(float value) { taxRate = value; }
  public float getTaxRate() { return taxRate; }
   /**
        Any value in the range 0 - 1:
            1 ---> everyone has the right to do anything
            0 ---> no one has any rights
   */
  public void setCivilRights(float value) {
    civilRights = value;
  }
  public float getCivilRights() { return civilRights; }
  /**
     Any value in the range 0 - 1:
       1 ---> everyone suffers ethnic discrimination
       0 ---> no particular problems with ethnic discrimination
   */
  public void setEthnicDiscrimination(float value) {
    ethnicDiscrimination = value;
  }
  public float getEthnicDiscrimination() { return ethnicDiscrimination; }
  /**
     Any value in the range 0 - 1:
       1 ---> everyone suffers religious discrimination
       0 ---> no particular problems with religious discrimination
   */
  public void setReligiousDiscrimination(float value) {
    religiousDiscrimination = value;
  }
  public float getReligiousDiscrimination() { return religiousDiscrimination; }
  /**
     Any value in the range 0 - 1:
       1 ---> everyone is a slave
       0 ---> no slaves
   */
  public void setSlavery(float value) {
    slavery = value;
  }
  public float getSlavery() { return slavery; }
  /**
     Any value in the range 0 - 1: <br>
       1 ---> attack all enemies, fight to the death <br>
       0 ---> pacifist
  */
  public void setForeignPolicy(float value) {
    foreignPolicy = value;
  }
  public float getForeignPolicy() { return foreignPolicy; }

  public Object sum(Object target, float weight) {
    NegotiatedPolicies t = (NegotiatedPolicies) target;
    if (t == null) t = new NegotiatedPolicies();
    t.taxRate += taxRate * weight;
    t.civilRights += civilRights * weight;
    t.ethnicDiscrimination += ethnicDiscrimination * weight;
    t.religiousDiscrimination += religiousDiscrimination * weight;
    t.slavery += slavery * weight;
    t.foreignPolicy += foreignPolicy * weight;
    return t;
  }

  /** Place in target the result of applying this set of negotiated
      policies to those of target, at the support level indicated. */
  public void applyNegociationSystem(NegotiatedPolicies target,
				     float support) {
    if (support == 1) {
      target.taxRate = taxRate;
      target.civilRights = civilRights;
      target.ethnicDiscrimination = ethnicDiscrimination;
      target.religiousDiscrimination = religiousDiscrimination;
      target.slavery = slavery;
      target.foreignPolicy = foreignPolicy;
    }
    else {
      float multiplier = 1 / (1 - support);
      target.taxRate *= multiplier;
      target.civilRights *= multiplier;
      target.ethnicDiscrimination *= multiplier;
      target.religiousDiscrimination *= multiplier;
      target.slavery *= multiplier;
      target.foreignPolicy *= multiplier;
      target.taxRate = adjustValue(target.taxRate, taxRate, support);
      target.civilRights = adjustValue(target.civilRights, civilRights, support);
      target.ethnicDiscrimination = adjustValue(target.ethnicDiscrimination, ethnicDiscrimination, support);
      target.religiousDiscrimination = adjustValue(target.religiousDiscrimination, religiousDiscrimination, support);
      target.slavery = adjustValue(target.slavery, slavery, support);
      target.foreignPolicy = adjustValue(target.foreignPolicy, foreignPolicy, support);
    }
  }

  public void prorate(float prorata) {
    taxRate *= prorata;
    civilRights *= prorata;
    ethnicDiscrimination *= prorata;
    religiousDiscrimination *= prorata;
    slavery *= prorata;
    foreignPolicy *= prorata;
  }

  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append("Negotiated policies:\r\n").
	append("    Tax rate:                 ").
	append(Conversion.toPercent(taxRate)).append("\r\n    Civil rights:             ").
	append(Conversion.toPercent(civilRights)).append("\r\n    Ethnic discrimination:    ").
	append(Conversion.toPercent(ethnicDiscrimination)).
	append("\r\n    Religious discrimination: ").
	append(Conversion.toPercent(religiousDiscrimination)).
	append("\r\n    Slavery:                  ").
	append(Conversion.toPercent(slavery)).
	append("\r\n    Foreign policy:           ").
	append(Conversion.toPercent(foreignPolicy));
    return buf.toString();
  }

  /** Returns a "distance" measure between the two, in the range of 0 - 1 */
  public float distance(NegotiatedPolicies other) {
    float dist = 0;
    dist += Math.abs(taxRate - other.taxRate) +
	Math.abs(civilRights - other.civilRights) +
	Math.abs(ethnicDiscrimination - other.ethnicDiscrimination) +
	Math.abs(religiousDiscrimination - other.religiousDiscrimination) +
	Math.abs(slavery - other.slavery) +
	Math.abs(foreignPolicy - other.foreignPolicy);
    dist /= 6;
    return dist;
  }
}
