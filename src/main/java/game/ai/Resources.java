/*
 * Supplies a plan with its command, unit abilities, wall, remaining time and another Resources for
 * simulation data.
 */
package game.ai;

import game.interfaces.Command;
import game.military.UnitAbilities;
import game.military.Wall;

public interface Resources {
	
	public Command getCommand();
	public UnitAbilities getAbilities();
	public Wall getWall();
	
	public int getTimeLeft();
	
	public Resources getSimulationData();
}
