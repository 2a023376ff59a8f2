/*
 * Special capital orders tied to map features. They keep the sector-based validity of capital
 * orders, report themselves as special, and show the feature's picture instead of the default
 * image.
 */
package game.economics.orders;

import game.economics.sector.SectorInfo;
import game.events.features.Feature;

import java.awt.Image;

class GovtEconOrdersInfoForSpecial extends GovtEconOrdersInfoForKapital
{
	protected GovtEconOrdersInfoForSpecial(String inOrderTypeName, 
			                               String inOrderClass, 
			                               String inOrderSubclass, 
			                               String inOrderTypeItMasks, 
			                               boolean inGenericOrder)
	{
		super(inOrderTypeName, inOrderClass, inOrderSubclass, inOrderTypeItMasks, inGenericOrder);
	}

	protected int getComparisonValue()
	{
		return 3000;
	}
	
	public boolean isSpecialKapitalOrder()
	{
		return true;
	}
	
	public Image getImage()
	{
		// The feature is found through the same infrastructure-to-sector name mapping used for
		// validity; when no feature matches, the parent image is returned.
		Feature f = Feature.get(SectorInfo.getSectorNameFromInfraName(orderTypeName));
		if (f != null)
			return f.getImage();
		else
			return super.getImage();
	}
}
