package game.movement;

import game.geography.gui.MapFrame;
import game.interfaces.Square;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * This class describes a square-to-square movement, and is used to show how
 * a unit banner can move smoothly between squares.
 */

public class Movement {
    private Square source;
    private PathDestination destination;
    private float cost;

    /**
     * Default constructor
     */
    public Movement() {
    }

    /**
     * Constructs with a source Square, a destination, and the movement cost
     *
     * @param source      The Square at which the Movement begins
     * @param destination The PathDestination at which the Movement will end
     * @param cost        The Movement cost in ticks
     */
    public Movement(Square source, PathDestination destination, float cost) {
        this.source = source;
        this.destination = destination;
        this.cost = cost;
    }

    /**
     * Returns the Square where the Movement starts
     *
     * @return The Square of the starting location
     */
    public Square getSource() {
        return source;
    }

    /**
     * Sets the Square of the starting location
     *
     * @param source The Square where the Movement begins
     */
    public void setSource(Square source) {
        this.source = source;
    }

    /**
     * Returns the Square where the Movement ends
     *
     * @return The Square of the ending location
     */
    public Square getDestination() {
        return destination.getDestination();
    }

    /**
     * Sets the Square of the ending location
     *
     * @param destination The Square where the Movement will end
     */
    public void setDestination(Square destination) {
        this.destination = destination;
    }

    /**
     * Returns the movement cost in ticks, where the number of ticks per turn
     * abstractly defines the distance a unit can move.
     *
     * @see MovementTurn
     */
    public float getCost() {
        return cost;
    }

    /**
     * Sets the movement cost in ticks
     *
     * @param cost The Movement cost in ticks
     */
    public void setCost(float cost) {
        this.cost = cost;
    }

    /**
     * Returns a String representing this Move
     */
    public String toString() {
        return new StringBuffer().append(source).append(" to ")
                .append(destination).append(", cost ")
                .append(cost).toString();
    }

    /**
     * Draws a line between the centers of the starting and ending squares,
     * and sets the color from the argument
     *
     * @param graphics The graphics to draw with
     * @param color    The color of the line
     */
    public void drawLine(Graphics2D graphics, Color color) {
        MapFrame.getInstance().drawLine(graphics, color, this);
    }

    /**
     * Draws a line between the centers of the starting and ending squares,
     * and sets the color from the argument. A dash will be shown for every
     * tick
     *
     * @param graphics The graphics to draw with
     * @param color    The color of the line
     */
    public void drawLine(Graphics2D graphics, Color color, int intCost,
                         int intTotal) {
        MapFrame.getInstance().drawLine(graphics, color, intCost, intTotal, this);
    }


    /**
     * Builds a road over this Movement, charging 4 times the cost.
     * The road is mutually shared on the source and destination Square.
     *
     * @return The cost, giving the number of movement ticks required,
     * 0 if the road already exists, or -1 if insufficient movement
     * remains for construction
     */

    public float build(float ticksRemaining) {

        if (source.hasRoad(getDestination())) {
            return 0.f;
        }

        float builtCost = cost * 4.f;
        if (builtCost > ticksRemaining) {
            return -1.f;
        }

        source.buildRoad(getDestination());
        getDestination().buildRoad(source);
        return builtCost;
    }
}
