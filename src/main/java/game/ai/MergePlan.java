/*
 * Gathers a command's task forces on one square. The constructor aims at the square of the unit
 * that Nearest.getNearestUnit returns for the command's civilization and its first task force, or
 * at that task force's own square when none is returned. issueOrders adds a merge order toward the
 * target to every task force after the base orders. The plan counts as complete once no task force
 * holds orders.
 */
package game.ai;

import game.interfaces.Command;
import game.interfaces.TaskForce;
import game.movement.Destination;
import game.movement.Nearest;
import game.movement.orders.MergeOrder;

import java.util.Iterator;

public class MergePlan extends TakeSquarePlan
{
  public void issueOrders()
  {
    super.issueOrders();
    final Command command = resources.getCommand();
    for (final Iterator i = command.taskForceIterator(); i.hasNext();)
    {
      final TaskForce taskForce = (TaskForce) i.next();
      taskForce.addOrder(new MergeOrder(taskForce, target.square));
    }
  }
  
  public boolean isComplete()
  {
    final Command command = resources.getCommand();
    boolean isComplete = true;
    for (final Iterator i = command.taskForceIterator(); i.hasNext();)
    {
      final TaskForce taskForce = (TaskForce) i.next();
      // Any task force still holding orders, including an unfinished merge, keeps the plan
      // incomplete. A command with no task forces counts as complete.
      if (taskForce.hasOrders())
      {
        return false;
      }
    }
    return isComplete;
  }
  
  public MergePlan(final Command command, final float value)
  {
    // The command is wrapped with 0 as the second resource argument, and the target is filled in
    // below instead of being passed to the superclass.
    super(new CommandResources(command, 0), null, value);
    final Iterator i = command.taskForceIterator();
    if (i.hasNext())
    {
      final TaskForce taskForce = (TaskForce) i.next();
      final TaskForce nearest = Nearest.getNearestUnit(command.getCivilization(), taskForce);
      target = new Destination();
      if (nearest != null)
      {
        target.square = nearest.getSquare();
      }
      else
      {
        target.square = taskForce.getSquare();
      }
    }
  }
}
