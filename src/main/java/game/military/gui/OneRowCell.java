package game.military.gui;

import game.interfaces.TaskForce;

/**
 * implements a segment of up to maxWidth pixels in which the task forces have their graphical respresentation (i.e. maximum one row)
 * <p>
 * as we add the next task force, we expand to the right at the earliest convenience.
 * @todo make a lower-bound for length - i.e. forcibly break into a new row once enough task forces have been be added
 */
public class OneRowCell extends AbstractArmyCell	{
	/**
	 * the maximum length of this row (including gaps)
	 */
	private int maxWidth;
	private static final int SPACER = 5;
	protected static final int IMAGE_HEIGHT = 104;
		
	public OneRowCell(int maxWidth, int relativeX, int relativeY)	{
		super(null, relativeX, relativeY);
		this.maxWidth = maxWidth;
		setHeight(IMAGE_HEIGHT);
		setWidth(SPACER);
		}
		
	/**
	 * 
	 * @param taskForce
	 * @return a boolean indicating if adding taskForce is possible without overflowing the width of the row. if yes, the width is incremented by the width of the new task force, the task force is added to the row, and the row is left with enough space for contiguous addition 
	 */
	public boolean addToRow(TaskForce taskForce)	{
		MilitaryCell cell = new TaskForceCell(taskForce, getWidth(), 0);
		int width = getWidth() + cell.getWidth() + SPACER;

		if (width >= maxWidth && getWidth() > SPACER)	{
			//cannot accomodate the extra unit
			if (cell.getHeight() > getHeight())	{
				setHeight(cell.getHeight());
				}
			return false;
			}
		else	{
			add(cell);
			setWidth(width);
			return true;
			}
		}
	}
