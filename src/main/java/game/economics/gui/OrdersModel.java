/*
 * Presents the economy's government orders as a four-column Swing table. The constructor walks the
 * order iterator twice, first to count and then to fill a fixed array, so rows keep the iterator's
 * order. Each cell is a percentage or a cost that is computed from the economy each time it is
 * asked for.
 */
package game.economics.gui;

import game.economics.Economy;
import game.economics.orders.GovtEconOrder;
import game.economics.orders.GovtEconOrders;

import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

public class OrdersModel extends AbstractTableModel {

	GovtEconOrder[] orders;
	Economy economy;

	public OrdersModel(Economy economy) {
		this.economy = economy;
		GovtEconOrders allorders = this.economy.getGovtEconOrders();
		int size = 0;
		// This first pass only counts the orders, so the array can be sized exactly.
		Iterator iter = allorders.getAllGovtEconOrders();
		while (iter.hasNext()) {
			iter.next();
			size++;
		}
		int ord = 0;
		orders = new GovtEconOrder[size];
		iter = allorders.getAllGovtEconOrders();
		while (iter.hasNext()) {
			orders[ord++] = (GovtEconOrder) iter.next();
		}

	}

	public int getRowCount() {
		return orders.length;
	}

	public int getColumnCount() {
		return 4;
	}

	public Object getValueAt(int row, int col) {
		GovtEconOrder o = orders[row];
		switch (col) {
			case 0:
				// This column shows whole percent, truncated, so 0.157 becomes 15, and zero shows
				// blank.
				int x = (int) (o.getRequiredROI() * 100.0f);
				if (x != 0)
					return new Integer(x).toString();
				else
					return "";
			case 1:
				// Unlike column 0, this keeps the fraction, so 0.25 shows as 25.0.
				float y = (o.getPartOfLocalTaxesToUse() * 100.0f);
				if (y == 0)
					return "";
				else
					return new Float(y).toString();
			case 2:
				float f = economy.calculateCostOfGovernmentPurchases(o.getOrderName());
				return new Float(f).toString();
			case 3:
				f = economy.calculateMarginalCostOfGovernmentOrder(o);
				return new Float(f).toString();

			default:
				return null;
		}
	}


	public void setValueAt(Object aValue, int row, int col) {
		GovtEconOrder o = orders[row];

		switch (col) {
			case 0:
			case 1:
				break;

			case 2:
			case 3:
				break;

			default:
		}
	}

}
