package game.libraries.general;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A convenience class for managing a list of NamedLevels. This has two
 * important methods: <BR>
 * -- addNamedLevel(NamedLevel) for adding a new entry <BR>
 * -- locate(float, float) for returning the set of NamedLevels between two
 * numbers, both inclusive. <BR>
 * 
 * The basic technique is to have a list of NamedLevels arranged in order, and
 * manage it so that it is efficiently accessable.
 */
public class NamedLevelList {
    /**
     * The list itself whose elements are held in order.
     */
    private List list = new ArrayList();

    /**
     * Add a NamedLevel to the list. Include it at the lowest possible place.
     */
    public void addNamedLevel(NamedLevel namedLevel) {
        int lowerIndex = locateLower(namedLevel);
        list.add(lowerIndex, namedLevel);
    }

    /**
     * Locate the level <B>before which</B> or indeed equals the passed
     * NamedLevel. There may be several with the same value, and the earliest is
     * the one we want: add in to <B>before</B> the returned index. For example,
     * if adding length 1 to a list with elements (0, 1, 2) the index should be
     * 1, and list is then (0, 1, 1, 2).
     */
    private int locateLower(NamedLevel namedLevel) {
        return locateLower(namedLevel.getLevel());
    }

    /**
     * Locate the index of the first element whose level is not below the given
     * level, by binary search.
     */
    private int locateLower(float level) {

        int size = list.size();

        int low = 0;
        // This start value is somewhat misleading as it is never actually
        // reached, and is really size - 1.
        int high = size;

        int test = size / 2;

        /**
         * NamedLevel should be inserted into the list at the returned index. If
         * there are more than 1 index with the same NamedLevel this should be
         * at the <B>lowest</B> of them.
         */
        while (low != high && test != size) {
            NamedLevel checkLevel = (NamedLevel) list.get(test);
            if (checkLevel.getLevel() < level) {
                // now checked all up to and including test=low, so can move up
                int oldHigh = high;
                low = test;
                // Add 1 otherwise can cycle.
                test = (oldHigh + test + 1) / 2;
            } else {
                // Arrives here if known low is less than wanted,
                // and guaranteeded high is greater that wanted.
                int oldLow = low;
                if (high == test)
                    // now know the answer is test indeed
                    break;

                high = test;
                test = (oldLow + test) / 2;
            }
        }
        return test;
    }

    /** 
     * Locate all NamedLevels in the given range, both inclusive. Return as an
     * iterator.<br>
     * 
     * For example, if the list contains entries (2, 4, 4, 6, 8, 8, 12) then the
     * range for (4, 8) is 1, <B>2</B>, 3, 4, <B>5</B>, 6.
     */
    public Iterator locate(float low, float high) {
        int lowerIndex = locateLower(low);
        int upperIndex = locateLower(high);
        // add in the later ones with same value
        while (upperIndex < list.size()) {
            NamedLevel namedLevel = (NamedLevel) list.get(upperIndex);
            if (namedLevel.getLevel() != high)
                break;
            upperIndex++;
        }
        return list.subList(lowerIndex, upperIndex).iterator();
    }

    /**
     * A main method for testing producing a complete success message if it all
     * works, or otherwise warning messages.
     */
    public static void main(String[] args) {
        NamedLevelList list = new NamedLevelList();
        NamedLevel zero = new NamedLevel(0, "ZERO");
        NamedLevel one = new NamedLevel(1, "ONE");
        NamedLevel two = new NamedLevel(2, "TWO");
        NamedLevel three = new NamedLevel(3, "THREE");
        NamedLevel four = new NamedLevel(4, "FOUR");
        NamedLevel five = new NamedLevel(5, "FIVE");

        boolean success = true;

        list.addNamedLevel(one);

        success &= check(0 == list.locateLower(zero), "1"); // 1
        success &= check(1 == list.locateLower(two), "2"); // 2

        list.addNamedLevel(three);
        success &= check(0 == list.locateLower(zero), "3"); // 3
        success &= check(1 == list.locateLower(two), "4"); // 4
        success &= check(2 == list.locateLower(four), "5"); // 5

        list.addNamedLevel(zero);
        list.addNamedLevel(two);
        list.addNamedLevel(five);
        list.addNamedLevel(four);

        Iterator iterator = list.locate(0, 5);
        success &= check(iterator.next() == zero, "6"); // 6
        success &= check(iterator.next() == one, "7"); // 7
        success &= check(iterator.next() == two, "8"); // 8
        success &= check(iterator.next() == three, "9"); // 9
        success &= check(iterator.next() == four, "10"); // 10
        success &= check(iterator.next() == five, "11"); // 11
        success &= check(!iterator.hasNext(), "12"); // 12

        iterator = list.locate(0.3f, 3.5f);
        success &= check(iterator.next() == one, "13"); // 13
        success &= check(iterator.next() == two, "14"); // 14
        success &= check(iterator.next() == three, "15"); // 15
        success &= check(!iterator.hasNext(), "16"); // 16

        if (success)
            System.out.println("Test is a success");
    }

    /** Contains a simple way of checking something. Return true if passed. */
    private static boolean check(boolean ok, String number) {
        if (!ok) {
            System.out.println("FAILURE: " + number);
        }
        return ok;
    }
}
