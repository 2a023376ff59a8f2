package game.movement;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A list for storing Movement instances
 *
 * @see Movement
 */

public class MovementList extends ArrayList {

    /**
     * Completes the drawing of a partially completed set of Moves
     * Simply draw a dashed line for each completed Move
     *
     * @param graphics   The graphics context to draw with
     * @param color      The color of the dashed lines
     * @param ticksLimit The number of ticks this entry has moved
     */

    public void draw(Graphics2D graphics, Color color, float ticksLimit) {
        int intTotal = (int) ticksLimit / MovementTurn.TICKS_PER_TURN;
        int intCost = 0;
        float totalCost = 0.f;
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            Movement move = (Movement) iterator.next();
            if (ticksLimit >= 0) {
                intCost = (int) (ticksLimit + totalCost + move.getCost())
                        / MovementTurn.TICKS_PER_TURN;
            }
            move.drawLine(graphics, color, intTotal, intCost);
            intTotal = intCost;
            totalCost += move.getCost();
        }
    }

    /**
     * Draw a solid line for a set of Moves
     *
     * @param graphics The graphics context to draw with
     * @param color    The color of the solid lines
     */

    public void draw(Graphics2D graphics, Color color) {
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            Movement move = (Movement) iterator.next();
            move.drawLine(graphics, color);
        }
    }

    /**
     * Returns a String representing this list of Moves
     */
    public String toString() {
        String s = "Movement list";
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            Movement move = (Movement) iterator.next();
            s = new StringBuffer().append(s).append("\r\n  ").append(move).toString();
        }
        return s;
    }
}
