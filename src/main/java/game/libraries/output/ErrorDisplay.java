package game.libraries.output;

import game.libraries.general.AbstractExit;

import javax.swing.JOptionPane;

/**	Displays an unrecoverable error, then runs the exit cleanup
*/
public class ErrorDisplay {
	/**	Display an error and run the exit cleanup
		@param message message to display, or object whose toString will
		be output to display
	*/
	public static void exit(Object message, Exception e) {
		String outStr = message.toString();
		if (e != null) {
			System.err.println("Error display: " + outStr);
			e.printStackTrace();
			outStr += "\n" + e;
		}
		JOptionPane.showMessageDialog(null, outStr,
			"Fatal error", JOptionPane.ERROR_MESSAGE);
		AbstractExit.cleanup();
	}

	public static void warn(Object message) {
		JOptionPane.showMessageDialog(null, message.toString(),
			"Error warning", JOptionPane.ERROR_MESSAGE);
	}
}
