package game.technology;

import game.interfaces.Coordinator;
import game.libraries.output.Output;
import game.player.Player;

/**
 * Turn class to update all Technologies instances and calculate changes in
 * the
 * levels
 */
public class TechnologyTurn {
	public TechnologyTurn() {
		// Update all the Technology implementations for Technology changes and
		// apply active levels
		Output.tech.printline();
		Output.tech.println("Running " + Coordinator.getTurn());
		TechnologyFactory.update();
		// Technologies implementations implement the changes themselves
		Output.tech.println(getSummaryString());
	}

	private String getSummaryString() {
		if (Player.getCivilization() == null)
			return "";
		return Player.getCivilization().getTechnologies().getDetailedInfo();

	}

}
