package game.libraries.gui;

import java.awt.Rectangle;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.StyledDocument;

/**
 * A simple class that automatically keeps its caret at the end when text is
 * added and hence automatically scrolling. When using it, make sure it is added
 * to a scrollpane.
 */
public class AppendingTextPane extends JTextPane {

    /** This should be normally null, rendered non-null upon failure. */
    private String errorText = null;

    public AppendingTextPane() {
        super();
    }

    public AppendingTextPane(StyledDocument doc) {
        super(doc);
    }

    /**
     * Append the text at the end and scroll to show it.
     */
    public synchronized void append(String text) {
        try {
            Document document = this.getDocument();
            setCaretPosition(document.getLength());
            replaceSelection(text);
            int len = document.getLength();
            try {
                Rectangle rectangle = modelToView(len);
                if (rectangle != null)
                    scrollRectToVisible(rectangle);
            } catch (ArrayIndexOutOfBoundsException e) {
                // Scrolling is skipped if the pane is not in a scroll pane.
            }
        } catch (BadLocationException e) {
            errorText = "Failed to appemnd text: " + e;
        }
    }

    /**
     * Return the error text, or null if no failure occurred.
     */
    public String getError() {
        return errorText;
    }
}
