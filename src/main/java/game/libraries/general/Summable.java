package game.libraries.general;

/**
 * An object whose values can be added up with a weight.
 */
public interface Summable {

	/**
	 * Add this object multiplied by the factor into the accumulator, which is
	 * a zeroed copy of this object if null, and return the accumulator.
	 */
	public Object sum(Object accumulator, float factor);
}
