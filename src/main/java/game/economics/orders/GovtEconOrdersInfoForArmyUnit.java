/*
 * Order info for army units, reusing the military parent's buildability check and archetype image
 * and changing only the comparison value.
 */
package game.economics.orders;

class GovtEconOrdersInfoForArmyUnit extends GovtEconOrdersInfoForMilitary
{
	protected GovtEconOrdersInfoForArmyUnit(String inOrderTypeName, 
											String inOrderClass, 
											String inOrderSubclass, 
											String inOrderTypeItMasks, 
											boolean inGenericOrder)
	{
		super(inOrderTypeName, inOrderClass, inOrderSubclass, inOrderTypeItMasks, inGenericOrder);
	}

	/**
	 * 11000 places army units above plain military orders (10000) and below navy units (12000).
	 */
	protected int getComparisonValue()
	{
		return 11000;
	}

}
