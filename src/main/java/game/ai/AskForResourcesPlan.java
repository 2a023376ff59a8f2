/*
 * A plan that asks for reinforcements. It scores how well the available resources cover the wanted
 * resources' wall and abilities. When carried out, it makes sure the owner's build plan has an
 * ability profile and then sends the wanted abilities as a reinforcement request through the
 * available command.
 */
package game.ai;

import game.interfaces.Civilization;
import game.libraries.output.Output;
import game.military.AbilityArmyProfile;
import game.military.UnitAbilities;

/**
*	This class is used to ask other units to reinforce the units
*   sending the request.
**/

public class AskForResourcesPlan extends AbstractPlan implements Plan
{
	protected Resources availableResources;
    protected Resources wantedResources;
    private Civilization ownerCiv;

	private float value = 1.f;

	public AskForResourcesPlan(Resources in_availableResources,
						       Resources in_wantedResources)
	{
		this.availableResources = in_availableResources;
        this.wantedResources = in_wantedResources;
        
        // The owner civilization is fixed here, so availableResources must already have a command
        // with a civilization.
        ownerCiv = availableResources.getCommand().getCivilization();
	}

	public void setValue(float in_Value)
	{
		this.value = in_Value;
	}

	public float getMaxValue()
	{
		return value;
	}

	public AbstractSuccess getCost()
	{
		return new AbstractSuccess(0.f, 0.f, 0.f);
	}

	/**
	 * Success starts at 1. If a wall is wanted and none is available, success halves. Success then
	 * becomes 0 if no abilities are available, or is multiplied by their match. For example, a
	 * missing wall with match 0.8 gives 0.4. With no wanted resources, success stays 1.
	 */
	public Success getSuccess()
	{
		float success = 1.f;
		float confidence = 1.f;
		
		if(wantedResources != null)
		{
			if(wantedResources.getWall() != null)
			{
				if(availableResources.getWall() == null) success = success/2f;
			}
			UnitAbilities unitAbilities = wantedResources.getAbilities();
			if(unitAbilities != null)
			{
				UnitAbilities availableAbilities = availableResources.getAbilities();
				if(availableAbilities == null)
				{
					success = 0f;
				}
				else
				{
					success *= availableAbilities.match(unitAbilities);
				}
			}
		}
				
		return new AbstractSuccess(success, this.value, confidence);
	}

    public void simulate()
	{
		
	}

	public void issueOrders()
	{
		Output.ai.println("AI tries to call reinforcements");
		// Assumes the owner's AI is an AbstractAI. The ability profile is added only if the plan
		// has none, so a profile that is already set is kept.
		BuildUnitsPlan unitsPlan = ((AbstractAI)ownerCiv.getAI()).getBuildOrders();
		if(unitsPlan.getProfile() == null)
		{
			unitsPlan.setProfile(new AbilityArmyProfile());
		}
		availableResources.getCommand().requestReinforcements(wantedResources.getAbilities());		
	}

	public boolean isComplete()
	{
		// Score is proportion times value. With the default value of 1, the plan is complete only
		// when every wanted part is fully matched.
		return ((AbstractSuccess)getSuccess()).getSuccess() >= 1.f;
	}
}
