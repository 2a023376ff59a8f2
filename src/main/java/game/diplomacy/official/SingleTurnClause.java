package game.diplomacy.official;

/**
 * A class that identifies the clause that are counted in one-turn
 * period only. I.e. transfer of an advance is done in one turn.
 *
 */
public abstract class SingleTurnClause extends AbstractClause
{
}
