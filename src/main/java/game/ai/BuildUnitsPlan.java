/*
 * Turns an army profile into the government's unit production orders. issueOrders takes the
 * profile's desired unit distribution and subtracts half of the current cost-weighted distribution
 * of the command's units. It keeps the positive shortfalls and scales them to a military spending
 * share that is capped by current army supply costs. It then replaces all army and navy production
 * orders with one order per unit archetype. adjustReinforcementOrders keeps the profile's
 * "Reinforcements" abilities equal to what the high command has requested.
 */
package game.ai;

import game.government.administration.ProductionLevel;
import game.interfaces.Civilization;
import game.libraries.general.Distribution;
import game.libraries.output.Output;
import game.military.AbilityArmyProfile;
import game.military.AbilityLevel;
import game.military.ArmyProfile;
import game.military.UnitAbilities;
import game.military.UnitArchetype;
import game.military.UnitClass;
import game.military.UnitsArmyProfile;

import java.util.Iterator;
import java.util.Map;

public class BuildUnitsPlan extends AbstractPlan implements Plan
{
    private ArmyProfile profile;
    private Resources resources;
    
	private Civilization civ;

    private float militaryProduction;

	/**
	 * With no resources, the first issueOrders call uses the civilization's high command, with
	 * zero turns, as the resources.
	 */
	public BuildUnitsPlan(Civilization civ)
	{
		this.civ = civ;
	}

    public BuildUnitsPlan(Resources resources, ArmyProfile profile)
    {
		this.resources = resources;
		this.civ = resources.getCommand().getCivilization();
        this.profile = profile;
    }

	public Civilization getCivilization()
	{
		return this.civ;
	}
	
    public void setProfile(ArmyProfile profile)
    {
        this.profile = profile;
    }

    public ArmyProfile getProfile()
    {
        return this.profile;
    }
    
    public void setUnitsProfile(UnitsArmyProfile units_profile)
    {
        setProfile(units_profile);
    }
    
    public void setAbilityProfile(AbilityArmyProfile ability_map)
    {
        setProfile(ability_map);
    }
    
    public float getMilitaryProduction()
    {
        return militaryProduction;
    }
    
    /**
     * Accepts only shares from 0 to 1 inclusive. Anything else throws and leaves the old value.
     */
    public void setMilitaryProduction(float in_milProduction)throws NumberFormatException
    {
        if(in_milProduction <= 1f && in_milProduction >= 0f)
        {
            militaryProduction = in_milProduction;
        }
        else
        {
            throw new NumberFormatException();
        }
    }

	/**
	 * Any non-null plan throws. Only null makes this plan count as more successful.
	 */
	public boolean isMoreSuccessfulThan(Plan plan)
	{
		if(plan != null)
		{
			throw new RuntimeException("Unimplemented comparison of BuildUnitsPlan");
		}
		else
		{
			return true;
		}
	}

	public void setValue(float f)
	{
		throw new RuntimeException("Unimplemented setValue for BuildUnitsPlan");
	}

	public Success getSuccess()
	{
		return null;
	}
    
    /**
     * A max value of 0 places this plan after every plan with a positive value when plans are
     * sorted.
     */
    public float getMaxValue()
    {
        return 0;
    }
    
    public void simulate()
    {
        
    }

    public void issueOrders()
    {   
        // With no profile set, no production orders change.
        if(profile == null)
        {
            return;
        }

		Distribution desiredDistribution = profile.getUnitsDistribution(civ);

		if(resources == null)
		{
			resources = new CommandResources(civ.getHighCommand(), 0);
		}

		Distribution currentDistribution = getCurrentUnitsDistribution();

		// weight of the current units against the desired distribution
		float coef = 0.5f;
		
		Distribution unitsCostDistribution = new Distribution();
        
		for(Iterator i = desiredDistribution.keyIterator();i.hasNext();)
		{
			Object o = i.next();
			
			float sc = desiredDistribution.getData(o);

			// Only half of the current share is subtracted. For example, desired 0.6 and current
			// 0.4 give an order of 0.6 - 0.2 = 0.4. Archetypes already at or above target get no
			// order.
			float productionOrder = sc - coef * currentDistribution.getData(o);

			if(productionOrder > 0f) unitsCostDistribution.addData(o, productionOrder);

			Output.ai.println("Added order " + o + ": " + productionOrder);
		}

		unitsCostDistribution.iterator();

        float finalMilProd = this.militaryProduction;
        
        float armyProportion = civ.getGovernment().getCivilizationEconomy().getArmySuppliesProportionCost();
        // Army supplies plus new production may not exceed the whole budget. For example, supplies
        // of 0.7 and a production share of 0.5 are cut to 0.3.
        if(armyProportion + finalMilProd > 1.f)
        {
			finalMilProd = 1.f - armyProportion;
			
            Output.ai.println("Reduced military spending from " + this.militaryProduction + " to " + finalMilProd +
                                              " because of " + armyProportion);
        }

        // The orders are scaled by Distribution.normalize using the capped spending share.
        unitsCostDistribution.normalize(finalMilProd);

        giveEconOrders(unitsCostDistribution);
    }

	/**
	 * Each archetype is weighted by the summed cost of its units in the command, then normalized,
	 * so expensive units count for more than cheap ones.
	 */
	private Distribution getCurrentUnitsDistribution()
	{
		Iterator iterator = resources.getCommand().listUnits().iterator();

		Distribution distribution = new Distribution();

		while(iterator.hasNext())
		{
			UnitClass nextUnitClass = (UnitClass)iterator.next();

			distribution.addData(nextUnitClass.getArchetype(), nextUnitClass.getCost());
		}

		distribution.normalize();

		return distribution;
	}

    private void giveEconOrders(Distribution unitsDistribution)
    {
       //clear all previous unit orders
        
		civ.getGovernment().getEconomy().getGovtEconOrders().clearGovtEconOrders("army unit");
		civ.getGovernment().getEconomy().getGovtEconOrders().clearGovtEconOrders("navy unit");

        //set a production order for every unit archetype in the distribution

        for(Iterator iterator = unitsDistribution.iterator();iterator.hasNext();)
        {
            Map.Entry entry = (Map.Entry)iterator.next();

            UnitArchetype unitArchetype = (UnitArchetype)entry.getKey();
            float weight = ((Float)entry.getValue()).floatValue();

            ProductionLevel order = new ProductionLevel(unitArchetype.getName(), weight);
			
			civ.getGovernment().setProduction(order);

			Output.ai.println("Set production order " + order.order + " to " + order.level);
        }
    }

	public boolean isComplete()
	{
		return false;
	}

    /**
    *   Sets the reinforcement production of the ability profile to the
    *   reinforcements requested by the high command.
    **/
    
    public void adjustReinforcementOrders()
    {
       // Only ability profiles carry reinforcement production, so other profile types are left
       // alone.
       if(this.profile instanceof AbilityArmyProfile)
       {
            AbilityArmyProfile abilityProfile = (AbilityArmyProfile)this.profile;
        
            UnitAbilities reinforcementAbilities = abilityProfile.getProduction("Reinforcements");
            
            // A zero share would give no production, so it defaults to 0.5. That value is within
            // the range setMilitaryProduction accepts.
            if(0f == this.getMilitaryProduction())
            {
                Output.ai.println("Arbitrarily set military production to 50% of income.");
                
                this.setMilitaryProduction(0.5f);
            }
        
            // If the profile has no "Reinforcements" entry, one is added at level 1. The same
            // object is then filled below, so the profile sees the new values.
            if(reinforcementAbilities == null)
            {
                AbilityLevel level_orders = new AbilityLevel();
                reinforcementAbilities = new UnitAbilities();
                reinforcementAbilities.setName("Reinforcements");
                level_orders.unitAbility = reinforcementAbilities;
                level_orders.level = 1;
                abilityProfile.addProduction(level_orders);
            }
            
            reinforcementAbilities.setTo(civ.getHighCommand().getRequestedReinforcements());
            reinforcementAbilities.normalize();
            
            Output.ai.println("Reinforcement orders set to: " + reinforcementAbilities + " because of " + 
                            civ.getHighCommand() + " : " + civ.getHighCommand().getRequestedReinforcements());
        }
    }
}
