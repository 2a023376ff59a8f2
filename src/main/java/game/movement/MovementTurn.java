package game.movement;

import game.interfaces.Coordinator;
import game.libraries.output.Output;
import game.military.CombatReports;
import game.military.EncounterManager;
import game.military.lists.Units;

/**
 * The MovementTurn class runs one movement turn of ten ticks. The processing
 * steps for each tick are as follows:
 * <p>
 * <table>
 * <tbody>
 * <tr><td>Reset the CollisionManager</td></tr>
 * <tr><td>Process movement for one tick</td></tr>
 * <tr><td>List any collisions, then mediate them</td></tr>
 * <tr><td>Update the map and advance the encounters</td></tr>
 * </tbody>
 * </table>
 * <p>
 * After ten ticks:
 * <p>
 * <table>
 * <tbody>
 * <tr><td>Distribute Statistics from Combat</td></tr>
 * <tr><td>Set ownership of squares</td></tr>
 * </tbody>
 * </table>
 */

public class MovementTurn {
    public final static int TICKS_PER_TURN = 10;

    /**
     * Run a movement turn. The Square map is refreshed at each tick.
     */
    public MovementTurn() {
        Coordinator.setMapPartialRepaint(false);

        Output.combat.printline();
        Output.combat.println("Running " + Coordinator.getTurn());

        EncounterManager encounterManager = new EncounterManager();

        for (int tick = 0; tick < TICKS_PER_TURN; tick++) {
            CollisionManager.reset();
            Coordinator.carryOutMovementOrders();
            if (CollisionManager.hasCollisions()) {
                Output.combat.print("Tick " + tick + " ");
                Output.combat.println(CollisionManager.listCollisions());
            }
            CollisionManager.mediate();
            Coordinator.refreshMap();
            encounterManager.newTick();
            Coordinator.refreshMap();
        }

        CombatReports.distribute();
        Units.setOwnership();
    }
}
