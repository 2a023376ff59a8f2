/*
 * Base for military order info, extended by the army, navy and supplies subclasses. Validity looks
 * up the order's infrastructure entry and defers to the economy's buildable check. The image comes
 * from the matching unit archetype, chosen by the player civilization's technologies, and falls
 * back to the parent image when no archetype exists.
 */
package game.economics.orders;

import game.economics.Economy;
import game.economics.infrastructure.InfrastructureInfo;
import game.gui.Picture;
import game.interfaces.Buildable;
import game.military.UnitArchetype;
import game.player.Player;

import java.awt.Image;

class GovtEconOrdersInfoForMilitary extends GovtEconOrdersInfo
{
	protected GovtEconOrdersInfoForMilitary(String inOrderTypeName, 
			                                String inOrderClass, 
			                                String inOrderSubclass, 
			                                String inOrderTypeItMasks, 
			                                boolean inGenericOrder)
	{
		super(inOrderTypeName, inOrderClass, inOrderSubclass, inOrderTypeItMasks, inGenericOrder);
	}

	public boolean isOrderValidHere(Economy inEconomy)
	{
		// A null economy, or an infrastructure entry with no buildable, falls through to the final
		// return and counts as valid.
		if (inEconomy != null)
		{
			Buildable b = InfrastructureInfo.getInfrastructureInfo(orderTypeName).getBuildable();
	    	
			if (b != null)
			{
				if (inEconomy.isBuildable(b))
					return true;
				else
					return false;
			}
		}
		
		return true;
	}

	protected int getComparisonValue()
	{
		return 10000;
	}
	
	/**
	 * Military orders report no upgrade name, returning an empty string.
	 */
	public String getUpgradeName()
	{
		return "";
	}
	
	public Image getImage()
	{
		// The archetype's image entry resolves to a picture name based on the current
		// technologies, so the picture can change as technologies are gained.
		UnitArchetype uA = UnitArchetype.get(orderTypeName);
		if (uA != null)
		{
			return Picture.get(uA.getImage().getString(Player.getCivilization().getTechnologies()));
		}
		else
			return super.getImage(); 
	}
}
