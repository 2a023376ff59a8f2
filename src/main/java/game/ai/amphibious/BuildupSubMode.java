package game.ai.amphibious;

import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.military.lists.Units;

import java.util.Iterator;

/**
 * Buildup of forces on the selected square. Task forces which can be
 * carried are loaded on a carrier there.
 */
public class BuildupSubMode implements AggressiveSubMode {

    public void issueOrders(TaskForce force, Square destination) {
        if (force.getSquare() != destination) {
            AmphibiousAI.addOrder(force, destination);
        }
        else if (force.canBeCarried() && force.carryingTaskForce() == null) {
            Iterator i = Units.getSquareData(destination).
                    getData(force.getCivilization()).iterator();
            while (i.hasNext()) {
                TaskForce destinationForce = (TaskForce) i.next();
                if (destinationForce.canCarry(force)) {
                    destinationForce.load(force);
                    break;
                }
            }
        }
    }
}
