/*
 * An element built with null as its second base argument, which keeps its own civilization and
 * ethnicity, logs its destruction once, and can return its manpower to a square's population.
 */
package game.military;

import game.interfaces.Civilization;
import game.interfaces.Square;
import game.libraries.output.Output;
import game.people.Ethnicity;
import game.population.PopulationElement;

public class MilitiaElement extends Element {

	private Civilization civ;
	private Ethnicity ethnicity;
	public MilitiaElement( ElementArchetype arc, Civilization c, float prestige, Ethnicity eth) {
		super( arc, null, prestige);
		civ = c;
		ethnicity = eth;
	}

	public void dies() {
		// The alreadyDead flag makes repeated calls log only the first destruction.
		if ( alreadyDead)return;
		String s = "Militia destroyed: "+civ.getName();
		Output.combat.println(s);
		alreadyDead=true;
	}

	public Civilization getCivilization() {
		return civ;
	}

	public Ethnicity getEthnicity() {
		return ethnicity;
	}

	public boolean isMilitia() {
		return true;
	}

	public void rejoinSquare( Square s) {
		s.getPopulationData().addPopulation( new PopulationElement( ethnicity, getManPower()), s.getAdministration());
	}

}
