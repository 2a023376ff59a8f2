package game.military.gui;

import game.interfaces.Command;

import java.awt.Image;
import java.util.Iterator;

/**
 * a military cell is a portion of General-Industrial Panel which refers
 * to a command.
 */
public interface MilitaryCell {
	/**
	 * the image of this cell - and possibly of some sub-cells
	 */
	Image getImage();

	/**
	  * given point is assumed to be relative to the left-top corner.
	  * sub-classes may have their own method to see if a subunit is contained
	  * @param x int
	  * @param y int
	  * @return boolean
	  */ 
	boolean contains(int x, int y);

	/**
	 * @return the command this cell may be referring to
	 */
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
	int getRelativeX();

	void setRelativeX(int X);

	/**
	 * @return int
	 */
	int getRelativeY();

	void setRelativeY(int Y);

	/**
	 * try to select a taskForce at the given coordinates
	 */
	boolean selectTaskForce(int x, int y);
	
	boolean selectUnit(int x, int y);

	/**
	 * @return Iterator for looping over all sub-army cells, or an empty iterator
	 */
	Iterator iterator();
}
