package game.diplomacy.official;

import game.government.CivilizationClass;

/**
 * Annotation interface that identifies the clauses as the ones
 * that may be violated in accordance with other Civilizations.
 * Every clause that implements that interface is treated
 * identically to the others when a treaty is violated.
 * @see Treaty
 */
public interface ViolatibleClause
{
	/**
	 * Implement the treaty clause violation towards a civilization.
	 * This method is used after the decision to violate has already been made.
	 * @param cc The civilization the clause is violated towards.
	 */
	public void violateClause(CivilizationClass cc);
}
