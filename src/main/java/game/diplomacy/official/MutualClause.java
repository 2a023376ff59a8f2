package game.diplomacy.official;

/**
 * Annotation interface that identifies the clauses as the ones that
 * are represented (owned) by both nations. I.e. if a certain transfer
 * clause would identify a swap between two nations, and not the one-way
 * exchange, then it should implement that interface.
 */

public interface MutualClause
{
}
