/*
 * Runs the government part of a turn for every civilization in Civilizations. It logs a header
 * with the turn number, updates each government's profile and lets its ruler live one turn, then
 * processes treaties once after all civilizations are done.
 */
package game.government;

import game.diplomacy.official.Treaties;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Government;
import game.libraries.output.Output;
import game.people.Person;

import java.util.Iterator;

/**
 * A <code>GovernmentTurn</code> runs the government part of a turn for all civilizations
 *
 */
public class GovernmentTurn {

	public GovernmentTurn() {
		Output.government.printline();

		Output.government.println(new StringBuffer().append("Running ").append(Coordinator.getTurn()).toString());
		runTurnForAllCivs();
		// Runs only after every civilization's government has been updated this turn.
		Treaties.getInstance().processTreaties();

		Output.government.printline();
	}

	private void runTurnForAllCivs() {
		for (Iterator i = Civilizations.iterator(); i.hasNext(); ) {
			runTurnForCiv((Civilization)i.next());
		}
	}

	private void runTurnForCiv(Civilization civilization) {
		Government government = civilization.getGovernment();
		government.initGovernmentProfile();
		government.updateCurrentProfile();

		// let the ruler live through one turn
		Person ruler = government.getRuler();
		// A government without a ruler still gets its profile updated; only the ruler step is
		// skipped.
		if (ruler != null)
			ruler.oneTurn();
	}


}
