/*
 * Holds five float social values, each 0 until set, and is used as one of the two parts of a
 * culture's attributes. It supplies a field-by-field copy constructor and a multi-line text form.
 * No setter checks or limits its value, so any float, including negative ones or NaN, is kept as
 * given.
 */
package game.social.culture;

// Parts of CulturalAttributes
public class SocialAttributes {
  private float traditionalism; 
  private float nationalism; 
  private float landConnection;
  private float importanceOfReligion;
  private float corruption;     

  public SocialAttributes() {}
  
  /**
   * Throws NullPointerException on null. Since all fields are primitive floats, the copy shares
   * nothing with its source.
   */
  public SocialAttributes(SocialAttributes socialAttributes) {
    traditionalism = socialAttributes.traditionalism;
    nationalism = socialAttributes.nationalism;
    landConnection = socialAttributes.landConnection;
    importanceOfReligion = socialAttributes.importanceOfReligion;
    corruption = socialAttributes.corruption;
  }

  public void setTraditionalism(float traditionalism) {
    this.traditionalism = traditionalism;
  }
  public float getTraditionalism() {
    return traditionalism;
  }
  
  public void setNationalism(float nationalism) {
    this.nationalism = nationalism;
  }
  public float getNationalism() {
    return nationalism;
  }
  
  public void setLandConnection(float landConnection) {
    this.landConnection = landConnection;
  }
  
  public float getLandConnection() {
    return landConnection;
  }
  
  
  /**
   * The parameter is named importance but sets importanceOfReligion, matching the forwarding
   * method in CulturalAttributes.
   */
  public void setImportanceOfReligion(float importance) {
    importanceOfReligion = importance;
  }
  
  public float getImportanceOfReligion() {
    return importanceOfReligion;
  }
  
  public void setCorruption(float corruption) {
    this.corruption = corruption;
    
  }

  public float getCorruption() {
    return corruption;
  }
  
  /**
   * Starts with a header line of asterisks and puts one value on each line, split by CRLF. Unlike
   * MoralCode's text form, the lines are not indented, and no line break follows the last value.
   */
  public String toString() {
    return "Social Attributes: *******\r\n" +
    "Traditionalism: " + traditionalism + "\r\n" +
    "Nationalism: " + nationalism + "\r\n" +
    "Land Connection: " + landConnection + "\r\n" +
    "Importance Of Religion: " + importanceOfReligion + "\r\n" +
    "Corruption: " + corruption;
  }
}
