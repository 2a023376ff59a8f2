/*
 * Estimates land movement costs between adjacent squares for a task force, for use as a path. The
 * constructor takes the force's archetypes and, when avoiding enemies, its attack strength and
 * civilization, then builds the path. evaluate creates a SingleSquare for each end of a step,
 * averages their tick costs, scales by distance, and marks the step impossible if either square is
 * blocked. SingleSquare uses the slowest archetype's ticks, applies terrain unless a road links
 * the squares, and inflates ticks when visible enemies outstrip the force.
 */
package game.movement;

import game.geography.physical.Terrain;
import game.interfaces.Civilization;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.military.Category;
import game.military.ElementArchetype;
import game.military.lists.CivilizationData;
import game.military.lists.Units;

import java.util.Iterator;
import java.util.Set;

/**
 * A path across land terrain
 */

public class LandPath extends AbstractPath {
    /**
     * Archetypes of the task force; every one must be able to enter a square for a step to be
     * allowed.
     */
    private Set archetypes;
    /**
     * Zero disables the enemy check in SingleSquare, which also keeps its strength ratio from
     * dividing by zero.
     */
    private float commandStrength;
    private Civilization commandCiv;

    /**
     * Multiplies an enemy civilization's land attack strength when it has a wall on the square.
     */
    private static final float WALL_FACTOR = 2.f;
    /**
     * Extra multiplier applied after the strength ratio, so a stronger enemy makes a square far
     * costlier rather than impassable.
     */
    private static final float ENEMY_FACTOR = 10.f;


    /**
     * Construct a path over land.
     *
     * @param taskForce   The task force
     * @param begin       The Square to begin movement
     * @param destination Destination (area or square)
     * @param avoidEnemy  True to discourage travel into squares held by
     *                    stronger enemies
     */
    public LandPath(TaskForce taskForce, Square begin,
                    PathDestination destination,
                    boolean avoidEnemy) {
        super(begin, destination);
        archetypes = taskForce.getArchetypeSet();
        if (avoidEnemy) {
            commandStrength = taskForce.getAttackStrength();
            commandCiv = taskForce.getCivilization();
        } else {
            commandStrength = 0.f;
            commandCiv = null;
        }
        // Runs last so that archetypes and the enemy settings are assigned before the path is
        // built.
        makePath();
    }

    /**
     * Get cost between two Squares. The movement ticks of the two Squares
     * are averaged, then multiplied by the distance (e.g. 2 squares
     * orthogonal or 2.8 squares diagonal) and by 2.5.
     *
     * @param current         The current square
     * @param toDestination   The adjacent destination
     */
    public AbstractPath.CostValue evaluate(Square current, PathDestination toDestination) {
        float distance = Direction.distance(current, toDestination);
        // The road flag is computed once for the pair and shared by both ends, so either both or
        // neither apply terrain.
        boolean road = current.hasRoad(toDestination.getDestination());
        SingleSquare currentSquare = new SingleSquare(archetypes, current,
                road, commandStrength, commandCiv);
        SingleSquare nextSquare = new SingleSquare(archetypes, toDestination,
                road, commandStrength, commandCiv);

        boolean possibleMove = currentSquare.canEnterSquare
                && nextSquare.canEnterSquare;
        // For example, distance 1 with ticks 4 and 6 gives 1 * (4 + 6) / 2 * 2.5 = 12.5.
        float baseCost = distance * (currentSquare.ticks
                + nextSquare.ticks) / 2.f * 2.5f;
        CostValue costValue = new CostValue();
        costValue.canMakeMove = possibleMove;
        costValue.unreachable = !possibleMove;
        costValue.cost = baseCost;
        return costValue;
    }

    private static class SingleSquare {
        private boolean canEnterSquare = true;
        private boolean hasRoad;
        private float ticks = 0.f;
        /**
         * Set only when the destination is a Square; when null, terrain checks and multipliers are
         * skipped.
         */
        Terrain terrain;

        private SingleSquare(Set archetypes, PathDestination toDestination,
                             boolean road, float commandStrength,
                             Civilization commandCiv) {
            Square toSquare = toDestination.getDestination();
            if (toDestination instanceof Square) {
                toSquare = (Square) toDestination;
                terrain = toSquare.getTerrainData().getTerrain();
            }
            hasRoad = road;
            Iterator aI = archetypes.iterator();
            // Stops at the first archetype that cannot enter, leaving canEnterSquare false.
            while (aI.hasNext() && canEnterSquare) {
                check((ElementArchetype) aI.next());
            }
            if (commandStrength != 0.) {
                if (toSquare.isVisible(commandCiv)
                        && Units.hasEnemy(toSquare, commandCiv)) {
                    float enemyStrength = 0.f;
                    Iterator sI = Units.getSquareData(toSquare).iterator();
                    while (sI.hasNext()) {
                        CivilizationData cd = (CivilizationData) sI.next();
                        if (cd.getCivilization().isEnemy(commandCiv)) {
                            float strength = cd.getLandAttackStrength();
                            if (null != cd.getWall()) {
                                strength *= WALL_FACTOR;
                            }
                            enemyStrength += strength;
                        }
                    }
                    // With enemies at 30 plus a walled 15 (30 + 30 = 60) against strength 20,
                    // ticks grow by 60 / 20 = 3, then by 10, so 30 times in all.
                    if (enemyStrength > commandStrength) {
                        ticks *= enemyStrength / commandStrength;
                        ticks *= ENEMY_FACTOR;
                    }
                }
            }
        }

        private void check(ElementArchetype a) {
            float newTicks = calculateTicks(a);
            if (newTicks == Float.POSITIVE_INFINITY) {
                canEnterSquare = false;
                return;
            }
            Category category = a.getCategory();
            if (!hasRoad && terrain != null) {
                if (!terrain.canMove(category)) {
                    canEnterSquare = false;
                    return;
                }
                newTicks *= terrain.getMovement(category);
            }
            // Keeps the maximum, so the slowest archetype sets the pace for the whole force.
            if (newTicks > ticks) {
                ticks = newTicks;
            }
        }

        private float calculateTicks(ElementArchetype a) {
            float value = a.getMovement().getBaseLevel();
            // A zero base movement level means the archetype cannot move, which blocks the square.
            if (value == 0.f) {
                return Float.POSITIVE_INFINITY;
            } else {
                // For example, base level 3 gives 50 / 9, about 5.56 ticks.
                return 50.f / (3.f * value);
            }
        }
    }
}
