/*
 * Keeps the game-wide rule values (growth rate, upkeep, diminishing returns) in static fields, so
 * every caller reads and changes one shared copy through the static getters and setters.
 * globalDataToString reports the current values, and getXML hands out a single parser handler
 * registered under the "globals" tag.
 */
package game.technology;

import game.libraries.parser.XML;

// Will store all the global data that affects the game (i.e. the game rules)
public class GlobalData {
	private static float	growthRate			= (float) 0.01;
	private static float	upkeep				= (float) 0.02;
	private static float	diminishingReturns	= (float) 1.0;

	// <Methods to customise the data>
	public static float getGrowthRate() {
		return growthRate;
	}

	public static void setGrowthRate(float g_) {
		growthRate = g_;
	}

	public static float getUpkeep() {
		return upkeep;
	}

	public static void setUpkeep(float g_) {
		upkeep = g_;
	}

	public static float getDiminishingReturns() {
		return diminishingReturns;
	}

	public static void setDiminishingReturns(float g_) {
		diminishingReturns = g_;
	}

	// </Methods to customise the data>

	public static String globalDataToString() {
		String result;
		result = "Global data:";
		// Each value goes on its own CRLF line, indented four spaces; with the defaults this reads
		// "Growth rate = 0.01", "Upkeep = 0.02", "Diminishing returns = 1.0".
		result = result + "\r\n    Growth rate = " + getGrowthRate();
		result = result + "\r\n    Upkeep = " + getUpkeep();
		result = result + "\r\n    Diminishing returns = " + getDiminishingReturns();
		return result;
	}

	private static XML	xml	= new XML() {
								public String getTag() {
									return "globals";
								}

								public Object getInstance() {
									// A fresh GlobalData holds no state of its own, since every
									// field is static.
									return new GlobalData();
								}

								public Object getInstance(String name) {
									return null;
								}

								public void store(Object object) {

								}

							};

	public static XML getXML() {
		return xml;
	}

}
