/*
 * Four shared ranges ranked 0 to 3 from melee outward; each one only names itself and steps one
 * rank inward.
 */
package game.military;

/**
  * targets can be attacked from melee, short range, distance, and long range.
  */
public class BattleRange {
	private int rank;
	
	private BattleRange(int rank) {
		this.rank = rank;
	}
	
	/**
	 * LONG_RANGE gives DISTANCE, DISTANCE gives SHORT_RANGE, and both SHORT_RANGE and MELEE give
	 * MELEE, so repeated calls settle at melee.
	 */
	public BattleRange getNextRange() {
		switch (rank) {
			case 2:
				return SHORT_RANGE;
			case 3:
				return DISTANCE;
			default:
				return MELEE;
		}
	}
	
	public String toString() {
		switch (rank) {
			case 1:
				return "Short Range";
			case 2:
				return "Distance";
			case 3:
				return "Long Range";
			default:
				return "Melee";
		}
	}
	
	public static BattleRange MELEE = new BattleRange(0);	
	
	public static BattleRange SHORT_RANGE = new BattleRange(1);
	
	public static BattleRange DISTANCE = new BattleRange(2);
	
	public static BattleRange LONG_RANGE = new BattleRange(3);
	
}
