/*
 * Keeps the human player's civilization in static state and drives task-force selection for it.
 * selectCivilization asks the Coordinator for a choice; when a civilization comes back, it
 * installs it through setCivilization, cancels all of that civilization's orders and refreshes map
 * knowledge. selectBiggestTaskForce and nextTF each pick one task force from the civilization's
 * high command. Both hand the pick to setSelection, which updates Selection and the selected
 * square and then redraws the map.
 */
package game.player;

import game.gui.GameSettingsDialog;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.HighCommand;
import game.interfaces.TaskForce;
import game.military.gui.Selection;

import java.util.Iterator;

public class Player {

    /**
     * When true, nextTF prints trace messages to standard output.
     */
    private static boolean bDEBUG = false;

    private static Civilization civilization;

    /**
     * Identity comparison, so this is true only for the same Civilization instance; while no
     * player civilization is set, has(null) returns true.
     */
    public static boolean has(Civilization c) {
        return c == civilization;
    }

    /**
     * Null clears the player civilization with no further calls; a non-null civilization first
     * chooses its starting square and then has setPlayerAI called, in that order.
     */
    public static void setCivilization(Civilization c) {
        civilization = c;
        if (civilization != null) {
            civilization.selectStartingSquare();
            civilization.setPlayerAI();
        }
    }

    public static Civilization getCivilization() {
        return civilization;
    }

    public static void selectCivilization() {
        // The result type picks the branch: null means canceled, a String means no civilization,
        // and anything else is cast to Civilization.
        Object obj = Coordinator.selectCivilization();
        if (obj == null) {
            // operation canceled, do nothing
        } else if (obj instanceof String) {
            // no civilization chosen, unset draw options
            GameSettingsDialog.fogOfWar = false;
            GameSettingsDialog.hiddenMap = false;
        } else {
            Civilization newCiv = (Civilization) obj;
            setCivilization(newCiv);
            // Runs after setCivilization, so the newly installed player civilization starts with
            // no pending orders.
            newCiv.getHighCommand().cancelAllOrders();
            Coordinator.setMapKnowledge();
        }
    }

    /**
     * Does nothing while no player civilization is set.
     */
    public static void selectBiggestTaskForce() {
        if (civilization == null) return;

        // cycle through all taskforces
        HighCommand hc = civilization.getHighCommand();
        float bestforce = 0;
        TaskForce bestTF = null;

        for (Iterator i = hc.taskForceIterator(); i.hasNext();) {
            TaskForce tf = (TaskForce) i.next();
            float a = tf.getAttackStrength();
            // The null check makes the first task force the starting candidate even if its
            // strength is zero or negative, and the strict comparison keeps the earliest of equal
            // strengths; with strengths 5, 8 and 8, the second task force is chosen.
            if (bestTF == null || a > bestforce) {
                bestforce = a;
                bestTF = tf;
            }
        }
        // If the high command has no task forces, bestTF stays null and the selection is cleared.
        setSelection(bestTF);
    }

    /**
     * With nothing selected, falls back to the strongest task force; otherwise moves to the task
     * force after the selected one in iteration order and centers the view on it.
     */
    public static void nextTF() {
        if (bDEBUG) System.out.println("Selecting the next TF...");
        TaskForce selectedTF = Coordinator.getTaskForce();
        if (selectedTF == null) {
            selectBiggestTaskForce();
            if (bDEBUG) System.out.println("No result returned from the coordinator. Biggest TF selected.");
        } else {
            // cycle until the next one or end
            HighCommand hc = civilization.getHighCommand();
            boolean found = false;
            TaskForce nextTF = null;
            for (Iterator i  = hc.taskForceIterator(); i.hasNext();) {
                TaskForce tf = (TaskForce) i.next();
                // The first task force is kept as the wrap-around result for when no successor is
                // found.
                if (nextTF == null) {
                    nextTF = tf;
                }
                if (selectedTF == tf) found = true;
                // Once the selected task force has been seen, the element after it is taken; with
                // A, B, C and B selected this gives C, while with C selected the loop ends and A
                // remains.
                if (found && i.hasNext()) {
                    nextTF = (TaskForce) i.next();
                    break;
                }
            }
            setSelection(nextTF);
            centerView(nextTF); 
        }
    }

    private static void centerView(TaskForce tf) {
        if (tf != null)
            Coordinator.centerView(tf.getSquare());
    }

    private static void setSelection(TaskForce tf) {
        // The task force cell is cleared before the new task force is set, so no cell from a
        // previous selection lingers.
        Selection.setTaskForceCell (null);
        Selection.setTaskForce(tf);
        if (tf != null)
            Coordinator.setSelectedSquare(tf.getSquare());
        // Redraws even when tf is null, so a cleared selection also shows on the map.
        Coordinator.refreshMap();
    }

}
