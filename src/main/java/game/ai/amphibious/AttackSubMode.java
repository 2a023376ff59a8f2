package game.ai.amphibious;

import game.interfaces.Square;
import game.interfaces.TaskForce;

/**
 * Order task forces to unload their contents once they reach the target.
 */
public class AttackSubMode implements AggressiveSubMode {

    public void issueOrders(TaskForce force, Square destination) {
        if (force.getSquare() == destination) {
            force.unload();
        }
        else {
            AmphibiousAI.addOrder(force, destination);
        }
    }
}
