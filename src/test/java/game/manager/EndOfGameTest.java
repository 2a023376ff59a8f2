/*
 * Reuses the Two Kingdoms setup of TurnStepsTest, hands every Arvian square to Bora and destroys
 * each Arvian task force. It then runs the end-of-game check and waits for the dialog it raises.
 * The message is read from that dialog, so the test sees what the player sees.
 */
package game.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.interfaces.TaskForce;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * On Two Kingdoms, once Bora holds every square of Arvia, the player, and no
 * Arvian unit is left, the check at the end of a turn tells the player of the
 * defeat.
 */
public class EndOfGameTest {

	@Test
	public void thePlayerIsToldWhenTheirCivilizationFalls() throws Exception {
		// Called directly instead of through TurnStepsTest's own runner, so this class gets a
		// freshly loaded scenario.
		TurnStepsTest.loadScenario();
		Civilization arvia = TurnStepsTest.arvia;
		for (Iterator i = Coordinator.mapIterator(); i.hasNext();) {
			Square square = (Square) i.next();
			if (square.getCivilization() == arvia)
				square.setCivilization(TurnStepsTest.bora);
		}
		// The task forces are collected first and damaged afterwards, so no damage is dealt while
		// the high command's iterator is open.
		ArrayList taskForces = new ArrayList();
		for (Iterator i = arvia.getHighCommand().taskForceIterator(); i.hasNext();)
			taskForces.add(i.next());
		for (Iterator i = taskForces.iterator(); i.hasNext();)
			((TaskForce) i.next()).takeDamageRatio(1f);
		// Precondition: with no squares and no units left, Arvia already counts as dead before the
		// check runs.
		assertFalse(arvia.isAlive());
		Coordinator.checkEndOfGame();
		String message = null;
		// Polls up to 100 times with 50 ms sleeps, about five seconds. The empty invokeAndWait
		// lets events queued on the event thread run first, and the message is the JOptionPane
		// that is component 0 of the dialog's content pane.
		for (int i = 0; i < 100 && message == null; i++) {
			SwingUtilities.invokeAndWait(() -> { });
			for (Window window : Window.getWindows())
				if (window instanceof JDialog && window.isShowing() && "End of the game".equals(((JDialog) window).getTitle()))
					message = (String) ((JOptionPane) ((JDialog) window).getContentPane().getComponent(0)).getMessage();
			Thread.sleep(50);
		}
		assertEquals("Arvia has fallen.", message);
	}
}
