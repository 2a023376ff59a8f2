/*
 * Pairs one unit ability with its weight, which starts at zero.
 */
package game.military;

public class AbilityLevel{
	public UnitAbilities unitAbility;
	public AbilityLevel(UnitAbilities ua) {
		setAbility(ua);
	}
	public AbilityLevel() { }
	
	public void setAbility(UnitAbilities ua) {
		unitAbility = ua;
	}
	public float level = 0.0f;
}
