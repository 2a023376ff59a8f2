/*
 * Resolves simultaneous moves collected during a turn. reset must run before save, since it
 * creates the list. mediate groups the saved moves by source and then by destination square. Moves
 * with nothing coming back along the same edge are carried out directly. When two groups move in
 * opposite directions between the same pair of squares, the civilization whose move has the lowest
 * residual cost wins, and any mover at war with it, in either group, has its orders cancelled.
 */
package game.movement;

import game.interfaces.Civilization;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.libraries.general.Rand;
import game.libraries.output.Output;
import game.movement.orders.MovementOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * CollisionManager deals with situations where two armies are moving from
 * one square to the other.
 */
public class CollisionManager {
    /**
     * Null until reset is called; save, listCollisions, hasCollisions and mediate would throw
     * NullPointerException before that.
     */
    private static List collisions;

    public static void reset() {
        collisions = new ArrayList();
    }

    public static void save(MovementOrder.SingleMovement mov) {
        collisions.add(mov);
    }

    public static String listCollisions() {
        String back = "Collison list:"; 
        if (collisions.size() == 0) {
            back += " no collisions";
            return back;
        }
        for (Iterator i = collisions.iterator(); i.hasNext();) {
            MovementOrder.SingleMovement mov = 
                (MovementOrder.SingleMovement)i.next();
            back += "\r\n" + mov.toString();
        }
        back += "\r\n-----------------------";
        return back;
    }

    public static boolean hasCollisions() {
        return collisions.size() > 0;
    }

    public static void mediate() {
        int n = collisions.size();
        if (n == 0) {
            return;
        }
        // Nested map: source square to (destination square to list of moves).
        Map collisionMap = new HashMap();
        Square source, destination;
        for (Iterator i = collisions.iterator(); i.hasNext();) {
            MovementOrder.SingleMovement mov = 
                (MovementOrder.SingleMovement)i.next();
            source = mov.getSource();
            destination = mov.getImmediateDestination();
            Map destToMove = (Map)collisionMap.get(source);
            if (destToMove == null) {
                destToMove = new HashMap();
                collisionMap.put(source, destToMove);
            }
            List moves = (List)destToMove.get(destination);
            if (moves == null) {
                moves = new ArrayList();
                destToMove.put(destination, moves);
            }
            moves.add(mov);
        }
        // The keys are copied because the loop removes entries from collisionMap. Iterating its
        // keySet directly would then fail, and a source removed earlier simply yields null below.
        List squares = new ArrayList();
        for (Iterator i = collisionMap.keySet().iterator(); i.hasNext();) {
            squares.add(i.next());
        }
        for (Iterator i = squares.iterator(); i.hasNext();) {
            source = (Square)i.next();
            Map destToMove = (Map)collisionMap.get(source);
            Output.combat.println("Checking movement from " + source);
            if (destToMove != null) {
                for (Iterator j = destToMove.entrySet().iterator();
                        j.hasNext();) {
                    Map.Entry entry = (Map.Entry)j.next();
                    destination = (Square)entry.getKey();
                    Output.combat.println("Checking movement to " + destination);
                    List moves = (List)entry.getValue();
                    Map comingFrom = (Map)collisionMap.get(destination);
                    if (comingFrom == null) {
                        //One way flow
                        Output.combat.println("Nothing moving out of the "
                                        + "destination square");
                        execute(moves);
                        continue;
                    }
                    // Removing the reverse entry makes a head-on pair get mediated once. With A to
                    // B and B to A, processing A removes B's entry toward A. If B has no other
                    // moves, B is dropped entirely and is skipped when its turn comes.
                    List opposingForces = (List)comingFrom.get(source);
                    comingFrom.remove(source);
                    if (comingFrom.size() == 0) {
                        collisionMap.remove(destination);
                    }
                    // The destination has moves leaving it, but none toward this source, so this
                    // edge is one-way.
                    if (opposingForces == null) {
                        Output.combat.println("Nothing moving into "
                                        + "the source square.");
                        execute(moves);
                        continue;
                    }
                    Output.combat.println("True collision.");
                    checkEnemies(moves, opposingForces);
                }
            }
        }
    }

    /**
     * The civilization with the lowest residual cost wins the race,
     * ties are decided at random.
     * @param list0
     * @param list1 
     */
    private static void checkEnemies(List list0, List list1) {
        // Each list holds at least one move, so both results are non-null. For example, residuals
        // 0.5 and 1.2 make the 0.5 civilization win. Equal residuals are settled by a coin flip.
        BestResidual r0 = minimumResidual(list0);
        BestResidual r1 = minimumResidual(list1);
        Civilization residualWinner = null;
        if (r0.residual < r1.residual) {
            residualWinner = r0.civ;
        }
        else if (r0.residual > r1.residual) {
            residualWinner = r1.civ;
        }
        else {
            if (Rand.nextInt(2) == 0) {
                residualWinner = r0.civ;
            }
            else {
                residualWinner = r1.civ;
            }
        }
        Output.combat.println(residualWinner.getName() + " won the race");
        // Both groups pass through the same filter against the winner.
        execute(list0, residualWinner);
        execute(list1, residualWinner);
    }

    private static BestResidual minimumResidual(List sub) {
        Iterator it1 = sub.iterator();
        BestResidual current = null;
        while (it1.hasNext()) {
            MovementOrder.SingleMovement move =
                (MovementOrder.SingleMovement) it1.next();
            float candidate = move.getResidualCost();
            // The strict comparison keeps the earliest move among equal residuals.
            if (current == null || current.residual > candidate) {
                current = new BestResidual();
                current.civ = move.getCivilization();
                current.residual = candidate;
            }
        }
        return current;
    }

    /**
     * Carries out all the given moves.
     * @param mayMove
     */
    private static void execute(List mayMove) {
        for (Iterator i = mayMove.iterator(); i.hasNext();) {
            MovementOrder.SingleMovement move =
                (MovementOrder.SingleMovement) i.next();
            move.carryOut(false);
        }
    }

    /**
     * Cancels the moves of civilizations at war with the privileged one
     * and carries out the others.
     * @param mayMove
     * @param privileged
     */
    private static void execute(List mayMove, Civilization privileged) {
        for (Iterator i = mayMove.iterator(); i.hasNext();) {
            MovementOrder.SingleMovement move =
                (MovementOrder.SingleMovement) i.next();
            TaskForce command = move.getCommandForSingle();
            // A null privileged civilization skips every move, neither carrying it out nor
            // cancelling it.
            if (privileged == null) {
                continue;
            }
            Civilization destinationCiv = command.getCivilization();
            // Moves by the winner, or by civilizations not at war with it, proceed. Enemies of the
            // winner lose all their orders.
            if (privileged == destinationCiv ||
                    !destinationCiv.isEnemy(privileged)) {
                move.carryOut(false);
            }
            else {
                Output.combat.println("Movement cancelled for " 
                                + command.getName()
                                + " in " 
                                + command.getSquare() 
                                + " moving to "
                                + move.getImmediateDestination());
                command.cancelAllOrders();
            }
        }
    }

    private static class BestResidual {
        Civilization civ;
        float residual;

        public String toString() {
            return "" + civ + ", " + residual;
        }
    }
}
