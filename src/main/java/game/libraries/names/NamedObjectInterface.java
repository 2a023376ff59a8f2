package game.libraries.names;

/**
 * An object with a name and a description.
 */
public interface NamedObjectInterface {

	public String getName();

	public String getDescription();
}
