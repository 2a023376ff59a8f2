package game.libraries.gui;

/**
 * A selectable entry with a description, shown beside its button in a
 * {@link DescribableList}.
 */
public interface Describable extends Selectable {

	public String getDescription();
}
