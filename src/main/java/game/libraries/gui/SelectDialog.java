package game.libraries.gui;

import java.awt.Image;

/**
 * A modal picture dialog from which one item is chosen. The subclasses build
 * the choices, set the result and hide the dialog; the result stays null when
 * the dialog is closed without a choice.
 */
public class SelectDialog extends PictureDialog {

	private Object result = null;

	protected SelectDialog(Image image, String title) {
		super(image, title);
	}

	public void setResult(Object result) {
		this.result = result;
	}

	/** The chosen item, or null if the dialog was closed. */
	public Object getResult() {
		return result;
	}
}
