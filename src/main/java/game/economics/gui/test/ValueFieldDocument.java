/*
 * Accepts a typed insertion into the value field only when the field holds at most three
 * characters and the inserted string alone parses as an int. Any rejected insertion beeps and
 * prints the exception, while an over-long field drops input silently.
 */
package game.economics.gui.test;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class ValueFieldDocument extends PlainDocument {
	private final SpendingCategoryPanel owner;

	ValueFieldDocument(SpendingCategoryPanel panel) {
		super();
		owner = panel;
	}

	public void insertString(int offset, String str, AttributeSet attr)
			throws BadLocationException {
		try {
			if (getLength() > 3)
				return;
			Integer.parseInt(str);
			super.insertString(offset, str, attr);
		} catch (Exception e) {
			Toolkit.getDefaultToolkit().beep();
			System.out.println(e);
			e.printStackTrace();
		}
	}
}
