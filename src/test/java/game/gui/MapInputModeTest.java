/*
 * Sends synthetic left-button presses and releases to MapInputMode at the centre of chosen
 * squares, after switching it to move, road or fortification mode. It then checks the orders that
 * result, either on the selected task force or in Arvia's production queue. The game is started
 * once for the class, so the selected task force and the planned roads and walls carry from test
 * to test.
 */
package game.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.geography.gui.MapCoord;
import game.geography.gui.MapFrame;
import game.government.ProductionQueue;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.movement.Movement;
import game.movement.MovementList;

import java.awt.event.MouseEvent;

import javax.swing.JComboBox;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Clicks on the map of the Two Kingdoms: in move mode they give the selected
 * task force a movement order, in road mode a drag plans a road, in
 * fortification mode a click plans a wall.
 */
public class MapInputModeTest {

	@BeforeClass
	public static void startGame() throws Exception {
		TwoKingdoms.start();
	}

	private MouseEvent click(int id, Square square) {
		MapCoord coord = new MapCoord(null, square, null);
		// The tile's pixel centre is its map position plus half a tile; y is also shifted by the
		// tile offset.
		int x = coord.getX() + Coordinator.getTileWidth() / 2;
		int y = coord.getY() + Coordinator.getTileOffset() + Coordinator.getTileHeight() / 2;
		// The event has no modifiers and a click count of one, and its source is the map frame.
		return new MouseEvent(MapFrame.getInstance(), id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1);
	}

	private void press(Square square) {
		// The event is passed straight to MapInputMode rather than through the AWT queue, so it is
		// handled before press returns.
		MapInputMode.leftButtonPressed(click(MouseEvent.MOUSE_PRESSED, square));
	}

	private void release(Square square) {
		MapInputMode.leftButtonReleased(click(MouseEvent.MOUSE_RELEASED, square));
	}

	private ProductionQueue queue() {
		return TwoKingdoms.arvia.getGovernment().getProductionQueue();
	}

	@Test
	public void clickInMoveModeOrdersSelectedTaskForce() {
		// a click on the square of the Western Host selects it
		Square host = Coordinator.getSquare(5, 4);
		press(host);
		release(host);
		TaskForce taskForce = Coordinator.getTaskForce();
		assertEquals("Western Host", taskForce.getName());
		Square target = Coordinator.getSquare(5, 6);

		// Move mode is entered only after the host has been selected, so the next click gives that
		// task force an order instead of selecting a square.
		MapInputMode.move();
		assertFalse(taskForce.hasOrders());
		press(target);
		release(target);

		assertTrue(taskForce.hasOrders());
		// The final square of the new order is the clicked target, (5,6).
		assertSame(target, taskForce.getFinalSquare());
		// back in normal mode: the next click selects the square
		Square other = Coordinator.getSquare(3, 4);
		// One order returns the mode to normal, so this click selects (3,4) and leaves the host's
		// destination as it was.
		press(other);
		release(other);
		assertSame(other, Coordinator.getSelectedSquare());
		assertSame(target, taskForce.getFinalSquare());
	}

	@Test
	public void dragInRoadModePlansRoad() {
		Square from = Coordinator.getSquare(3, 4);
		Square to = Coordinator.getSquare(5, 6);
		assertTrue(queue().getRoadList().isEmpty());

		MapInputMode.road();
		// The press and release fall on different squares, which makes a drag; the planned road is
		// checked at the source of its first movement and the destination of its last.
		press(from);
		release(to);

		MovementList roads = queue().getRoadList();
		assertFalse(roads.isEmpty());
		assertSame(from, ((Movement) roads.get(0)).getSource());
		assertSame(to, ((Movement) roads.get(roads.size() - 1)).getDestination());
	}

	@Test
	public void clickInFortificationModePlansChosenWall() throws Exception {
		Square square = Coordinator.getSquare(4, 4);
		assertFalse(queue().getWallsList().contains(square));

		MapInputMode.fortification();
		// The press opens a modal dialog, so it runs through answer, which checks that Wooden fort
		// is the offered choice and then presses OK.
		TwoKingdoms.answer(() -> press(square),
				dialog -> assertEquals("Wooden fort", TwoKingdoms.find(dialog, JComboBox.class, null).getSelectedItem()),
				"OK");

		assertTrue(queue().getWallsList().contains(square));
		// A size of one shows the click planned the wall once, not twice.
		assertEquals(1, queue().getWallsList().size());
	}
}
