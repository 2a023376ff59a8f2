/*
 * Runs repeated one-square combat simulations between two armies built from identically rated
 * archetypes, then tallies how often each side is wiped out. main parses up to six positional
 * arguments, loads game data once and builds both element archetypes once. For each run it then
 * calls Coordinator.newGame, builds two civilizations at war on a 2x2 map, puts every unit on the
 * same square and advances an EncounterManager a fixed number of ticks. Static counters shared by
 * all run instances collect the outcomes, and displayResults prints them after the loop.
 * testFight2 reuses buildMap, simulateFight and displayResults through the protected members.
 */
package game.military.test;

import game.data.FileInput;
import game.diplomacy.status.DiplomaticStatus;
import game.diplomacy.status.DiplomaticStatuses;
import game.diplomacy.status.DiplomaticStrength;
import game.economics.Economics;
import game.geography.TerrainMap;
import game.geography.physical.Terrain;
import game.government.CivilizationClass;
import game.interfaces.Coordinator;
import game.interfaces.HighCommand;
import game.interfaces.Square;
import game.interfaces.Unit;
import game.military.AttackOrder;
import game.military.CombatData;
import game.military.CombatReports;
import game.military.ElementArchetype;
import game.military.EncounterManager;
import game.military.GarrisonOrder;
import game.military.UnitArchetype;
import game.military.UnitClass;
import game.military.command.HighCommandClass;
import game.military.command.TaskForceCommand;

import java.util.Observable;
import java.util.Observer;

public class testFight implements Observer {
    /**
     * The counters are static so they outlast the fresh instance created for each run.
     * simulateFight increments attWins and attLoses, and displayResults prints them.
     */
    private static int attWins = 0;
    private static int attLoses = 0;
    private static int attFlees = 0;
    private static int defFlees = 0;
    private static int attCasualties = 0;
    private static int defCasualties = 0;
    /**
     * These are protected so testFight2 can set them from its own arguments before it reuses
     * simulateFight and displayResults.
     */
    protected static int numRuns = 1, numTicks = 3;
    private static int numAttackers = 1;
    private static int numDefenders = 1;
    /**
     * Built once in main by buildArchetypes and shared by every run.
     */
    private static ElementArchetype attackerUnit;
    private static ElementArchetype defenderUnit;
    protected HighCommand attackerArmy;
    protected HighCommand defenderArmy;
    protected Square theSquare;

    public static void main(String[] argc) throws Exception {
        int a = argc.length;
        // An argument below 1 is clamped to 1, so "0" or "-3" gives one attacker. A non-numeric
        // argument throws NumberFormatException out of main. numRuns and numTicks are not clamped,
        // and a numRuns of 0 skips the loop and reports zero wins.
        numAttackers = a > 0 ? Integer.parseInt(argc[0]) : 1;
        numAttackers = numAttackers < 1 ? 1 : numAttackers;
        numDefenders = a > 1 ? Integer.parseInt(argc[1]) : 1;
        numDefenders = numDefenders < 1 ? 1 : numDefenders;
        numRuns = a > 2 ? Integer.parseInt(argc[2]) : 1;
        float attack = a > 3 ? Float.parseFloat(argc[3]) : 1F;
        float defense = a > 4 ? Float.parseFloat(argc[4]) : 1F;
        numTicks = a > 5 ? Integer.parseInt(argc[5]) : 3;

        System.out.println("Test fights:");
        System.out.println("Usage : testFight numberOfAttackers numberOfDefenders numberOfRuns attack defense numberOfTicks");
        System.out.println("numberOfAttackers " + numAttackers);
        System.out.println("numberOfDefenders " + numDefenders);
        System.out.println("numberOfRuns " + numRuns);
        System.out.println("numberOfTicks " + numTicks);
        System.out.println("attack " + attack);
        System.out.println("defense " + defense);

        // Data is read once, before the run loop, so every run builds from the same loaded
        // definitions.
        Economics.mustBeRun = false;
        FileInput.setMilitary(Boolean.TRUE);
        FileInput.read();
        buildArchetypes(attack, defense);
        for (int i = 0; i < numRuns; i++) {
            testFight t = new testFight();
            // Runs before buildUnits in every iteration, so each fight's civilizations and units
            // are created after that run's reset.
            Coordinator.newGame();
            t.buildUnits();
            t.simulateFight();
        }
        displayResults();
    }

    private static void buildArchetypes(float attack, float defense) {
        attackerUnit = new ElementArchetype("Attacker");
        // Both archetypes start from the "Spearman" default and get the same attack and defense
        // values. They differ only in name and in standing order: Attack versus Garrison.
        attackerUnit.setDefault("Spearman");
        attackerUnit.setOrder("Attack");
        attackerUnit.getAttackStrength().setValue(attack);
        attackerUnit.getDefenseStrength().setValue(defense);
        defenderUnit = new ElementArchetype("Defender");
        defenderUnit.setDefault("Spearman");
        defenderUnit.setOrder("Garrison");
        defenderUnit.getAttackStrength().setValue(attack);
        defenderUnit.getDefenseStrength().setValue(defense);
    }

    protected void buildUnits() {
        CivilizationClass cc0 = new CivilizationClass();
        cc0.setName("Attackers");
        CivilizationClass cc1 = new CivilizationClass();
        cc1.setName("Defenders");
        HighCommandClass attackerCommand = new HighCommandClass();
        attackerCommand.setCivilization(cc0);
        cc0.setHighCommand(attackerCommand);
        HighCommandClass defenderCommand = new HighCommandClass();
        defenderCommand.setCivilization(cc1);
        cc1.setHighCommand(defenderCommand);
        DiplomaticStatuses.getInstance().setStatus(cc0, cc1,
                (DiplomaticStrength) DiplomaticStatus.WAR.getStrength());
        // Must precede setTerrain, because buildMap is what assigns theSquare.
        buildMap();
        theSquare.setTerrain(Terrain.get("flat"));
        attackerArmy = attackerCommand;
        defenderArmy = defenderCommand;
        buildSide(attackerArmy, attackerUnit, numAttackers);
        buildSide(defenderArmy, defenderUnit, numDefenders);
    }

    private void buildSide(HighCommand army, ElementArchetype element, int number) {
        UnitArchetype type = new UnitArchetype();
        type.setName(element.getName());
        type.addElements(element, 100);
        TaskForceCommand company = new TaskForceCommand();
        company.setSuperior(army);
        army.addSubCommand(company);
        // Each side gets one task force holding all of its units, named by index ("Attacker 0",
        // "Attacker 1", ...) and all placed on theSquare.
        for (int i = 0; i < number; i++) {
            Unit unit = new UnitClass(element.getName() + " " + i, type);
            company.addNewUnit(unit);
            unit.getCommand().setSquare(theSquare);
        }
    }

    /**
     * Requests every square of a 2x2 map and keeps (0,1) as the fight square. It returns (0,0),
     * which buildUnits ignores.
     */
    protected Square buildMap() {
        TerrainMap.setMapWidth(2);
        TerrainMap.setMapHeight(2);
        TerrainMap.getSquare(0, 0);
        TerrainMap.getSquare(0, 1);
        TerrainMap.getSquare(1, 0);
        TerrainMap.getSquare(1, 1);
        theSquare = TerrainMap.getSquare(0, 1);
        return TerrainMap.getSquare(0, 0);
    }

    protected void simulateFight() {
        // Make sure the attack and garrison orders are loaded
        AttackOrder attackOrder = AttackOrder.ORDER;
        GarrisonOrder garrisonOrder = GarrisonOrder.ORDER;
        EncounterManager manager = new EncounterManager();
        // Registers this instance as an observer, but update has an empty body.
        manager.addObserver(this);

        for (int i=0; i<numTicks; i++) {
            manager.newTick();
        }

        CombatData attackerReport = attackerArmy.getCombatData();
        System.out.println("At end of fight, attacker " + attackerReport);
        // A side counts as beaten only when its health is exactly 0. A run where neither side
        // reaches 0 adds to neither counter, and a run where both do adds to both.
        if (attackerReport.getHealth() == 0) {attLoses++;}
        CombatData defenderReport = defenderArmy.getCombatData();
        System.out.println("At end of fight, defender " + defenderReport);
        System.out.println("At end of fight, square controlled by " + theSquare.getCivilization());
        System.out.println(CombatReports.getReport());
        if (defenderReport.getHealth() == 0) {attWins++;}
    }

    protected static void displayResults() {
        System.out.println("For " + numRuns + " fights:");
        System.out.println("Attackers win " + attWins + " times.");
        // attLoses counts runs in which the attacker army ended at zero health, and it is reported
        // as defender wins.
        System.out.println("Defenders win " + attLoses + " times.");
    }

    public void update(Observable o, Object arg) {
    }
}
