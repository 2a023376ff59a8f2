package game.military.gui;

import game.interfaces.TaskForce;
import game.military.lists.CivilizationData;

import java.util.Iterator;

/**
 * a CivilizationData is an abstract army - a collection of task forces
 * belonging to a particular civilization.
 * in particular, it can be a squadron (e.g. all task forces from a player
 * on a particular square).
 * <p>
 * the CivilizationCell provides graphic views for these sort of abstract arms.
 *
 */
public class CivilizationCell extends AbstractArmyCell {
	protected static final int ROW_GAP = 5;
	private static final int ROW_SPACING = 109;

	/**
	 * construct view for the given CivilizationData.
	 * note width is calculated only after all rows are constructed.
	 * we have a constant bound for rows, and width (not height) is our constraint.
	 */
	public CivilizationCell(CivilizationData data, int maxWidth, int relativeX, int relativeY) {
		super(null, relativeX, relativeY);
		int nextRow = 1;	//initial position has height in-case sub-units don't set
		int width = 1;
		OneRowCell row = new OneRowCell(maxWidth, 0, 0);
		add(row);

		//build rows one by one, each task force followed by the task forces it carries
		for(Iterator i = data.iterator(); i.hasNext();)	{
			TaskForce taskForce = (TaskForce) i.next();

			while (taskForce != null)	{
				if (!row.addToRow(taskForce))	{
					nextRow += ROW_SPACING;

					//a new width
					if (width < row.getWidth())	{
						width = row.getWidth();
						}
					row = new OneRowCell(maxWidth, 0, nextRow);
					add(row);
					row.addToRow(taskForce);	//always guarenteed true
					}
					
				if (width < row.getWidth())	{
					width = row.getWidth();
					}
				taskForce = taskForce.carriedTaskForce();
				}
			}

		setWidth(width);
		setHeight(nextRow + ROW_SPACING);
		}
	}
