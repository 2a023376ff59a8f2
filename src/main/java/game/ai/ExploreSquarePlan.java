/*
 * Values sending a task force to explore. The value is the potential economic worth of the task
 * force's current square, weighted by the plan value and divided by the target's distance from the
 * owner's capital. getSuccess wraps that value with fixed 1.0 parameters each time it is called.
 */
package game.ai;

import game.interfaces.Civilization;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.movement.Destination;

public class ExploreSquarePlan extends TakeSquarePlan
{
  private Civilization civilization;
	private float maxValue;
	
	public float getMaxValue()
	{
		final TaskForce taskForce = (TaskForce) resources.getCommand();
		final Square square = taskForce.getSquare();
		float totValue = square.getPotentialEconomicValue(civilization) * value;
		final Square capital = ownerCiv.getCivilization().getGovernment().getCapital();
		
		// Distance is the larger of the x and y gaps to the capital. For example, gaps of 3 and 5
		// give 5, so the value is divided by 5.
		float distance = Math.abs(target.square.getX() - capital.getX());
		final float dy = Math.abs(target.square.getY() - capital.getY());
		
		if (distance < dy)
		{
			distance = dy;
		}
		
		totValue /= distance;
		
		return totValue;
	}
	
	/**
	 * Nothing is simulated, because getSuccess computes its result on demand.
	 */
	public void simulate()
	{
	}
	
	public Success getSuccess()
	{
		return new AbstractSuccess(1.0f, getMaxValue(), 1.0f);
	}
	
	public ExploreSquarePlan(final Resources resources, final Destination destination, final float value, final Civilization civ)
	{
		super(resources, destination, value);
		civilization = civ;
		maxValue = 0.0f;
	}
}
