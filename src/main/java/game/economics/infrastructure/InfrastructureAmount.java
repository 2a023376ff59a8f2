/*
 * Pairs an infrastructure type with a float quantity. setAmount clamps any non-positive value to
 * zero and logs the attempt, while addToAmount applies a change without any check.
 */
package game.economics.infrastructure;

import game.libraries.general.Conversion;
import game.libraries.output.Output;

public class InfrastructureAmount  {

	protected InfrastructureInfo type;
	float amount = 0;

	public InfrastructureAmount(InfrastructureInfo inf, float newAmount) {
		type = inf;
		amount = setAmount(newAmount);
	}

	public String getInfrastructureName() { return type.getInfraTypeName(); }
	public InfrastructureInfo getInfrastructure() { return type; }
	public float getAmount() { return amount; }

	/**
	 * Zero, negative and NaN inputs all fail the > 0 test, so they store 0 and log, for example -3
	 * becomes 0.
	 */
	public float setAmount(float newAmount) {
		if(newAmount > 0) amount = newAmount;
		else {
			amount = 0; 
			Output.economics.println(
				"Tried to set infrastructure amountnegative in InfrastructureAmount "+
					type.getInfraTypeName());
		}
		return amount;
	}
	/**
	 * No clamp is applied here, so 2 plus -5 leaves -3.
	 */
	public float addToAmount(float delta) {
		amount += delta;
		return amount;
	}

	/**
	 * Formats as "name: amount", with the amount converted to double and 1 passed as the digit
	 * count.
	 */
	public String toString() {
		return type.getInfraTypeName()+": "+
		Conversion.doubleToStringWithXDigits((double)amount, 1);
	}

}
