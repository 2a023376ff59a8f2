/*
 * Formats numbers for display and parses percent text: doubleToShortString picks a magnitude band,
 * scales the value and appends "M" or "k", and uses doubleToStringWithXDigits to truncate to fixed
 * decimals.
 */
package game.libraries.general;

public class Conversion{

	/**
	 * Rounds by adding .5 and truncating: 0.126 gives 13.1, hence "13%"; negative inputs truncate
	 * toward zero.
	 */
	public static String toPercent (float f){
		return new StringBuffer ()
			.append (String.valueOf ((int)( 100f * f + .5f)))
			.append ("%").toString ();
	}
	
	/**
	 * The sign is optional: "12%" and "12" both give 0.12, text after the sign is dropped, a
	 * leading % gives 0, and non-numeric text throws NumberFormatException.
	 */
	public static float fromPercent (String percent) throws NumberFormatException{
		int s = percent.indexOf ("%");
		if (s == 0){
			return 0f;
		}
		if (s > 0) percent = percent.substring (0, s);
		float value = 0.01f * Float.parseFloat (percent);
		return value;
	}
	
	private Conversion(){}
	
	/**
	 * Adds .49 before truncating, so 2.6 becomes 3 but 2.5 becomes 2; -2.6 gives -2.
	 */
	public static int toInt (double d){
		return (int)(d + .49);
	}
	
	// Be careful here, this can lose some data
	public static String doubleToStringWithXDigits (double d, int dgts){
		// Truncates rather than rounds: 4.112345 with 1 digit gives 41.12, cut to 41, then 4.1; a
		// whole result such as 4.0 prints as "4". The int cast saturates once d times 10^dgts
		// leaves the int range.
		double multi = Math.pow (10, dgts);
		d = (int)( d * multi)/multi;
		String number;
		if ((int)d == d) number = Integer.toString((int)d);
		else number = Double.toString (d);
		return number;
	}
	
	/**
	 * Bands use strict greater-than, so a boundary value drops to the band below: 10,000,000
	 * prints "10M", 1,000,000 prints "1000k" and 10,000 prints "10k".
	 */
	public static String doubleToShortString (double d){
		if (d > 0){
			if (d > 10000000){
				StringBuffer sb = new StringBuffer ();
				sb.append (new Integer (toInt (d / 1000000)).toString ());
				sb.append ("M");
				return sb.toString ();
			}
			else if (d > 1000000){
				String number = doubleToStringWithXDigits (d / 1000000, 1);
				StringBuffer sb = new StringBuffer ();
				sb.append (number);
				sb.append ("M");
				return sb.toString ();
			}
			else if (d > 10000){
				StringBuffer sb = new StringBuffer ();
				sb.append (new Integer (toInt (d/1000)).toString ());
				sb.append ("k");
				return sb.toString ();
			}
			else if (d > 1000){
				String number = doubleToStringWithXDigits (d / 1000, 1);
				StringBuffer sb = new StringBuffer ();
				sb.append (number);
				sb.append ("k");
				return sb.toString ();
			}
			else if (d > 10){
				return Integer.toString (toInt (d));
			}
			else if (d > 1){
				// 4.03256 truncates to 4.0 and so prints "4".
				return doubleToStringWithXDigits (d, 1);
			}
			else if (d > .1){
				// Each tenfold drop below 1 adds a decimal: 0.3256 gives "0.32" and 0.00256 with 4
				// digits gives "0.0025".
				return doubleToStringWithXDigits (d, 2);
			}
			else if (d > .01){
				return doubleToStringWithXDigits (d, 3);
			}
			else if (d > .001){
				return doubleToStringWithXDigits (d, 4);
			}
			else if (d > .0001){
				return doubleToStringWithXDigits (d, 5);
			}
			else if (d > .00001){
				return doubleToStringWithXDigits (d, 6);
			}
			else if (d > .000001){
				return doubleToStringWithXDigits (d, 7);
			}
			else{
				// Anything under 0.00000001 truncates to 0 and prints "0".
				return doubleToStringWithXDigits (d, 8);
			}
		}
		else if (d < 0){
			// Formats the magnitude recursively and prefixes a minus, so -4112.0 gives "-4.1k".
			StringBuffer sb = new StringBuffer ();
			sb.append ("-");
			sb.append (doubleToShortString (-1 * d));
			return sb.toString ();
		}
		else{
			// Also reached for NaN, which fails both comparisons.
			return "0";
		}
	}
	
	/**
	 * Prints sample conversions across the magnitude bands and both percent helpers to standard
	 * output.
	 */
	public static void main(String[] args) {
		double d =	411234567.03256;
		System.out.println ("Double: " + d + " shown as: " + doubleToShortString (d));
		d =			41123456.03256;
		System.out.println ("Double: " + d + " shown as: " + doubleToShortString (d));
		d =			4112345.03256;
		System.out.println ("Double: " + d + " shown as: " + doubleToShortString (d));
		d =			411234.03256;
		System.out.println ("Double: " + d + " shown as: " + doubleToShortString (d));
		d =			41123.03256;
		System.out.println ("Double: " + d + " shown as: " + doubleToShortString (d));
		d =			4112.03256;
		System.out.println ("Double: " + d + " shown as: " + doubleToShortString (d));
		d =			411.03256;
		System.out.println ("Double: " + d + " shown as: " + doubleToShortString (d));
		d =			41.03256;
		System.out.println ("Double: " + d + " shown as: " + doubleToShortString (d));
		d =			4.03256;
		System.out.println ("Double: " + d + " shown as: " + doubleToShortString (d));
		d =			0.3256;
		System.out.println ("Double: " + d + " shown as: " + doubleToShortString (d));
		d =			0.03256;
		System.out.println ("Double: " + d + " shown as: " + doubleToShortString (d));
		d =			.00256;
		System.out.println ("Double: " + d + " shown as: " + doubleToShortString (d));
		d =			0.00061;
		System.out.println ("Double: " + d + " shown as: " + doubleToShortString (d));
		d =			.000061;
		System.out.println ("Double: " + d + " shown as: " + doubleToShortString (d));
		d =			400000000.;
		System.out.println ("Double: " + d + " shown as: " + doubleToShortString (d));
		d =			40000000.;
		System.out.println ("Double: " + d + " shown as: " + doubleToShortString (d));
		d =			4000000.;
		System.out.println ("Double: " + d + " shown as: " + doubleToShortString (d));
		d =			400000.;
		System.out.println ("Double: " + d + " shown as: " + doubleToShortString (d));
		d =			40000.;
		System.out.println ("Double: " + d + " shown as: " + doubleToShortString (d));
		d =			4000.;
		System.out.println ("Double: " + d + " shown as: " + doubleToShortString (d));
		float f =	.12f;
		System.out.println ("Float: " + f + " to percent: " + toPercent(f));
		String s =	"12";
		System.out.println ("String: " + s + " to float: " + fromPercent (s));
		s =			"12%";
		System.out.println ("String: " + s + " to float: " + fromPercent (s));
	}
}
