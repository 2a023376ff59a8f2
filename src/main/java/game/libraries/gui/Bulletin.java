package game.libraries.gui;

import game.interfaces.Coordinator;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.text.html.HTMLEditorKit;

/**
 * A class to display HTML text as a bulletin, in a non-modal dialog hanging
 * off the main window.
 * 
 * Example use:
 * 
 * <DIR>
 * Bulletin.Interface close = new Bulletin.Interface() {
 * public void closing() {
 * <UL>
 * . . <BR>
 * }
 * </UL>
 * };
 * new Bulletin("Title", text, 300, 300, 400, 200, close);
 * </DIR>
 */
public class Bulletin extends JDialog {

    /**
     * In addition to constructing the object as is usual, allow a close method
     * as discussed.
     */
    public Bulletin(String title, String text, int x, int y, int width, int height, Interface close) {
        super(Coordinator.getClashWindow(), title, false);
        setBounds(x, y, width, height);

        JEditorPane pane = new JEditorPane();
        pane.setEditable(false);
        pane.setEditorKit(new HTMLEditorKit());
        pane.setText(text);
        pane.setCaretPosition(0);

        JScrollPane sp = new JScrollPane(pane);
        sp.setPreferredSize(getSize());
        sp.getVerticalScrollBar();
        getContentPane().add(sp);

        if (close != null)
            addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    close.closing();
                }
            });

        setVisible(true);
    }

    /**
     * In the case no closing action is given.
     */
    public Bulletin(String title, String text, int x, int y, int width, int height) {
        this(title, text, x, y, width, height, null);
    }

    /**
     * The interface to be supported by the class required to define the closing
     * action.
     */
    public static interface Interface {
        public void closing();
    }
}
