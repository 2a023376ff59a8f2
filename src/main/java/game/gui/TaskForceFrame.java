package game.gui;

import game.data.LayoutSettings;
import game.interfaces.Coordinator;
import game.interfaces.TaskForce;
import game.interfaces.Unit;
import game.military.gui.Selection;
import game.military.gui.SquareCell;
import game.military.lists.Units;
import game.player.Player;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Shows the task forces and units on the selected square. A click selects a
 * task force and unit; a right click selects a unit and opens the orders popup.
 */
public class TaskForceFrame extends JInternalFrame {

	private static TaskForceFrame instance = null;

	private SquareCell cell = null;
	private Image image = null;
	private JPanel panel = new JPanel() {
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			if (image != null)
				g.drawImage(image, 0, 0, null);
		}
	};
	private JScrollPane scroller = new JScrollPane(panel);

	public TaskForceFrame() {
		super("Task Forces", true, false, false, true);
		instance = this;
		getContentPane().add(scroller, BorderLayout.CENTER);
		panel.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				panel.requestFocusInWindow();
				if (SwingUtilities.isRightMouseButton(e)) {
					cell.selectUnit(e.getX(), e.getY());
					Coordinator.refreshMap();
					popup(e);
				} else {
					cell.selectTaskForce(e.getX(), e.getY());
					cell.selectUnit(e.getX(), e.getY());
					Coordinator.refreshMap();
				}
			}
		});
		panel.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				MapInputMode.keyPressed(e);
			}
		});
		FrameDimensions.setTaskForceFrame(this);
		LayoutSettings.register("taskforcedata", this);
		setVisible(true);
	}

	/** The visible area for the cells. */
	public static Dimension getDimension() {
		return instance.scroller.getViewport().getExtentSize();
	}

	/**
	 * Rebuilds the cells of the selected square, keeping the selection, or the
	 * task force chosen by Player. If the selected task force is not on the
	 * square, the player's first one there is selected.
	 */
	public static synchronized void update() {
		Units.mapUnitsToSquares();
		if (Selection.getTaskForce() != null)
			Selection.transfer();
		else
			Selection.setUnitCell(null);
		SquareCell cell = SquareCell.getInstance(Coordinator.getSelectedSquare());
		if (Selection.getTaskForce() == null) {
			Selection.transfer();
			cell = SquareCell.getInstance(Coordinator.getSelectedSquare());
		}
		instance.image = cell.getImage();
		instance.cell = cell;
		instance.panel.setPreferredSize(cell.getSize());
		instance.panel.revalidate();
		instance.panel.repaint();
	}

	/**
	 * Opens the orders popup for the player's selected task force and unit,
	 * once the focus has settled: selecting an internal frame would close it.
	 */
	static void popup(MouseEvent e) {
		TaskForce taskForce = Coordinator.getTaskForce();
		Unit unit = Coordinator.getUnit();
		if (taskForce != null && unit != null && Player.has(taskForce.getCivilization())
				&& Player.has(unit.getCivilization()))
			SwingUtilities.invokeLater(() -> new TaskForcePopup().show(e.getComponent(), e.getX(), e.getY()));
	}
}
