/*
 * Pairs one ethnicity with a float population count and offers text forms that round the count to
 * the nearest whole number.
 */
package game.population;

import game.people.Ethnicity;

public class PopulationElement {
    private float population = 0;
    private Ethnicity ethnicity;

    public PopulationElement() {
    }

    public PopulationElement(Ethnicity ethnicity, float population) {
        this.ethnicity = ethnicity;
        this.population = population;
    }

    /**
     * The result is clamped at zero, so 10 plus -15 gives 0; setPopulation does not clamp.
     */
    public void addPopulation(float amount) {
        population += amount;
        if (population < 0) population = 0;
    }

    public float getPopulation() {
        return population;
    }

    public void setPopulation(float population) {
        this.population = population;
    }

    public void setEthnicity(Ethnicity ethnicity) {
        this.ethnicity = ethnicity;
    }

    public Ethnicity getEthnicity() {
        return ethnicity;
    }

    /**
     * Needs an ethnicity; after the no-argument constructor these text methods throw
     * NullPointerException until setEthnicity is called. A count of 12.5 displays as 13.
     */
    public String displayPopulation() {
        return ethnicity.getName() + ", " +
            "population is " + Math.round(population);
    }

    public String shortDisplay() {
        return ethnicity.getName() + " (" + Math.round(population) + ")";
    }

    public String toString() {
        return shortDisplay();
    }

    /**
     * Every member counts as fighting population here.
     */
    public float getFightingPopulation() {
        return population;
    }

}
