package game.movement;

import game.gui.Picture;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.libraries.general.Rand;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.util.Iterator;

/**
 * This class defines an enumerated class that represents the direction of a
 * path. In addition an Iterator to run through all directions is maintained, as
 * is an Iterator running only through the four orthogonal directions.
 *
 * @see DirectionIterator
 * @see OrthogonalIterator
 */

public abstract class Direction {
    /**
     * The constructor stores each direction here at its index, so this array must be declared
     * before the constants below. Static fields are set up in order, and declaring it later would
     * leave it null when NORTH is built. Indices run clockwise from 0 north to 7 northwest.
     */
    private static Direction[] directions = new Direction[8];

    /** The North direction */
    public static final North NORTH = new North();

    /** The Northeast direction */
    public static final Northeast NORTHEAST = new Northeast();

    /** The East direction */
    public static final East EAST = new East();

    /** The Southeast direction */
    public static final Southeast SOUTHEAST = new Southeast();

    /** The South direction */
    public static final South SOUTH = new South();

    /** The Southwest direction */
    public static final Southwest SOUTHWEST = new Southwest();

    /** The West direction */
    public static final West WEST = new West();

    /** The Northwest direction */
    public static final Northwest NORTHWEST = new Northwest();

    /** Returns an Iterator that successively returns all 8 directions */
    public static Iterator iterator() {
        return new DirectionIterator();
    }

    /**
     * Returns an Iterator that successively returns the 4 orthogonal directions
     */
    public static Iterator orthogonalIterator() {
        return new OrthogonalIterator();
    }

    /**
     * Returns a random Direction
     */
    public static Direction random() {
        // This relies on all eight constants already being constructed and registered in
        // directions.
        return directions[Rand.nextInt(8)];
    }

    /**
     * Create a Direction from a KeyEvent
     */
    public static Direction instance(KeyEvent e) {
        // Arrow keys give the orthogonal directions, and Home, Page Up, Page Down and End give the
        // diagonals. Any other key returns null, which callers must handle.
        switch (e.getKeyCode()) {
            case KeyEvent.VK_PAGE_UP:
                return NORTHEAST;
            case KeyEvent.VK_PAGE_DOWN:
                return SOUTHEAST;
            case KeyEvent.VK_END:
                return SOUTHWEST;
            case KeyEvent.VK_HOME:
                return NORTHWEST;
            case KeyEvent.VK_LEFT:
                return WEST;
            case KeyEvent.VK_UP:
                return NORTH;
            case KeyEvent.VK_RIGHT:
                return EAST;
            case KeyEvent.VK_DOWN:
                return SOUTH;
        }

        return null;
    }

    /**
     * Finds the direction of a Square from another Square
     */
    public static Dimension orthogonal(Square from, PathDestination toP) {
        // For an area destination this is whichever square getDestination reports, which may be
        // the one stored through setNearest.
        Square to = toP.getDestination();
        int x0 = from.getX();
        int y0 = from.getY();
        int x1 = to.getX();
        int y1 = to.getY();
        // Rows are staggered, so x is doubled and odd rows add one half step. This turns each row
        // into a common horizontal scale. For example, (3,4) becomes 6 and (3,5) becomes 7.
        int xp0 = 2 * x0 + y0 % 2;
        int xp1 = 2 * x1 + y1 % 2;
        int deltaX = xp1 - xp0;
        int deltaY = y1 - y0;
        // This rotates the staggered grid onto two diagonal axes: width grows toward northeast and
        // height toward southeast. deltaX and deltaY always have the same parity, so both halvings
        // are exact. For example, from (3,4) to (4,4), deltaX is 2 and deltaY is 0, giving (1,1),
        // which convert maps to EAST.
        int iWidth = (deltaX - deltaY) / 2;
        int iHeight = (deltaX + deltaY) / 2;
        Dimension d = new Dimension(iWidth, iHeight);
        return d;
    }

    /**
     * Converts a Dimension to a Direction. Note that not all directions
     * will be covered
     */
    public static Direction convert(Dimension d) {
        // Only the signs of width and height matter, so (5,1) and (1,1) both give EAST. A zero
        // dimension, meaning the same square, gives null.
        if (d.width < 0) {
            if (d.height < 0) {
                return WEST;
            } else if (d.height == 0) {
                return SOUTHWEST;
            } else {
                return SOUTH;
            }
        } else if (d.width == 0) {
            if (d.height < 0) {
                return NORTHWEST;
            } else if (d.height == 0) {
                return null;
            } else {
                return SOUTHEAST;
            }
        } else {
            if (d.height < 0) {
                return NORTH;
            } else if (d.height == 0) {
                return NORTHEAST;
            } else {
                return EAST;
            }
        }
    }

    /**
     * Converts the direction between 2 Squares to a Direction.
     */
    public static Direction convert(Square from, Square to) {
        // to is passed where a PathDestination is expected, and its getDestination() supplies the
        // target. The result is null when from and to are the same square.
        return convert(orthogonal(from, to));
    }

    /**
     * Returns the road image in the Direction between 2 Squares.
     */
    public static Image getRoadImage(Square from, Square to) {
        // from and to must differ, because convert returns null for equal squares.
        return convert(orthogonal(from, to)).getRoadImage();
    }

    private static final float ROOT2 = (float) Math.sqrt(2.);
    /**
     * This equals √2 − 1, about 0.4142, the tangent of 22.5 degrees. A vector within 22.5 degrees
     * of a width or height axis counts as that axis.
     */
    private static final float TAN = (float) Math.sqrt((ROOT2 - 1.) / (ROOT2 + 1.));

    /**
     * Converts the nearest direction between 2 Squares to a Direction.
     */
    public static Direction nearest(Square from, Square to) {
        Direction d = null;
        Dimension dimension = orthogonal(from, to);
        float x = (float) dimension.getWidth();
        float y = (float) dimension.getHeight();
        float ax = Math.abs(x);
        float ay = Math.abs(y);
        // Ties go to the horizontal branch. For example, (5,1) gives NORTHEAST because 0.414 × 5 >
        // 1, while (5,3) fails that test and falls through to EAST.
        if (ax < ay) {
            if (TAN * ay > ax) {
                // vertical
                if (y > 0) {
                    d = SOUTHEAST;
                } else {
                    d = NORTHWEST;
                }
            }
        } else {
            // horizontal
            if (TAN * ax > ay) {
                if (x > 0) {
                    d = NORTHEAST;
                } else {
                    d = SOUTHWEST;
                }
            }
        }

        // This is reached when the vector is nearer a diagonal of the rotated axes, which are the
        // orthogonal map directions. A zero vector ends here too and yields WEST.
        if (d == null) {
            if (x > 0) {
                if (y > 0) {
                    d = EAST;
                } else {
                    d = NORTH;
                }
            } else {
                if (y > 0) {
                    d = SOUTH;
                } else {
                    d = WEST;
                }
            }
        }

        return d;
    }

    /**
     * Returns the distance between a Square and a destination
     */
    public static float distance(Square from, PathDestination toP) {
        Square to = toP.getDestination();
        Dimension dimension = orthogonal(from, to);
        float x = (float) dimension.getWidth();
        float y = (float) dimension.getHeight();
        // This is measured on the rotated axes, so one diagonal step such as northeast counts as 1
        // and one step east, (1,1), counts as about 1.414.
        return (float) Math.sqrt(x * x + y * y);
    }


    /**
     * Perturbs a direction with a probability of turning clockwise,
     * counterclockwise, or keeping the current direction the same.
     * Raise the Straight parameter to stay in the same direction
     * by a much larger probability than turning left or right.
     *
     * @param direction The initial direction
     * @param straight  The probability weight for turning straight
     * @param left      The probability weight for turning left or right
     */

    public static Direction perturb(Direction direction, int straight,
                                    int left) {
        // left weights both turns. With straight 8 and left 1 the draw range is 10: value 0 turns
        // clockwise, value 1 turns counterclockwise, and values 2 to 9 keep the direction.
        int randomInt = Rand.nextInt(left + left + straight);
        if (randomInt < left) {
            return direction.clockwise();
        } else if (randomInt < (left + left)) {
            return direction.counterClockwise();
        } else {
            return direction;
        }
    }

    String name;
    int index;
    protected Direction oppositeDirection;
    protected Direction clockwiseDirection;
    protected Direction counterClockwiseDirection;

    private Direction(String name, int index) {
        this.name = name;
        this.index = index;
        // Every new instance overwrites the entry for its index, so building another North or
        // similar replaces what opposite, clockwise, random and both iterators return.
        directions[this.index] = this;
    }

    /**
     * Finds the next Square in this Direction from a Square
     */
    public Square nextSquare(Square square) {
        return nextSquare(square, 1);
    }

    /**
     * Finds the next square in this direction from a Square,
     * iterating a certain number of times
     */
    public Square nextSquare(Square square, int n) {
        if (square == null) {
            return null;
        } else {
            return nextSquare(square.getX(), square.getY(), n);
        }
    }

    /**
     * Finds the next square in this direction from an x, y, coordinate
     * iterating a certain number of times
     */
    public Square nextSquare(int xValue, int yValue, int n) {
        for (int i = 0; i < n; i++) {
            // xOffset reads the row before yOffset moves it. Swapping these two lines would pick
            // the wrong column on staggered rows. An n of zero or less returns the square at the
            // starting coordinates.
            xValue += xOffset(yValue);
            yValue += yOffset();
        }
        return Coordinator.getSquare(xValue, yValue);
    }

    protected abstract int xOffset(int yValue);

    protected abstract int yOffset();

    /**
     * Returns the Direction opposite this Direction
     */
    public Direction opposite() {
        // Adding 4 gives the opposite direction, so east, index 2, maps to west, index 6.
        return directions[(index + 4) % 8];
    }

    /**
     * Returns the Direction after this Direction when travelling clockwise
     */
    public Direction clockwise() {
        return directions[(index + 1) % 8];
    }

    /**
     * Returns the Direction after this Direction when travelling
     * counter clockwise
     */
    public Direction counterClockwise() {
        // Adding 7 instead of subtracting 1 keeps the remainder non-negative, so north, index 0,
        // maps to northwest, index 7.
        return directions[(index + 7) % 8];
    }

    /**
     * Returns the road image for this Direction
     */
    public abstract Image getRoadImage();

    /**
     * Returns the coast index for this Direction
     */
    public abstract int coastIndex();

    /**
     * Returns a String representing this Direction
     */
    public String toString() {
        return name;
    }

    /**
     * The North Direction
     */
    public static class North extends Direction {
        /**
         * Constructs the North Direction
         */
        public North() {
            super("north", 0);
        }

        /**
         * Returns the road image for this Direction
         */
        public Image getRoadImage() {
            return Picture.get("roadN");
        }

        /**
         * Returns the x offset for this Direction
         */
        protected int xOffset(int yValue) {
            return 0;
        }

        /**
         * Returns the y offset for this Direction
         */
        protected int yOffset() {
            // North is two rows up in the same column, because the row directly above is offset by
            // half a cell.
            return -2;
        }

        /**
         * Returns the coast index for this Direction
         */
        public int coastIndex() {
            return 1;
        }
    }

    /**
     * The Northeast Direction
     */
    public static class Northeast extends Direction {
        /**
         * Constructs the Northeast Direction
         */
        public Northeast() {
            super("northeast", 1);
        }

        /**
         * Returns the road image for this Direction
         */
        public Image getRoadImage() {
            return Picture.get("roadNE");
        }

        /**
         * Returns the x offset for this Direction
         */
        protected int xOffset(int yValue) {
            // A diagonal step shifts the column only when leaving an odd row. From (3,5) northeast
            // lands on (4,4), and from (3,4) it lands on (3,3).
            return yValue % 2;
        }

        /**
         * Returns the y offset for this Direction
         */
        protected int yOffset() {
            return -1;
        }

        /**
         * Returns the coast index for this Direction
         */
        public int coastIndex() {
            // Each direction returns a distinct single bit. The orthogonal directions use bits 0
            // to 3 and the diagonals bits 4 to 7, so the values can be combined into one mask.
            return 1 << 4;
        }
    }

    /**
     * The East Direction
     */
    public static class East extends Direction {
        /**
         * Constructs the East Direction
         */
        public East() {
            super("east", 2);
        }

        /**
         * Returns the road image for this Direction
         */
        public Image getRoadImage() {
            return Picture.get("roadE");
        }

        /**
         * Returns the x offset for this Direction
         */
        protected int xOffset(int yValue) {
            return 1;
        }

        /**
         * Returns the y offset for this Direction
         */
        protected int yOffset() {
            return 0;
        }

        /**
         * Returns the coast index for this Direction
         */
        public int coastIndex() {
            return 1 << 1;
        }
    }

    /**
     * The Southeast Direction
     */
    public static class Southeast extends Direction {
        /**
         * Constructs the Southeast Direction
         */
        public Southeast() {
            super("southeast", 3);
        }

        /**
         * Returns the road image for this Direction
         */
        public Image getRoadImage() {
            return Picture.get("roadSE");
        }

        /**
         * Returns the x offset for this Direction
         */
        protected int xOffset(int yValue) {
            return yValue % 2;
        }

        /**
         * Returns the y offset for this Direction
         */
        protected int yOffset() {
            return 1;
        }

        /**
         * Returns the coast index for this Direction
         */
        public int coastIndex() {
            return 1 << 5;
        }
    }

    /**
     * The South Direction
     */
    public static class South extends Direction {
        /**
         * Constructs the South Direction
         */
        public South() {
            super("south", 4);
        }

        /**
         * Returns the road image for this Direction
         */
        public Image getRoadImage() {
            return Picture.get("roadS");
        }

        /**
         * Returns the x offset for this Direction
         */
        protected int xOffset(int yValue) {
            return 0;
        }

        /**
         * Returns the y offset for this Direction
         */
        protected int yOffset() {
            return 2;
        }

        /**
         * Returns the coast index for this Direction
         */
        public int coastIndex() {
            return 1 << 2;
        }
    }

    /**
     * The Southwest Direction
     */
    public static class Southwest extends Direction {
        /**
         * Constructs the Southwest Direction
         */
        public Southwest() {
            super("southwest", 5);
        }

        /**
         * Returns the road image for this Direction
         */
        public Image getRoadImage() {
            return Picture.get("roadSW");
        }

        /**
         * Returns the x offset for this Direction
         */
        protected int xOffset(int yValue) {
            // This is the inverse of the northeast offset. From an even row it moves one column
            // left, and from an odd row it keeps the column.
            return yValue % 2 - 1;
        }

        /**
         * Returns the y offset for this Direction
         */
        protected int yOffset() {
            return 1;
        }

        /**
         * Returns the coast index for this Direction
         */
        public int coastIndex() {
            return 1 << 6;
        }
    }

    /**
     * The West Direction
     */
    public static class West extends Direction {
        /**
         * Constructs the West Direction
         */
        public West() {
            super("west", 6);
        }

        /**
         * Returns the road image for this Direction
         */
        public Image getRoadImage() {
            return Picture.get("roadW");
        }

        /**
         * Returns the x offset for this Direction
         */
        protected int xOffset(int yValue) {
            return -1;
        }

        /**
         * Returns the y offset for this Direction
         */
        protected int yOffset() {
            return 0;
        }

        /**
         * Returns the coast index for this Direction
         */
        public int coastIndex() {
            return 1 << 3;
        }
    }

    /**
     * The Northwest Direction
     */
    public static class Northwest extends Direction {
        /**
         * Constructs the Northwest Direction
         */
        public Northwest() {
            super("northwest", 7);
        }

        /**
         * Returns the road image for this Direction
         */
        public Image getRoadImage() {
            return Picture.get("roadNW");
        }

        /**
         * Returns the x offset for this Direction
         */
        protected int xOffset(int yValue) {
            return yValue % 2 - 1;
        }

        /**
         * Returns the y offset for this Direction
         */
        protected int yOffset() {
            return -1;
        }

        /**
         * Returns the coast index for this Direction
         */
        public int coastIndex() {
            return 1 << 7;
        }
    }

    /**
     * The DirectionIterator runs successively through each of the 8
     * successive directions
     *
     * @see Direction
     * @see OrthogonalIterator
     */

    public static class DirectionIterator implements Iterator {
        int current = 0;

        /**
         * Returns false after the first 8 calls to next()
         */
        public boolean hasNext() {
            return current < 8;
        }

        /**
         * Returns as value the next Direction
         */
        public Object next() {
            // Calling this after hasNext() returns false indexes past the end of the array and
            // throws ArrayIndexOutOfBoundsException.
            return directions[current++];
        }

        /**
         * Removal is not supported
         */
        public void remove() throws UnsupportedOperationException {
            throw new UnsupportedOperationException(
                    "Remove not supported for Direction");
        }
    }

    /**
     * The OrthogonalIterator runs successively through each of the
     * orthogonal directions (north, south, east, west)
     *
     * @see Direction
     * @see DirectionIterator
     */

    public static class OrthogonalIterator implements Iterator {
        int current = 0;

        /**
         * Returns false after the first 4 calls to next()
         */
        public boolean hasNext() {
            // current only takes the values 0, 2, 4 and 6, which are north, east, south and west
            // in that order. This stops after four calls.
            return current < 8;
        }

        /**
         * Returns as value the next orthogonal Direction
         */
        public Object next() {
            Direction returnValue = directions[current];
            current += 2;
            return returnValue;
        }

        /**
         * Removal is not supported
         */
        public void remove() throws UnsupportedOperationException {
            throw new UnsupportedOperationException(
                    "Remove not supported for Direction");
        }
    }
}
