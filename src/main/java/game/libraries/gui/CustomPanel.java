package game.libraries.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Organise some common borders with titles, and the edit box which can look
 * something like:
 * <TABLE BORDER=1 ALIGN="CENTER">
 * <TR>
 * <TD>Name&nbsp;</TD>
 * <TD>&nbsp;[Entry]</TD>
 * </TR>
 * <TR>
 * <TD>Age&nbsp;</TD>
 * <TD>&nbsp;[Entry]</TD>
 * </TR>
 * <TR>
 * <TD>Some&nbsp;</TD>
 * <TD>&nbsp;[Entry]</TD>
 * </TR>
 * </TABLE>
 */
public class CustomPanel extends JPanel {


	/**
	 * Manage an edit panel for simple editing for two column fields and labels.
	 */
	public static class Edit extends JPanel {
		/**
		 * To keep things neat, keep labels on the left and edits on the right.
		 */
		JPanel labelPanel = new JPanel();
		JPanel fieldPanel = new JPanel();

		public Edit() {
			super();

			labelPanel = new JPanel();
			labelPanel.setLayout(new GridLayout(0, 1));

			fieldPanel = new JPanel();
			fieldPanel.setLayout(new GridLayout(0, 1));

			setLayout(new BorderLayout());
			add(labelPanel, BorderLayout.WEST);
			add(Box.createRigidArea(new Dimension(10, 0)));
			add(fieldPanel, BorderLayout.EAST);
		}

		/**
		 * Place a label on the WEST panel and the edit field on the
		 * EAST panel
		 */
		public JTextField add(String label, String value) {
			JPanel labelPanelField = new JPanel();
			labelPanelField.add(new JLabel(label), BorderLayout.CENTER);
			labelPanel.add(labelPanelField);

			JTextField field = new JTextField(value);
			Dimension size = new Dimension(100, 21);
			field.setPreferredSize(size);
			field.setMaximumSize(size);
			JPanel fieldPanelField = new JPanel();
			fieldPanelField.add(field, BorderLayout.CENTER);
			fieldPanel.add(fieldPanelField);

			return field;
		}

		/**
		 * Default blank entry.
		 */
		public JTextField add(String label) {
			return add(label, "");
		}

	}

	/**
	 * Command to get a string from a text field.
	 */
	public static String getText(JTextField field) {
		return (field.getText());
	}

	/**
	 * Fill a field with a string.
	 */
	public static void setText(JTextField field, String value) {
		field.setText(value);
	}

	/**
	 * Convenience method for reading as in integer.
	 */
	public static int getInteger(JTextField field) {
		return new Integer(field.getText()).intValue();
	}

	/**
	 * Convenience method for writing an integer into the field.
	 */
	public static void setInteger(JTextField field, int value) {
		field.setText(new Integer(value).toString());
	}

	/**
	 * Convenience method for reading as in float.
	 */
	public static float getFloat(JTextField field) {
		return new Float(field.getText()).floatValue();
	}

	/**
	 * Convenience method for writing a float into the field.
	 */
	public static void setFloat(JTextField field, float value) {
		field.setText(new Float(value).toString());
	}

	/**
	 * Create one of these panels with suitable sort of direction.
	 */
	private static JPanel getPanel(String title, int direction) {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, direction));
		Border border = CustomBorder.createBorder(title, 10);
		panel.setBorder(border);
		return panel;
	}

	/**
	 * Create one of these panels with suitable sort of direction.
	 */
	public static JPanel getHorizontalPanel(String title) {
		JPanel panel = getPanel(title, BoxLayout.X_AXIS);
		panel.setAlignmentX(Component.LEFT_ALIGNMENT);
		return panel;
	}

	/**
	 * Create one of these panels with suitable sort of direction.
	 */
	public static JPanel getVerticalPanel(String title) {
		return getPanel(title, BoxLayout.Y_AXIS);
	}

	/**
	 * Create one of these panels with suitable sort of direction.
	 */
	public static JPanel getHorizontalPanel() {
		return getPanel(null, BoxLayout.X_AXIS);
	}

	/**
	 * Create one of these panels with suitable sort of direction.
	 */
	public static JPanel getVerticalPanel() {
		return getPanel(null, BoxLayout.Y_AXIS);
	}

}
