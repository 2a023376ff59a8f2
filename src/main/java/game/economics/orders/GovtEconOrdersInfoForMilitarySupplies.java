/*
 * Military supplies order info that replaces the parent's buildability test with a bare presence
 * check on the economy.
 */
package game.economics.orders;

import game.economics.Economy;

class GovtEconOrdersInfoForMilitarySupplies extends GovtEconOrdersInfoForMilitary
{
	protected GovtEconOrdersInfoForMilitarySupplies(String inOrderTypeName, 
											String inOrderClass, 
											String inOrderSubclass, 
											String inOrderTypeItMasks, 
											boolean inGenericOrder)
	{
		super(inOrderTypeName, inOrderClass, inOrderSubclass, inOrderTypeItMasks, inGenericOrder);
	}

	/**
	 * Any non-null economy accepts supplies whatever it can build; null is rejected, whereas the
	 * military parent accepts null.
	 */
	public boolean isOrderValidHere(Economy inEconomy)
	{
		if (inEconomy != null)
			return true;
		else
			return false;
	}

	protected int getComparisonValue()
	{
		return 15000;
	}
}
