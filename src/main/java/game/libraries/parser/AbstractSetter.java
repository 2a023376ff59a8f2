/*
 * Base for setters that are bound to one target object and apply a parsed Element to it.
 */
package game.libraries.parser;

public abstract class AbstractSetter {
	protected Object object;

	public AbstractSetter(Object object) {
		this.object = object;
	}

	public abstract void set(Element element);
}
