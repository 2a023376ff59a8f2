package game.libraries.gui;

import javax.swing.JOptionPane;

/**
 * For ease of use, define some useful shortcuts here for:
 * <br>-- reporting an exception, 
 * <br>-- simply reporting a feature not currently implemented.
 */
public class CustomDialog {
    
    /**
     * Show a simple message.
     */
    public static void message(String message) {
        JOptionPane.showMessageDialog (null, message);
    }
    
    /**
     * Report some option is not implemented.
     */
    public static void notYetImplemented(String feature) {
        JOptionPane.showMessageDialog (null, feature + " is not implemented yet");
    }

    /**
     * Reports an exception.
     */
    public static void reportException(String title, String method, Exception ex) {
        JOptionPane.showMessageDialog (null, "Exception " + method + ": " + ex.toString(),
        title, JOptionPane.ERROR_MESSAGE);
    }
}
