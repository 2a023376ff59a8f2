package game.movement.orders;

import game.interfaces.Square;

import java.awt.Graphics2D;

/**
 * An Order is an Action like MoveToNearestCity etc. carried out by a
 * TaskForce.
 * carryOut() is called to allow the order to do stuff.
 * isPossible() tells whether the order can be performed, and
 * isFinished() whether it is done.
 */

public interface Order {

	public boolean isPossible();

	public boolean isFinished();

	public void carryOut();

	/**
	 * A descriptive string of what the task force is currently doing.
	 * @return String
	 */
	public String describe();

	public Square getFinalSquare();

	public float getFinalTime();

	public void draw(Graphics2D g);

	public void cancel();
}
