/*
 * Ties a technology, looked up by name, to a requirement threshold, an effect multiplier and a
 * start value.
 */
package game.technology;

public class Helper {
	private TechnologyData	data;
	private float			requirement	= (float) 0.0;
	private float			effect		= (float) 1.0;
	private float			start		= (float) 0.0;

	/**
	 * setName must run first, because data starts unset.
	 */
	public String getName() {
		return data.getName();
	}

	public void setName(String s) {
		data = TechnologyData.get(s);
	}

	public TechnologyData getTechnologyData() {
		return data;
	}

	public float getRequirement() {
		return requirement;
	}

	public void setRequirement(float r) {
		requirement = r;
	}

	public float getEffect() {
		return effect;
	}

	public void setEffect(float e) {
		effect = e;
	}

	public float getStart() {
		return start;
	}

	public void setStart(float s) {
		start = s;
	}

	/**
	 * For example, requirement 2 and effect 1.5 with f = 4 give 1.5 × (4 − 2) = 3; an f below the
	 * requirement gives a negative result, and the defaults return f unchanged.
	 */
	public float calculate(float f) {
		return effect * (f - requirement);
	}

	public String toString() {
		String result;
		// The prefix comes from Object, so it shows the class and hash rather than the technology
		// name.
		result = super.toString();
		result += ": requirement " + requirement;
		result += ", Effect " + effect;
		result += ", Start " + start;
		return result;
	}

}
