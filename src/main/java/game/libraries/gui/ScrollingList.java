/*
 * Wraps a JList built on the given model in this scroll pane, so callers use the scroll pane
 * directly. The wrapper passes on only what it needs: selection listeners, the selection state,
 * the selected value and the cell renderer.
 */
package game.libraries.gui;

import java.awt.Dimension;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

/**
 * A single selection list in a scroll pane.
 */
public class ScrollingList extends JScrollPane {

	private JList list;

	public ScrollingList(ListModel model) {
		list = new JList(model);
		// Single selection keeps getSelectedValue to one item at most.
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setViewportView(list);
	}

	/**
	 * Only the preferred size is set here, so the layout manager still decides the real size.
	 */
	public ScrollingList(ListModel model, int width, int height) {
		this(model);
		setPreferredSize(new Dimension(width, height));
	}

	/**
	 * Adds to the list's listeners rather than replacing them, so each call registers one more.
	 */
	public void setListener(ListSelectionListener listener) {
		list.addListSelectionListener(listener);
	}

	public boolean isSelectionEmpty() {
		return list.isSelectionEmpty();
	}

	/**
	 * JList returns null here when nothing is selected.
	 */
	public Object getSelectedValue() {
		return list.getSelectedValue();
	}

	public void setCellRenderer(ListCellRenderer renderer) {
		list.setCellRenderer(renderer);
	}
}
