package game.libraries.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * A renderer to handle colour in the list.
 */
public class LabelRenderer extends JLabel implements ListCellRenderer {


	public LabelRenderer() {
		super();
		setOpaque(true);
	}

	/**
	 Render the label's text in a plain font, highlighted when selected.
	 */
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		JLabel label = (JLabel) value;

		Font font = label.getFont();
		setText(label.getText());
		setFont(new Font(font.getName(), Font.PLAIN, font.getSize()));
		setBackground(isSelected ? Color.red : Color.white);
		setForeground(isSelected ? Color.white : Color.black);
		return this;
	}

}
