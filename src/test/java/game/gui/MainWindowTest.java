/*
 * Drives the main window's menus and the selected square, then checks the result through the
 * Coordinator and through pixels painted off screen. The game is started once for the class, so
 * selection and view choices made by one test carry into the next. The choose helper clicks a menu
 * item on the Swing thread. The pixels helper renders a frame's scrolled view into an image, so
 * tests can tell a blank drawing from a filled one, or one drawing from another.
 */
package game.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.geography.gui.MapFrame;
import game.interfaces.Coordinator;
import game.interfaces.TaskForce;

import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Game and Map menus of the main window, with Two Kingdoms played as Arvia.
 */
public class MainWindowTest {

	@BeforeClass
	public static void startGame() throws Exception {
		TwoKingdoms.start();
	}

	/** Chooses the item of the menu of the main window. */
	private void choose(String menu, String item) throws Exception {
		JMenuBar bar = Coordinator.getClashWindow().getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			JMenu m = bar.getMenu(i);
			// The inner loop runs only for the menu whose text matches; null items, which JMenu
			// returns for separators, are skipped before their text is read.
			for (int j = 0; m.getText().equals(menu) && j < m.getItemCount(); j++)
				if (m.getItem(j) != null && m.getItem(j).getText().equals(item)) {
					JMenuItem chosen = m.getItem(j);
					// invokeAndWait makes the click and all its listeners finish before the test
					// goes on.
					SwingUtilities.invokeAndWait(chosen::doClick);
					return;
				}
		}
		// This is reached only when no menu holds the item, and it fails the test with the menu
		// path that was searched.
		throw new AssertionError("no " + menu + " > " + item);
	}

	/** The pixels of the view in the frame, as drawn once the frame is laid out. */
	private int[] pixels(JInternalFrame frame) throws Exception {
		// The frame's first content component is taken to be a scroll pane, and its viewport view
		// is what gets painted.
		JComponent view = (JComponent) ((JScrollPane) frame.getContentPane().getComponent(0)).getViewport().getView();
		BufferedImage[] image = new BufferedImage[1];
		// This empty task is queued first, so that layout and repaint work already waiting on the
		// event thread runs before the view's size is read.
		SwingUtilities.invokeAndWait(() -> { });
		SwingUtilities.invokeAndWait(() -> {
			// The image takes the view's current width and height, so the pixel count is width
			// times height.
			image[0] = new BufferedImage(view.getWidth(), view.getHeight(), BufferedImage.TYPE_INT_RGB);
			view.paint(image[0].getGraphics());
		});
		// getRGB returns the pixels row by row, with the scan width equal to the image width.
		return image[0].getRGB(0, 0, image[0].getWidth(), image[0].getHeight(), null, 0, image[0].getWidth());
	}

	@Test
	public void mapShowsTheTaskForcesOfTheSelectedSquareInTheViewChosen() throws Exception {
		JInternalFrame taskForces = null;
		// The last TaskForceFrame found on the desktop is kept; if none is open, taskForces stays
		// null.
		for (JInternalFrame frame : Coordinator.getDesktop().getAllFrames())
			if (frame instanceof TaskForceFrame)
				taskForces = frame;
		// an empty square shows a blank frame, the square of the Western Host its units
		Coordinator.setSelectedSquare(Coordinator.getSquare(4, 4));
		// A single distinct pixel value means the whole view is one colour, so nothing is drawn
		// for the empty square.
		assertEquals(1, Arrays.stream(pixels(taskForces)).distinct().count());
		Coordinator.setSelectedSquare(Coordinator.getSquare(5, 4));
		assertTrue(Arrays.stream(pixels(taskForces)).distinct().count() > 1);

		// The map is captured before the Military view is chosen, so any pixel difference
		// afterwards shows that the drawing changed.
		int[] terrain = pixels(MapFrame.getInstance());
		choose("Map", "Military");
		assertFalse(Arrays.equals(terrain, pixels(MapFrame.getInstance())));
	}

	@Test
	public void nextTaskForceSelectsThePlayersNextTaskForce() throws Exception {
		// This needs Arvia's high command to have at least two task forces; the iterator's order
		// decides which one counts as next.
		Iterator i = TwoKingdoms.arvia.getHighCommand().taskForceIterator();
		TaskForce first = (TaskForce) i.next();
		TaskForce second = (TaskForce) i.next();
		Coordinator.setSelectedSquare(first.getSquare());
		assertSame(first, Coordinator.getTaskForce());

		choose("Game", "Next task force");

		assertSame(second, Coordinator.getTaskForce());
		assertSame(second.getSquare(), Coordinator.getSelectedSquare());
	}
}
