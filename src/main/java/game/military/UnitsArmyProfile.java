/*
 * Army profile backed by a Distribution of unit archetypes, which getUnitsDistribution returns
 * whatever the civilization. addProduction creates the distribution on first use, resolves the
 * order as an archetype name and adds the level as that archetype's weight. It prints a message
 * for names that are not registered.
 */
package game.military;

import game.government.administration.ProductionLevel;
import game.interfaces.Civilization;
import game.libraries.general.Distribution;

public class UnitsArmyProfile implements ArmyProfile {
    private Distribution units;
    
    public UnitsArmyProfile() {
        super();
    }

    public UnitsArmyProfile(Distribution units) {
        super();
        this.units = units;
    }
    

    public Distribution getUnitsDistribution(Civilization civ) {
        return units;
    }

    public void addProduction(ProductionLevel production) {
        if (units == null) units = new Distribution();
        UnitArchetype u = UnitArchetype.get(production.order);
        if (u == null) {
            System.out.println ("Can't add production order for unit "+production.order);
        }
        else {
            units.addData(u, production.level);
        }
    }
}
