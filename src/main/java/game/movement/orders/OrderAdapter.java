/*
 * Default Order state: orders start possible and unfinished, cancelling only marks them finished,
 * drawing does nothing, the final time is 0, and toString returns describe().
 */
package game.movement.orders;

import java.awt.Graphics2D;

public abstract class OrderAdapter implements Order {

	private boolean possible = true;
	private boolean finished = false;

	public boolean isPossible() {
		return possible;
	}
	public void setPossible(boolean b) {
		possible = b;
	}
	public boolean isFinished() {
		return finished;
	}
	public void setFinished(boolean b) {
		finished = b;
	}
	public void draw(Graphics2D g) {
	}
	public void cancel() {
		setFinished(true);
	}
	public float getFinalTime() {
		return 0;
	}
	public String toString() {
		return describe();
	}
}
