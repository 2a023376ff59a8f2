/*
 * Provides one shared skirmish order that defends at odds 0.5, attacks at 1.5 and heals nothing.
 */
package game.military;

public class SkirmishOrder extends UnitOrder {
  /**
   * The only instance, since the constructor is private.
   */
  public static SkirmishOrder ORDER = new SkirmishOrder();

	private SkirmishOrder() {
	  super("Skirmish");
	  setOddsToDefend( 0.5f);
	}

	public float getOddsToAttack() {
		return 1.5f;
	}

	public float healRate() {
		return 0.0f;
	}

	public String getName() {
		return "Skirmish";
	}

}
