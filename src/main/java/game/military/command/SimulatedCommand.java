package game.military.command;

import game.interfaces.Civilization;
import game.interfaces.HighCommand;

/** Class SimulatedCommand is used solely for the AI simulations in order to provide a fake
parent level (without side-effects) for simulated Army objects.
*/
public class SimulatedCommand extends ArmyCommand {
	private Civilization civilization;

	public SimulatedCommand(Civilization civ) {
		this.civilization = civ;
	}

	/** Access Methods
	*/
	public Civilization getCivilization() {
		return this.civilization;
	}
	public HighCommand getHighCommand() {
		return null;
	}

}
