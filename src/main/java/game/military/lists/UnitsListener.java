/*
 * Callback for code that reacts when units change.
 */
package game.military.lists;

public interface UnitsListener {
	void notifyUnitsChanged();
}
