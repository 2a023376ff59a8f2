/*
 * Keeps a map from sector name to economic sector and fills it from a square economy's settlement
 * plan. initializeEconomicSectors turns each settlement sector into an economic sector with that
 * sector's labor, then builds the production sector again as a secondary sector. That secondary
 * sector's input is resources kept in the economy's infrastructure. Entries are keyed by sector
 * name, so an add under a name already present replaces the earlier entry.
 */
package game.economics.sector;

import game.economics.SquareEconomy;
import game.economics.settlement.Sector;
import game.economics.settlement.SectorList;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Holds the economic sectors of a square economy, keyed by sector name
 */
public class EconomicSectorList
{
	private HashMap econSectors;

	public EconomicSectorList()
	{
		econSectors = new HashMap();
	}

	/**
	 * Returns the map itself rather than a copy, so callers who change it change this list.
	 */
	public final HashMap getEconSectors()
	{
		return econSectors;
	}

	public Iterator getAllEconSectors()
	{
		return econSectors.values().iterator();
	}

	public void addEconomicSector(EconomicSector newSec)
	{
		econSectors.put(newSec.getSecName(),newSec);
	}

	public EconomicSector getEconSector (String name)
	{
		return (EconomicSector)econSectors.get(name);
	}

	public void initializeEconomicSectors(SquareEconomy secEcon, double colonyPopulation)
	{
		SectorList settlementSectors = secEcon.getSettlementPlan().getSectorList();
		Iterator it = settlementSectors.getAllSectors();

		// Create all the core sector objects	
		while(it.hasNext())
		{
			Sector settlementSector = (Sector)it.next();
			String secName = settlementSector.getName();

			EconomicSector sec = new EconomicSector
				(secEcon, 
				 settlementSector.getLabor(),
				 5.1f,
                 5.6f,
				 secName);

			addEconomicSector(sec);
		}

		Sector production = settlementSectors.getSector("production");
		float productionSectorLabor = production.getLabor();
		EconomicSector productionSec = new EconomicSector (secEcon,productionSectorLabor,
            5.1f, 5.5f, "production");

        // With a colony population of 100, the starting input value is 22.4 × 100 = 2240.
        SecondaryEconomicSector prodRaw = new SecondaryEconomicSector
            (productionSec, "Resources",
		     22.4 * colonyPopulation, 
             secEcon.getInfrastructureHere("res for prod"));

		// Shares the production sector's name, so it overwrites the plain entry the loop stored
		// under that key.
		addEconomicSector(prodRaw);
	}
}
