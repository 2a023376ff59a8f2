/*
 * Runs the population phase of a turn from its constructor. It logs the turn, grows every
 * populated square using that square's food, and then gathers and carries out migrations. Finally
 * it redraws the map.
 */
package game.population;

import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.libraries.general.Rand;
import game.libraries.output.Output;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PopulationTurn {

    public PopulationTurn() {
        Output.population.printline();
        Output.population.println("Running " + Coordinator.getTurn());
        populationGrowth();
        migration();
        Coordinator.refreshMap();
    }

    public void populationGrowth() {
        for (Iterator i = Coordinator.mapIterator(); i.hasNext();) {
            Square square = (Square) i.next();
            if (square == null) continue;

            PopulationData pd = square.getPopulationData();

            // skip if no population
            if (!pd.isPopulated()) continue;

            // The square's current food output drives how its population grows.
            pd.grow(square.getSquareEconomy().getFood());
        }
    }

    public void migration() {
        // cycle through all squares
        List migrations = new ArrayList();
        for (Iterator i = Coordinator.mapIterator(); i.hasNext();) {
            Square square = (Square) i.next();
            if (square == null) continue;
            if (square.getCivilization() == null) continue;
            Migration m = new Migration(square);
            // Only squares that belong to a civilization and have a migration target are queued.
            if (m.getTarget() == null) continue;
            migrations.add(m);
        }
        // Each round picks a random remaining migration and removes it once done, so every queued
        // migration runs exactly once, in random order.
        while (migrations.size() > 0) {
            int r = Rand.nextInt(migrations.size());
            Migration m = (Migration) migrations.get(r);
            m.getTarget();
            m.carryOut();
            migrations.remove(m);
        }
    }

}
