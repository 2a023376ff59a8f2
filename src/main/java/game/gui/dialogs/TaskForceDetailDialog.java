/*
 * Builds a read-only text report of a task force and shows it in a non-modal dialog. The report
 * lists each unit with rounded personnel, the total personnel and the current order, and, when
 * there is a destination, the final square and an arrival estimate. The constructor calls
 * setVisible itself, so creating the object is enough to show it.
 */
package game.gui.dialogs;

import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.interfaces.Unit;

import java.util.Iterator;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows the units, personnel and orders of a task force.
 */
public class TaskForceDetailDialog extends JDialog {

	public TaskForceDetailDialog(TaskForce taskForce) {
		super(Coordinator.getClashWindow(), "Task force " + taskForce.getName(), false);
		StringBuffer text = new StringBuffer();
		text.append("Units: ").append(taskForce.getNumberOfUnits());
		for (Iterator i = taskForce.unitIterator(); i.hasNext();) {
			Unit unit = (Unit) i.next();
			text.append("\n  ").append(unit.getName())
				.append(" (").append(Math.round(unit.getPersonnel())).append(")");
		}
		text.append("\nPersonnel: ").append(Math.round(taskForce.getPersonnel()));
		// getOrder is called only when hasOrders is true; otherwise the text none is shown.
		text.append("\nOrder: ").append(taskForce.hasOrders() ? taskForce.getOrder().describe() : "none");
		Square finalSquare = taskForce.getFinalSquare();
		if (finalSquare != null) {
			text.append("\nFinal square: ").append(finalSquare.getCityOrSquareName());
			// The final time is divided by 10 and truncated: a final time of 35 shows 3 turns.
			text.append("\nTurns to arrive: ").append((int) (taskForce.getFinalTime() / 10.0f));
		}

		JTextArea area = new JTextArea(text.toString());
		area.setEditable(false);
		getContentPane().add(new JScrollPane(area));
		pack();
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}
}
