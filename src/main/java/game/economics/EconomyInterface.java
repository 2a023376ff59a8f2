/*
 * Declares what an administration level's economy offers to the rest of the game: queuing,
 * removing and running government economic orders and pricing them as float costs, reading and
 * setting the tax rate and per-capita figures, string-keyed statistics, merchants linked to this
 * place, the per-turn steps, and attaching GUI frames for display.
 */
package game.economics;

import game.economics.gui.EconInfoFrame;
import game.economics.gui.EconOrdersFrame;
import game.economics.orders.GovtEconOrder;
import game.economics.orders.GovtEconOrders;
import game.interfaces.Administration;
import game.interfaces.Civilization;

import java.util.Iterator;

/**
 * The economic operations of an administration level.
 */
public interface EconomyInterface{

	/**
	 * Overload that also takes a target name, next to the type-only form below.
	 */
	public float executeGovtEconOrders(String type, String targetName);
	
	public float executeGovtEconOrders(String type);
	public void addAllPossibleOrders();
	public void addGovtEconOrder(GovtEconOrder toAdd);
	public boolean removeGovtEconOrder(GovtEconOrder toRemove);
	public void clearGovtEconOrders();

	public GovtEconOrders getGovtEconOrders();
	public float calculateTotalCostOfGovernmentPurchases();
	public float calculateCostOfGovernmentPurchases(String name);
	
	public float calculateMarginalCostOfGovernmentOrder(GovtEconOrder order);


	public float getTaxRate();
	public void setTaxRate(float p);
	public float getPCI();
	public float getHistoricalPCI();
	public float getAdminLevel();
	public float getAdminLevelPerCapita();
	public Administration getAdministration();
	public void setAdministration(Administration administration);
	
	   public String getOwnerName();
	    public Civilization getCivilization();
	    public CivEconomy getCivEconomy();
	    
	/**
	 * Topics, sectors and commodities are passed as plain strings, so the compiler does not catch
	 * a wrong key.
	 */
	public float getEconomicInfo(String what);
	public float getEconomicSectorInfo(String sector, String info);

	public float getCommoditiesInfo(String commodity, String info );
	public float getLabor();

	public float getEstimatedTaxIncomePerTurn();	
	public float getGrowthRateInPercent();
	public float getProductionGrowthRateInPercent(String e);
	public float getAverageWages(String sector);
	public float getAveragePrices(String good);

	/**
	 * Returns a raw Iterator, so callers must cast each element themselves.
	 */
	public Iterator getAllMerchantsWithContractsHere();
	public Iterator getAllMerchantsWithHomeHere();
	public float getTotalMerchantProfits();
	
	public String getAllMerchantsHereToString();
	public String getAllMerchantsMakingProfitHereToString();
	

	/**
	 * Runs a turn; econTurnCompleted is declared separately for when a turn has ended.
	 */
	public void economicTurn();
	public void econTurnCompleted();
	
	public void notifyObservers(Object p1);
	
	public void setEconomyInfoFrame(EconInfoFrame frame);


	public void setEconomyOrdersFrame(EconOrdersFrame frame);
	

	public void removeFrames();
	
	public void updateAllFrames();
	
}
