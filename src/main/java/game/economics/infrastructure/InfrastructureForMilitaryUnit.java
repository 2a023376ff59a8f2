package game.economics.infrastructure;

import game.economics.CivEconomy;
import game.economics.SquareEconomy;
import game.economics.market.BasicPrices;

class InfrastructureForMilitaryUnit extends Infrastructure {

    InfrastructureForMilitaryUnit(String newType, double newValue, 
				   SquareEconomy newEcon)
    {
	super(newType, newValue, newEcon);
    }

    /**
     * For military units the value is not kapital; it is estimated from
     * the supplies ratio and the progress of the unit.
     */
    public float getValuePerTurnPerUnitOfInfra(SquareEconomy econ) {
    	CivEconomy ce = econ.getCivEconomy();
        float suppliesRatio = ce.getArmySuppliesNeeded()/ce.getEstimatedTaxIncomePerTurn();
        if(suppliesRatio < 0) suppliesRatio = 0;
        if(suppliesRatio > 1) suppliesRatio = 1;
	float turnsAvailable = 3.0f-3.0f*suppliesRatio + 
		  3.0f*value/InfrastructureInfo.getTotalUnitsRequiredToBuild(infraName);
	return turnsAvailable/7;
    }


    /** PAYOFF Computation for NON-KAPITAL INFRASTRUCTURE
     * Units are bought only if the payoff rate is above the target
     * minus 0.2; the amount scales with the estimated tax income.
     */
    public float getMaxUnitsToBuyWhileAchievingPayoffRate(
						float targetPayoffRate, BasicPrices bp, float outputPerUnitLastTurn, float outputPrice, SquareEconomy econ) 
    {
				
		float maxUnitsToUse = 0;
		
		float cost = InfrastructureInfo.getTotalUnitsRequiredToBuild(infraName);
		float payoffRate = getPayoffRate(
							bp, outputPerUnitLastTurn, outputPrice);
		float extraPayoffRate = payoffRate - targetPayoffRate;
		
		if(extraPayoffRate > -0.2) {
			maxUnitsToUse = 
				econ.getPublicSector().getEstimatedTaxIncomePerTurn()*
				(extraPayoffRate + 0.2F)*2;
		}
		return maxUnitsToUse;

    }
    
}
