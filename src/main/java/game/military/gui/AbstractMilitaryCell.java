package game.military.gui;

import game.interfaces.Command;
import game.libraries.general.DummyIterator;
import game.military.CombatData;
import game.military.lists.CivilizationData;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Iterator;

/**
 * an AbstractMilitaryCell encapsulates implementation common to the various
 * levels of military nesting (e.g., task force, army, navy).
 */
public abstract class AbstractMilitaryCell implements MilitaryCell	{
	/**
	 * command is the real object (e.g. army or task force) whose
	 * state we are displaying. Can be null for an army which is environment +
	 * sub-units
	 */
	private Command command;

	/**
	 * constructors should try to explicitly set width and height - but if
	 * command is set then they will have a lower limit imposed
	 */
	private int width = 0;
	private int height = 0;

	/**
	 * the X and Y coordinates relative to the containing "cell".
	 * should be the top-left corner
	 */
	private int relativeX;
	private int relativeY;

	public AbstractMilitaryCell(Command command, int relativeX, int relativeY)	{
		this.command = command;
		this.relativeX = relativeX;
		this.relativeY = relativeY;
		}

	/**
	 * returns the image with appropriate width and height
	 * @return Image
	 */
	public abstract Image getImage();

	/**
	  * given point is assumed to be relative to the left-top corner.
	  * sub-classes may have their own method to see if a subunit is contained
	  * @param x int
	  * @param y int
	  * @return boolean
	  */ 
	public boolean contains(int x, int y)	{
		return x >= 0 && x < width && y >= 0 && y < height;
		}

	 /**
	   * @return BufferedImage
	 */
	protected BufferedImage getBufferedImage()	{
		return new BufferedImage(
			getWidth(), getHeight(), BufferedImage.TYPE_INT_ARGB_PRE);
		}

	public Command getCommand()	{
		return command;
		}

	/**
	 * @return int
	 */
	public int getWidth()	{
		return width;
		}

	public void setWidth(int width) 	{
		if (command != null && width < getPowerLength() + 10) 		{
			this.width = getPowerLength() + 10;
			}
		else		{
			this.width = width;
			}
		if (this.width == 0)		{
			throw new RuntimeException("Army cell with width of 0");
			}
		}

	/**
	 * @return int
	 */
	public int getHeight()	{
		return height;
		}

	public void setHeight(int height) 	{
		this.height = height;
		}

	/**
	 * @return int
	 */
	public int getRelativeX()	{
		return relativeX;
		}

	public void setRelativeX(int relativeX) 	{
		this.relativeX = relativeX;
		}

	/**
	 * @return int
	 */
	public int getRelativeY()	{
		return relativeY;
		}

	public void setRelativeY(int relativeY) 	{
		this.relativeY = relativeY;
		}

	/**
	 * most AbstractMilitaryCells are not containers.
	 * those that are containers instead override this method
	 * @param x
	 * @param y
	 * @return boolean
	 */
	public boolean selectTaskForce(int x, int y)	{
		return false;
		}			
		
	public boolean selectUnit(int x, int y)	{
		return false;
		}			
		
	public Iterator iterator()	{
		return new DummyIterator();
		}

	/**
	 * @return int the length of the power circle
	 */
	protected int getPowerLength()	{
		return getPowerLength(getCommand().getCombatData());
		}

	/**
	 * @param data 
	 * @return int the length of the power circle of given data
	 */
	protected int getPowerLength(CombatData data)	{
		return (int) (
			1.5 * Math.sqrt(data.getAttackStrength()) * 
				CivilizationData.getPowerCircleFactor());
		}
	}
