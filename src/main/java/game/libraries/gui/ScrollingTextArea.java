package game.libraries.gui;

import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Read-only text wrapped at word ends, in a scroll pane of the given size.
 */
public class ScrollingTextArea extends JScrollPane {

	private JTextArea text = new JTextArea();

	public ScrollingTextArea(int width, int height) {
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		text.setEditable(false);
		setViewportView(text);
		setPreferredSize(new Dimension(width, height));
	}

	public void append(String s) {
		text.append(s);
	}
}
