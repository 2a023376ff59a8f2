package game.population;

import game.economics.SquareEconomy;
import game.interfaces.Administration;
import game.interfaces.AreaAdministration;
import game.interfaces.Civilization;
import game.interfaces.Square;
import game.libraries.general.Rand;
import game.libraries.output.Output;
import game.movement.Direction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Migration {

    // multiplier that an improvement on route has over free land
    private static float ROAD_MULTIPLIER = 1.3f;

    private static float CITY_MULTIPLIER = 1.1f;

    // the amount of effort you must make above average happiness
    // to migrate into an area
    private static float INERTIA = 1.3f;

    //chance of random colonization instead
    private static float RANDOM_PROBABILITY = 0.1f;

    // minimum population on square before a migration can happen
    private static final float MINIMUM_POPULATION = 5050f;

    private Square square;
    private Civilization civilization;
    private SquareEconomy economy;
    private Square target;
    private float happiness;
    private float capital;

    List bestSquares = new ArrayList();
    List randomSquares = new ArrayList();

    public Migration(Square square) {
        this.square = square;
        this.civilization = this.square.getCivilization();
        this.economy = this.square.getSquareEconomy();
        this.happiness = economy.getEconomicHappinessHere();
        this.capital = economy.getTotalKapital() / (economy.getLabor() + 0.1f);
        findMigrationSquare();
    }

    public Square getTarget() {
        return target;
    }

    private void findMigrationSquare() {

        // if less than minimum population return
        if (square.getPopulation() < MINIMUM_POPULATION) {
            target = null;
            return;
        }

        float bestIncrease = 0;
        for (Iterator i = square.getSurroundingSquares(); i.hasNext();) {
            target = (Square) i.next();
            if (migratableTo()) {
                float happyTarget = this.attractiveness();
                float inc = happyTarget - happiness;
                if (inc > bestIncrease) {
                    bestIncrease = inc;
                    bestSquares.clear();
                    bestSquares.add(target);
                } else if (inc == bestIncrease) {
                    bestSquares.add(target);
                } else if (randomColonization()) {
                    // occasionally keep a less attractive square for random colonization
                    randomSquares.add(target);
                }
            }
        }

        target = null;

        bestSquares.addAll(randomSquares);
        if (bestSquares.size() > 0) {
            int r;
            r = Rand.nextInt(bestSquares.size());
            target = (Square) bestSquares.get(r);
        }
    }

    private boolean randomColonization() {
        return Rand.nextBoolean(RANDOM_PROBABILITY);
    }

    /**
    * Calculates the happiness of a square given that
    * square's potential, including distance, roads, and
    * cities.
    */
    private float attractiveness() {
        float potential = target.getSquareEconomy().potentialHappiness(
            civilization, capital);
        potential = potential / INERTIA;
        double distance = Direction.distance(square, target);
        float directProbability = potential / (float) Math.sqrt(distance);
        if (square.getTerrainData().hasRoad(target)) {
            directProbability *= ROAD_MULTIPLIER;
        }
        if (square.hasCity()) {
            // if there is a city in this square, people
            // tend to migrate less
            directProbability /= CITY_MULTIPLIER;
        }
        if (target.hasCity()) {
            // if there is a city in the target square,
            // people will tend to migrate there
            directProbability *= CITY_MULTIPLIER;
        }
        return directProbability;
    }

    private boolean migratableTo() {
        if (target == null) {
            return false;
        } else if (target.getTerrainData().getTerrain().isWater()) {
            return false;
        } else if (target.getSites("farm", null) == 0) {
            // not arable
            return false;
        } else if (target.getPopulation() > 0 &&
            target.getCivilization() != civilization) {
            // target occupied
            return false;
        } else {
            return true;
        }
    }

    public void carryOut() {
        Output.population.println(" Migration of  " + square.getCivilization() +
            " from " + square + " (" + happiness + ")" +
            " to " + target + " (" + this.attractiveness() + ")");
        if (target.getPopulationData().isPopulated()){
            // remove 500 population here
            float qty = 500f;
            PopulationElement pe =
                square.getPopulationData().removeForMigration(qty,
                    square.getAdministration());
            if (pe != null) {
                square.getSquareEconomy().trimEconomy(qty);
                migrate(pe, square.getAdministration());
            }
        } else {
            // remove 1000 population here
            float qty = 1000f;
            PopulationElement pe =
                square.getPopulationData().removeForMigration(qty,
                    square.getAdministration());
            if (pe != null) {
                square.getSquareEconomy().trimEconomy(qty);
                colonize(target, pe);
            }
        }

    }

    private void colonize(Square sq, PopulationElement pe) {
        // find relevant government and province
        civilization.getGovernment();
        AreaAdministration parent = square.getProvince();

        // if administration not yet set up, set it up
        SquareEconomy se = sq.getSquareEconomy();
        Administration di = se.getAdministration();
        boolean isAlreadyPopulated = sq.getPopulation() > 0;

        target.getPopulationData().addEthnicGroup(
            pe.getEthnicity(), pe.getPopulation(), di);

        if (!isAlreadyPopulated) {
            sq.generateNewSquareEconomy();
            di = sq.getSquareEconomy().getAdministration();
            
            // attach the new administration to the province
            di.setSuperior(parent);
            parent.addSubordinate(di);
        }

        if (economy.getPrivateSector() == null) {
            System.out.println("***Error, privateSector Null " +
                "for Square " + sq +
                "PLEASE REPORT and describe Square");
            Output.economics.println("*Error, privateSector Null " +
                "for Square " + square);
            return;
        }
        if (!isAlreadyPopulated) {
            sq.economicsTurn();
        }
    }

    private void migrate(PopulationElement pe, Administration administration) {
        target.getPopulationData().addEthnicGroup(
            pe.getEthnicity(), pe.getPopulation(), administration);
    }

}
