package game.economics.infrastructure;

import game.economics.market.BasicPrices;
import game.economics.market.CommodityBundle;
import game.economics.market.Marketplace;
import game.interfaces.Buildable;
import game.interfaces.Cost;
import game.libraries.parser.XML;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The catalogue of infrastructure types.
 * One unit of infrastructure is one unit of its normalized cost: a mix of
 * food, manufactured goods and services summing to 1, so a type whose cost sums
 * to N needs N units to be built.
 */
public class InfrastructureInfo {

	// in the order the types were added
	private static Map theInfrastructure = new LinkedHashMap();

	private String infraTypeName;
	private Cost cost;
	private float decayRate = 0.0F;
	private boolean continousBuild = true;
	private Buildable buildable;

	public InfrastructureInfo() {}

	public InfrastructureInfo(Buildable buildable) {
		this.buildable = buildable;
		infraTypeName = buildable.getName();
		cost = buildable.getCost();
	}

	/** A continuous type bought with services, whose units become research for the activity. */
	public static InfrastructureInfo createInfrastructureInfoForTech(String activityName) {
		Cost cost = new Cost();
		cost.setServices(1.0F);
		return new InfrastructureInfo(new BuildableInfrastructure(activityName, cost));
	}

	//Static
	public static void addToInfrastructureInfo(InfrastructureInfo info) {
		theInfrastructure.put(info.getInfraTypeName(), info);
	}

	public static InfrastructureInfo getInfrastructureInfo(String name) {
		return (InfrastructureInfo) theInfrastructure.get(name);
	}

	public static boolean infraTypeExists(String name) { return theInfrastructure.containsKey(name); }

	public static Iterator getAllInfrastructureNames() { return theInfrastructure.keySet().iterator(); }

	/** The price of one unit at the given prices. */
	public static float getPriceOfOneUnitOf(String name, BasicPrices bp) {
		Cost unit = getInfrastructureInfo(name).cost.getNormalizedCost();
		return unit.getFood() * bp.getFoodPrice() + unit.getProduction() * bp.getMfgGoodsPrice()
				+ unit.getServices() * bp.getServicesPrice();
	}

	/** The units needed to complete one, e.g. one military unit. */
	public static float getTotalUnitsRequiredToBuild(String name) {
		return getInfrastructureInfo(name).getUnitsToBuild();
	}

	private float getUnitsToBuild() { return cost.getFood() + cost.getProduction() + cost.getServices(); }

	/** The money needed to build one when every commodity costs 1. */
	public static float getAmountToBuildOne(String name) {
		return getTotalUnitsRequiredToBuild(name);
	}

	/** False for continuous types such as kapital or consumer stuff. */
	public static boolean canBeCompleted(String name) { return !getInfrastructureInfo(name).continousBuild; }

	public static float getDecayRate(String name) { return getInfrastructureInfo(name).decayRate; }

	/** The commodities (quantities negative) needed for the units and their cost in the market. */
	public static GovtInfraPurchaseDetails getPurchaseDetailsForXUnitsOf(String name, float units, Marketplace market) {
		Cost unit = getInfrastructureInfo(name).cost.getNormalizedCost();
		CommodityBundle bundle = new CommodityBundle();
		float cost = addToPurchase(bundle, "Food", units * unit.getFood(), market)
				+ addToPurchase(bundle, "Manufactured Goods", units * unit.getProduction(), market)
				+ addToPurchase(bundle, "Services", units * unit.getServices(), market);
		return new GovtInfraPurchaseDetails(name, units, cost, bundle, market);
	}

	private static float addToPurchase(CommodityBundle bundle, String commodity, float amount, Marketplace market) {
		if (amount <= 0) return 0.0F;
		bundle.addToBundle(commodity, -amount);
		return (float) market.getCostToBuy(amount, commodity);
	}

	public static String allToString() {
		StringBuffer out = new StringBuffer();
		for (Iterator i = theInfrastructure.values().iterator(); i.hasNext();)
			out.append(i.next()).append("\r\n");
		return out.toString();
	}

	//get & set
	public String getInfraTypeName() { return infraTypeName; }
	public void setInfraTypeName(String name) { infraTypeName = name; }

	public Cost getCost() { return cost; }
	public void setCost(Cost cost) { this.cost = cost; }

	public void setDecayRate(float rate) { decayRate = rate; }

	public void setContinousBuild(boolean continous) { continousBuild = continous; }

	public Buildable getBuildable() { return buildable; }

	public String toString() {
		return infraTypeName + ": units to build = " + getUnitsToBuild() +
			", decay rate = " + decayRate + (continousBuild ? ", continuous" : "");
	}

	///Static handling for XML
	private static XML xml = new XML()
	{
		public String getTag(){return "infrastructureinfo";}
		public Object getInstance(){return new InfrastructureInfo();}
		public Object getInstance(String tag){return InfrastructureInfo.getInfrastructureInfo(tag);}
		public void store(Object obj)
		{
			InfrastructureInfo info = (InfrastructureInfo) obj;
			if (info.buildable == null) info.buildable = new BuildableInfrastructure(info.infraTypeName, info.cost);
			addToInfrastructureInfo(info);
		}
	};
	public static XML getXML(){return xml;}
}
