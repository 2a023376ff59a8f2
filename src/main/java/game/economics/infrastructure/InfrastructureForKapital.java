package game.economics.infrastructure;

import game.economics.SquareEconomy;
import game.economics.market.BasicPrices;
import game.economics.orders.GovtEconOrdersInfo;
import game.economics.sector.EconomicSector;
import game.economics.sector.SectorInfo;
import game.libraries.output.Output;

class InfrastructureForKapital extends Infrastructure {
	
	InfrastructureForKapital(String newType, double newValue, 
					SquareEconomy newEcon)
	{
		super(newType, newValue, newEcon);
		performSectorCheck();
	}
	
	private void performSectorCheck() {
	}

	/**
	 * For Kapital, the returned value represents the 
	 * marginal productivity of kapital.
	 */
	public float getValuePerTurnPerUnitOfInfra(SquareEconomy econ) {
		float marginalProductivity = 0;
		EconomicSector sector = econ.getEconSector(
			SectorInfo.getSectorNameFromInfraName(infraName));
		if(sector != null) {
			marginalProductivity = sector.getMarginalProductivityOfKapital();
		} else {
			// no sector for this kapital yet -- return 0
			if( GovtEconOrdersInfo.getGovtEconOrdersInfo(infraName).isKapitalOrder() )
			{
				return 0;
			}

		}
		return marginalProductivity;
	}


	/** PAYOFF Computation for KAPITAL INFRASTRUCTURE
	 * Scales the current value by how far the payoff rate has to fall
	 * to reach the target, using the sector's kapital exponent.
	 */
	public float getMaxUnitsToBuyWhileAchievingPayoffRate(
						float targetPayoffRate, BasicPrices bp, 
						float outputPerUnitLastTurn, float outputPrice, 
						SquareEconomy econ) 
	{
		float payoffRate = getPayoffRate(bp, outputPerUnitLastTurn, outputPrice);
	
		String sectorName = SectorInfo.getSectorNameFromInfraName(infraName);
		EconomicSector theSector = econ.getEconSector(sectorName);
		if(theSector == null) {
			Output.economics.println("ERROR Bad Sector Name 2: "+sectorName+" in "+
				econ.getSquare().toString());
			return 0;
		}
		float alpha = SectorInfo.getKapitalExponent(sectorName, theSector.getTechFactorA());
		
		float fraction = (targetPayoffRate+1) / (payoffRate+1);
		float exponent = 1/(alpha-1f);
		float multFactor = (float)Math.pow(fraction,exponent) - 1;		
		return multFactor * value;
		
	}
	
}
