/*
 * Holds five float moral values, each 0 until set, since no field has an initializer. It adds a
 * field-by-field copy constructor and a multi-line text form.
 */
package game.social.culture;

public class MoralCode {
  private float aggressiveness;
  private float ethnicTolerance;
  private float religiousTolerance;
  private float asceticism;
  private float individualism;

  public MoralCode() {}
  
  /**
   * Throws NullPointerException on a null argument. Afterwards the two objects share no state,
   * because every field is a primitive float.
   */
  public MoralCode(MoralCode moralCode) {
    aggressiveness = moralCode.aggressiveness;
    ethnicTolerance = moralCode.ethnicTolerance;
    religiousTolerance = moralCode.religiousTolerance;
    asceticism = moralCode.asceticism;
    individualism = moralCode.individualism;
  }

  public void setAggressiveness(float aggressiveness) {
    this.aggressiveness = aggressiveness;
  }
  
  public float getAggressiveness() {
    return aggressiveness;
  }
  
  public void setEthnicTolerance(float ethnicTolerance) {
    this.ethnicTolerance = ethnicTolerance;
  }
  
  public float getEthnicTolerance() {
    return ethnicTolerance;
  }

  public void setReligiousTolerance(float religiousTolerance) {
    this.religiousTolerance = religiousTolerance;
  }
  
  public float getReligiousTolerance() {
    return religiousTolerance;
  }
  
  public void setAsceticism(float asceticism) {
    this.asceticism = asceticism;
  }
  
  public float getAsceticism() {
    return asceticism;
  }

  public void setIndividualism(float individualism) {
    this.individualism = individualism;
  }
  
  public float getIndividualism() {
    return individualism;
  }

  /**
   * Puts one value on each line, indented two spaces and split by CRLF. There is no line break
   * after the last value, so callers add their own separator.
   */
  public String toString() {
    return "Moral Code:\r\n" +
      "  Aggressiveness: " + aggressiveness + "\r\n" +
      "  Ethnic Tolerance: " + ethnicTolerance + "\r\n" +
      "  Religious Tolerance: " + religiousTolerance + "\r\n" +
      "  Asceticism: " + asceticism + "\r\n" +
      "  Individualism: " + individualism;
  }
}
