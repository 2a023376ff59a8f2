/*
 * Holds a name, an adjective and a description, each readable and settable on its own.
 */
package game.libraries.names;

/**
 * Holds a name with its adjective and description.
 */
public class NamedObject implements NamedObjectInterface {
	private String name;
	private String adjective;
	private String description;

	/**
	 * Leaves all three fields null until they are set.
	 */
	public NamedObject() {
	}

	/**
	 * The adjective and the description stay null.
	 */
	public NamedObject(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAdjective() {
		return adjective;
	}

	public void setAdjective(String adjective) {
		this.adjective = adjective;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
