/*
 * Single shared Breach order: it defends at odds 0.5, heals at rate 1 and prefers position 1.
 */
package game.military;

public class BreachOrder extends UnitOrder {
	
	private BreachOrder() {
		super("Breach");
		setOddsToDefend(0.5f);
	}
	
	public float healRate() {
		return 1f;
	}
		
	public String getName() {
		return "Breach";
	}
	
	public int getPreferredPosition() {
		return 1;
	}
	
	public static BreachOrder ORDER = new BreachOrder();
}
