package game.libraries.gui;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;

/**
 * An internal frame showing read-only lines of text in a scroll pane.
 */
public class ScrollingTextFrame extends JInternalFrame {

	private AppendingTextPane text = new AppendingTextPane();

	public ScrollingTextFrame(String title) {
		super(title, true, true, false, true);
		text.setEditable(false);
		getContentPane().add(new JScrollPane(text));
	}

	/** Append each string as a line; the pane only accepts text while editable. */
	public void append(String[] lines) {
		text.setEditable(true);
		for (int i = 0; i < lines.length; i++)
			text.append(lines[i] + "\n");
		text.setEditable(false);
	}
}
