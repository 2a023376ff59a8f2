package game.social.riots;

import game.government.Regime;
import game.government.RevolutionaryCivilization;
import game.interfaces.Administration;
import game.interfaces.AreaAdministration;
import game.interfaces.Civilization;
import game.interfaces.HighCommand;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.libraries.general.Grammar;
import game.military.lists.CivilizationData;
import game.military.lists.SquareData;
import game.military.lists.Units;
import game.population.ProvincePopulation;
import game.social.SocialGroup;

import java.util.Iterator;

/**
 * events that can occur during basic social model simulation.
 */
public class IndependenceEvent extends SocialModelEvent {

  private Regime regime;
  private Civilization newCiv;

  /**
   * Constructor for IndependenceEvent.
   * @param socialGroup SocialGroup
   * @param regime Regime
   * @param probability float
   */
  public IndependenceEvent(SocialGroup socialGroup, Regime regime,
                           float probability) {
    super(socialGroup, probability);
    this.regime = regime;
    // Fails at construction rather than later, when the regime is used to pick the independent
    // civilization.
    if (this.regime == null) {
      throw new NullPointerException();
    }
  }

  /**
   * A preset civilization makes applyEffects skip both the lookup and the spread to other
   * provinces.
   */
  public IndependenceEvent(SocialGroup socialGroup, Regime regime,
                           float probability,
                           Civilization newCiv) {
    this(socialGroup, regime, probability);
    this.newCiv = newCiv;
  }

  /**
   * applyEffects
   */
  public void applyEffects() {
    Administration province = this.getProvince();
    Civilization civilization = province.getCivilization();
    // if no new civilization has been added (for player proposals)
    // find the right one (or create it depending on the regime).
    if (this.newCiv == null) {
      this.newCiv = RevolutionaryCivilization.getIndependants(civilization,
          this.regime);
      // The spread happens only when the civilization was found here, and it runs before this
      // province breaks away.
      this.spread(civilization);
    }
    this.declareIndependance(province);
    // check if their is no more central government.
    this.checkCivilWar();
  }

  /**
   * declareIndependance
   *
   * @param province Administration
   */
  void declareIndependance(Administration province) {
    // Read before setSuperior below, so the task forces moved are those of the civilization being
    // left.
    Civilization civilization = province.getCivilization();
    // Move all province units to the new Independants civilization.
    Iterator it = province.squareIterator();
    // Every task force of the old civilization on the province's squares changes side; none stays
    // behind.
    HighCommand newCivHighCommand = this.newCiv.getHighCommand();
    while (it.hasNext()) {
      Square square = (Square) it.next();
      SquareData squareData = Units.getSquareData(square);
      if (squareData == null) {
        continue;
      }
      CivilizationData civData = squareData.getData(civilization);
      if (civData == null) {
        continue;
      }
      for (Iterator ti = civData.iterator(); ti.hasNext(); ) {
        TaskForce tf = (TaskForce) ti.next();
        newCivHighCommand.transfer(tf);
      }
    }
    // Replace the administration link to the new civilization.
    province.setSuperior(this.newCiv.getGovernment());
  }

  /**
   * spread
   *
   * @param civilization Civilization
   */
  private void spread(Civilization civilization) {
    Iterator it = civilization.getGovernment().iterator();
    while (it.hasNext()) {
      AreaAdministration adm = (AreaAdministration) it.next();
      ProvincePopulation pop = new ProvincePopulation(adm);
      Iterator it2 = pop.getSocialGroups();
      while (it2.hasNext()) {
        SocialGroup sg = (SocialGroup) it2.next();
        // Ethnicity and class are compared by identity. Only the first matching group of each
        // administration is examined, because of the break below.
        if (sg.getEthnicity() == this.getEthnicity() &&
            sg.getSocialClass() == this.socialGroup.getSocialClass()) {
          // Recomputed first so the threshold test sees a current value; only a feeling strictly
          // above 0.5 takes that administration with it.
          sg.computeSeparatismFeeling(true);
          if (sg.getPAF(true).separatismFeeling > 0.5f) {
            this.declareIndependance(adm);
          }
          break;
        }
      }
    }
  }

  /**
   * getWeight
   * @return float
   */
  public float getWeight() {
    // Constant weight: every independence event counts the same.
    return (float) 1.0;
  }

  /**
   * shortString
   * @param grammar Grammar
   * @return String
   */
  public String shortString(Grammar grammar) {
    if (Grammar.INDICATIVE.equals(grammar)) {
      return new StringBuffer().append(this.socialGroup).
          append(" wants independence because they ").
          append(this.getCause().detailString(grammar)).
          toString();
    } else {
      return new StringBuffer().append("").append(this.socialGroup).
          append(" wants independence because they ").
          append(this.getCause().detailString(grammar)).
          toString();
    }
  }
}
