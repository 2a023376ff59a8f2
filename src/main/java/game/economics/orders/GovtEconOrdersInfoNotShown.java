/*
 * Order info for entries that are never valid: the check returns false for every economy, null
 * included.
 */
package game.economics.orders;

import game.economics.Economy;

class GovtEconOrdersInfoNotShown extends GovtEconOrdersInfo
{
	protected GovtEconOrdersInfoNotShown(String inOrderTypeName, 
			                             String inOrderClass, 
			                             String inOrderSubclass, 
			                             String inOrderTypeItMasks, 
			                             boolean inGenericOrder)
	{
		super(inOrderTypeName, inOrderClass, inOrderSubclass, inOrderTypeItMasks, inGenericOrder);
	}

	/**
	 * The economy argument is ignored, so the generic-order flag and sector data have no effect
	 * here.
	 */
	public boolean isOrderValidHere(Economy inEconomy)
	{
		return false;
	}
}
