/*
 * Describes capital-investment orders, which are valid only where the economy already has a
 * matching sector. The order's infrastructure name is mapped to a sector name, and the economy is
 * asked for that sector's sites and labor. Generic orders skip the lookup and are always valid.
 */
package game.economics.orders;

import game.economics.Economy;
import game.economics.sector.SectorInfo;

class GovtEconOrdersInfoForKapital extends GovtEconOrdersInfo
{
	protected GovtEconOrdersInfoForKapital(String inOrderTypeName, 
            							   String inOrderClass, 
            							   String inOrderSubclass, 
            							   String inOrderTypeItMasks, 
            							   boolean inGenericOrder)
	{
		super(inOrderTypeName, inOrderClass, inOrderSubclass, inOrderTypeItMasks, inGenericOrder);
	}

	public boolean isOrderValidHere(Economy inEconomy)
	{
		if (isGenericOrder())
			return true;
		
		String sectorName = SectorInfo.getSectorNameFromInfraName(orderTypeName);
		float sites = inEconomy.getEconomicSectorInfo(sectorName,"sites");
		float labor = inEconomy.getEconomicSectorInfo(sectorName,"labor");
		
		// Either value above zero is enough: 0 sites with 3 labor still passes, and only both at
		// zero rejects the order.
		if (sites > 0f || labor > 0f)
			return true;
		else
			return false;
	}
	
	public boolean isKapitalOrder()
	{
		return true;
	}

	protected int getComparisonValue()
	{
		return 5000;
	}

}
