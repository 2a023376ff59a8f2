package game.economics.infrastructure;

import game.economics.EconTech;
import game.economics.SquareEconomy;

/**
 * The infrastructure bought by "tech activity" orders: each unit bought becomes
 * research points (EconTech.getRPPerCC()) for the activity of the same name.
 */
class TechActivity extends Infrastructure {

	TechActivity(String newType, double newValue, SquareEconomy newEcon) {
		super(newType, newValue, newEcon);
	}

	/** The units are turned into research for the civilization instead of being kept. */
	public float addToValue(float delta) {
		if (delta > 0)
			econ.getCivilization().getTechnologies().addToResearch(
				infraName, delta * EconTech.getRPPerCC(), "Tech activity");
		return value;
	}
}
