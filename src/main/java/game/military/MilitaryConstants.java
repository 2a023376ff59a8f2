package game.military;

import game.libraries.parser.XML;

/**
 * This class stores various military constants.
 */
public final class MilitaryConstants {

  public MilitaryConstants() {
  }

	/** How much units heal after a fight in which they've participated.
	 *  Clamped between 0 and 1.
	 */
	private static float pyrrhusFactor = 0.5f;
	public static void setHealAfterFight( float p) {
		pyrrhusFactor = p;
		if ( pyrrhusFactor > 1.0f) pyrrhusFactor = 1.0f;
		if ( pyrrhusFactor < 0.0f) pyrrhusFactor = 0.0f;
	}
	public static float getHealAfterFight() {
		return pyrrhusFactor;
	}

	/** Controls how much damage an element can inflict in a turn.
	 *  Negative values are replaced by 100.
	 */
	private static float damageDivider = 100.0f;
	public static void setDamageDivider(float f) {
		damageDivider = f;
		if (f < 0) {
		  damageDivider = 100.0f;
		  System.out.println("Bad value for damage divider, ignored, uses 100");
		}
	}
	public static float getDamageDivider() {
		return damageDivider;
	}

	/** The distance between successive ranges. Never below 0.
	 */
	private static float distanceBetweenRanges = 20.0f;
	public static void setDistanceBetweenRanges( float f) {
		distanceBetweenRanges= f >0? f : 0;
	}
	public static float getDistanceBetweenRanges() {
		return distanceBetweenRanges;
	}

	private static int maxRoundsOfFight = 30;
	public static void setMaxRoundsOfFight( int r) {
		if ( r > 0) {
			maxRoundsOfFight = r;
		}
	}
	public static int getMaxRoundsOfFight() {
		return maxRoundsOfFight;
	}

	private static float engineerDivider = 500.0f;
	public static void setEngineerDivider(float f) {
		if (f > 0) {
			engineerDivider = f;
		}
	}
	public static float getEngineerDivider() {
		return engineerDivider;
	}

	private static float researchDivider = 300.0f;
	public static void setResearchDivider(float f) {
		if (f > 0) {
			researchDivider = f;
		}
	}
	public static float getResearchDivider() {
		return researchDivider;
	}

	/** The suppression level; negative values are ignored.
	 */
	private static float suppression = 0.0f;
	public static void setSuppression( float f) {
		if (f>= 0) {
			suppression = f;
		}
	}
	public static float getSuppression() {
		return suppression;
	}

	private static XML xml = new XML() {
		public String getTag() {
			return "militaryconstants";
		}
		public Object getInstance() {
			return new MilitaryConstants();
		}
		public Object getInstance( String type) {
			return null;
		}
		public void store(Object o) {
		}
	};
	public static XML getXML() {
		return xml;
	}

}
