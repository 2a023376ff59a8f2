/*
 * Keeps a square's total population as one float beside an inherited ethnic profile whose entries
 * give each ethnic group's share, so a group's head count is its share times the total. Most
 * changes go through addEthnicGroup, which adjusts the group's entry before changing the total and
 * drops a group whose entry falls to zero or below. setPopulation treats fewer than one person as
 * an abandoned square and clears the administration's civilization. PopulationIterator turns
 * shares into PopulationElement head counts, which removeForMigration and getDominant work from.
 */
package game.population;

import game.interfaces.Administration;
import game.interfaces.Square;
import game.libraries.general.Conversion;
import game.libraries.general.Distribution;
import game.libraries.general.Rand;
import game.libraries.output.Output;
import game.people.EthnicGroup;
import game.people.Ethnicity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public class PopulationData extends EthnicProfile {
    Square square = null;
    float population = 0f;

    public PopulationData(Square sq) {
        square = sq;
    }

    /**
    * Get total generic population of square
    */
    public float getPopulation() {
        return population;
    }

    public void setPopulation(float pop) {
        population = pop;
        // Negative values are zeroed too: setPopulation(0.6f) stores 0 and clears the
        // civilization.
        if (population < 1) {
            // below one person the square is abandoned
            population = 0f;
            square.getAdministration().setCivilization(null);
        }
    }

    public void addPopulation(float amount) {
        population += amount;
        // Routing through setPopulation applies the abandonment rule after every change.
        setPopulation(population);
    }

    /**
     * Finds the existing group by ethnicity equality; only a newly created group takes the given
     * administration. With a null ethnicity only the total changes.
     */
    public void addEthnicGroup(
            Ethnicity ethnicity, float amount, Administration di) {
        EthnicGroup key = null;
        if (ethnicity != null) {
            for (Iterator i = keyIterator(); i.hasNext();) {
                EthnicGroup k = (EthnicGroup) i.next();
                if (ethnicity.equals(k.getEthnicity())) {
                    key = k;
                    break;
                }
            }
            if (key == null) {
                key = new EthnicGroup();
                key.setEthnicity(ethnicity);
                key.setAdministration(di);
            }
            // The inherited add receives the total from before this change, so this step must run
            // before addPopulation below.
            add(key, amount, population);
        }
        // now change total population
        addPopulation(amount);
        // A removal that empties a group's share drops the group from the profile.
        if (key != null && getData(key) <= 0) remove(key);
    }

    public void addPopulation(PopulationElement pe, Administration di) {
        addEthnicGroup(pe.getEthnicity(), pe.getPopulation(), di);
    }

    public void addPopulation(float amount, Distribution d, Administration di) {
        if (d == null) {
            addPopulation(amount);
        } else {
            for (Iterator i = d.iterator(); i.hasNext();) {
                Map.Entry e = (Map.Entry) i.next();
                EthnicGroup eg = (EthnicGroup) e.getKey();
                // Values are fractions of amount: a share of 0.25 with amount 400 adds 100 people
                // of that ethnicity.
                float a = ((Float) e.getValue()).floatValue();
                Ethnicity ea = eg.getEthnicity();
                addEthnicGroup(ea, a*amount, di);
            }
        }
    }

    public void removePopulation(PopulationElement pe, Administration di) {

        // Removal is the same path with the count negated, so the group's entry and the total
        // shrink together.
        addEthnicGroup(pe.getEthnicity(), -pe.getPopulation(), di);
    }

    public void addEthnicGroup(Ethnicity ethnicity, Administration admin) {
        EthnicGroup group = new EthnicGroup();
        group.setEthnicity(ethnicity);
        group.setAdministration(admin);
        // The new group's entry starts at 1.0 before the inherited equalize runs over all entries.
        this.setData(group, 1.0f);
        equalize();
    }

    // change population count by amount
    public float grow(float food) {

        // Unlike addPopulation this bypasses setPopulation, so a result between 0 and 1 does not
        // clear the civilization.
        population += food;

        // < 0
        if (population < 0) {
            Output.economics.println(
                "** Error, trying to remove more population than exists in " +
                    square.toString());
            // set to 0.001
            population = 0.001f;
            // and clear roster
            clear();

        }
        return population;
    }

    public boolean isPopulated() {
        return population > 0;
    }

    public void storeEthnicGroups(Administration administration) {
        for(Iterator i = this.iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            Ethnicity ethnicity = ((EthnicGroup) e.getKey()).getEthnicity();
            float p = (Float) e.getValue();
            // Shares become head counts before being handed to the administration.
            float pop = p * population;
            administration.addEthnicPopulation(ethnicity, pop);
        }
    }

    public float getPopulation(EthnicGroup group) {
        // A null group means the whole square.
        if (group == null)
            return population;
        return population * getData(group);
    }

    public float getPopulation(Ethnicity ethnicity) {
        if (ethnicity == null)
            return population;

        return population * getEthnicityDistribution().getData(ethnicity);
    }

    // takes the amount from the first population element larger than it

    public PopulationElement removeForMigration(float amount,
            Administration administration) {
        // Takes from the first element whose count is strictly larger than amount, so with amount
        // 500 a group of exactly 500 is skipped; returns null when no group qualifies.
        for (Iterator i = populationIterator(); i.hasNext();) {
            PopulationElement e = (PopulationElement) i.next();
            if (e.getPopulation() > amount) {
                // The returned element carries only the migrating amount, which is also what gets
                // removed here.
                e.setPopulation(amount);
                removePopulation(e, administration);
                return e;
            }
        }
        return null;
    }

    private void growPopulation(float food) {
        float a = 0.001f;
        float p = population;
        // With food 0 and any population, inc is 0.001, foodfactor is 1 and the multiplier is
        // 0.04; as food per head grows, foodfactor tends to 0 and the multiplier to 1.04.
        float inc = food / p + a;
        float foodfactor = a / inc;
        population *= 1.04f - (foodfactor*foodfactor);
    }

    public PopulationElement getDominant() {
        float keep = 0f;
        List list = new ArrayList();
        for (Iterator i = populationIterator(); i.hasNext();) {
            PopulationElement pe = (PopulationElement) i.next();
            float pop = pe.getPopulation();
            // Ties on the largest count are all kept, and one is picked at random below.
            if (pop >= keep) {
                if (pop > keep) {
                    list.clear();
                }
                keep = pop;
                list.add(pe);
            }
        }
        // randomly choose from list
        return (PopulationElement) list.get(Rand.nextInt(list.size()));
    }

    public Iterator populationIterator() {
        return new PopulationIterator(this);
    }

    public static class PopulationIterator implements Iterator {
        PopulationData pd;
        Iterator i;

        public PopulationIterator(PopulationData pd) {
            this.pd = pd;
            this.i = this.pd.iterator();
        }

        public boolean hasNext() {
            return this.i.hasNext();
        }

        /**
         * Each call builds a new element from share times total, so changing it leaves the stored
         * data alone.
         */
        public Object next() throws NoSuchElementException {
            // return a copy of this
            Map.Entry e = (Map.Entry) i.next();
            EthnicGroup k = (EthnicGroup) e.getKey();
            float d = ((Float) e.getValue()).floatValue();
            return new PopulationElement(k.getEthnicity(),
                d * pd.getPopulation());
        }

        /**
         * Elements are derived values, so there is no entry to remove through them.
         */
        public void remove() throws UnsupportedOperationException {
            throw new UnsupportedOperationException(
                "Cannot remove in element iterator");
        }
    }



    public String displayPopulation() {
        return displayPopulation(population);
    }

    public static String displayPopulation(float population) {
        return "Population is " + Conversion.doubleToShortString(population);
    }

}
