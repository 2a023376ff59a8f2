/*
 * Models a sector whose input is a commodity priced by the economy, with the bought amount held in
 * an infrastructure. purchaseNextTurnsInputs buys all of the commodity the economy has, records
 * the cost as the input value and adds the amount to storage. registerUseOfResourcesOrSites draws
 * storage down, and income per unit subtracts the input value spread over the sector's output.
 */
package game.economics.sector;

import game.economics.infrastructure.Infrastructure;

/**
 * An economic sector whose resource input is a commodity bought from the
 * economy and kept in an infrastructure
 */
class SecondaryEconomicSector extends EconomicSector
{
	private String	nameOfCommodityUsedAsInput;
	private float valueOfCommodityUsedAsInput;
	private Infrastructure infraForInputCommodityStorage;
	
	SecondaryEconomicSector (EconomicSector esRef, 
		String inputComName, double inputComValue,
		Infrastructure inputCommoditiesStorage)
	{
		super(esRef.econ, esRef.getLabor(), esRef.getTechFactorA(), esRef.getIdealTechFactor(), esRef.getSecName());

		this.nameOfCommodityUsedAsInput = inputComName;
		this.valueOfCommodityUsedAsInput = (float)inputComValue;
		this.infraForInputCommodityStorage = inputCommoditiesStorage;
	}

	public float getResource()
	{
		return valueOfCommodityUsedAsInput / techFactor;
	}
	
	public float calculateIncomePerUnitProduced(float priceOfOutput)
	{
		// With price 10, input value 2240 and 560 units produced, income is 10 − 2240/560 = 6.
		return priceOfOutput - ((valueOfCommodityUsedAsInput) / econ.getAmountProduced(this.sectorName));
	}

	void registerUseOfResourcesOrSites(float amountConsumedForProduction)
	{
		// Consumption is scaled by techFactor before it is removed from storage.
		infraForInputCommodityStorage.addToValue(-(amountConsumedForProduction) * techFactor);
	}
	
	public void purchaseNextTurnsInputs()
	{
		float amountWanted = econ.getAmountAvailableOfCommodity(nameOfCommodityUsedAsInput);
		
		valueOfCommodityUsedAsInput = econ.getCostToBuy(amountWanted,nameOfCommodityUsedAsInput);
		infraForInputCommodityStorage.addToValue(amountWanted);
	}

	public String toString()
	{
		return "Secondary Sector - "+ super.toString();
	}
}
