package game.social.riots;

import game.government.RevolutionaryCivilization;
import game.interfaces.Administration;
import game.interfaces.Civilization;
import game.interfaces.TaskForce;
import game.libraries.general.Grammar;
import game.social.SocialGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * events that can occur during basic social model simulation.
 */
public class ArmyBetrayalEvent extends SocialModelEvent {
  /**
   * Constructor for ArmyBetrayalEvent.
   * @param socialGroup SocialGroup
   */
  public ArmyBetrayalEvent(SocialGroup socialGroup) {
    super(socialGroup);
  }

  /**
   * Constructor for ArmyBetrayalEvent.
   * @param socialGroup SocialGroup
   * @param probability float
   */
  public ArmyBetrayalEvent(SocialGroup socialGroup, float probability) {
    super(socialGroup, probability);
  }

  /**
   * applyEffects
   */
  public void applyEffects() {
    // Determine the proportion of the military that will join the rebels.
    Administration province = this.socialGroup.getAdministration();
    Civilization civilization = province.getCivilization();

    // Find all the units in this province that was governed by the loyalists.
    Collection currentUnits = new ArrayList();
    for (java.util.Iterator iter = civilization.getHighCommand().
         taskForceIterator(); iter.hasNext(); ) {
      TaskForce element = (TaskForce) iter.next();
      if (element.getSquare().getAdministration().equals(province)) {
        currentUnits.add(element);
      }
    }
    int unitCount = currentUnits.size();

    // Compute the proportion of the units that will join the rebels, at least one.
    if (unitCount == 0) {
      return;
    }
    unitCount = (int) (unitCount * this.getProbability());
    if (unitCount == 0) {
      unitCount = 1;
    }

    // Get the rebel civilization or create it if it doesn't exists.
    Iterator iter = currentUnits.iterator();
    for (int unitsJoinRebels = unitCount; unitsJoinRebels > 0; unitsJoinRebels--) {
      Civilization rebels = RevolutionaryCivilization.get(civilization,
        this.socialGroup.getPreferredRegime());
      TaskForce element = (TaskForce) iter.next();
      rebels.getHighCommand().transfer(element);
    }
  }

  /**
   * getWeight
   * @return float
   */
  public float getWeight() {
    return (float) 1.0;
  }

  /**
   * shortString
   * @param grammar Grammar
   * @return String
   */
  public String shortString(Grammar grammar) {
    if (Grammar.INDICATIVE.equals(grammar)) {
      return new StringBuffer().append(this.socialGroup.toString()).append(
          " incite some units to revolt because they ").append(this.getCause().
          detailString(grammar)).
          toString();
    } else {
      return new StringBuffer().append(this.socialGroup.toString()).append(
          " may incite some units to revolt because they ").append(this.getCause().
          detailString(grammar)).
          toString();
    }

  }
}
