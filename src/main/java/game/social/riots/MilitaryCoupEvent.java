/*
 * Runs a coup in the group's province. Each task force the current owner has on the province's
 * squares independently defects to a revolutionary civilization with the given regime, with odds
 * scaled by the group's ethnic share of the population, and a civil war check follows.
 */
package game.social.riots;

import game.government.Regime;
import game.government.RevolutionaryCivilization;
import game.interfaces.Administration;
import game.interfaces.Civilization;
import game.interfaces.HighCommand;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.libraries.general.Grammar;
import game.libraries.general.Rand;
import game.military.lists.CivilizationData;
import game.military.lists.SquareData;
import game.military.lists.Units;
import game.social.SocialGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * events that can occur during basic social model simulation.
 */
public class MilitaryCoupEvent extends SocialModelEvent {

  /**
   * Regime passed to RevolutionaryCivilization.get to pick the civilization that deserters join.
   */
  private Regime regime;

  /**
   * Constructor for MilitaryCoupEvent.
   * @param socialGroup SocialGroup
   * @param regime Regime
   */
  public MilitaryCoupEvent(SocialGroup socialGroup, Regime regime) {
    super(socialGroup);
    this.regime = regime;
  }

  public MilitaryCoupEvent(SocialGroup socialGroup, Regime regime,
                           float probability) {
    super(socialGroup, probability);
    this.regime = regime;
  }

  /**
   * applyEffects
   */
  public void applyEffects() {
    Administration province = this.socialGroup.getAdministration();
    Iterator it = province.squareIterator();
    float pop = province.getPopulation();
    float pop2 = province.getPopulation(this.socialGroup.getEthnicity());
    // Defection chance per task force is the group's ethnic share times the event probability: 250
    // of 1000 people with probability 0.8 gives 0.25 * 0.8 = 0.2.
    float proba = pop2 / pop * this.probability;
    Civilization civilization = province.getCivilization();
    Civilization newCiv = RevolutionaryCivilization.get(
        civilization, this.regime);
    // If the lookup yields the current civilization there is no one to defect to, so the method
    // returns without moving units or checking for civil war.
    if(civilization == newCiv) return;
    // Task forces are gathered first and transferred afterwards, so no transfer happens while a
    // square's civData is being iterated.
    List listArmy = new ArrayList();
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
      Iterator ti = civData.iterator();
      while(ti.hasNext()) {
        listArmy.add(ti.next());
      }
    }
    HighCommand newHC = newCiv.getHighCommand();
    Iterator ti = listArmy.iterator();
    while(ti.hasNext()) {
      TaskForce tf = (TaskForce)ti.next();
      // Calculate if the task force will desert for the rebels
      if(Rand.nextBoolean(proba)) {
        // Each task force gets its own draw, so the number of defectors varies; with proba 0.2 and
        // 10 task forces, about 2 are expected.
        newHC.transfer(tf);
      }
    }
    // Runs whether or not any unit defected.
    checkCivilWar();
  }

  /**
   * shortString
   * @param grammar Grammar
   * @return String
   */
  public String shortString(Grammar grammar) {
    return new StringBuffer().append(this.socialGroup.toString()).
        append(" are plotting because they ").
        append(this.getCause().detailString(grammar)).
        toString();

  }
}
