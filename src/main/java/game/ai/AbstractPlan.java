/*
 * Base for plans that orders plans by descending max value and compares their successes by
 * delegating to their Success objects.
 */
package game.ai;

public abstract class AbstractPlan implements Plan
{
	public int compareTo(Object o)
	{
		if(o instanceof Plan)
		{
			// Other minus this gives descending order. For example, this 5 and other 3 gives -2,
			// so this plan sorts first.
			float result = ((Plan)o).getMaxValue() - this.getMaxValue();
			
			if(result < 0f)
			{
				return -1;
			}
			else if (result == 0f)
			{
				return 0;
			}
			else
			{
                return 1;
			}
		}
		else
		{
			throw new ClassCastException("Can't compare plan and " + o);
		}			
	}
    
    public boolean isMoreSuccessfulThan(Plan plan)
	{
		return this.getSuccess().isMoreSuccessfulThan(plan.getSuccess());
	}
}
