package game.economics.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * TableSorter is a decorator for TableModels; adding sorting
 * functionality to a supplied TableModel. 
 */
public class TableSorter extends AbstractTableModel 
implements TableModelListener
{
	/**
	 * The model on which this table is based.
	 */
	TableModel model = null;

	/**
	 * A list of the columns by which the table is sorted. If empty, no
	 * sort is applied.
	 */
	List sortingColumns = new ArrayList();

	/**
	 * A list of the comparators to use to sort on column X.
	 */
	Map comparatorMap = new HashMap();

	/**
	 * Whether the sort should be ascending or descending.
	 */
	boolean ascending = true;

	/**
	 * The current order in which to look at rows in the table. 
	 */
	int indexes[];

	/**
	 * How many compares were done during the sort (for performance improvement monitoring).
	 */
	int compares = 0;

	/**
	 * The column which the table was last sorted on.
	 */
	int thisSortColumn = -1;

	/**
	 * The column which the table was sorted on before the current one.
	 */
	int lastSortColumn = -1;

	private static boolean gFilteringAllowed = true;

	private boolean[] rowVisible = null;


	/**
	 * The listener installed on the table header.
	 */
	ListMouseListener listMouseListener = null;

	/**
	 * This inner class allows us to deal with editors and sorting.
	 */
	private static class ListMouseListener extends MouseAdapter { 	
		private JTable tableView;
		private TableSorter sorter;
		private int mousePressColumn ;
		private int mousePressColumnWidth;
		private int[] mousePressColumnWidths;
		private final TableSorter owner;

		public ListMouseListener(TableSorter owner, JTable table, TableSorter sorter) {
			this.owner = owner;
			this.tableView    = null;
			this.sorter       = null;
			mousePressColumn  = -1;
			mousePressColumnWidth = -1;
			tableView    = table;
			this.sorter       = sorter;
		}
		/**
		 * Capture the pressed column and the column widths so the release can tell a click from a drag or resize.
		 */
		public void mousePressed( MouseEvent evt ) {
			mousePressColumn = tableView.getColumnModel().getColumnIndexAtX(evt.getX());
			mousePressColumnWidth  = tableView.getColumnModel().getColumn( mousePressColumn ).getWidth();
			TableColumnModel tcm = tableView.getColumnModel();
			// Every width is recorded, not just the pressed column's, so any resize during the
			// press is detected on release.
			mousePressColumnWidths = new int[tcm.getColumnCount()];
			for( int i = 0; i < tcm.getColumnCount(); i++ ) {
				mousePressColumnWidths[i] = tcm.getColumn(i).getWidth();
			}
		}

		/**
		 * Here we deal with all the mouse events that come up with the mouse button is released.
		 * We want to make sure to differentiate between sort, column drag drop and column sizing. 
		 */
		public void mouseReleased(MouseEvent evt) {
			// First, we'll check to see if we're still over the original column.
			int mouseReleaseColumn = tableView.getColumnModel().getColumnIndexAtX(evt.getX());
			int mouseReleaseColumnWidth = tableView.getColumnModel().getColumn( mousePressColumn ).getWidth();
			boolean columnSizeChange = false;
			TableColumnModel tcm = tableView.getColumnModel();
			for (int i = 0; i < tcm.getColumnCount(); i++) {
				if( mousePressColumnWidths[i] != tcm.getColumn(i).getWidth() ) {
					columnSizeChange = true;	
				}
			}
			// A press and release over the same column with no width change counts as a click.
			// Anything else is treated as a drag or resize and does not sort.
			if( mouseReleaseColumn != mousePressColumn || columnSizeChange ) {
				// Order or size of columns has changed so user must have been resizing or dragging a column.
				return;
			} else {
				int clickedColumn = tcm.getColumnIndexAtX(evt.getX());
				// First we convert the clicked column to an actual model column index.
				int modelIndex = tableView.convertColumnIndexToModel(clickedColumn);
				int[] selectedMouseRows = tableView.getSelectedRows();
				if( modelIndex != -1 ) {
					// owner and sorter are the same object when the listener is installed by
					// addMouseListenerToHeaderInTable. A new column starts ascending, and a
					// repeated click reverses the direction.
					if (owner.getSortColumn() != modelIndex) {
						/* First time to sort this column sort is always ascending. */
						owner.ascending = true;
					} else {
						/* They're sorting by the same column as last time so reverse this sort instead. */
						owner.ascending = !owner.ascending;
					}

					sorter.sortByColumn(modelIndex, owner.ascending);
					tableView.getTableHeader().revalidate();
					tableView.getTableHeader().repaint();
				}

				/* Cancel any editing in progress. */

				if (tableView.getCellEditor() != null) {
					// Editing is cancelled rather than stopped, so a pending edit is discarded
					// instead of being written to a row the sort may have moved.
					tableView.getCellEditor().cancelCellEditing();
				}

				// Clear the selection.
				tableView.getSelectionModel().clearSelection();

			}
		}
	}


	/**
	 * These are filled on first use in compareRowsByColumn and reused afterwards.
	 */
	static Class numberClass = null;
	static Class dateClass = null;
	static Class stringClass = null;
	static Class booleanClass = null;

	/**
	 * Construct a TableSorter adding sorted display to the TableModel supplied.
	 * @param model The model to be sorted.
	 */
	public TableSorter(TableModel model) {
		this.model = model;
		// The model must be non-null here, because reallocateIndexes reads its row count.
		reallocateIndexes();
		comparatorMap = new HashMap();
	}

	/**
	 * Return the model underlying the sorter.
	 * @return The TableModel supplied to the TableSorter.
	 */
	public TableModel getModel() {
		return model;
	}

	/**
	 * Get the column count from the TableModel.
	 */
	public int getColumnCount() {	
		return (model == null) ? 0 : model.getColumnCount();
	}

	/**
	 * Add a comparator to be used when sorting by a particular column.
	 * @param column The column number that the comparator will sort on.
	 * @param comparator The comparator to use when sorting this column.
	 */
	public void addColumnComparator(int column, Comparator comparator) {
		// The key is the model column index, which compareRowsByColumn looks up.
		comparatorMap.put(new Integer(column), comparator);
	}

	/**
	 * Compare based on a column.
	 * @param row1 The row number to compare with row2.
	 * @param row2 The row number to compare with row1.
	 * @param column The column on which to compare the rows.
	 */

	public int compareRowsByColumn(int row1, int row2, int column) {

		// Get the column class
		Class type = model.getColumnClass(column);
		TableModel data = model;

		// Get the two values to compare
		Object o1 = data.getValueAt(row1, column);
		Object o2 = data.getValueAt(row2, column);

		// If both values are null, then return that they're equal.
		if (o1 == null && o2 == null) {
			return 0;
		}

		// If just the first one's null, judge it the lower.
		if (o1 == null) { // Define null less than everything.
			return -1;
		}

		// If just the second one's null, judge it the lower.
		if (o2 == null) {
			return 1;
		}

		// If the first value is a Comparator, let it compare the pair.
		if (o1 instanceof Comparator) {
			// A cell value that is itself a Comparator decides the order, ahead of any comparator
			// registered for the column.
			return ((Comparator)o1).compare(o1, o2);
		}

		// Use the comparator registered for this column, if any
		if (comparatorMap.get(new Integer(column)) != null) {
			// A registered comparator takes precedence over all the type-based rules below.
			return ((Comparator)comparatorMap.get(new Integer(column))).compare(o1, o2);
		}

		// Is the column a direct subclass of Number?
		if (type != null && type.getSuperclass()
				== (numberClass == null
						? (numberClass = classForName("java.lang.Number"))
								: numberClass)) {
			// This branch applies only when the column class's direct superclass is exactly
			// Number, as with Integer or Double. A column declared as Number falls through to the
			// string comparison.
			double d1 = ((Number)model.getValueAt(row1, column)).doubleValue();
			double d2 = ((Number)model.getValueAt(row2, column)).doubleValue();
			// Values are compared as doubles. A NaN compares equal to every value.
			return (d1 < d2) ? -1 : (d1 > d2 ? 1 : 0);
		}

		// Is the column of the Date type?
		if (type == (dateClass == null
				? (dateClass = classForName("java.util.Date"))
						: dateClass)) {
			// Date and String match only when the column class is exactly that class. A subclass
			// is compared by toString.
			return ((Date)model.getValueAt(row1, column)).compareTo((Date)model.getValueAt(row2, column));
		}

		// Is the column of the String type?
		if (type == (stringClass == null
				? (stringClass = classForName("java.lang.String"))
						: stringClass)) {
			// String.compareTo orders by character code, so "Z" sorts before "a".
			return ((String)model.getValueAt(row1, column)).compareTo((String)model.getValueAt(row2, column));
		}

		// Is the column of the Boolean type?
		if (type == (booleanClass == null
				? (booleanClass = classForName("java.lang.Boolean"))
						: booleanClass)) {
			boolean b1 = ((Boolean)model.getValueAt(row1, column)).booleanValue();
			boolean b2 = ((Boolean)model.getValueAt(row2, column)).booleanValue();
			// false sorts before true.
			return (b1==b2) ? 0 : (b1 ? 1 : -1);
		}

		// Otherwise we convert it to a string and compare those.
		return model.getValueAt(row1, column).toString().compareTo(model.getValueAt(row2, column).toString());
	}

	/**
	 * Compare two rows using all the sorting columns applied to the table.
	 * @param row1 The row number to compare with row2.
	 * @param row2 The row number to compare with row1.
	 */
	public int compare(int row1, int row2) {
		compares++;
		// Sort columns are tried in list order and the first nonzero result decides. With an empty
		// list every pair is equal, so the stable merge keeps the current order.
		for (int level = 0; level < sortingColumns.size(); level++) {
			int column = ((Integer)sortingColumns.get(level)).intValue();
			int result = compareRowsByColumn(row1, row2, column);
			if (result != 0) {
				// The sign of each column result is flipped, so nulls sort first when ascending
				// and last when descending.
				return ascending ? result : -result;
			}
		}
		return 0;
	}

	/**
	 * Reallocate the index array we use for sorting.
	 */
	public void reallocateIndexes() {
		// Resetting to the identity mapping discards any current sort order.
		int rowCount = model.getRowCount();

		// Set up a new array of indexes with the right number of elements
		// for the new data model.
		indexes = new int[rowCount];

		// Initialise with the identity mapping.
		for (int row = 0; row < rowCount; row++) {
			indexes[row] = row;
		}
	}

	/**
	 * Implementation of TableModelListener interface.
	 * @param e A tablemodelEvent to dispatch on.
	 */
	public void tableChanged(TableModelEvent e) {
		// Any model change drops the sort order. The view shows model order until the next
		// sortByColumn, although sortingColumns still holds the old column.
		reallocateIndexes();
		// Because indexes was just reset to identity, row numbers in e refer to the same rows in
		// this model.
		fireTableChanged(e);
	}

	/**
	 * Check the model and verify that the counts of model and index is up to date.
	 */
	public void checkModel() {
		// This only prints a warning; nothing is resynchronised here.
		if (indexes.length != model.getRowCount()) {
			System.err.println("Sorter not informed of a change in model.");
		}
	}

	/**
	 * This is the real method to do the sort. It works by coalescing up the 
	 * sorted parts as it progresses through the table.
	 */
	public void sort(Object sender) {
		checkModel();
		compares = 0;
		// The merge reads from a copy and writes into indexes, so both arrays must start with the
		// same contents. Passing indexes as both arguments would overwrite entries still being
		// read. Only indexes is reordered; model rows never move.
		shuttlesort((int[])indexes.clone(), indexes, 0, indexes.length);
	}

	/**
	 * A classic merge sort. Just remember that you need to do the clone vs. values
	 * in the right order. It's not symmetrical.
	 * @param from Cloned values from first part of sort. The values to sort from.
	 * @param to Original values to merge into.
	 * @param low The lowest index entry.
	 * @param high The highest index entry.
	 */
	public void shuttlesort(int from[], int to[], int low, int high) {
		// Runs of zero or one element are already in order and leave both arrays untouched.
		if (high - low < 2) {
			return;
		}
		// With low 0 and high 5, middle is 2, giving halves [0,2) and [2,5).
		int middle = (low + high)/2;
		// Each level swaps from and to, so both halves end up sorted in from, ready to merge into
		// to. A run of one element is never copied, which is why the arrays must match before the
		// first call.
		shuttlesort(to, from, low, middle);
		shuttlesort(to, from, middle, high);

		int p = low;
		int q = middle;

		/* This is an optional short-cut; at each recursive call,
       check to see if the elements in this subset are already
       ordered.  If so, no further comparisons are needed; the
       sub-array can just be copied.  If the array is definitely
       not sorted, the "else" clause is executed.
	 */
		if (high - low >= 4 && compare(from[middle - 1], from[middle]) <= 0) {
			for (int i = low; i < high; i++) {
				to[i] = from[i];
			}
		} else {
			// A normal merge. 
			for (int i = low; i < high; i++) {
				// Take from the lower half while it has entries left and its head is not greater.
				// The <= keeps equal rows in their existing order, so the sort is stable.
				if (q >= high || (p < middle && compare(from[p], from[q]) <= 0)) {
					to[i] = from[p++];
				} else {
					to[i] = from[q++];
				}
			}

		}

	}

	/**
	 * Return the value at the specified row and column.
	 * @param row The row we want the value from.
	 * @param column The column we want the value from.
	 */
	public Object getValueAt(int row, int column) {
		checkModel();
		// The view row is mapped to a model row through indexes.
		return model.getValueAt(indexes[row], column);
	}

	/**
	 * Set the value at the specified row and column.
	 * @param aValue the value to set at this row and column.
	 * @param row The row we want to set the value of.
	 * @param column The column we want to set the value of.
	 */
	public void setValueAt(Object aValue, int row, int column) {
		checkModel();
		model.setValueAt(aValue, indexes[row], column);
	}

	/**
	 * Sort the table by a single column.
	 * @param column The column we want to sort on.
	 */
	public void sortByColumn(int column) {
		sortByColumn(column, true);
	}

	/**
	 * Sort this table by a single column, and specify whether it's ascending or descending.
	 * @param column The column we want to sort on.
	 * @param ascending Boolean whether it a for ascending or descending sort. 
	 */
	public void sortByColumn(int column, boolean ascending) {
		lastSortColumn = thisSortColumn;
		thisSortColumn = column;
		this.ascending = ascending;
		// Sorting always uses a single column, so getSortColumn returns this column afterwards.
		sortingColumns.clear();
		sortingColumns.add(new Integer(column));
		sort(this);
		// A whole-table change is fired because any row may have moved.
		fireTableChanged(new TableModelEvent(this));
	}

	/**
	 * Look up a class by its name.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Rethrown as an Error so callers need not handle a checked exception.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public void addMouseListenerToHeaderInTable(JTable table) {
		TableSorter sorter = this; 
		final JTable tableView = table;
		tableView.setColumnSelectionAllowed(false);
		listMouseListener = new ListMouseListener(this, tableView, sorter);
		tableView.getTableHeader().addMouseListener(listMouseListener);
	}

	/**
	 * Return the current sort column.
	 * @return The index of the column which we are currently sorting on.
	 */
	public int getSortColumn() {
		// Returns -1 when there is no sort or when more than one sort column is set.
		if( sortingColumns.size() != 1 ) {
			return -1;
		}
		return ((Integer)sortingColumns.get(0)).intValue();
	}

	/**
	 * Return whether the sort is ascending or descending.
	 * @return true if the sort is ascending.
	 */
	public boolean isAscending() {
		return ascending;
	}

	/**
	 * Return the last sorted column.
	 * @return The index of the last column we sorted on.
	 */
	public int getLastSortColumn() {
		return lastSortColumn;
	}

	/**
	 * Set the index of the last sorted column.
	 * @param col The index of the column last sorted on.
	 */
	public void setLastSortColumn( int col ) {
		lastSortColumn = col;
	}

	/**
	 * Notify listeners that the table structure has changed.
	 */
	public void refreshAll() {
		fireTableStructureChanged();
	}
	public int getRowCount() {
		return model.getRowCount();
	}
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return model.isCellEditable(indexes[rowIndex], columnIndex);
	}

}
