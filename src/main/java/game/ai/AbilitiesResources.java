/*
 * Describes wanted military resources only by unit abilities. getCommand turns those abilities
 * into a throwaway task force under a SimulatedCommand, filled with the civilization's best unit
 * set for them. It has no wall and no time limit, and it returns itself as its simulation data, so
 * plans can compare it against real CommandResources.
 */
package game.ai;

import game.interfaces.Civilization;
import game.interfaces.Command;
import game.libraries.general.DataHolder;
import game.military.NoUnitException;
import game.military.UnitAbilities;
import game.military.UnitArchetype;
import game.military.UnitClass;
import game.military.Wall;
import game.military.command.SimulatedCommand;
import game.military.command.TaskForceCommand;

import java.util.Iterator;

/**
*   Resources described by unit abilities; the command is a simulated
*   task force built from the best unit set for these abilities.
**/

public class AbilitiesResources implements Resources
{
    private UnitAbilities abilities;
    private Civilization civilization;

    public AbilitiesResources(UnitAbilities in_abilities, Civilization in_civilization)
    {
        this.abilities = in_abilities;
        this.civilization = in_civilization;
    }

    /**
     * Builds a new simulated task force on every call. If findBestUnitSet throws NoUnitException,
     * the task force is returned empty rather than failing.
     */
    public Command getCommand()
    {
        Command dummy = new TaskForceCommand();
        dummy.setSuperior(new SimulatedCommand(civilization));
        try
        {
            DataHolder unit_holder = abilities.findBestUnitSet(civilization);

            String unit_class_name = "simulated";

            for(Iterator i = unit_holder.keyIterator();i.hasNext();)
            {
                UnitArchetype archetype = (UnitArchetype)i.next();
                float number_of_units = unit_holder.getData(archetype);
                // The count is a float, so a fractional count rounds up. For example, 2.5 gives
                // indices 0, 1 and 2, which is three units, and 0 gives none.
                for(int index = 0;index < number_of_units;index++)
                {
                    dummy.addNewUnit(new UnitClass(unit_class_name, archetype));
                }
            }
        }
        catch(NoUnitException no_unit)
        {}
        return dummy;
    }

    public UnitAbilities getAbilities()
    {
        return abilities;
    }

    /**
     * No wall and zero turns left, because these resources exist only as a description.
     */
    public Wall getWall()
    {
        return null;
    }

    public int getTimeLeft()
    {
        return 0;
    }

    public Resources getSimulationData()
    {
        return this;
    }
}
