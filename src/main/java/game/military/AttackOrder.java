/*
 * A single shared attack order named "Attack" that never heals. Its odds to defend are 0.5 and its
 * odds to attack start at 1.5.
 */
package game.military;

public class AttackOrder extends UnitOrder {
	/**
	 * Only instance, so setOddsToAttack changes the odds for every user.
	 */
	public static AttackOrder ORDER = new AttackOrder();
	
	private AttackOrder(){ 
		super("Attack");
		setOddsToDefend(0.5f);
	}
	
	
	private float oddsAttack = 1.5f;
	
	public void setOddsToAttack(float f) { oddsAttack = f; }
	public float getOddsToAttack() { return oddsAttack; }
	
	public float healRate() { return 0.0f; }

	public String getName() { return "Attack"; }

}
