package game.diplomacy.official;

/**
 * Annotation interface that identifies the clauses that may be delayed
 * by means of wrapping them into DelayedClause object.
 */
public interface DelayableClause
{
	/**
	 * Apply negative effects of this clause to the affected Civilization.
	 * This negative effect can be imposing or adding of reparations,
	 * declaring war, etc., that is directed against affected Civilization
	 * and <b>IS ONLY APPLIED ONCE.</b>
	 */
	public void violateAtStart();
}
