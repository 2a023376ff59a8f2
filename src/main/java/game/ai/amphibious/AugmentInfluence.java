package game.ai.amphibious;

import game.government.Civilizations;
import game.interfaces.Civilization;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.movement.Nearest;
import game.movement.UnitPath;

import java.util.Iterator;

/**
 * Mode where task forces are directed to the nearest enemy task force
 * which they can reach in a limited time.
 */
public class AugmentInfluence extends Mode {

    private AmphibiousAI parent;

    AugmentInfluence(AmphibiousAI amphibiousAI) {
        parent = amphibiousAI;
    }

    public void issueOrders(TaskForce force, Square destination) {
        Square enemyPosition = getPossibleTarget(force, destination);
        if (enemyPosition != null && parent.getInfluence(enemyPosition) > 0) {
            force.cancelAllOrders();
            AmphibiousAI.addOrder(force, enemyPosition);
        }
    }

    /**
     * Return the position of the enemy task force which is the closest one to "force".
     *
     * @param force  Force launching the search.
     * @param origin Square to start the search from, if we don't want
     *               to use the real current position of the force.
     * @return Position of the nearest enemy.
     */
    private Square getPossibleTarget(TaskForce force, Square origin) {
        Square nearestEnemy = null;
        float timeToEnemy = 10f;
        Civilization civ = force.getCivilization();
        Iterator i = Civilizations.iterator();
        while (i.hasNext()) {
            Civilization enemy = (Civilization) i.next();
            if (!civ.isEnemy(enemy)) continue;
            TaskForce unit = Nearest.getNearestUnit(enemy, force);
            if (unit == null) continue;
            Square position = unit.getSquare();
            if (origin == null) origin = force.getSquare();
            UnitPath possibleWay = new UnitPath(force, origin, position,
                    false);
            if (possibleWay.isPossible()) {
                float timeToThisUnit = possibleWay.getTime();
                if (timeToThisUnit < timeToEnemy) {
                    timeToEnemy = timeToThisUnit;
                    nearestEnemy = position;
                }
            }
        }
        return nearestEnemy;
    }

    public void prepareOrders(AmphibiousAI ai) {
    }
}
