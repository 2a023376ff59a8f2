/*
 * Single shared Build order: it defends at odds 0.5, heals at rate 1 and reports a defense bonus
 * of 1.2.
 */
package game.military;

public class BuildOrder extends UnitOrder {
	
	private BuildOrder() {
		super("Build");
		setOddsToDefend(0.5f);
	}
	
	public float healRate() {
		return 1f;
	}
		
	public String getName() {
		return "Build";
	}
	
	public float getDefenseBonus() {
		return 1.2f;
	}
	
	public static BuildOrder ORDER = new BuildOrder();
}
