package game.ai.amphibious;

import game.interfaces.Square;

/**
 * Facility class which stores a comparable influence value for a square.
 * It's convenient to have in one sole class :
 *   -- the comparison of involved values (friendly - ennemy)
 *   -- the square per se.
 */
public class InfluenceValue implements Comparable {

    private InfluenceValue() {
    }

    public InfluenceValue(Square square) {
        this.square = square;
        // Ties in compareTo read this square's economic value and coordinates, so a null square is
        // rejected up front.
        if (this.square == null) throw new NullPointerException();
    }

    public float friendly = 0f;
    public float enemy = 0f;
    public Square square = null;

    public float value() {
        return friendly - enemy;
    }

    public int compareTo(Object o) {
        InfluenceValue other = (InfluenceValue) o;
        float otherValue = other.value();
        float v = value();
        if (otherValue == v) {
            if (other.square == square) return 0;
            // Take the most economically valued square.
            float econV = square.getEconomicValue();
            float otherEconV = other.square.getEconomicValue();
            // On equal values, the square with higher economic value sorts first, then the larger
            // X, then the smaller Y.
            if (econV < otherEconV) return 1;
            if (econV > otherEconV) return -1;
            // This choice is for determinism: always respect the same order and don't
            // rely on a hashtable.
            if (square.getX() < other.square.getX()) return 1;
            if (square.getX() > other.square.getX()) return -1;
            return square.getY() - other.square.getY();
        }
        // Sort by the greatest value.
        if (otherValue < v) return 1;
        else return -1;
    }
}
