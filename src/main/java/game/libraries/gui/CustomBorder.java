package game.libraries.gui;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Set up some common border combinations for ease of access.
 *
 */
public class CustomBorder {

    /**
     * Create an empty border with half the margin on top, wrapped in an etched
     * titled border if a title is given.
     */
    public static Border createBorder(String title, int margin) {

        Border border = BorderFactory.createEmptyBorder(margin/2, margin, margin, margin);
        if (title != null) {
            Border titledBorder = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title);
            border = BorderFactory.createCompoundBorder(titledBorder, border);
        }
        return border;
    }
}
