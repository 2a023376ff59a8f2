/*
 * Accepts task forces one at a time through add.
 */
package game.interfaces;

public interface TaskForceList{
	public void add (TaskForce taskForce);
}
