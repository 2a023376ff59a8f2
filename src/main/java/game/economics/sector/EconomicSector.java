package game.economics.sector;

import game.economics.EconTech;
import game.economics.SquareEconomy;
import game.economics.infrastructure.Infrastructure;
import game.interfaces.Civilization;
import game.interfaces.Square;
import game.interfaces.Technologies;
import game.libraries.output.Output;

import java.util.Observable;
import java.util.Observer;

/**
 * Calculates and stores all values for a particular economic sector. The 
 * sector drives the calculation of production, labor, resources, etc.
 * The sector also calculates and stores its own stats
 */
public class EconomicSector implements Observer
{
	protected String	sectorName;
	protected SectorStats	sectorStats;
	protected SquareEconomy	econ;
	protected float labor = 0;
	protected float techFactor;
	protected float defaultIdealTechFactor;

	/**
	 * These are shared bounds for every non-service sector, used in production, labor and marginal
	 * calculations.
	 */
	private static float		MAX_SITES_PER_LABOR		= 10;
	private static float		MAX_LABOR_PER_SITE		= 3;


    public EconomicSector(SquareEconomy econ,double laborAmt,String secName,float theTechFactor)
	{
	    this.econ = econ;
	    this.sectorName = secName;
	    this.sectorStats = new SectorStats(this);

	    this.labor = (float)laborAmt;
	    this.techFactor = theTechFactor;
	}
	
	EconomicSector(SquareEconomy localEcon,double laborAmt,float theTechFactor, 
                   float idealTechFactor, String secName)
	{
	    this.econ = localEcon;
	    this.sectorName = secName;
	    this.sectorStats = new SectorStats(this);

	    this.labor = (float)laborAmt;
	    this.techFactor = theTechFactor;
        this.defaultIdealTechFactor = idealTechFactor;
	}

	EconomicSector (String secName, Square theSq, String theInitType)
	{
		Output.economics.println("*** warning, EconomicSector (String secName, MapSquare theSq, String theInitType) doesnt do anything yet");
	}

	/**
	 * Calculates the production of a sector for the given inputs.
	 * 
	 * @param  sector       the name of the sector to calculate for
	 * @param  labor        the amount of labor to use in the production
	 * @param  resources    this is sites or resources 
	 * 						(or level of previous production)
	 * @param  kapital      kapital accumulated 
	 * @param  techFactor   tech factor 
	 * @return              theoretical production related to the inputs
	 */
	public static float calculateProduction (String sector, float labor, 
                                             float resources, float kapital, float techFactor)
	{
		float laborExponent = SectorInfo.getLaborExponent(sector,techFactor);
		float sitesExponent = SectorInfo.getSitesExponent(sector,techFactor);
		float kapitalExponent = SectorInfo.getKapitalExponent (sector,techFactor);

		/*
		 * Bound the sites per labor and the labor per site, except for services
		 */
		if (!sector.equalsIgnoreCase("services"))		
		{
			// Services are exempt. For other sectors, at most 10 sites count per worker and at
			// most 3 workers per site.
			if (resources > MAX_SITES_PER_LABOR*labor)
			{
				resources = MAX_SITES_PER_LABOR*labor;
			}

			if (labor > MAX_LABOR_PER_SITE*resources)
			{
				labor = MAX_LABOR_PER_SITE*resources;
			}
		}
				
		float output = techFactor * 
						SectorInfo.getAmountProducedX(sector) * 
                            (float)Math.pow(labor,laborExponent) * 
                                (float)Math.pow(resources,sitesExponent) * 
									(float) Math.pow(kapital,kapitalExponent);

		return output;
		
	}
	
	/**
	 * This function is used to calculate how much labor would be needed 
	 * (whether applied or not) to carry out the production of a certain
     * amount for a sector, given particular levels of inputs
	 * 
	 * @param  sector       the name of the sector to calculate for
	 * @param  amount       the amount to be produced
	 * @param  resources    this is sites or resources
	 *                      (or level of previous production)
	 * @param  kapital      kapital accumulated
	 * @param  techFactor   tech factor
	 * @return          theoretical production labor related
	 *                      to other inputs
	 */
	public static float calculateLabor (String sector, float amount,
										float resources, float kapital, float techFactor)
	{
		float labor = internalCalculateLabor (sector, amount, resources,
                                                kapital, techFactor);
		float originalResources = resources;

		if (!sector.equalsIgnoreCase("services"))		
		{
			int oneHundredTriesSoFar = 0;

			// Sites are shrunk by 30% per try until the sites-per-labor cap holds. After 100 tries
			// they are at 0.7^100, about 3e-16 of the original, so the exception marks inputs this
			// loop cannot satisfy.
			while (resources > MAX_SITES_PER_LABOR * labor)
			{
				resources *= 0.7f;
				labor = internalCalculateLabor(sector, amount, resources, kapital, techFactor);				
				oneHundredTriesSoFar++;

				if (oneHundredTriesSoFar > 100)
					throw new RuntimeException("Flawed model for "+ sector + ", y = " 
												+ amount + ", resourcesAmt = " + originalResources + ", k= " + kapital
												+ ", t = " + techFactor);
			}

			/*
			 * MAKE SURE PRODUCTION ISNT IMPOSSIBLY TECHED, ie, too productive per head
			 */
			if (labor > MAX_LABOR_PER_SITE * originalResources)
			{
				labor = MAX_LABOR_PER_SITE * originalResources;
			}
		}

		return labor;
	}

	private static float internalCalculateLabor (String sector, float amount,
												 float resources, float kapital, float techFactor)
	{
		float laborExponent = SectorInfo.getLaborExponent(sector,techFactor);
		float sitesExponent = SectorInfo.getSitesExponent(sector,techFactor);
		float kapitalExponent = SectorInfo.getKapitalExponent (sector,techFactor);

        // labor = ((amount / (techFactor * amountProducedX)) / (kapital ^ kapitalExponent) / 
        //           (sites ^ sitesExponent)) ^ (1 / (laborExponent + kapitalExponent))
		return (float)Math.pow((amount / (techFactor * SectorInfo.getAmountProducedX(sector))) * (float)Math.pow(kapital, -kapitalExponent) * 
        (float)Math.pow(resources, -sitesExponent), 1.0f / (laborExponent + kapitalExponent));
	}

	/**
	 * Calculates the tech factor A that would result from the given investment
	 * into the given kapital, without applying it.
	 */
	private float calculateForTestNewValueOfTechFactorA(float kapital, float investment)
	{
		float newA = 0.0f;

		// No investment leaves A unchanged.
		if (investment <= 0.0f)
		{
            newA = techFactor;
        }
        else if (getIdealTechFactor() > techFactor)
			{
			float deltaA = getIdealTechFactor() - techFactor;

			// The gap to the ideal closes in proportion to investment / (2k + 0.01); the 0.01
			// keeps k = 0 from dividing by zero. For example, A = 1, ideal = 2, k = 10 and
			// investment 5 give 1 + 5 / 20.01, about 1.25.
			newA = techFactor + (investment * deltaA / ((kapital * 2.0f) + 0.01f));				

			if (getIdealTechFactor() < newA) // kapital * 2 to keep it from jumping all the way immediately
			{
				newA = getIdealTechFactor();
			}
			}
		else
		{
			// At or above the ideal, A decays by 5% of the gap per call, whatever the investment.
			newA = techFactor - 0.05f * (techFactor - getIdealTechFactor());
		}

		return newA;
	}

	private float updateTechFactorA(float kapital, float investment)
	{
		// Research points are credited from the current labor before A changes.
		addRPsToTechActivity();

		techFactor = calculateForTestNewValueOfTechFactorA(kapital, investment);
		return techFactor;
	}

	
	public float calculateProductionAndMarginalProductivity()
	{
		float result = 0.0f;
		float marginalProductivityOfL = 0; // marginal productivity of labor
		float marginalProductivityOfLandK = 0; // marginal productivity of k
		float marginalProductivityOfResources = 0;
        
		float productionMultiplier = econ.getPrivateSector().getProductionMultiplier();

		float currentTheseL = labor;
		float currentK = getKapital();
		float currentTheseR = getResource();

		float laborExponent = SectorInfo.getLaborExponent(sectorName,techFactor);
		float sitesExponent = SectorInfo.getSitesExponent(sectorName,techFactor);
		float kapitalExponent = SectorInfo.getKapitalExponent (sectorName,techFactor);

		/*
		 * Bound the sites per labor and the labor per site, except for services
		 */
		if (!sectorName.equalsIgnoreCase("services"))		
		{
			// The order matters: sites are capped against labor first, then labor is capped
			// against the already capped sites. For example, with labor 30 and sites 5, sites stay
			// 5 (the limit is 300) and labor drops to 15.
			if (currentTheseR > MAX_SITES_PER_LABOR*currentTheseL)
			{
				currentTheseR = MAX_SITES_PER_LABOR*currentTheseL;
			}

			if (currentTheseL > MAX_LABOR_PER_SITE*currentTheseR)
			{
				currentTheseL = MAX_LABOR_PER_SITE*currentTheseR;
			}
		}

		result = techFactor * 
					productionMultiplier *
						SectorInfo.getAmountProducedX(sectorName) * 
                            (float)Math.pow(currentTheseL,laborExponent) * 
                                (float)Math.pow(currentTheseR,sitesExponent) * 
									(float) Math.pow(getKapital(),kapitalExponent);

		if (currentTheseL == labor)
		{
			// The marginal product of labor is the discrete gain from one more worker, f(L+1) -
			// f(L). It stays 0 when labor was capped above, because extra workers would then add
			// nothing.
			marginalProductivityOfL = result * ((float) Math.pow((currentTheseL + 1f) / currentTheseL,laborExponent) - 1f);
		}

		marginalProductivityOfResources = result * ((float) Math.pow((getResource() + 1f) / getResource(),sitesExponent) - 1f);
		// The kapital margin also includes the tech factor that one more unit of investment would
		// yield, so it can exceed the pure kapital-exponent gain.
		marginalProductivityOfLandK = result * ((float) Math.pow(((currentK + 1f) * calculateForTestNewValueOfTechFactorA(currentK,1.0f)) / (currentK * techFactor),kapitalExponent) - 1f);

		sectorStats.setProducedAmount(result);
		// Zero labor, sites or kapital makes these float divisions Infinity or NaN. They do not
		// throw.
		sectorStats.setAverageProductivityOfLabor(result / currentTheseL);

		// With a zero sites exponent, the average sites productivity is left at its previous
		// value.
		if (sitesExponent > 0.0f)
		{
			sectorStats.setAverageProductivityOfResourcesOrSites(result / getResource());
		}

		sectorStats.setAverageProductivityOfKapital(result / currentK);
		sectorStats.setMarginalProductivityOfLabor(marginalProductivityOfL);
		sectorStats.setMarginalProductivityOfResourcesOrSites(marginalProductivityOfResources);
		sectorStats.setMarginalProductivityOfKapital(marginalProductivityOfLandK);

		// Each call adds this turn's output to the square's commodity stock again, so call it only
		// once per turn.
		econ.addToAmountAvailableOfCommodity(SectorInfo.getSectorOutputName(sectorName),result);

		registerUseOfResourcesOrSites(getResource());

		return result;
	}

	public float getKapital()
	{
		// This name must match getInfraName(), or the sector reads a different infrastructure.
		return econ.getInfrastructureHere(sectorName + " kapital").getValue();
	}

	public String getInfraName()
	{
		return sectorName + " kapital";
	}

	public void investInKapital(float amount)
	{
		econ.addToInfrastructure(getInfraName(),amount);
	}
	
	public float getPriceOfKapital()
	{
		return (econ.getInfrastructureHere(getInfraName())).getFinalPrice();
	}
	
	public float getResource()
	{
		return econ.getSquare().getSites(sectorName,econ.getCivilization());
	}

	public float getLabor() {return labor;}
	public float addLabor(float labor2Add) {labor+=labor2Add;return labor2Add;}

	public float getAmountProduced() {return sectorStats.getProducedAmount();}
	public float getAmountProducedLastTurn() {return sectorStats.getProducedAmountLastTurn();}

	/**
	 * @return the wages * labor
	 */
	public float getTotalWages()
	{
		// Wages are per worker, so the total scales with current labor.
		return sectorStats.getWages() * getLabor();
	}
	
	void registerUseOfResourcesOrSites(float amount)
	{
		;
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer();

		sb.append(this.sectorName).append(":\r\nAmount Produced = ");
		sb.append(sectorStats.getProducedAmount()).append("\r\n Labor = ");
		sb.append(this.getLabor()).append("\r\n Sites/Resource Input = ");
		sb.append(this.getResource()).append("\r\n Kapital = ");
		sb.append(this.getKapital()).append("\r\n tech Factor A = ");
		sb.append(this.techFactor).append("\r\n ideal Tech Factor T = ");
		sb.append(this.getIdealTechFactor()).append("\r\n Labor marginal prod = ");
		sb.append(sectorStats.getMarginalProductivityOfLabor()).append("\r\n Resources or Sites marginal prod = ");
		sb.append(sectorStats.getMarginalProductivityOfResourcesOrSites()).append("\r\n Kapital marginal prod = ");
		sb.append(sectorStats.getMarginalProductivityOfKapital()).append("\r\n Labor average prod = ");
		sb.append(sectorStats.getAverageProductivityOfLabor()).append("\r\n Resources or Sites average prod = ");
		sb.append(sectorStats.getAverageProductivityOfResourcesOrSites()).append("\r\n Kapital average prod = ");
		sb.append(sectorStats.getAverageProductivityOfKapital()).append("\r\n Wages (Avg. return on labor) = ");
		sb.append(sectorStats.getWages()).append("\r\n Avg Return on Res or Sites = ");
		sb.append(sectorStats.getAvgReturnOnResourcesOrSites()).append("\r\n Avg Return on Kapital = ");
		sb.append(sectorStats.getAvgReturnOnKapital());

		return sb.toString();
	}

	float getAverageProductivityOfLabor()
	{
		return  sectorStats.getAverageProductivityOfLabor();
	}

	float getAverageProductivityOfResourcesOrSites()
	{
		return sectorStats.getAverageProductivityOfResourcesOrSites();
	}

	float getAverageProductivityOfKapital()
	{
		return sectorStats.getAverageProductivityOfKapital();
	}

	float getMarginalProductivityOfLabor()
	{
		return sectorStats.getMarginalProductivityOfLabor();
	}

	public float getMarginalProductivityOfResourcesOrSites()
	{
		return sectorStats.getMarginalProductivityOfResourcesOrSites           ();
	}

	public float getMarginalProductivityOfKapital()
	{
		return sectorStats.getMarginalProductivityOfKapital();
	}

	public float getTechFactorA()
	{
		return techFactor;
	}

	public String getSecName()
	{
		return sectorName;
	}
	
	public String getSectorOutputName()
	{
		return SectorInfo.getSectorOutputName(sectorName);
	}
	
	public SectorStats getSectorStats()
	{
		return sectorStats;
	}

	public float calculateIncomePerUnitProduced(float priceOfOutput)
	{
		return priceOfOutput;
	}
	
	public void purchaseNextTurnsInputs()
	{
		;
	}

	public void update(Observable o, Object infrastructureValueChanged)
	{
		// The argument must be a String, since the cast comes before the tag check.
		String event = (String)infrastructureValueChanged;
		String oldValueTag = "Built kapital -- old value = ";

		if (event.startsWith(oldValueTag) && o instanceof Infrastructure)
		{
			float newValue = ((Infrastructure)o).getValue();
			// The text after the tag is the kapital before building. The investment is the new
			// value minus that old value. A non-numeric tail throws NumberFormatException.
			String amount = event.substring(oldValueTag.length());
			float amt = Float.valueOf(amount).floatValue();

			updateTechFactorA(amt,newValue - amt);
		}
	}
	
	public static float getIdealTechFactor (String sector, Civilization civ)
	{
        return SectorInfo.getSectorInfo(sector).getIdealTechFactor(civ);
	}

	public float getIdealTechFactor()
	{
        return getIdealTechFactor(getSecName(),econ.getCivilization());
	}

    private void addRPsToTechActivity()
    {
        Technologies tech = econ.getCivilization().getTechnologies();
        String activity = SectorInfo.getTechActivityName(sectorName);

        // Sectors with no tech activity add no research.
        if (!activity.equalsIgnoreCase(SectorInfo.NO_ACTIVITY))
        {
            float techEducationMultiplier = econ.getTechEducationMultiplier();
            float rpsAdded = labor * techEducationMultiplier * EconTech.getRPPerLabor();
            tech.addToResearch(activity, rpsAdded, "Economic sector");
        }
    }
}
