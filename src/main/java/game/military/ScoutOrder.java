/*
 * Singleton scout order that defends at odds 0.5, attacks at 1.5 and heals nothing.
 */
package game.military;

public class ScoutOrder extends UnitOrder {
  public static ScoutOrder ORDER = new ScoutOrder();

	private ScoutOrder() {
	  super("Scout");
	  setOddsToDefend( 0.5f);
	}

	public float getOddsToAttack() {
		return 1.5f;
	}

	public float healRate() {
		return 0.0f;
	}

	public String getName() {
		return "Scout";
	}

}
