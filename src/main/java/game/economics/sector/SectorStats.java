/*
 * Per-turn statistics for one economic sector: the produced amount with its previous-turn value,
 * and the marginal and average productivities of labor, resources or sites, and kapital. Each
 * factor's share of production is its marginal productivity divided by the sum of all three
 * marginal productivities. The calculate methods multiply income by a factor's average
 * productivity and its share, store the result in the matching field and return it. The marginal
 * and average productivities must be set before those calculations give meaningful values.
 */
package game.economics.sector;

public class SectorStats
{
    private EconomicSector econSector;
 
    private float producedAmount = 0.0F;
    private float producedAmountLastTurn = 0.0F;
    /**
     * Starts at 1.0 until setIncomePerUnitProduced overwrites it.
     */
    private float incomePerUnitProduced = 1.0F;

    /**
     * Marginal productivity: the maximum amount by which output could be increased
     * by adding one additional Pop of type j or by rearranging Pops to use a different
     * technique of production .
     */
    private float marginalProductivityOfLabor;
    private float marginalProductivityOfResourcesOrSites;
    private float marginalProductivityOfKapital;

    /**
     * average productivity: Productivity averaged over all Pops of a particular type.
     * Average productivity is a good indicator of how well a specific type of Pop 
     * can perform tasks within the economic sector.
     */
    private float averageProductivityOfLabor;
    private float averageProductivityOfResourcesOrSites;
    private float averageProductivityOfKapital;

    private float wages;
    private float avgReturnOnResourcesOrSites;
    private float avgReturnOnKapital;

    SectorStats(EconomicSector sector)
    {
    	this.econSector = sector;
    }

    /**
     * With income 10, average labor productivity 2 and marginal productivities 1, 1 and 2, labor's
     * share is 0.25, so wages are 10 * 2 * 0.25 = 5.
     */
    public float calculateWages(float income)
    {
       wages = (income * averageProductivityOfLabor * getImportanceOfLaborInProduction());

       return wages;
    }

    /**
     * Same formula as calculateWages, using kapital's average productivity and share.
     */
    public float calculateAvgReturnOnKapital(float income)
    {
       avgReturnOnKapital = income * averageProductivityOfKapital * 
           getImportanceOfKapitalInProduction();
       return avgReturnOnKapital;
    }

    /**
     * Same formula as calculateWages, using the resources or sites average productivity and share.
     */
    public float calculateAvgReturnOnResourcesOrSites(float income)
    {
       avgReturnOnResourcesOrSites = income * averageProductivityOfResourcesOrSites * 
           getImportanceOfResourcesOrSitesInProduction();
       return avgReturnOnResourcesOrSites;
    }


    /**
     * Moves the current amount to last turn before storing the new one, so calling it twice in one
     * turn loses the earlier turn's value.
     */
    void setProducedAmount(float altamount)
    {
		producedAmountLastTurn = producedAmount;	
		producedAmount = altamount;

    }
    float getProducedAmount()
    {
	return producedAmount;
    }

    float getProducedAmountLastTurn()
    {
	return producedAmountLastTurn;
    }

    /**
     * Common denominator for the three shares; if all three are 0, each share is 0/0, which is NaN
     * in float arithmetic.
     */
    private float getSumOfMarginalProductivities()
    {
        return marginalProductivityOfLabor + 
            marginalProductivityOfResourcesOrSites +
            marginalProductivityOfKapital;
    }


    /**
     * When the sum is nonzero, the three shares add up to 1.
     */
    float getImportanceOfLaborInProduction()
    {
    	return marginalProductivityOfLabor/getSumOfMarginalProductivities();
    }
 
    float getImportanceOfResourcesOrSitesInProduction()
    {
        return marginalProductivityOfResourcesOrSites/getSumOfMarginalProductivities();
    }
 
    float getImportanceOfKapitalInProduction()
    {
        return marginalProductivityOfKapital/getSumOfMarginalProductivities();
    }
    
    void setMarginalProductivityOfLabor(float altproduction)
    {
    	marginalProductivityOfLabor = altproduction;
    }

    float getMarginalProductivityOfLabor()
    {
	return marginalProductivityOfLabor;
    }

    void setMarginalProductivityOfResourcesOrSites(float altproduction)
    {
    	marginalProductivityOfResourcesOrSites = altproduction;
    }
 
    float getMarginalProductivityOfResourcesOrSites()
    {
	return marginalProductivityOfResourcesOrSites;
    }
    
    void setMarginalProductivityOfKapital(float altproduction)
    {
    	marginalProductivityOfKapital = altproduction;
    }
    
    float getMarginalProductivityOfKapital()
    {
	return marginalProductivityOfKapital;
    }
    


    void setAverageProductivityOfLabor(float Prod)    {
        averageProductivityOfLabor = Prod;
    }


    float getAverageProductivityOfLabor(){
		return averageProductivityOfLabor;
    }



    void setAverageProductivityOfResourcesOrSites(float AvProd)
    {
		averageProductivityOfResourcesOrSites = AvProd;
    }

    float getAverageProductivityOfResourcesOrSites()
    {
		return averageProductivityOfResourcesOrSites;
    }

    void setAverageProductivityOfKapital(float AvProd)
    {
    	averageProductivityOfKapital = AvProd;
    }

    float getAverageProductivityOfKapital()
    {
        return averageProductivityOfKapital;
    }
    
    /**
     * Overwrites the same field that calculateWages writes, so whichever runs last wins.
     */
    void setWages(float Wage)
    {
    	wages = Wage;
    }


    public float getWages()
    {
		return wages;
    }

    /**
     * Shares its field with calculateAvgReturnOnResourcesOrSites; the later call's value is kept.
     */
    void setAvgReturnOnResourcesOrSites(float profit)
    {
    	avgReturnOnResourcesOrSites = profit;
    }
 
    public float getAvgReturnOnResourcesOrSites()
    {
        return avgReturnOnResourcesOrSites;
    }
    
	/**
	 * Shares its field with calculateAvgReturnOnKapital; the later call's value is kept.
	 */
	void setAvgReturnOnKapital(float profit)
    {
    	avgReturnOnKapital = profit;
    }
 

    public float getAvgReturnOnKapital()
    {
        return avgReturnOnKapital;
    }

    public void setIncomePerUnitProduced(float val)
    {
	incomePerUnitProduced = val;
    }

    public float getIncomePerUnitProduced()
    {
	return incomePerUnitProduced;
    }


}
