package game.movement;

import game.interfaces.Square;

/**
 * Find the path for a road to be built between two Squares. The algorithm is
 * similar to, but simpler than, the UnitPath.
 */

public class RoadBuildingPath extends AbstractPath {
    /**
     * Find the path between two Squares
     *
     * @param begin       The beginning Square
     * @param destination The destination Square
     */
    public RoadBuildingPath(Square begin, Square destination) {
        super(begin, destination);
        makePath();
    }


    /**
     * Get cost between two adjacent Squares.
     *
     * @param current         The current square
     * @param toDestination   The adjacent destination
     */
    public AbstractPath.CostValue evaluate(Square current, PathDestination toDestination) {
        Square destination = toDestination.getDestination();
        float distance = Direction.distance(current, destination);
        boolean possibleMove = current.getTerrainData().getTerrain().canBuildRoad()
                && destination.getTerrainData().getTerrain().canBuildRoad();
        float baseCost = distance *
                (current.getTerrainData().getTerrain().getRoadCost() +
                        destination.getTerrainData().getTerrain().getRoadCost())
                / 2.f;
        CostValue costValue = new CostValue();
        costValue.canMakeMove = possibleMove;
        costValue.cost = baseCost;
        return costValue;
    }
}
