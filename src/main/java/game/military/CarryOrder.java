/*
 * Single shared Carry order: it defends at odds 0.5, heals at rate 1 and reports a defense bonus
 * of 1.2.
 */
package game.military;

public class CarryOrder extends UnitOrder {
	
	private CarryOrder() {
		super("Carry");
		setOddsToDefend(0.5f);
	}
	
	public float healRate() {
		return 1f;
	}
		
	public String getName() {
		return "Carry";
	}
	
	public float getDefenseBonus() {
		return 1.2f;
	}
	
	public static CarryOrder ORDER = new CarryOrder();
}
