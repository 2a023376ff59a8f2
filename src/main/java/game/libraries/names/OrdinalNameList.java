/*
 * Gives a new English ordinal on each call, counting up from one, and also exposes the suffix rule
 * as a static method.
 */
package game.libraries.names;

/**
 * The English ordinals in order: "1st", "2nd", "3rd", "4th", ...
 */
public class OrdinalNameList extends AbstractNameList {
	private int count = 0;

	public String getName() {
		// Pre-increment makes the first call return "1st".
		return ordinal(++count);
	}

	public static String ordinal(int n) {
		int lastTwo = n % 100;
		// The teens take "th" whatever their last digit: 12 gives "12th" and 112 gives "112th",
		// while 22 gives "22nd".
		if (lastTwo >= 11 && lastTwo <= 13)
			return n + "th";
		switch (n % 10) {
		case 1:
			return n + "st";
		case 2:
			return n + "nd";
		case 3:
			return n + "rd";
		default:
			return n + "th";
		}
	}
}
