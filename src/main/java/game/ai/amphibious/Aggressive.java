package game.ai.amphibious;

import game.ai.AskForResourcesPlan;
import game.ai.CommandResources;
import game.ai.FightSimulation;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.libraries.output.Output;
import game.movement.Direction;
import game.movement.Nearest;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Aggressive phase. See documentation of the amphibious package
 * for description of naval AIs.
 */
public class Aggressive extends Mode {

    /**
     * Number of negative turns in a row. The naval AI has to correct its
     * target if this attribute is high.
     */
    private int numberOfNegativeTurns = 0;

    private static final AggressiveSubMode BUILDUP = new BuildupSubMode();
    private static final AggressiveSubMode ATTACK = new AttackSubMode();
    private static final AggressiveSubMode EXPLORE = new ExploreSubMode();

    private AggressiveSubMode phase = BUILDUP;

    /** Target to attack. */
    private Square target;

    /**
     * Square where we concentrate forces during the buildup.
     */
    private Square base;

    private AskForResourcesPlan reinforcementRequest;

    public void issueOrders(TaskForce force, Square destination) {
        if (!force.hasOrders()) {
            Square dest = isBuildup()? base : target;
            phase.issueOrders(force, dest);
        }
        else {
            Output.navalai.println(force + " already has orders.");
        }
    }


    /**
     * Does the aggressive phase go to the next one ?
     *
     * @return Mode for the next turn.
     */
    public Mode getNextMode(AmphibiousAI ai) {
        if (isAttackBeingLaunched()) return this; // Don't change until the end of the attack.

        boolean positive = ai.isInfluencePositive();
        if (positive) numberOfNegativeTurns = 0;
        else numberOfNegativeTurns++;

        if (tooManyNegativeTurns()) return new AugmentInfluence(ai);

        if (isBuildup()) return this;

        if (isTargetConquered(ai)) return new Consolidate(target);

        if (!positive) return new AugmentInfluence(ai);

        return this;
    }

    /**
     * Is the number of negative turns in a row too high: the target chosen
     * by the AI does not seem satisfactory.
     */
    private boolean tooManyNegativeTurns() {
        return numberOfNegativeTurns > 2;
    }

    private boolean isAttackBeingLaunched() {
        return phase == ATTACK;
    }

    private boolean isBuildup() {
        return phase == BUILDUP;
    }

    private boolean isTargetConquered(AmphibiousAI ai) {
        if (target == null) return false;

        return target.getCivilization() == ai.getCivilization();
    }

    public void prepareOrders(AmphibiousAI ai) {
        selectTarget(ai);
        if (target == null) {
            phase = EXPLORE;
        }
        else if (!ai.getCivilization().getAI().isVisible(target)) {
            phase = EXPLORE;
        }
        else {
            CommandResources territory = new CommandResources(target);
            if (new FightSimulation(new CommandResources(ai, 0).getSimulationData().getCommand(), territory.getCommand(), target, null,
                    territory.getWall()).simulate().succeeded()) phase = ATTACK;
            else {
                phase = BUILDUP;
                setAttackBase(ai);
                if (null == reinforcementRequest) {
                    reinforcementRequest = new AskForResourcesPlan(new CommandResources(ai, 0),
                        new CommandResources(target));
                }
                reinforcementRequest.simulate();
                reinforcementRequest.issueOrders();
                if (reinforcementRequest.isComplete()) {
                    reinforcementRequest = null;
                }
            }
        }
        Output.navalai.println("Prepared orders led to phase: " + phase + ", target = " + target);
    }

    /**
     * Compute the square to attack.
     * @param ai
     */
    private void selectTarget(AmphibiousAI ai) {
        if (target != null) {
            if (target.getCivilization() != ai.getCivilization()) return; // Really attack the square
            else target = null; // Conquered !
        }
        float influenceOfNeighbouringWater = 0f;
        Iterator i = getPossibleTargets(ai);
        while (i.hasNext()) {
            Square land = (Square) i.next();
            Iterator neighbours = Direction.orthogonalIterator();
            float value = land.getEconomicValue();
            while (neighbours.hasNext()) {
                Square water = ((Direction) neighbours.next()).nextSquare(land);
                if (water != null && water.getTerrainData().isWater()) {
                    float influenceOfWater = value * ai.getInfluence(water);
                    if (influenceOfNeighbouringWater < influenceOfWater) {
                        influenceOfNeighbouringWater = influenceOfWater;
                        target = land;
                    }
                }
            }
        }
    }

    /**
     * Iterator over squares which are occupied by ennemies and next to
     * water where we have a positive influence.
     *
     * @return Iterator over the possible targets.
     */
    private Iterator getPossibleTargets(AmphibiousAI ai) {
        Set targets = new HashSet();
        Iterator i = Coordinator.mapIterator();
        while (i.hasNext()) {
            Square square = (Square) i.next();
            if (square == null || square.getTerrainData().isWater()) continue;
            Civilization civ = square.getCivilization();
            if (civ != null && civ.isEnemy(ai.getCivilization())) {
                Iterator surroundings = Direction.orthogonalIterator();
                while (surroundings.hasNext()) {
                    Square s = ((Direction) surroundings.next()).nextSquare(square);
                    if (s != null && s.getTerrainData().isWater() &&
                            ai.getInfluence(s) > 0f) {
                        targets.add(square);
                        break;
                    }
                }
            }
        }
        return targets.iterator();
    }

    private void setAttackBase(AmphibiousAI ai) {
        Civilization civ = ai.getCivilization().getCivilization();
        base = Nearest.getNearestBySea(target, civ);
        if (base == null) base = target;
    }

}
