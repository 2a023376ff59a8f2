/*
 * A command that can hold sub-commands and take over commands transferred into it.
 */
package game.interfaces;

public interface Army extends Command{
	public void addSubCommand	(Command command);
	public void transfer		(Command command);
}
