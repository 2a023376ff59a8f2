package game.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.interfaces.Unit;
import game.military.gui.MilitaryCell;
import game.military.gui.SquareCell;
import game.military.gui.UnitCell;
import game.military.lists.CivilizationData;
import game.military.lists.Units;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The orders of the task-force popup of the Two Kingdoms, for the task force
 * and unit selected in the task-force frame.
 */
public class TaskForcePopupTest {

	@BeforeClass
	public static void startGame() throws Exception {
		TwoKingdoms.start();
	}

	/** Selects the square, then clicks on the unit in the task-force frame: this selects the unit and its task force. */
	private TaskForce select(int x, int y, Unit unit) {
		Square square = Coordinator.getSquare(x, y);
		Coordinator.setSelectedSquare(square);
		// The search starts at the square's cell at 0, 0, so the point it gives is in the panel's
		// coordinates.
		Point at = find(SquareCell.getInstance(square), unit, 0, 0);
		JPanel panel = taskForcePanel();
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK,
				at.x, at.y, 1, false, MouseEvent.BUTTON1));
		assertSame(unit, Coordinator.getUnit());
		return Coordinator.getTaskForce();
	}

	/** The centre of the unit's cell, in the cell's coordinates. */
	private Point find(MilitaryCell cell, Unit unit, int x, int y) {
		// Each cell's offset is added on the way down the tree of cells. The result is the centre
		// of the unit's cell, or null when the unit is not under this cell.
		x += cell.getRelativeX();
		y += cell.getRelativeY();
		if (cell instanceof UnitCell && ((UnitCell) cell).getUnit() == unit)
			return new Point(x + cell.getWidth() / 2, y + cell.getHeight() / 2);
		for (Iterator i = cell.iterator(); i.hasNext();) {
			Point found = find((MilitaryCell) i.next(), unit, x, y);
			if (found != null)
				return found;
		}
		return null;
	}

	private Unit unit(String taskForce, int index) {
		for (Iterator i = TwoKingdoms.arvia.getHighCommand().taskForceIterator(); i.hasNext();) {
			TaskForce tf = (TaskForce) i.next();
			if (tf.getName().equals(taskForce)) {
				Iterator units = tf.unitIterator();
				// The first index units are skipped, so index 0 gives the first unit.
				for (int n = 0; n < index; n++)
					units.next();
				return (Unit) units.next();
			}
		}
		return null;
	}

	/** The panel of the task-force frame, where the units are shown. */
	private static JPanel taskForcePanel() {
		JPanel panel = null;
		for (JInternalFrame frame : Coordinator.getDesktop().getAllFrames())
			if (frame instanceof TaskForceFrame)
				panel = (JPanel) ((JScrollPane) frame.getContentPane().getComponent(0)).getViewport().getView();
		return panel;
	}

	/** Right-clicks on the unit in the task-force frame: this selects the unit only, and opens the popup the player sees. */
	private TaskForcePopup rightClick(Square square, Unit unit) throws Exception {
		Point at = find(SquareCell.getInstance(square), unit, 0, 0);
		JPanel panel = taskForcePanel();
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK,
				at.x, at.y, 1, false, MouseEvent.BUTTON3));
		// The popup is shown by code queued on the Swing thread. The empty task waits for it
		// before the menu path is read.
		SwingUtilities.invokeAndWait(() -> { });
		return (TaskForcePopup) MenuSelectionManager.defaultManager().getSelectedPath()[0];
	}

	private void choose(TaskForcePopup popup, String text) {
		TwoKingdoms.find(popup, JMenuItem.class, text).doClick();
		popup.setVisible(false);
	}

	/** The task force of the galley (another test renames it). */
	private TaskForce fleet() {
		for (Iterator i = TwoKingdoms.arvia.getHighCommand().taskForceIterator(); i.hasNext();) {
			TaskForce tf = (TaskForce) i.next();
			// The fleet is found as the task force that can carry, since its name may have
			// changed.
			if (tf.canCarry())
				return tf;
		}
		return null;
	}

	private JMenuItem item(String text) {
		// A new popup is built for each order, so its items act on the unit and task force
		// selected at that moment.
		return TwoKingdoms.find(new TaskForcePopup(), JMenuItem.class, text);
	}

	private CivilizationData taskForcesOn(int x, int y) {
		// The squares' unit data is rebuilt first, because splits and merges change which task
		// forces stand on a square.
		Units.mapUnitsToSquares();
		return Units.getSquareData(Coordinator.getSquare(x, y)).getData(TwoKingdoms.arvia);
	}

	@Test
	public void splitGivesEachUnitItsOwnTaskForce() {
		TaskForce guard = select(3, 4, unit("Guard of Arvos", 0));
		assertEquals(2, guard.getNumberOfUnits());

		// The guard has two units, so a split leaves one in the guard and puts one in a new task
		// force on the same square.
		item("Split TF into separate TFs").doClick();

		assertEquals(1, guard.getNumberOfUnits());
		assertEquals(2, taskForcesOn(3, 4).size());
	}

	@Test
	public void mergeJoinsSimilarUnitsToSelectedTaskForce() {
		Unit first = unit("Western Host", 0);
		select(5, 4, first);
		item("Split TF into separate TFs").doClick();
		assertEquals(2, taskForcesOn(5, 4).size());

		// After the split the first unit is selected again, so its new task force is the one the
		// merge fills.
		TaskForce host = select(5, 4, first);
		item("Merge similar units to selected TF").doClick();

		assertEquals(2, host.getNumberOfUnits());
		assertEquals(1, taskForcesOn(5, 4).size());
	}

	@Test
	public void renameGivesTaskForceTheEnteredName() throws Exception {
		TaskForce fleet = select(1, 4, unit("Arvian Fleet", 0));
		assertEquals("Arvian Fleet", fleet.getName());

		TwoKingdoms.answer(() -> item("Change task force name").doClick(),
				dialog -> TwoKingdoms.find(dialog, JTextField.class, null).setText("Western Squadron"),
				"OK");

		assertEquals("Western Squadron", fleet.getName());
	}

	@Test
	public void loadAndUnloadCarryTheTaskForceOfTheSelectedUnit() throws Exception {
		// the galley has sailed into Dunmore, a coastal city, where the settlers wait
		TaskForce fleet = fleet();
		Unit galley = (Unit) fleet.unitIterator().next();
		Unit settlers = unit("Arvian Settlers", 0);
		Square dunmore = Coordinator.getSquare(3, 7);
		// Both task forces are moved to the same square so that the settlers can be loaded.
		fleet.setSquare(dunmore);
		settlers.getCommand().setSquare(dunmore);
		select(3, 7, galley);

		choose(rightClick(dunmore, settlers), "Load to selected task force");
		assertSame(fleet, settlers.getCommand().carryingTaskForce());
		assertSame(settlers.getCommand(), fleet.carriedTaskForce());

		choose(rightClick(dunmore, galley), "Unload from selected task force");
		assertNull(fleet.carriedTaskForce());
		assertNull(settlers.getCommand().carryingTaskForce());
		// The fleet goes back to 1, 4, where the rename test selects it.
		fleet.setSquare(Coordinator.getSquare(1, 4));
	}

	@Test
	public void settlersTakingTheWholeSquareLeaveItUnsettled() throws Exception {
		Unit settlers = unit("Arvian Settlers", 0);
		Square square = Coordinator.getSquare(5, 6);
		settlers.getCommand().setSquare(square);
		select(5, 6, settlers);
		TaskForcePopup popup = rightClick(square, settlers);

		// the quantity dialog offers the whole group
		TwoKingdoms.answer(() -> choose(popup, "Add Arvians (10000)"), dialog -> { }, "OK");
		assertNull(square.getCivilization());

		// as the next turn starts (AITurn): every civilization looks at the square again
		Coordinator.setMapKnowledge();
		assertEquals(0, square.getEconomicValue(), 0);
	}
}
