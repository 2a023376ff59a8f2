package game.gui;

import game.geography.gui.MapFrame;
import game.government.ProductionQueue;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.military.WallArchetype;
import game.movement.Direction;
import game.movement.RoadBuildingPath;
import game.movement.orders.MovementOrder;
import game.player.Player;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * The mouse modes of the map: normal selection, moving the selected task
 * force, planning a road and planning a fortification.
 */
public class MapInputMode {

	private static final int NORMAL = 0;
	private static final int MOVE = 1;
	private static final int ROAD = 2;
	private static final int FORTIFICATION = 3;

	private static int mode = NORMAL;
	private static Square roadStart = null;

	/** Cancels any pending mode. */
	public static void normal() {
		mode = NORMAL;
		roadStart = null;
		MapFrame.getInstance().setNormalCursor();
	}

	/** The next click moves the selected task force there. */
	public static void move() {
		mode = MOVE;
		MapFrame.getInstance().setMoveCursor();
	}

	/** A road is planned from the pressed to the released square. */
	public static void road() {
		mode = ROAD;
		MapFrame.getInstance().setRoadCursor();
	}

	/** The next click plans a fortification there. */
	public static void fortification() {
		mode = FORTIFICATION;
		MapFrame.getInstance().setFortificationCursor();
	}

	public static void leftButtonPressed(MouseEvent e) {
		Square square = MapFrame.getInstance().getSquareAt(e);
		if (mode == NORMAL) {
			Coordinator.setSelectedSquare(square);
		} else if (mode == ROAD) {
			roadStart = square;
		} else if (mode == FORTIFICATION && square != null) {
			List walls = new ArrayList();
			for (Iterator i = WallArchetype.availableWalls(Player.getCivilization()); i.hasNext();)
				walls.add(i.next());
			String wallType = (String) JOptionPane.showInputDialog(e.getComponent(), "Type of fortification",
					"Build a fortification", JOptionPane.QUESTION_MESSAGE, null, walls.toArray(), null);
			productionQueue().addFortification(square, wallType);
			done();
		}
	}

	public static void leftButtonReleased(MouseEvent e) {
		Square square = MapFrame.getInstance().getSquareAt(e);
		if (square == null)
			return;
		if (mode == MOVE) {
			TaskForce taskForce = Coordinator.getTaskForce();
			taskForce.addOrder(new MovementOrder(taskForce, square));
			done();
		} else if (mode == ROAD && roadStart != null) {
			RoadBuildingPath path = new RoadBuildingPath(roadStart, square);
			if (path.isPossible())
				productionQueue().addRoads(path.getMoves());
			done();
		}
	}

	/** In normal mode opens the task force popup; otherwise cancels the mode. */
	public static void rightButtonPressed(MouseEvent e) {
		if (mode == NORMAL)
			TaskForceFrame.popup(e);
		else
			normal();
	}

	public static void rightButtonReleased(MouseEvent e) {
	}

	/** An arrow key (or Home, End, PgUp, PgDn) moves the player's selected task force one square. */
	public static void keyPressed(KeyEvent e) {
		Direction direction = Direction.instance(e);
		TaskForce taskForce = Coordinator.getTaskForce();
		if (direction == null || taskForce == null || !Player.has(taskForce.getCivilization()))
			return;
		Square square = direction.nextSquare(taskForce.hasOrders() ? taskForce.getFinalSquare() : taskForce.getSquare());
		if (square != null)
			taskForce.addOrder(new MovementOrder(taskForce, square));
		Coordinator.refreshMapOnly();
		e.consume();
	}

	private static ProductionQueue productionQueue() {
		return Player.getCivilization().getGovernment().getProductionQueue();
	}

	private static void done() {
		normal();
		Coordinator.refreshMapOnly();
	}
}
