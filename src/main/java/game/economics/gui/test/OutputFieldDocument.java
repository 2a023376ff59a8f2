/*
 * Accepts a typed insertion into the output field only when the field holds at most three
 * characters and the current text with the new string appended parses as a float. Any rejected
 * insertion beeps and prints the exception.
 */
package game.economics.gui.test;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class OutputFieldDocument extends PlainDocument {
  private final SpendingCategoryPanel owner;
	
  OutputFieldDocument(SpendingCategoryPanel panel) {
    super();
    owner = panel;
  }

  public void insertString(int offset, String str, AttributeSet attr)
          throws BadLocationException {
    try {
      // A field already longer than three characters drops further input silently, with no beep.
      if(getLength() > 3) return;                      
      Float.parseFloat(getText(0, getLength()) + str);
      super.insertString(offset, str, attr);
    } catch (Exception e) {
      Toolkit.getDefaultToolkit().beep();
      System.out.println(e);
      e.printStackTrace();
    }
  }
}
