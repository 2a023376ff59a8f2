package game.military.gui;

import game.gui.TaskForceFrame;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.military.lists.CivilizationData;
import game.military.lists.SquareData;
import game.military.lists.Units;

import java.awt.Dimension;
import java.util.Iterator;

/**
 * graphical representation of the units on a square, one cell per
 * civilization present.
 *
 */
public class SquareCell extends AbstractArmyCell	{
	private static SquareCell instance = null;

	/**
	 * the square whose units we are displying
	 */
	private Square square;	

	/**
	 * create a new SquareCell for the given square
	 */
	public static SquareCell getInstance(Square square)	{
			return new SquareCell(square);
		}

	/**
	 * private - construction is only done by static instance method
	 */
	private SquareCell(Square square)	{
		super(null, 0, 0);
		this.square = square;

		//take the current square in-case none has been specified
		if (this.square == null)	{
			this.square = Coordinator.getSelectedSquare();
			}

		int width = 1;
		int row = 10;

		//this will be our row width. we need to reserve extra room
		//so that the biplanes will always fit
		Dimension d = TaskForceFrame.getDimension();
		int maxWidth = d.width + 70;
		int height = d.height;

		int cellMaxWidth = maxWidth;
		
		if (this.square == null)	{
			setWidth(maxWidth);
			setHeight(height);
			}
		else	{
			//loop through the square data (already done this before)
			SquareData squareData = Units.getSquareData(this.square);
			if (squareData == null)
			{
				setWidth(maxWidth);
				setHeight(height);
				return;
				}

			//for each data of a different civilization, display this data
			for(Iterator i = squareData.iterator(); i.hasNext(); )	{
				CivilizationData data = (CivilizationData) i.next();
				if (data.size() == 0)	{
					//don't display a civilization with 0 task forces
					continue;
					}
					CivilizationCell civilization = new CivilizationCell(
						data, cellMaxWidth, 0, row);
				add(civilization);

				//change width to accomodate the new task force
				if (width < civilization.getWidth())	{
					width = civilization.getWidth();
					}

				//add height for the next row, if there is one
				row += civilization.getHeight() + CivilizationCell.ROW_GAP;
			}
			
				setWidth(width);
				setHeight(row);
			}
		}

	/**
	 * @return Square
	 */
	public Square getSquare()	{
		return square;
		}

	public Dimension getSize()	{
		return new Dimension(getWidth(), getHeight());
		}
	}
