package game.movement;

import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.military.ElementArchetype;

import java.util.Iterator;
import java.util.Set;

/**
 * A path across sea terrain for a TaskForce. A coastal TaskForce may only
 * cross coastal water.
 */

public class SeaPath extends AbstractPath {
    /**
     * Constructs a SeaPath to compute the time or cost between two
     * Squares.
     *
     * @param unit        The TaskForce to use for the path calculation
     * @param begin       The beginning Square
     * @param destination The destination Square or set
     */
    public SeaPath(TaskForce unit, Square begin, PathDestination destination) {
        super(begin, destination);
        this.command = unit;
        inverted = false;
        makePath();
    }

    private TaskForce command;


    /**
     * Get cost between two adjacent Squares. The cost is 2.5 times the
     * distance times the travel time of the slowest element.
     *
     * @param current         The current square
     * @param toDestination   The adjacent destination
     */
    public AbstractPath.CostValue evaluate(Square current, PathDestination toDestination) {
        float distance = Direction.distance(current, toDestination);
        CostValue costValue =
                new CostValue();
        float minTime = 0;
        Set archetypeSet = command.getArchetypeSet();
        Iterator i = archetypeSet.iterator();
        while (i.hasNext()) {
            ElementArchetype a = (ElementArchetype) i.next();
            float time = 50.f / (3.f * a.getMovement().getBaseLevel());
            if (time > minTime) minTime = time;
        }
        float baseCost = distance * minTime * 2.5f;

        costValue.cost = baseCost;
        costValue.canMakeMove = checkMovement(distance, current,
                toDestination.getDestination());
        costValue.unreachable = false;
        return costValue;
    }

    public boolean checkMovement(float distance, Square source, Square target) {
        if (source.getTerrainData().isWater()) {
            return checkCoastal(distance, target);
        } else {
            if (target.getTerrainData().isWater()) {
                if (distance >= 1.0001f) {
                    return false;
                }
                Square lastSquare = command.getPreviousSquare();
                if (lastSquare == target) {
                    return true;
                }
                if (lastSquare == source || lastSquare == null) {
                    return checkCoastal(distance, target);
                }
            }
        }

        return false;
    }

    private boolean checkCoastal(float distance, Square target) {
        if (target.getTerrainData().isWater()) {
            if (target.getTerrainData().isCoastal() ||
                    !command.isCoastal()) {
                return true;
            } else {
                return false;
            }
        } else if (distance < 1.00001f) {
            return true;
        }
        return false;
    }

}
