package game.ai.amphibious;

import game.interfaces.Square;
import game.interfaces.TaskForce;

/**
 * Mode of the amphibious AI, for example:
 * AugmentInfluence: the AI tries to augment the total influence (negative from
 *    squares where it can meet the enemy, positive otherwise)
 */
public abstract class Mode {

    /**
     * Tells the task force where it must go.
     * @param force Task force itself.
     * @param destination
     */
    public abstract void issueOrders(TaskForce force, Square destination);

    /**
     * Choose in which mode we will be the next turn: aggressive if the
     * influence is positive, otherwise augment the influence.
     *
     * @param ai
     * @return Mode for the next turn.
     */
    public Mode getNextMode(AmphibiousAI ai) {
        if (ai.isInfluencePositive()) return new Aggressive();
        else return new AugmentInfluence(ai);
    }


    /**
     * Prepare orders.
     * @param ai
     */
    public abstract void prepareOrders(AmphibiousAI ai);
}
