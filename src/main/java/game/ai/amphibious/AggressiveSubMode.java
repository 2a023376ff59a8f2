package game.ai.amphibious;

import game.interfaces.Square;
import game.interfaces.TaskForce;

/**
 * Sub-modes to be used during an aggressive mode. See documentation of the
 * amphibious package for more details.
 */
public interface AggressiveSubMode {

    /**
     * Give movement orders to a task force at a given destination, which is
     * chosen as operating according to the sub-mode strategy.
     * @param force Task force to issue the orders to.
     * @param destination Destination of the task force.
     */
    public void issueOrders(TaskForce force, Square destination);
}
