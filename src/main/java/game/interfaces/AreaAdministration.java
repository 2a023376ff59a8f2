/*
 * An administration that also holds subordinate administrations, added and removed one at a time.
 */
package game.interfaces;

public interface AreaAdministration extends Administration{
	public void addSubordinate		(Administration administration);
	public void removeSubordinate	(Administration administration);
}
