package game.libraries.names;

/**
 * A source of names, giving the next name on each call.
 */
public abstract class AbstractNameList {

	public abstract String getName();
}
