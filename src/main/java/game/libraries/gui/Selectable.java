package game.libraries.gui;

/**
 * An entry that can be offered in a selection list: the name is the label of
 * its button, and entries that are not selectable are disabled or left out.
 */
public interface Selectable {

	public String getName();

	public boolean isSelectable();

	public void setSelectable(boolean selectable);
}
