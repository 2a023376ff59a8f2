/*
 * Extends the testFight harness so that armies are assembled from named unit archetypes given on
 * the command line, with optional terrain, defender ownership of the square and a wall. main reads
 * the run and tick counts and loads game data. It then walks the remaining arguments with
 * buildArmies, which consumes a variable number of tokens per call and stores its settings in
 * static fields. Each run creates a new instance whose buildUnits makes two civilizations tagged
 * with the run number, applies terrain, ownership and wall, and places every unit on one square.
 * The inherited simulateFight and displayResults then run the fight and report it.
 */
package game.military.test;

import game.data.FileInput;
import game.diplomacy.status.DiplomaticStatus;
import game.diplomacy.status.DiplomaticStatuses;
import game.diplomacy.status.DiplomaticStrength;
import game.economics.Economics;
import game.geography.physical.Terrain;
import game.government.CivilizationClass;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Unit;
import game.military.UnitArchetype;
import game.military.UnitClass;
import game.military.Wall;
import game.military.WallArchetype;
import game.military.command.HighCommandClass;
import game.military.command.TaskForceCommand;

import java.util.ArrayList;
import java.util.Iterator;

public class testFight2 extends testFight {
    private static int runNumber = 0;
    /**
     * Each list holds one UnitArchetype entry per unit to create, so "a Spearman 3" adds the same
     * archetype three times.
     */
    private static ArrayList attackerArchetypes;
    private static ArrayList defenderArchetypes;

    public static void main (String [] s) throws Exception {
        System.out.println("Usage: testFight2 number of runs number of ticks a|d unitname number of units | z | t terrain ");
        System.out.println("z means defender owns the square, lands are described in terrain.xml, default is flat.");
        Economics.mustBeRun = false;
        int a = s.length;
        // Unlike testFight, these counts are not clamped. A non-numeric value throws out of main.
        numRuns = a > 0 ? Integer.parseInt(s[0]) : 1;
        numTicks = a > 1 ? Integer.parseInt(s[1]) : 3;

        attackerArchetypes = new ArrayList();
        defenderArchetypes = new ArrayList();
        int i=2;
        FileInput.setMilitary(Boolean.TRUE);
        FileInput.read();

        // buildArmies returns the index of the next unread token, and that becomes i. The loop
        // ends once the returned index reaches or passes a.
        for (;i<a;) { //No increment
            i = buildArmies(s, i, a);
        }
        System.out.println("Walls: ");
        System.out.println(WallArchetype.getWallsString());

        for (int j=0; j<numRuns; j++) {
            testFight2 t = new testFight2();
            runNumber++;
            Coordinator.newGame();
            t.buildUnits();
            t.simulateFight();
        }

        displayResults();
    }

    /**
     * Grammar per call, starting at token i. "a name n" or "d name n" appends n copies of
     * archetype name to the attacker or defender list (three tokens). "t terrain" sets the terrain
     * and "w size" sets the wall size (two tokens each). "z" marks the square as defender-owned
     * (one token). Any other token is skipped alone. For example, with arguments "5 3 a Spearman 2
     * d Archer 1 z", parsing starts at index 2: "a" reads indices 2-4 and returns 5, "d" returns
     * 8, and "z" returns 9.
     */
    protected static int buildArmies(String[] s, int i, int a) {int unitQuantity;
        int next = i+1;
        if (next>a) {System.out.println("Last arguments ignored: invalid number of arguments"); return next;}
        ArrayList current = null;
        String token = s[i];
        if (token.equals("a")) {current = attackerArchetypes;} else if (token.equals("d")) {current = defenderArchetypes;} else
            if (token.equals("t")) {
                // When "t" is the last token, next becomes a+1 and control drops out of the if
                // chain to the three-token check. That check prints the bad-argument message and
                // returns a+2, which ends the loop.
                next++;
                if (next <= a) {
                    setTerrain(s[i+1]);
                    return next;
                }
            } else
            if (token.equals("z")) {
                defenderOwns();
                return next;
            } else
            if (token.equals("w")) {
                next++;
                if (next > a) {
                    System.out.println("Argument wall badly formatted - ignored: " + s[i]);
                    return next;
                }
                try{
                    // A non-numeric size prints a message but still returns next, so the value
                    // token is consumed either way.
                    setWall(Float.parseFloat(s[i+1]));
                } catch (NumberFormatException e) {System.out.println("Exception while parsing wall argument"); return next;}
                return next;
            } else {
                System.out.println("Arguments badly formatted - ignored: " + s[i]);
                return next;
            }
        // A side token needs a name and a count after it, so i+3 must not exceed a.
        next = i+3; if (next > a) {System.out.println("Bad number of arguments: " + i + "th invalid"); return next;}
        int j = i+1;
        String unitName = s[j]; j++;
        String intString = s[j];
        j++;
        // An unknown archetype name or a count of 0 or less skips the whole triple. A non-numeric
        // count is not caught here and throws NumberFormatException.
        UnitArchetype type = UnitArchetype.get(unitName);
        if (type == null) {System.out.println("Couldn't create unit of type " + unitName); return next;}
        unitQuantity = Integer.parseInt(intString);
        if (unitQuantity <=0) {System.out.println("Bad number of units: " + unitQuantity); return next;}
        for (;unitQuantity>0;unitQuantity--) {
            current.add(type);
        }
        return next;
    }

    /**
     * Static, so a terrain chosen with "t" persists across all runs. If it is never set, or
     * Terrain.get returns null for the name, the first setTerrain(Civilization) call falls back to
     * "flat".
     */
    private static Terrain land;

    private static void setTerrain(String s) {
        land = Terrain.get(s);
    }

    private static boolean owns = false;
    private static float wallSize = 0;

    /**
     * Takes the defender civilization. It assigns ownership of the square when "z" was given, sets
     * the terrain, and adds a "Wooden fort" wall owned by civ when wallSize is positive. buildMap
     * must have run first so that theSquare exists.
     */
    private void setTerrain(Civilization civ) {
        if (owns) {
            theSquare.setCivilization(civ);
            System.out.println("Set defender own: civ = " + civ);
            System.out.println("Set defender own: civ = " + theSquare.getCivilization());
        }
        if (null == land) {land = Terrain.get("flat");}
        // If "flat" is also missing, only a message is printed, and the null terrain is still
        // passed to the square.
        if (null == land) {System.out.println("Terrain flat not found"); }
        theSquare.setTerrain(land);
        if (wallSize > 0) {
            WallArchetype wa = WallArchetype.get("Wooden fort");
            Wall w = new Wall(wa, civ, wallSize);
            Wall.addWall(w, theSquare);
        }
    }

    private static void defenderOwns() {
        owns = true;
    }

    private static void setWall(float f) {
        wallSize = f;
    }

    protected void buildUnits() {
        int totalAttackers = attackerArchetypes.size();
        int totalDefenders = defenderArchetypes.size();
        // Returns before any civilization, map or command is created if either list is empty.
        if (totalAttackers == 0 || totalDefenders == 0) {
            System.out.println("No army to build");
            return;
        }
        Iterator attackers = attackerArchetypes.iterator();
        Iterator defenders = defenderArchetypes.iterator();

        CivilizationClass cc0 = new CivilizationClass();
        // The runNumber suffix keeps names distinct between runs; the second run, for example,
        // creates "Civ1_2" and "Civ2_2".
        cc0.setName("Civ1_" + runNumber);
        CivilizationClass cc1 = new CivilizationClass();
        cc1.setName("Civ2_" + runNumber);
        System.out.println("Opponents: " + cc0 + " and " + cc1);
        HighCommandClass attackerCommand = new HighCommandClass();
        attackerCommand.setCivilization(cc0);
        cc0.setHighCommand(attackerCommand);
        HighCommandClass defenderCommand = new HighCommandClass();
        defenderCommand.setCivilization(cc1);
        cc1.setHighCommand(defenderCommand);
        DiplomaticStatuses.getInstance().setStatus(cc0, cc1,
                (DiplomaticStrength) DiplomaticStatus.WAR.getStrength());
        buildMap();
        // Passing cc1 makes the defender the owner of the square and of any wall.
        setTerrain(cc1);
        attackerArmy = cc0.getHighCommand();
        defenderArmy = cc1.getHighCommand();
        TaskForceCommand attackCommany = new TaskForceCommand();
        attackCommany.setSuperior(attackerArmy);
        attackerArmy.addSubCommand(attackCommany);
        TaskForceCommand defendingCompany = new TaskForceCommand();
        defendingCompany.setSuperior(defenderArmy);
        defenderArmy.addSubCommand(defendingCompany);
        // A single counter runs through both loops, so defender numbering continues after the
        // attackers. With two attackers and one defender, the names end in 0, 1 and then 2.
        int i = 0;
        while (attackers.hasNext()) {
            UnitArchetype current = (UnitArchetype)attackers.next();
            Unit currentUnit = new UnitClass("Att " + current.getName() + i++, current);
            attackCommany.addNewUnit(currentUnit);
            currentUnit.getCommand().setSquare(theSquare);
        }
        while (defenders.hasNext()) {
            UnitArchetype current = (UnitArchetype)defenders.next();
            Unit currentUnit = new UnitClass("Def " + current.getName() + i++, current);
            defendingCompany.addNewUnit(currentUnit);
            currentUnit.getCommand().setSquare(theSquare);
        }
    }
}
