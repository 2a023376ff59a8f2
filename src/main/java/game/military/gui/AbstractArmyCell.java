package game.military.gui;

import game.interfaces.Command;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * an AbstractArmyCell is the graphics for an army - e.g., a collection of
 * civilizations, or task forces within a civilization etc.
 */
public abstract class AbstractArmyCell extends AbstractMilitaryCell
{
	Collection subUnits = new ArrayList();

	/**
	 * an army cell is constructed with no initial sub-units. The caller should
	 * add them in manually.
	 */
	public AbstractArmyCell(Command command, int relativeX, int relativeY)
	{
		super(command, relativeX, relativeY);
	}

	/**
	 * the image of this army is constructed from the images of sub-units.
	 * Note this must be called *after* width and height are determined.
	 */
	public Image getImage()
	{
		//create a new buffered image with correct width and height
		BufferedImage buffer = getBufferedImage();
		Graphics2D g = buffer.createGraphics();

		//background and border are already set to be completely transparent
		
		for(Iterator i = iterator(); i.hasNext(); )
		{
			MilitaryCell subUnit = (MilitaryCell) i.next();
			g.drawImage(subUnit.getImage(), 
				subUnit.getRelativeX(), subUnit.getRelativeY(), null);
		}

		return buffer;
	}

	public synchronized boolean selectTaskForce(int x, int y)
	{
		for(Iterator i = iterator(); i.hasNext(); )
		{
			MilitaryCell cell = (MilitaryCell) i.next();
			if (cell.selectTaskForce(
					x - cell.getRelativeX(), y - cell.getRelativeY()))
			{
				return true;
			}
		}

		return false;
	}
	
	public synchronized boolean selectUnit(int x, int y)
	{
		for(Iterator i = iterator(); i.hasNext(); )
		{
			MilitaryCell cell = (MilitaryCell) i.next();
			if (cell.selectUnit(
					x - cell.getRelativeX(), y - cell.getRelativeY()))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * add a new sub-unit to this army.
	 */
	protected void add(MilitaryCell cell)
	{
		subUnits.add(cell);
	}
	
	public Iterator iterator()
	{
		return subUnits.iterator();
	}
}
