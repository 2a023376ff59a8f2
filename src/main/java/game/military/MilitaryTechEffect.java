/*
 * Stores a lowercased effect type with per-level additive and multiplicative bonuses, and applies
 * both to a value.
 */
package game.military;

public class MilitaryTechEffect {
	private String type;
	public void setType( String s) {
		type = s.toLowerCase();
	}
	public String getType() {
		return type;
	}

	private float addPerLevel = 0.0f;
	public void setAddPerLevel( float f) {
		addPerLevel = f;
	}

	private float factorPerLevel = 0.0f;
	public void setFactorPerLevel( float f) {
		factorPerLevel = f;
	}

	/**
	 * Scales first, then adds: original 10, factor 0.1, add 2 and levels 3 give 10*1.3+6 = 19.
	 */
	public float getValue( float original, float levels) {
		float newValue = original;
		newValue *= (1.0f + factorPerLevel * levels);
		newValue += levels * addPerLevel;
		return newValue;
	}

}
