/*
 * Shows a non-modal message, owned by the clash window, saying which civilization has taken an
 * area and naming the fallen capital. Construction does all the work: it builds the text, sizes
 * and places the dialog, and shows it at once.
 */
package game.military.gui;

import game.interfaces.AreaAdministration;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Square;

import javax.swing.JDialog;
import javax.swing.JEditorPane;

/**
 *	informs the player that their province has been conquered, to make it less sudden 
 */
public class ConquerProvinceDialog extends JDialog {
		
	public ConquerProvinceDialog(AreaAdministration area, Civilization conqueror) {
		super(
			Coordinator.getClashWindow(), 
			"Province conquered", 
			false		//non-modal
			);
		JEditorPane conquerMessage = new JEditorPane();
		conquerMessage.setEditable(false);

		Square capital = area.getCapital();
		String s = "";

		// An area with no capital gets the generic phrase, so the message still reads "With the
		// fall of its capital".
		if (capital == null)	{
			s = "its capital";
			}
		else	{
			s = capital.getCityOrSquareName();
			}
		conquerMessage.setText(
			"With the fall of " + s + ",\n" + 
				area.getName() + " is at the hands of " + 
				conqueror.getName());
		
		getContentPane().add(conquerMessage);
		
		// The size and position are fixed pixel values, and the text is not wrapped or scrolled to
		// fit them.
		setSize(200, 90);
		setLocation(100, 100);
		setVisible(true);
		}	//constructor
	}	//class ConquerProvinceDialog
