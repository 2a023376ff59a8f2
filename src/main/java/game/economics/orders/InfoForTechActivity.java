/*
 * Order info for technology activities, keeping all parent behaviour except the comparison value.
 */
package game.economics.orders;

class InfoForTechActivity extends GovtEconOrdersInfo
{
	protected InfoForTechActivity(String inOrderTypeName, 
			                      String inOrderClass, 
			                      String inOrderSubclass, 
			                      String inOrderTypeItMasks, 
			                      boolean inGenericOrder)
	{
		super(inOrderTypeName, inOrderClass, inOrderSubclass, inOrderTypeItMasks, inGenericOrder);
	}

	/**
	 * 2000 is the lowest overriding value here, below special orders (3000) and capital orders
	 * (5000).
	 */
	protected int getComparisonValue()
	{
		return 2000;
	}
}
