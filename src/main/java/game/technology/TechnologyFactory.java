package game.technology;

import game.interfaces.AI;
import game.interfaces.Technologies;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Static factory for creating instances of Technologies-derived classes
 * Creates an instance of TechnologiesImplementation.
 * Call TechnologyFactory.newInstance() to create a new default instance for a
 * game, or to register an existing one
 * Call TechnologyFactory.update() to call calculateNewLevels on every
 * instance
 */
public class TechnologyFactory {
	private static Collection	technologiesList	= new ArrayList();

	/**
	 * Register the given technologies, or a new default implementation if it is
	 * null
	 */
	public static Technologies newInstance(AI ai, Technologies techs) {
		// Use the technologies object passed, or create a new
		// TechnologiesImplementation if it is null
		Technologies result = null;
		if (techs == null) {
			result = new TechnologiesImplementation(ai);
		} else {
			result = techs;
			((TechnologiesImplementation) techs).setAI(ai);
		}

		technologiesList.add(result);
		return result;
	}

	/**
	 * Call calculateNewLevels in all existing Technologies classes
	 */
	public static void update() {
		for (Iterator i = technologiesList.iterator(); i.hasNext();)
			((TechnologiesImplementation) i.next()).calculateNewLevels();
	}

	private TechnologyFactory() {
	} // private constructor
}
