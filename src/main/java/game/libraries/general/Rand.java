package game.libraries.general;

import java.util.Random;

/**
 * The standard random generator, wrapping it so all like calls are consistent.
 * Furthermore allow the ability to set the seed, for example if needed to run a
 * determanistic simulation.
 */
public class Rand {
    /**
     * Define throughout use of a single value for the standard seed.
     */
    private static final int STANDARD_SEED = 401;

    private static Random random = new Random();

    /** Change the seed on demand. */
    public static void setSeed(int seed) {
        random = new Random(seed);
    }

    /** Reset to the standard seed. */
    public static void setStandardSeed() {
        random = new Random(STANDARD_SEED);
    }

    public static int nextInt(int range) {
        return random.nextInt(range);
    }

    public static float nextFloat() {
        return random.nextFloat();
    }

    public static boolean nextBoolean(float truth) {
        return random.nextFloat() < truth;
    }

    public static boolean nextBoolean() {
        return random.nextBoolean();
    }

    /** return a value including min but not max */
    public static float nextRange(float min, float max) {
        return min + (nextFloat() * (max - min));
    }

}
