/*
 * Holds an army's movement orders in arrival order, with every change and most reads done under a
 * lock on the list. New orders go to the end, getNext reads the head, and the last order gives the
 * final square and time of the whole plan. Finished orders are dropped lazily whenever hasOrders
 * runs, which getNext, getLast, getFinalSquare and getFinalTime call first.
 */
package game.military.command;

import game.interfaces.Square;
import game.movement.orders.ArmyOrder;
import game.movement.orders.Order;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OrderQueue {
	private List queue;
	
	public OrderQueue() {
		queue = new ArrayList();
	}
	
	public boolean hasOrders() {
		checkOrders();
		return !queue.isEmpty();
	}
	
	// drops finished orders, one per pass
	private void checkOrders() {
		boolean doLoop = true;
		Order order;
		while (doLoop) {
			doLoop = false;
			synchronized(queue) {
				for (Iterator orders = queue.iterator(); orders.hasNext();) {
					order = (Order) orders.next();
					if (order.isFinished()) {
						doLoop = true;
						queue.remove(order);
						break;
					}
				}
			}
		}
	}
	
	public Order getNext() {
		if (hasOrders())
			return (Order) queue.get(0);
		return null;
	}
	
	private Order getLast() {
		if (hasOrders()) 
			return (Order) queue.get(queue.size() - 1);
		return null;
	}
	
	public void addOrder(Order order) {
		if (order == null)
			return;
		synchronized(queue) {
			queue.add(order);
		}
	}
	
	// only one order can be cancelled at a time
	public void cancelLastOrder() {
		// to prevent others from using it while it is being cancelled
		synchronized(queue) {
			if (!queue.isEmpty())
				queue.remove(queue.size() - 1);
		}
	}
	
	public void delayOrders() {
		synchronized(queue) {
			// Puts a placeholder at the head that finishes on its first carryOut(), so every real
			// order waits one more carry-out. Its isPossible() is false.
			queue.add(0, new ArmyOrder(null) {
				private boolean done = false;
				public boolean isPossible() { return false; };
				public boolean isFinished() { return done; };
				public void carryOut() { done = true; };
				public String describe() { return "Delay"; };
				public Square getFinalSquare() { return null; };
				public float getFinalTime() { return 0; };
				public void draw(Graphics2D g) { };
				public void cancel() {};
			});
		}
	
	}
	
	public void cancelOrders() {
		synchronized(queue) {
			queue.clear();
		}
	}
	
	public void drawOrders(Graphics2D gc) {
		synchronized(queue) {
			for (Iterator orders = queue.iterator(); orders.hasNext();) {
				Order order = ((Order) orders.next());
				order.draw(gc);
			}
		}
	}
	
	public Square getFinalSquare() {
		Square square = null;
		synchronized(queue) {
			if (hasOrders()) {
				square = getLast().getFinalSquare();
			}
		}
		return square;
	}
	
	public float getFinalTime() {
		if (hasOrders()) 
			return getLast().getFinalTime();
		return 0;
	}
	
	public String toString() {
		if (queue.size() == 0)
			return "No orders";
		String string = "Orders:";
		Order order;
		for (Iterator orders = queue.iterator(); orders.hasNext();) {
			order = (Order) orders.next();
			string += "\n" + order.describe();
		}
		return string;
	}

	/** Returns a new queue holding the same orders.
	*/
	public OrderQueue simulateQueue() {
		OrderQueue other = new OrderQueue();
		// Only the list is new; both queues hold the same Order objects.
		synchronized(queue) {
			for (Iterator iter = queue.iterator(); iter.hasNext();)
				other.queue.add(iter.next());
		}
		return other;
	}

}
