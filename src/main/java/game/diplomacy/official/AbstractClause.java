package game.diplomacy.official;

import game.government.CivilizationClass;

/**
 * <code>AbstractClause</code> is the base for all the clauses that may be
 * put in the treaties. Treaty contains clauses and encapsulates them.
 * A clause must have a user and it may have weight and description.
 */

public abstract class AbstractClause
{
	protected CivilizationClass civ;
	protected String name, description;
	protected int weight;
	
	/**
	 * Default constructor, no non-NULL initialization
	 */
	public AbstractClause() {
		this.civ = null;
		this.weight = 0;
	}	
	
	public AbstractClause(CivilizationClass _civ) {
		this.civ = _civ;
		this.weight = evaluateClause();
	}
	
	public String getName() {
		return this.name;	
	}
	
	public String getDescription() {
		return this.description;	
	}
	
	public int getWeight() {
		return this.weight;
	}
	
	public CivilizationClass getCivilization() {
		return this.civ;
	}
	
	/**
	 * Let's the civ evaluate considerations on a particular treaty based on clause evaluations
	 * Values it places on treaty components may differ depending on the state of the game
	 * in general, but also with respect to who sponsored the treaty.
	 * @returns an integer representing the total value, positive or negative, expressed as gold
	 */
	public abstract int evaluateClause();
	
	
	/**
	 * Processes a clause, taking the appropriate action (if any).
	 * @param civ Civilization that should be affected by the clause.
	 * @return true if the clause may still be processed again in later turns,
	 * otherwise false
	 */
	abstract public boolean process(CivilizationClass civ);
	
	public void setCivilization(CivilizationClass civ) {
		this.civ = civ;	
	}
	
	public String toString() {
		return "Clause " + name + ": " + description + " (" + weight + ")";
	}

}
