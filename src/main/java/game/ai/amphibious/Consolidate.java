package game.ai.amphibious;

import game.interfaces.Civilization;
import game.interfaces.Square;
import game.interfaces.TaskForce;

import java.util.Iterator;

/**
 * Conquest has succeeded; a mode to keep the terrain. Remaining task forces can serve
 * either to reinforce the terrain, if needed, or in order to start
 * a new conquest.
 */
public class Consolidate extends Mode {

    private int tooLongCounter = 0;

    /** Land square to keep. */
    private Square target;

    Consolidate(Square target) {
        this.target = target;
    }

    public void issueOrders(TaskForce force, Square destination) {
        if (!force.hasOrders()) AmphibiousAI.addOrder(force, target);
    }

    public Mode getNextMode(AmphibiousAI ai) {
        if (!isTooLong() && needSupport(ai.getCivilization())) return this;
        else return super.getNextMode(ai);
    }

    /**
     * True if an enemy owns a square surrounding the land terrain.
     */
    private boolean needSupport(Civilization civ) {
        Iterator units = target.getSurroundingSquares();
        while (units.hasNext()) {
            Square square = (Square) units.next();
            Civilization owner = square.getCivilization();
            if (owner != null && owner.isEnemy(civ)) return true;
        }
        return false;
    }


    /**
     * Return true if the consolidation lasts too long.
     *
     * @return true if too long.
     */
    private boolean isTooLong() {
        tooLongCounter++;
        if (tooLongCounter > 10) return true;
        else return false;
    }

    public void prepareOrders(AmphibiousAI ai) {
    }
}
