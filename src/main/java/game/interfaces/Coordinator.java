/*
 * Static facade that passes calls from the model and the windows on to the terrain map, the
 * civilizations, unit archetypes and the selection. It also holds the main window, the selected
 * square and a pending centre. The main window is created on first request. Until it is visible,
 * centring requests are parked and refreshMap does nothing. Once Start.game has shown the window,
 * its refresh centres the map and redraws the map, the overview and the task force frame.
 */
package game.interfaces;

import game.economics.Economy;
import game.economics.gui.EconInfoFrame;
import game.geography.TerrainMap;
import game.geography.gui.MapCoord;
import game.geography.gui.MapFrame;
import game.geography.gui.MapPanel;
import game.geography.gui.MapParameters;
import game.geography.gui.OverviewMapFrame;
import game.government.CivilizationClass;
import game.government.Civilizations;
import game.gui.ClashWindow;
import game.gui.MapInputMode;
import game.gui.TaskForceFrame;
import game.libraries.general.AbstractExit;
import game.manager.TurnId;
import game.manager.Victory;
import game.military.UnitArchetype;
import game.military.gui.Selection;
import game.military.lists.CivilizationData;
import game.movement.MovementList;
import game.player.Player;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Iterator;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Static facade through which the model and the windows reach the map, the
 * civilizations, the selection and the main window.
 */
public class Coordinator {

	/** Use the new economics GUI (command line -newEconGui). */
	public static boolean newEconGui = false;

	/**
	 * One colour shared by the planned road paths and the planned fortification outlines.
	 */
	private static final Color PLANNED_COLOR = Color.yellow;

	private static ClashWindow clashWindow = null;
	/**
	 * Changed through setSelectedSquare, which redraws at once; TaskForceFrame.update reads it to
	 * pick the cell to show.
	 */
	private static Square selectedSquare = null;
	/**
	 * Set by centerView while the map is hidden and used by the next refreshMap once the map is
	 * shown; only the last request is kept.
	 */
	private static Square pendingCenter = null;

	// game

	public static void newGame() {
		Civilizations.newGame();
		// Cleared so that nothing from the previous game stays selected or waits to be centred.
		selectedSquare = null;
		pendingCenter = null;
	}

	public static int getTurn() {
		return TurnId.getCurrent().getTurnNumber();
	}

	public static void checkEndOfGame() {
		if (!Civilizations.gameEnded())
			return;
		// Cast to CivilizationClass to reach the victory and defeat messages; with no player
		// civilization the neutral message is used instead.
		CivilizationClass player = (CivilizationClass) Player.getCivilization();
		final String message = player == null ? "The game has ended."
				: Victory.gameWon() ? player.getVictoryMessage() : player.getDefeatMessage();
		// Runs on the event thread; showMessageDialog blocks until the message is dismissed, so
		// AbstractExit.cleanup runs only after that.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				JOptionPane.showMessageDialog(getClashWindow(), message, "End of the game", JOptionPane.INFORMATION_MESSAGE);
				AbstractExit.cleanup();
			}
		});
	}

	// map

	public static Square getSquare(int x, int y) {
		return TerrainMap.getSquare(x, y);
	}

	public static Square getSquare(String name) {
		return TerrainMap.getSquare(name);
	}

	public static void removeSquare(int x, int y) {
		TerrainMap.removeSquare(x, y);
	}

	public static Iterator mapIterator() {
		return TerrainMap.iterator();
	}

	public static int getMapWidth() {
		return TerrainMap.getMapWidth();
	}

	public static int getMapHeight() {
		return TerrainMap.getMapHeight();
	}

	public static int getTileWidth() {
		return MapParameters.TILEWIDTH;
	}

	public static int getTileHeight() {
		return MapParameters.INTERTILEHEIGHT;
	}

	/**
	 * The full tile height minus the height that getTileHeight returns.
	 */
	public static int getTileOffset() {
		return MapParameters.TILEHEIGHT - MapParameters.INTERTILEHEIGHT;
	}

	// civilizations

	public static Iterator civilizationIterator() {
		return Civilizations.iterator();
	}

	public static Civilization getCivilization(String name) {
		return Civilizations.get(name);
	}

	public static Object selectCivilization() {
		return Civilizations.select();
	}

	public static void assignColors() {
		Civilizations.assignColors();
	}

	public static void setMapKnowledge() {
		Civilizations.setMapKnowledge();
	}

	public static void issueMovementOrders() {
		Civilizations.issueOrders();
	}

	public static void carryOutMovementOrders() {
		Civilizations.carryOutOrders();
	}

	public static void listBySquares(TaskForceList list) {
		Civilizations.listBySquares(list);
	}

	// units

	public static Unit createUnit(String archetype, TaskForce taskForce) {
		return (Unit) UnitArchetype.get(archetype).createInstance(taskForce);
	}

	public static Unit createUnit(String archetype, Civilization civilization, Square square) {
		return (Unit) UnitArchetype.get(archetype).createInstance(civilization, square);
	}

	public static void setPowerCircle(float factor) {
		CivilizationData.setPowerCircleFactor(factor);
	}

	// selection

	public static Square getSelectedSquare() {
		return selectedSquare;
	}

	public static void setSelectedSquare(Square square) {
		// The square is stored before refreshMap, because TaskForceFrame.update, reached through
		// refreshMap, reads it to build its cell.
		selectedSquare = square;
		refreshMap();
	}

	public static TaskForce getTaskForce() {
		return Selection.getTaskForce();
	}

	public static Unit getUnit() {
		return Selection.getUnit();
	}

	// windows

	public static ClashWindow getClashWindow() {
		// Created on first request, so every caller gets the same window, including dialogs that
		// use it as their owner.
		if (clashWindow == null)
			clashWindow = new ClashWindow();
		return clashWindow;
	}

	public static JDesktopPane getDesktop() {
		return getClashWindow().getDesktop();
	}

	public static boolean findFrame(String title) {
		// Only the first frame whose title equals the given one is shown and brought to the front;
		// false means no frame matched.
		JInternalFrame[] frames = getDesktop().getAllFrames();
		for (int i = 0; i < frames.length; i++) {
			if (title.equals(frames[i].getTitle())) {
				frames[i].setVisible(true);
				frames[i].toFront();
				return true;
			}
		}
		return false;
	}

	public static void startUpEconInfoFrame(Economy economy) {
		EconInfoFrame frame = new EconInfoFrame(economy);
		// The economy is given its frame before the frame is added to the desktop and shown.
		economy.setEconomyInfoFrame(frame);
		getDesktop().add(frame);
		frame.setVisible(true);
	}

	/** The map is shown once Start.game() has made the main window visible. */
	private static boolean mapShown() {
		// False before the window exists and while it is hidden, so map calls made while loading
		// are deferred or skipped.
		return clashWindow != null && clashWindow.isVisible();
	}

	/** Centres the map on the square, or once the map is shown. */
	public static void centerView(Square square) {
		// Centres at once when the map is shown; otherwise the square is kept until the next
		// refreshMap.
		if (mapShown())
			MapFrame.getInstance().centerView(square);
		else
			pendingCenter = square;
	}

	public static void refreshMap() {
		if (!mapShown())
			return;
		// The centring comes before the redraws so that they paint the centred view.
		if (pendingCenter != null) {
			MapFrame.getInstance().centerView(pendingCenter);
			pendingCenter = null;
		}
		MapFrame.updateMap();
		OverviewMapFrame.updateMap();
		// TaskForceFrame.update works on the frame created in Start.game before the window is made
		// visible, which is why this waits for mapShown.
		TaskForceFrame.update();
	}

	/**
	 * Redraws only the main map: no overview, no task force frame, and any pending centre is not
	 * applied.
	 */
	public static void refreshMapOnly() {
		if (mapShown())
			MapFrame.updateMap();
	}

	public static void setMapPartialRepaint(boolean state) {
		MapFrame.setPartialRepaint(state);
	}

	public static void normal() {
		MapInputMode.normal();
	}

	/** Draws the road path being planned and the player's planned roads. */
	public static void drawRoads(Graphics2D g2, MovementList roads) {
		// A null planned path is skipped, but the player's queued roads are still drawn.
		if (roads != null)
			roads.draw(g2, PLANNED_COLOR);
		Civilization player = Player.getCivilization();
		// With no player civilization, only the path being planned is drawn.
		if (player != null)
			player.getGovernment().getProductionQueue().getRoadList().draw(g2, PLANNED_COLOR);
	}

	/** Outlines the squares of the player's planned fortifications. */
	public static void drawWalls(Graphics2D g2, MapPanel panel) {
		Civilization player = Player.getCivilization();
		if (player == null)
			return;
		for (Iterator i = player.getGovernment().getProductionQueue().getWallsList().iterator(); i.hasNext();) {
			// Each queued fortification square has all four of its boundaries drawn in the planned
			// colour, which outlines the whole square.
			MapCoord coord = new MapCoord(g2, (Square) i.next(), panel);
			coord.drawNEBoundary(PLANNED_COLOR);
			coord.drawSEBoundary(PLANNED_COLOR);
			coord.drawSWBoundary(PLANNED_COLOR);
			coord.drawNWBoundary(PLANNED_COLOR);
		}
	}
}
