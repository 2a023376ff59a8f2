/*
 * Navy unit order info that shares the military validity and image lookup, differing only in its
 * comparison value.
 */
package game.economics.orders;

class GovtEconOrdersInfoForNavyUnit extends GovtEconOrdersInfoForMilitary
{
	protected GovtEconOrdersInfoForNavyUnit(String inOrderTypeName, 
			                                String inOrderClass, 
			                                String inOrderSubclass, 
			                                String inOrderTypeItMasks, 
			                                boolean inGenericOrder)
	{
		super(inOrderTypeName, inOrderClass, inOrderSubclass, inOrderTypeItMasks, inGenericOrder);
	}

	/**
	 * 12000 sits above army units (11000) and below military supplies (15000).
	 */
	protected int getComparisonValue()
	{
		return 12000;
	}

}
