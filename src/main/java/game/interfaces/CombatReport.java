/*
 * A combat record: the square it took place on, whether a given civilization took part, and a
 * short text about it.
 */
package game.interfaces;

public interface CombatReport{
	public Square	getSquare			();
	public boolean	wasInvolved			(Civilization civilization);
	public String	briefDescription	();
}
