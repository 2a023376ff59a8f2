package game.gui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.geography.TerrainMap;
import game.geography.gui.MapCoord;
import game.geography.gui.MapFrame;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.military.command.TaskForceCommand;
import game.military.gui.AbstractMilitaryCell;
import game.military.gui.Selection;

import java.awt.Image;
import java.awt.event.MouseEvent;

import org.junit.Test;

/**
 * In move mode a click on a square gives the selected task force a movement
 * order to that square.
 */
public class MapInputModeTest {

	private MouseEvent click(int id, Square square) {
		MapCoord coord = new MapCoord(null, square, null);
		int x = coord.getX() + Coordinator.getTileWidth() / 2;
		int y = coord.getY() + Coordinator.getTileOffset() + Coordinator.getTileHeight() / 2;
		return new MouseEvent(MapFrame.getInstance(), id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1);
	}

	@Test
	public void clickInMoveModeOrdersSelectedTaskForce() {
		FrameDimensions.force800x600();
		TerrainMap.setMapWidth(5);
		TerrainMap.setMapHeight(6);
		final TaskForceCommand taskForce = new TaskForceCommand();
		taskForce.setSquare(Coordinator.getSquare(1, 1));
		Selection.setTaskForceCell(new AbstractMilitaryCell(taskForce, 0, 0) {
			public Image getImage() {
				return null;
			}
		});
		Square target = Coordinator.getSquare(3, 4);

		MapInputMode.move();
		assertFalse(taskForce.hasOrders());
		MapInputMode.leftButtonPressed(click(MouseEvent.MOUSE_PRESSED, target));
		MapInputMode.leftButtonReleased(click(MouseEvent.MOUSE_RELEASED, target));

		assertTrue(taskForce.hasOrders());
		assertSame(target, taskForce.getFinalSquare());
		// back in normal mode: the next click selects the square
		Square other = Coordinator.getSquare(2, 2);
		MapInputMode.leftButtonPressed(click(MouseEvent.MOUSE_PRESSED, other));
		MapInputMode.leftButtonReleased(click(MouseEvent.MOUSE_RELEASED, other));
		assertSame(other, Coordinator.getSelectedSquare());
		assertSame(target, taskForce.getFinalSquare());
	}
}
