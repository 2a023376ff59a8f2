/*
 * Carries one planned government purchase of infrastructure: the type name, the units, the cost,
 * the commodity bundle used and the marketplace it goes through. All values are fixed at
 * construction and only read afterwards.
 */
package game.economics.infrastructure;

import game.economics.market.CommodityBundle;
import game.economics.market.Marketplace;

public class GovtInfraPurchaseDetails {

	private String infraTypeName = "";
	private float unitsToBePurchased = 0.0F;
	private float costToPurchase = 0.0F;
	private CommodityBundle bundle = null;
	
	private Marketplace market;
	
	
	public GovtInfraPurchaseDetails(String name, float units, float cost, 
			CommodityBundle bd, Marketplace mH) {
		super();
		infraTypeName = name;
		unitsToBePurchased = units;
		costToPurchase = cost;
		bundle = bd;
		market = mH;
		
	}
	
	public String getInfraTypeName() { return infraTypeName; }
	public float getUnitsToBePurchased() { return this.unitsToBePurchased; }
	public float getCostToPurchase() { return this.costToPurchase; }
	/**
	 * The getter hands back the very bundle passed to the constructor, and the method name warns
	 * callers about the sign of its quantities.
	 */
	public CommodityBundle getBundle_RememberQuantitiesAreNegative() { return bundle; }
	public Marketplace getMarket() { return market; }
	
	/**  Type, Units, Cost
	 */
	public String toString() {
		return "\r\nGovtInfraPurchaseDetails for infraTypeName = " + 
			infraTypeName + "\r\nunitsToBePurchased = " + 
			unitsToBePurchased + ", costToPurchase = " + 
			costToPurchase + "\r\nCommodityBundle : " + 
		    bundle.toString()+ "\r\n";	
	}
    
}
