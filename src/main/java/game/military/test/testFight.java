package game.military.test;

import game.geography.TerrainMap;
import game.interfaces.HighCommand;
import game.interfaces.Square;
import game.military.AttackOrder;
import game.military.CombatData;
import game.military.CombatReports;
import game.military.ElementArchetype;
import game.military.EncounterManager;
import game.military.GarrisonOrder;

import java.util.Observable;
import java.util.Observer;

public class testFight implements Observer {
    private static int attWins = 0;
    private static int attLoses = 0;
    private static int attFlees = 0;
    private static int defFlees = 0;
    private static int attCasualties = 0;
    private static int defCasualties = 0;
    protected static int numRuns = 1, numTicks = 3;
    private static int numAttackers = 1;
    private static int numDefenders = 1;
    private static ElementArchetype attackerUnit;
    private static ElementArchetype defenderUnit;
    protected HighCommand attackerArmy;
    protected HighCommand defenderArmy;
    protected Square theSquare;

    public static void main(String[] argc) throws Exception {
        int a = argc.length;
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

        buildArchetypes(attack, defense);
        for (int i = 0; i < numRuns; i++) {
            testFight t = new testFight();
            t.buildUnits();
            t.simulateFight();
        }
        displayResults();
    }

    private static void buildArchetypes(float attack, float defense) {
        attackerUnit = new ElementArchetype("Attacker");
        attackerUnit.setOrder("Attack");
        defenderUnit = new ElementArchetype("Defender");
        defenderUnit.setOrder("Garrison");
    }

    protected void buildUnits() {
    }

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
        manager.addObserver(this);

        for (int i=0; i<numTicks; i++) {
            manager.newTick();
        }

        CombatData attackerReport = attackerArmy.getCombatData();
        System.out.println("At end of fight, attacker " + attackerReport);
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
        System.out.println("Defenders win " + attLoses + " times.");
    }

    public void update(Observable o, Object arg) {
    }
}
