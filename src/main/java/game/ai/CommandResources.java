/*
 * Resources backed by a real or simulated command, with an optional wall and a number of turns
 * left. The square constructor builds a SimulatedCommand from the task forces of one
 * civilization's units on that square. getSimulationData gives plans a CommandResources of
 * simulated copies to work on.
 */
package game.ai;

import game.interfaces.Army;
import game.interfaces.Civilization;
import game.interfaces.Command;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.interfaces.Unit;
import game.military.UnitAbilities;
import game.military.Wall;
import game.military.command.SimulatedCommand;
import game.military.lists.CivilizationData;
import game.military.lists.SquareData;
import game.military.lists.Units;

import java.util.HashSet;
import java.util.Iterator;

public class CommandResources implements Resources
{
    private Command command;
    private int turnsLeft;
    private Wall wall;

    public CommandResources(Command in_command, int in_timeLeft)
    {
        this.command = in_command;
        this.turnsLeft = in_timeLeft;
    }
	
	public CommandResources(Command in_command, int in_timeLeft, Wall in_wall)
    {
		this(in_command, in_timeLeft);
        this.wall = in_wall;
    }

    /**
     * Uses the square owner's units, or the strongest garrison if no one owns the square. command
     * stays null if the square is null, has no unit data, or has no matching civilization data or
     * units. The turns left are always 0.
     */
    public CommandResources(Square square)
    {
        if(square != null)
        {
            SquareData squareData = Units.getSquareData(square);

            if(squareData != null)
            {
                CivilizationData data = null;

				Civilization civ = square.getCivilization();
                if(civ == null)
                {
                    //let's find biggest garrison

                    float size = -1;

                    for(Iterator i = squareData.iterator();i.hasNext();)
                    {
                        CivilizationData nextData = (CivilizationData)i.next();

                        float nextAttackStrength = nextData.getAttackStrength();

                        if(nextAttackStrength > size)
                        {
                            size = nextAttackStrength;
                            data = nextData;
							civ = nextData.getCivilization();						
                        }
                    }
                }
                else
                {
                    data = (CivilizationData)squareData.getData(civ);
                }

                if(null != data)
                {
                    Iterator i = data.getList().iterator();
                    // Several units can share one command, so the set keeps each task force only
                    // once.
                    HashSet taskForces = new HashSet();

                    while(i.hasNext())
                    {
                        Unit unit = (Unit)i.next();
                        taskForces.add(unit.getCommand());
                    }
                	
                    if(!taskForces.isEmpty())
                    {
                        this.command = new SimulatedCommand(civ);
                        
                        for(Iterator itf = taskForces.iterator();itf.hasNext();)
                        {
                            Command nextTF = ((TaskForce)itf.next()).simulateCommand((Army)command);
                            ((Army)command).addSubCommand(nextTF);
                        }
                    }
					// The wall is taken from the chosen civilization data even when no task forces
					// were found.
					Wall tempWall = data.getWall();
					if(tempWall != null)
					{
						this.wall = new Wall(tempWall);
					}
                }
            }
        }
        turnsLeft = 0;
    }
    
    public Command getCommand()
    {
        return command;
    }
    
    public UnitAbilities getAbilities()
    {
        // A new UnitAbilities is computed from the command on every call.
        UnitAbilities abilities = new UnitAbilities(command);
        return abilities;
    }
	
	public Wall getWall()
	{
		return wall;
	}
	
	public int getTimeLeft()
	{
		return turnsLeft;
	}
    
    public Resources getSimulationData()
    {
        // Builds new resources from command.simulateCommand(null) and a new Wall built from this
        // one. The turns left are kept. This fails if command is null.
        Command simulatedCommand = command.simulateCommand(null);
		Wall simulatedWall = null;
		if(this.wall != null)
		{
			simulatedWall = new Wall(this.wall);
		}
        return new CommandResources(simulatedCommand, turnsLeft, simulatedWall);
    }
}
