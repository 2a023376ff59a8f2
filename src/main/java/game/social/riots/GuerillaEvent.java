package game.social.riots;

import game.interfaces.Civilization;
import game.libraries.general.Grammar;
import game.social.SocialGroup;

public class GuerillaEvent extends SocialModelEvent {

  private Civilization civilization;

  /**
   * Constructor for GuerillaEvent.
   * @param socialGroup SocialGroup
   * @param probability float
   */
  public GuerillaEvent(SocialGroup socialGroup, float probability) {
    super(socialGroup, probability);
  }

  /**
   * Constructor for GuerillaEvent.
   * @param socialGroup SocialGroup
   * @param probability float
   * @param civilization Civilization
   */
  public GuerillaEvent(SocialGroup socialGroup, float probability, Civilization civilization) {
    super(socialGroup, probability);
    this.civilization = civilization;
  }

  /**
   * shortString
   *
   * @param grammar Grammar
   * @return String
   */
  public String shortString(Grammar grammar) {
    if (Grammar.INDICATIVE.equals(grammar)) {
      return new StringBuffer().append("").append(this.socialGroup).
          append(" revolt because they ").append(this.getCause().detailString(grammar)).
          toString();
    }
    return new StringBuffer().append("").append(this.socialGroup).
        append(" would revolt because of ").append(this.getCause().
        detailString(grammar)).toString();
  }

  /**
   * getWeight
   *
   * @return float
   */
  public float getWeight() {
    return (float) 1.0;
  }

  /**
   * applyEffects
   */
  public void applyEffects() {
    this.createMilitiaUnit(this.getProvince().getCivilization(), this.civilization, this.getProbability());
  }

}
