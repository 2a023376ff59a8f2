/*
 * Bundles one SocialAttributes and one MoralCode into a single set of culture values, and forwards
 * each float setter and getter to whichever part holds that value. The no-argument constructor
 * starts both parts at their defaults. The copy constructor builds new parts, so the copy and its
 * source can then change apart. The two part setters store the given object itself, so changes
 * made through that object later show here too.
 */
package game.social.culture;

public class CulturalAttributes {
  private SocialAttributes socialAttributes;
  private MoralCode moralCode;
  
  public CulturalAttributes() {
    socialAttributes = new SocialAttributes();
    moralCode = new MoralCode();
  }

  /**
   * Copies the five values of each part field by field into new objects. It throws
   * NullPointerException if the argument or either of its parts is null.
   */
  public CulturalAttributes(CulturalAttributes culturalAttributes) {
    socialAttributes = new SocialAttributes(culturalAttributes.socialAttributes);
    moralCode = new MoralCode(culturalAttributes.moralCode);
  }

  /**
   * Keeps a reference rather than a copy. After a null is set here, every social forwarding method
   * below throws NullPointerException.
   */
  public void setSocialAttributes(SocialAttributes socialAttributes) {
    this.socialAttributes = socialAttributes;
  }

  public SocialAttributes getSocialAttributes() {
    return socialAttributes;
  }
  
  /**
   * Keeps a reference as well. After a null is set here, the moral forwarding methods from
   * aggressiveness onward throw NullPointerException.
   */
  public void setMoralCode(MoralCode moralCode) {
    this.moralCode = moralCode;
  }

  public MoralCode getMoralCode() {
    return moralCode;
  }
  
  /**
   * The methods from here through corruption only pass through to socialAttributes, with no range
   * check or clamping.
   */
  public void setTraditionalism(float traditionalism) {
    socialAttributes.setTraditionalism(traditionalism);
  }
  public float getTraditionalism() {
    return socialAttributes.getTraditionalism();
  }
  
  public void setNationalism(float nationalism) {
    socialAttributes.setNationalism(nationalism);
  }
  public float getNationalism() {
    return socialAttributes.getNationalism();
  }
  
  public void setLandConnection(float landConnection) {
    socialAttributes.setLandConnection(landConnection);
  }
  
  public float getLandConnection() {
    return socialAttributes.getLandConnection();
  }
  
  public void setImportanceOfReligion(float importance) {
    socialAttributes.setImportanceOfReligion(importance);
  }
  
  public float getImportanceOfReligion() {
    return socialAttributes.getImportanceOfReligion();
  }
  
  public void setCorruption(float corruption) {
    socialAttributes.setCorruption(corruption);
  }
  
  public float getCorruption() {
    return socialAttributes.getCorruption();
  }
  
  /**
   * The methods from here to the end pass through to moralCode. They hold the same unchecked float
   * values.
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
}
