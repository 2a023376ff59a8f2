package game.military.gui;

import game.interfaces.Command;

import java.awt.Graphics2D;
import java.util.Iterator;

public interface ArmyView {
	/**
	 * paints the view on this image
	 * @param g
	 */
	void draw(Graphics2D g);

	/**
	  * given point is assumed to be relative to the left-top corner.
	  * sub-classes may have their own method to see if a subunit is contained
	  * @param x int
	  * @param y int
	  * @return boolean
	  */ 
	boolean contains(int x, int y);

	Command getCommand();

	/**
	 * @return int
	 */
	int getWidth();

	void setWidth(int width);

	/**
	 * @return int
	 */
	int getHeight();

	void setHeight(int height);

	/**
	 * @return int
	 */
	int getX();

	void setX(int X);

	/**
	 * @return int
	 */
	int getY();

	void setY(int Y);

	/**
	 * since ArmyView is an abstraction of nesting levels of command, 
	 * we would like to find the deepest point of nesting which contains 
	 * the given point
	 */
	boolean selectTaskForce(int x, int y);
	
	boolean selectUnit(int x, int y);

	/**
	 * @return Iterator for looping over all sub-army views
	 */
	Iterator iterator();
}
