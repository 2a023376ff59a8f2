/*
 * Pairs a float level with a name and an optional message, and orders instances by level alone so
 * collections of them can be sorted ascending.
 */
package game.libraries.general;

/**
 * Implement an object associating a level with a name and message. Make it
 * comparable so can be sorted.
 */
public class NamedLevel implements Comparable {

    private float level;

    private String name;

    private String message;

    public NamedLevel() {
    }

    public NamedLevel(float level, String name) {
        this.setName(name);
        this.setLevel(level);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public float getLevel() {
        return level;
    }

    /**
     * Falls back to the name when no message has been set.
     */
    public String getMessage() {
        if (message == null)
            return name;
        else
            return message;
    }

    public int compareTo(Object other) {
        // Only the levels are compared, so entries with equal levels but different names compare
        // as 0; for example, 2.5 against 1.0 gives a difference of 1.5 and returns 1.
        float difference = level - ((NamedLevel) other).level;
        if (difference > 0)
            return 1;
        if (difference < 0)
            return -1;
        else
            return 0;
    }

    /**
     * Simplify test results.
     */
    public String toString() {
        return "NamedLevel: " + getLevel() + ", " + getMessage();
    }
}
