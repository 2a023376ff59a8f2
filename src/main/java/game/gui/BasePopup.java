/*
 * Reads the selected square and whether it is water once, at construction, so a square must
 * already be selected.
 */
package game.gui;

import game.interfaces.Coordinator;
import game.interfaces.Square;

import javax.swing.JPopupMenu;

/**
 * A popup menu about the selected square.
 */
public class BasePopup extends JPopupMenu {

	protected Square square;
	protected boolean isWater;

	public BasePopup(String label) {
		super(label);
		square = Coordinator.getSelectedSquare();
		isWater = square.getTerrainData().isWater();
	}
}
