/*
 * Sets up a small test world and times a single nearest-square search from a unit of one
 * civilization toward another civilization. The map is all flat terrain owned by civA, except
 * square (1,1), which is handed to civB and becomes the start square. Every square is made visible
 * to both civilizations, and civA's capital is placed at the far corner. run calls the setup steps
 * in a fixed order because each one relies on static state left by the one before: civA and civB,
 * then startSquare, then TF. The chosen square, its tick count and the elapsed time are printed.
 */
package game.movement.test;

import game.data.FileInput;
import game.economics.Economics;
import game.geography.TerrainMap;
import game.geography.physical.Terrain;
import game.government.CivilizationClass;
import game.government.administration.GovernmentClass;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.military.UnitArchetype;
import game.military.UnitClass;
import game.military.command.HighCommandClass;
import game.military.command.TaskForceCommand;
import game.military.lists.Units;
import game.movement.Destination;
import game.movement.Nearest;

public class PathfindingTest
{
    private static CivilizationClass civA, civB;
    static int width = 6, height = 3;
    static TaskForce TF;
    static Square startSquare;

    public static void main(String[] args)
    {
        // Exactly two arguments override the default 6 by 3 map; any other count keeps the
        // defaults, and a non-integer argument throws NumberFormatException.
        if (args.length == 2)
        {
            width = Integer.parseInt(args[0]);
            height = Integer.parseInt(args[1]);
        }
        run();
    }

    static void run()
    {
        readInputFiles();

        Economics.mustBeRun = false;

        simulateCivs();

        simulateMap();

        simulateTaskForce();

        simulateTargetCiv();

        runPathfinding();
    }

    static void readInputFiles()
    {
        FileInput.setMilitary(Boolean.TRUE);
        FileInput.read();
    }

    static void simulateCivs()
    {
        civA = new CivilizationClass();
        civA.setName("Target Civ");
        civB = new CivilizationClass();
        civB.setName("Unit Civ");
    }

    private static void simulateMap()
    {
        TerrainMap.setMapWidth(width);
        TerrainMap.setMapHeight(height);

        for (int x = 0; x < width; x++)
        {
            for (int y = 0; y < height; y++)
            {
                setSquare(TerrainMap.getSquare(x, y));
            }
        }
        // The loop above gave every square to civA, so this reassigns only the start square to
        // civB; the code assumes a map at least 2 by 2.
        startSquare = TerrainMap.getSquare(1, 1);
        startSquare.setCivilization(civB);

        civA.getAI().initialize();
        civB.getAI().initialize();

        for (int x = 0; x < width; x++)
        {
            for (int y = 0; y < height; y++)
            {
                setSquareVisible(TerrainMap.getSquare(x, y));
            }
        }
    }

    private static void setSquare(Square s)
    {
        s.setTerrain(Terrain.get("flat"));
        s.setCivilization(civA);
    }

    private static void setSquareVisible(Square s)
    {
        s.setVisible(civA);
        s.setVisible(civB);
    }

    private static void simulateTaskForce()
    {
        HighCommandClass hcb = new HighCommandClass();
        hcb.setCivilization(civB);
        civB.setHighCommand(hcb);

        HighCommandClass hca = new HighCommandClass();
        hca.setCivilization(civA);
        civA.setHighCommand(hca);

        // The task force is linked both ways, with civB's high command as its superior and as the
        // holder of its sub-command.
        TF = new TaskForceCommand();
        TF.setSuperior(hcb);
        hcb.addSubCommand(TF);
        UnitClass u = new UnitClass("Unit", UnitArchetype
            .get("Legion"));
        TF.addNewUnit(u);
        TF.setSquare(startSquare);
    }

    /**
     * With the default size, the capital goes at square (5,2), the corner opposite the start
     * square's side.
     */
    private static void simulateTargetCiv()
    {
        ((GovernmentClass) civA.getGovernment()).setSquare(TerrainMap
            .getSquare(width - 1, height - 1));
        System.out.println("Heuristic will use capital " + civA
            .getGovernment().getCapital());
    }

    private static void runPathfinding()
    {
        System.out.println("For width " + width + " and height " + height);
        Units.mapUnitsToSquares();
        // Only the getNearestSquare call falls between the two clock readings, so setup and
        // printing are not counted.
        long start = System.currentTimeMillis();
        Destination d = Nearest.getNearestSquare(civA, TF);
        long time = System.currentTimeMillis();
        System.out.println("Result of nearest square is:");
        System.out.println("Target = " + d.square);
        System.out.println("Time = " + d.ticks);
        System.out.println("Computation took " + (time - start) + " ms.");
    }
}
