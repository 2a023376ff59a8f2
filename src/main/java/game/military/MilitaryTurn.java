/*
 * Caches one random combat multiplier per civilization in a static map shared by every instance,
 * drawing and logging it on the first lookup.
 */
package game.military;

import game.interfaces.Civilization;
import game.libraries.general.Rand;
import game.libraries.output.Output;

import java.util.HashMap;

public class MilitaryTurn {
	private static HashMap civMap = new HashMap();

	public MilitaryTurn() {
		// Constructing an instance clears the shared map, so each civilization draws a fresh
		// multiplier on its next lookup.
		civMap.clear();
	}

	/** Each turn, each civilization has a multiplier that is calculated
	 *  randomly.
	 */
	public static float getMultiplier( Civilization c) {
		Object o = civMap.get(c);
		float f = 1.0f;
		if ( o == null) {
			f = newMultiplier();
			Output.combat.println("-- Initializing global multiplier for "+c+" to "+f+" --");
			civMap.put( c, new Float(f));
		} else {
			f = ((Float)o).floatValue();
		}
		return f;
	}

	public static float newMultiplier() {
		return Rand.nextRange(0.2f,1.5f);
	}

}
