/*
 * Sends an amphibious task force to explore. Given a destination, it scans the orthogonal
 * neighbours for the first water square the force can reach by a possible path and orders the
 * force there. If none qualifies, it orders the force to the destination itself. Without a
 * destination, MilitaryAttitude supplies a square to explore, and an order is added only when that
 * square is not null.
 */
package game.ai.amphibious;

import game.ai.MilitaryAttitude;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.movement.Destination;
import game.movement.Direction;
import game.movement.UnitPath;

import java.util.Iterator;

/**
 * Explore a target square.
 */
public class ExploreSubMode implements AggressiveSubMode {

    public void issueOrders(TaskForce force, Square destination) {
        if (destination != null) {
            Iterator i = Direction.orthogonalIterator();
            Square bestWaterAroundDestination = destination;
            while (i.hasNext()) {
                Direction d = (Direction) i.next();
                Square potentialDestination = d.nextSquare(destination);
                // Neighbours off the map come back null and are skipped, and only water squares
                // are tried.
                if (potentialDestination != null && potentialDestination.getTerrainData().isWater()) {
                    UnitPath path = new UnitPath(force, force.getSquare(),
                            potentialDestination, false);
                    if (path.isPossible()) {
                        bestWaterAroundDestination = potentialDestination;
                        // The first reachable water neighbour wins, following the orthogonal
                        // iterator's order.
                        break;
                    }
                }
            }
            AmphibiousAI.addOrder(force, bestWaterAroundDestination);
            return;
        }
        Destination dest = MilitaryAttitude.getDestinationToExplore(force);
        if (dest.square != null) {
            AmphibiousAI.addOrder(force, dest.square);
        }
    }
}
