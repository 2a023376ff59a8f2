package game.gui;

import game.libraries.general.Conversion;
import game.libraries.gui.StatusBar;
import game.manager.TurnId;
import game.player.Player;

/**
 * Small reusable classes to update the map frame. These all update the GUI with object data they extract, but which don't rely on object data themselves.
 */
public class UpdateDisplay
{
	/**
	 * Display the turn identifier and basic civilization data on the status bar.
	 */
	public static void turn()
	{
		String turnIdString = TurnId.getCurrent().toString();
		
		// requires a player civilization
		if (Player.getCivilization() != null)
		{
			double population = Player.getCivilization().getGovernment().getPopulation();
			double treasury = Player.getCivilization().getGovernment().getTreasuryValue();
			turnIdString = Player.getCivilization().getName() + " population: " + Conversion.doubleToShortString(population) + "        " + " treasury: " + Conversion.doubleToShortString(treasury) + "        " + turnIdString;
		}
		
		StatusBar.displayRight(turnIdString);
	}
}
