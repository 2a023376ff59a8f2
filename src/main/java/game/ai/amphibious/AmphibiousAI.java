package game.ai.amphibious;

import game.interfaces.Army;
import game.interfaces.Command;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.libraries.output.Output;
import game.military.command.ArmyCommand;
import game.military.influence.CivilizationMilitaryInfluence;
import game.movement.UnitPath;
import game.movement.orders.MovementOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * AI for naval commands. Each turn the AI chooses its mode from the naval
 * influence, then places its task forces on the squares where the influence
 * is negative, and lets the mode prepare the orders.
 */
public class AmphibiousAI extends ArmyCommand {

    /** Phase the AI is currently in. */
    private Mode mode;

    /** Standard influence of the army. */
    private NavalInfluence influence;

    /** Task forces in defense. */
    private Army defense;

    /** Optimal positions planned for the task forces. */
    private Map targetPositions;

    public AmphibiousAI() {
        setName("Naval High Command");
    }

    /**
     * Issue orders for a task force.
     *
     * @param force Force to give orders to.
     */
    public void issueOrders(TaskForce force) {
        Square position = null;
        if (force.getSuperior() == defense) {
            position = (Square) targetPositions.get(force);
            Output.navalai.print("Issuing amphibious orders for " + force);
            Output.navalai.println(" which is in defense:");
            addOrder(force, position);
        }
        else transfer(force); // Transfer to this command.

        mode.issueOrders(force, position);
    }

    static void addOrder(TaskForce force, Square destination) {
        Output.navalai.println("Giving order to " + force + " to go to " +
                destination);
        force.addOrder(new MovementOrder(force, destination));
    }

    /**
     * Prepare orders for the task forces.
     */
    public void prepareOrders() {
        Output.navalai.println("Preparing orders for amphibious ai of " + getCivilization());
        computeInfluence();

        if (influence.isEmpty()) return;

        if (mode == null) mode = new AugmentInfluence(this);
        else {
            Mode currentMode = mode;
            mode = mode.getNextMode(this);
            if (currentMode != mode) cancelAllOrders();
        }
        Output.navalai.println("Mode is set to " + mode);
        optimize();
        mode.prepareOrders(this);
    }


    public float getInfluence(Square square) {
        InfluenceValue influenceValue = influence.get(square);
        if (influenceValue == null) return 0f;
        else return influenceValue.value();
    }

    private void computeInfluence() {
        influence = new NavalInfluence(getCivilization());
    }

    /**
     * Computes the influence of all task forces and checks if everything is positive
     * or not.
     *
     * @return true if the influence is positive.
     */
    boolean isInfluencePositive() {
        computeInfluence();
        return influence.isPositive();
    }


    private void optimize() {
        // First, gather all task forces under this command.
        ArrayList list = new ArrayList();
        Iterator i = taskForceIterator();
        while (i.hasNext()) list.add(i.next());
        for (TaskForce force : (ArrayList<TaskForce>) list) {
            transfer(force);
        }
        int negatives = influence.getNegative();
        Output.navalai.println("Influence is negative in " + negatives +
                " squares.");
        if (negatives > 0) negatives = preliminaryPlacement();
        Output.navalai.println("After preliminary placement, it is negative in " +
                negatives + " squares.");

        while (negatives > 0) {
            int previousNegatives = negatives;
            negatives = iterateOptimisation(negatives);
            if (negatives >= previousNegatives) break;
        }
    }

    /**
     * Preliminary placement for task forces. They go to the closest square
     * which is not in my favor.
     *
     * @return Number of improbe squares left = number of negative influence
     * squares where we haven't been able to place a single task force.
     */
    private int preliminaryPlacement() {
        int improbeSquares = 0;
        resetFriendlyInfluence();
        targetPositions = new HashMap();
        // For the moment, don't do any tests for transportation.
        while (!influence.isPositive()) {
            Square worst = influence.getWorst();
            TaskForce nearestTaskForce = null;
            while (influence.get(worst).value() < 0) {
                nearestTaskForce = pickNearestTaskForce(worst);
                if (nearestTaskForce == null) {
                    improbeSquares++;
                    break;
                }
                place(nearestTaskForce, worst);
                getDefense().transfer(nearestTaskForce);

            }
            if (nearestTaskForce == null) break;
        }
        return improbeSquares;
    }

    private void resetFriendlyInfluence() {
        Iterator i = Coordinator.mapIterator();
        while (i.hasNext()) {
            Square s = (Square) i.next();
            InfluenceValue value = influence.get(s);
            if (value != null) value.friendly = 0f;
        }
    }

    private int iterateOptimisation(int negatives) {
        // Just return for the moment.
        return influence.getNegative();
    }


    /**
     * Picks the task force that can reach a square the earliest.
     *
     * @param square Square on which we want to place the task force.
     * @return Task force which can reach it earliest.
     */
    private TaskForce pickNearestTaskForce(Square square) {
        Iterator commands = commandIterator();
        float smallestTime = Float.MAX_VALUE;
        TaskForce nearestTaskForce = null;
        while (commands.hasNext()) {
            Command command = (Command) commands.next();
            Output.navalai.println("Subcommand found: " + command);
            if (!(command instanceof TaskForce)) continue;
            TaskForce taskForce = (TaskForce) command;
            UnitPath path = new UnitPath(taskForce, taskForce.getSquare(),
                    square, true);
            if (path.isPossible()) {
                float time = path.getTime();
                if (smallestTime > time) {
                    smallestTime = time;
                    nearestTaskForce = taskForce;
                }
                if (smallestTime == 0f) return nearestTaskForce;
            }
        }
        return nearestTaskForce;
    }


    /**
     * Place a task force on a square and record the influence of the
     * task force.
     *
     * @param taskForce
     * @param square
     */
    private void place(TaskForce taskForce, Square square) {
        CivilizationMilitaryInfluence taskForceInfluence =
                new CivilizationMilitaryInfluence(taskForce, square);

        Iterator i2 = Coordinator.mapIterator();
        while (i2.hasNext()) {
            Square s = (Square) i2.next();
            if (s == null) continue;
            InfluenceValue infValue = influence.get(s);
            if (infValue == null) infValue = new InfluenceValue(s);
            influence.remove(infValue);
            infValue.friendly += taskForceInfluence.get(s);
            influence.put(infValue);
        }

        targetPositions.put(taskForce, square);
        Output.navalai.println("Optimal position of " + taskForce + " is " +
                square);
    }

    private Army getDefense() {
        if (defense == null) {
            defense = new ArmyCommand();
            defense.setName("Defense");
            transfer(defense);
        }
        return defense;
    }

    public void removeSubCommand(Command command) {
        if (command != defense) super.removeSubCommand(command);
    }
}
