/*
 * Singleton support order with defend odds 0.5, adjustable attack odds starting at 1.5, a 0.2 heal
 * rate and preferred position 1.
 */
package game.military;

public class SupportOrder extends UnitOrder {
	private float oddsAttack = 1.5f;
	public static SupportOrder ORDER = new SupportOrder();

	private SupportOrder() {
	  super("Support");
	  setOddsToDefend( 0.5f);
	}

	/**
	 * The constructor is private, so this changes the one shared ORDER instance.
	 */
	public void setOddsToAttack( float attack) {
		oddsAttack = attack;
	}

	public float getOddsToAttack() {
		return oddsAttack;
	}

	public float healRate() {
		return 0.2f;
	}

	public String getName() {
		return "Support";
	}

	public int getPreferredPosition() {
		return 1;
	}
}
