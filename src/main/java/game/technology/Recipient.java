package game.technology;

/**
 * A single name, proportion pair giving the proportion of the total allocated
 * research points to distribute to the named Technology
 */
public class Recipient {
	private String	name;
	private float	proportion;

	public void setName(String s) {
		name = s;
	}

	public String getName() {
		return name;
	}

	public void setProportion(float p) {
		proportion = p;
	}

	float getProportion() {
		return proportion;
	}

	public float getActiveProportion(TechnologiesImplementation t) {
		if (t.getTechnologyLevel(name).isActive())
			return proportion;
		else
			return (float) 0.0;
	}

	public void setRPs(float total, TechnologiesImplementation t) {
		TechnologyLevel target = t.getTechnologyLevel(name);
		if (target.isActive()) {
			target.incrementResearchPoints(total * proportion);
		}
	}

	public String toString() {
		return "Recipient " + name + " proportion " + proportion;
	}
}
