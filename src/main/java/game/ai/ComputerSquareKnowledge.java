/*
 * Stores per-square knowledge for a computer player, including the task forces last seen on the
 * square. updateMilitaryInfo takes that snapshot from the global unit lists, and
 * removeSeenTaskForces drops task forces known to have been seen elsewhere. getSquareData rebuilds
 * a grouping by civilization from the snapshot. getValue scales the base square value by the local
 * balance of military power.
 */
package game.ai;

import game.interfaces.Civilization;
import game.interfaces.Command;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.military.influence.MilitaryInfluence;
import game.military.lists.CivilizationData;
import game.military.lists.SquareData;
import game.military.lists.Units;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public class ComputerSquareKnowledge extends SquareKnowledge
{
  /**
   * Null until a task force is found. It is replaced on every updateMilitaryInfo call, so it only
   * reflects the latest visible update.
   */
  private Collection taskForces;

  public ComputerSquareKnowledge(final boolean realMap, final boolean showInvisible, final Square square)
  {
    super(realMap, showInvisible, square);
  }

  public Collection updateMilitaryInfo(final Square square)
  {
    // Clearing first makes a square with no unit data report null instead of an older snapshot.
    taskForces = null;

    final SquareData computerSquareData = Units.getSquareData(square);

    if (computerSquareData == null)
    {
      return taskForces;
    }

    final Iterator civIt = computerSquareData.iterator();

    while (civIt.hasNext())
    {
      final CivilizationData civData = (CivilizationData) civIt.next();
      final Iterator tfIt = civData.iterator();

      while (tfIt.hasNext())
      {
        if (taskForces == null)
        {
          taskForces = new LinkedList();
        }
        final TaskForce taskForce = (TaskForce) tfIt.next();
        taskForces.add(taskForce);
      }
    }

    return taskForces;
  }

  public void removeSeenTaskForces(final Set seenTaskForces)
  {
    if (taskForces == null)
    {
      return;
    }

    // MapAI calls this only for squares that are not visible, so a task force seen on another
    // square this update no longer lingers here.
    taskForces.removeAll(seenTaskForces);
  }
  
  public SquareData getSquareData(final Square square)
  {
    // The map gives each civilization exactly one CivilizationData, which is added to the square
    // data the first time that civilization appears.
    final Map civDataMap = new HashMap();
    final SquareData squareData = new SquareData(square);
    
    if (taskForces != null)
    {
      // Go through each taskforce
      final Iterator tfIt = taskForces.iterator();

      while (tfIt.hasNext())
      {
        final TaskForce taskForce = (TaskForce) tfIt.next();
        final Civilization civ = taskForce.getCivilization();
        
        // Is there CivilizationData for its civ?
        if (civDataMap.get(civ) == null)
        {
          CivilizationData civData = new CivilizationData(civ);
          civDataMap.put(civ, civData);
          squareData.putData(civData);
        }
        
        // Add to CivilizationData
        ((CivilizationData) civDataMap.get(civ)).add(taskForce);
      }
    }
    
    return squareData;
  }
  
  public float getValue(final Resources resources, final Square square)
  {
    float value = 1.0f;
    
    final Command command = resources.getCommand();
    final Civilization civ = command.getCivilization();
    final MilitaryInfluence military = civ.getAI().getMilitaryInfluence();
    
    final Civilization powerCiv = military.getCivilizationWithMostPower(square);
    float squarePower = military.getMilitaryPower(square, civ); 
    final float maxPower = military.getMaxPower();
    
    // With no power anywhere, the ratio below would divide by the square root of zero, so the base
    // value is returned unscaled.
    if (maxPower == 0)
    {
      return value * super.getValue(resources, square);
    }

    final float enemyPower = military.getMilitaryPower(square, powerCiv);
    // The strongest civilization's power counts for this side when it is this civilization and
    // against it otherwise. The command's attack strength is then added on top.
    final float enemyMultiple = (powerCiv == civ ? 1 : -1);
    
    squarePower += enemyPower * enemyMultiple + command.getCombatData().getAttackStrength();
        
    if (squarePower < 0)
    {
      // Doubling a negative balance makes a deficit weigh twice as much as an equal surplus.
      squarePower *= 2;
    }
    
    // Adds the signed square root of the balance over the square root of maxPower. For example,
    // maxPower 16 and balance 4 give 1 + 2/4 = 1.5, while a balance of -2 is doubled to -4 and
    // gives 1 - 2/4 = 0.5.
    value += (float) (Math.signum(squarePower) * Math.sqrt(Math.abs(squarePower)) / Math.sqrt(maxPower));
    
    return value * super.getValue(resources, square);
  }
}
