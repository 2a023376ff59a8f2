/*
 * Economy is one node in a tree of administrations, and each node's economy mostly answers queries
 * by running the same query on the economies of its child administrations and adding up the
 * results. economicTurn works depth first: it finishes every child's turn, then runs this level's
 * turn, then updates the running per capita income average. Government economic orders live in the
 * administration's order set. Costs are measured by running the orders with the "test" type, and
 * some methods swap orders in temporarily and put them back afterwards. Up to two GUI frames are
 * refreshed after each turn and forgotten once the user closes them.
 */
package game.economics;

import game.economics.gui.EconInfoFrame;
import game.economics.gui.EconOrdersFrame;
import game.economics.infrastructure.InfrastructureInfo;
import game.economics.market.CommoditiesInfo;
import game.economics.merchant.Merchant;
import game.economics.orders.GovtEconOrder;
import game.economics.orders.GovtEconOrders;
import game.economics.orders.GovtEconOrdersInfo;
import game.economics.sector.SectorInfo;
import game.gui.GUIManager;
import game.interfaces.Administration;
import game.interfaces.Buildable;
import game.interfaces.Civilization;
import game.libraries.output.ErrorDisplay;
import game.libraries.output.Output;

import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Observable;

public abstract class Economy  extends Observable implements EconomyInterface{

	
	/**
	 * Keys passed to getEconomicInfo, getEconomicSectorInfo and getCommoditiesInfo. The economy at
	 * each level sums these values over its children.
	 */
	public static final String ESTIMATED_TAX_REVENUES="estimated tax revenues";
	public static final String POPULATION="population";

	public static final String PRODUCTION_TAX_BASE = "production tax base";
	public static final String PRODUCTION_TAX_BASE_LAST_TURN="production tax base last turn";
	
	public static final String PCI="PCI";
	
	/**
	 * Its value "labor" is the same as the literal that getLabor passes as a sector key, so either
	 * spelling reads the same figure.
	 */
	public static final String LABOR_IN_SECTOR="labor";
	public static final String SITES="sites";
	public static final String KAPITAL="kapital";
	public static final String AMOUNT_PRODUCED="amount produced";
	public static final String AMOUNT_PRODUCED_LAST_TURN="amount produced last turn";
	
	public static final String TOTAL_WAGES="total wages";
	
	public static final String ADMIN_LEVEL="AdminLevel";
	public static final String PRICE_X_POPULATION="price x pop";

	/**
	 * Upper cap on both growth percentages. A base near zero last turn would otherwise give huge
	 * results. There is no lower cap.
	 */
	private static final float MAX_GROWTH_RATE=999.9f;
	

	/**
	 * Sentinel codes for the economy type. setEconomyType maps any value other than MARKET to
	 * TRADITIONAL.
	 */
	public static final int TRADITIONAL=-59;
	public static final int MARKET=-58;
	/**
	 * Static, so one economy type is shared by every Economy instance.
	 */
	static int ECONOMY_TYPE=TRADITIONAL;
	
	public static boolean ignoreOrders=false;
	
		
	 /** The administration that this is attached to.**/
	private Administration administration;
	/**
	 * Zero means no average yet. updateHistoricalPCI then seeds it with the current PCI instead of
	 * averaging.
	 */
	private float historicalPCI=0;


	public Economy(Administration administration){
		this.administration=administration;
	}
	public Economy(){
		
	}
	/**
	 * Sums the order results of all child economies. It assumes the administration returns a
	 * non-null child iterator, unlike iterator() and getCommoditiesInfo, which check for null.
	 */
	public synchronized float executeGovtEconOrders(String type, String targetName){
		float orders=0;
		for (Iterator it=getAdministration().iterator();it.hasNext();){
			Administration temp=(Administration)it.next();
			float a=temp.getEconomy().executeGovtEconOrders(type,targetName);
			orders+=a;
		}
		return orders;
	}
	
	public float executeGovtEconOrders(String type){
		return executeGovtEconOrders(type, "ALL");	
	}
	
	/**
	 * Runs the "test" orders twice, once for the log line and once for the result. The result is
	 * the test cost divided by the cost of one unit, so a test cost of 30 against a unit cost of
	 * 10 gives 3 units.
	 */
	public float getUnitsBuiltByOrder(String name){

		float total_cost=InfrastructureInfo.getAmountToBuildOne(name);
		Output.economics.println(name+" cost to build = "+total_cost);
		
		Output.economics.println(name+" completion = "+executeGovtEconOrders("test",name));
		
		return executeGovtEconOrders("test",name)/total_cost;
	}
	
	
	/***
	 * @param name the order to test
	 * @return the proportion of tax revenues it would take to construct one unit of this
	 * construct type.
	 */
	public float getProportionOfTaxesToBuildOrder(String name){
		// The current order under this name is saved so that it can be put back after the test
		// orders have replaced it.
		GovtEconOrder orig_order=getGovtEconOrders().getGovtEconOrder(name);

		float total_cost=InfrastructureInfo.getAmountToBuildOne(name);

		// A test order at .10 is costed. Multiplying that cost by 10 assumes cost grows in
		// proportion to the share. Example: one unit costs 50 and the .10 order costs 20, so the
		// first estimate is 50/200 = 0.25.
		GovtEconOrder test_order = new GovtEconOrder(name,0,.10f);
		addGovtEconOrder(test_order);
		float cost10=calculateCostOfGovernmentPurchases(name);
		Output.economics.println("cost10 = "+cost10);
		
		float proportion_of_revenues=total_cost/(cost10*10);

		//give up if it needs more than all tax revenues
		if (proportion_of_revenues>1.0){
			if (orig_order!=null){
				addGovtEconOrder(orig_order);
			} else {
				removeGovtEconOrder(test_order);
			}
			return proportion_of_revenues;
		} 
		
		
		// The estimate is bracketed at 1.5 and 0.5 times its value, for example 0.375 and 0.125
		// from 0.25. The cost10 variable now holds the cost at the upper share.
		float upper_proportion=1.5f*proportion_of_revenues; 
		test_order = new GovtEconOrder(name,0,upper_proportion);
		addGovtEconOrder(test_order);
		cost10=calculateCostOfGovernmentPurchases(name);
		
		
		float lower_proportion=0.5f*proportion_of_revenues; 
		test_order = new GovtEconOrder(name,0,lower_proportion);
		addGovtEconOrder(test_order);
		// Example: the lower share costs 30, the upper share costs 90 and one unit costs 50. The
		// result is 0.125 + 0.25 × (50 − 30) / (90 − 30) ≈ 0.208.
		float cost_l=calculateCostOfGovernmentPurchases(name);
		
		// linear interpolation between the lower and upper proportions
		float result=lower_proportion+(upper_proportion-lower_proportion)*
				(total_cost-cost_l)/(cost10-cost_l);

		// Puts back the original order. If there was none, the most recent test order is removed
		// instead.
		if (orig_order!=null){
			addGovtEconOrder(orig_order);
		} else {
			removeGovtEconOrder(test_order);
		}
		
		return result;
		
	}
	
	
	/**
	 * Returns true as soon as any child economy can build the construct. With no children, the
	 * result is false.
	 */
	public boolean isBuildable(Buildable construct){
		boolean result=false;
		Administration admin=getAdministration();
		
		// Guards against an administration that has no child iterator.
		if (admin.iterator()!=null){
			for (Iterator it=admin.iterator();it.hasNext();){
				Administration temp=(Administration)it.next();
				if (temp.getEconomy().isBuildable(construct)){
					return true;
				}
			}
		}

			return result;
	}
	
	public void addAllPossibleOrders(){
		getGovtEconOrders().addAllPossibleOrders(this);
	}
	public void addGovtEconOrder(GovtEconOrder e){
		getGovtEconOrders().addToOrders(e);
		
	}
	public boolean removeGovtEconOrder(GovtEconOrder order){
		return getGovtEconOrders().removeOrder(order);
	}
	public void clearGovtEconOrders(){
		getGovtEconOrders().clearGovtEconOrders();
	}
	/**
	 * Returns at once if the order type is valid for this economy. Otherwise any existing order
	 * with that name is dropped.
	 */
	public void removeOrderIfNotValid(String name){
		GovtEconOrders orders=getGovtEconOrders();
		if (GovtEconOrdersInfo.getGovtEconOrdersInfo(name).isOrderValidHere(this)){
			return;
		}
		if (orders.getGovtEconOrder(name)!=null){
			orders.removeOrder(name);
		}
		if (getSuperior()!=null&&getSuperior()!=this){
		}
	}
	/**
	 * The order set belongs to the administration, so any Economy pointing at the same
	 * administration sees the same orders.
	 */
	public GovtEconOrders getGovtEconOrders(){
		return administration.getGovtEconOrders();
	}
	public float calculateTotalCostOfGovernmentPurchases(){
		return executeGovtEconOrders("test");
	}
	public float calculateCostOfGovernmentPurchases(String name){
		return executeGovtEconOrders("test", name);
	}
	/**
	 * Find the marginal cost of an order
	 * @param order the order to consider
	 * @return the marginal cost
	 */
	public float calculateMarginalCostOfGovernmentOrder(GovtEconOrder order){
		// The marginal cost is the test cost with the order minus the test cost after removing it.
		// The order is added back only if it was actually removed, which leaves the order set as
		// it was.
		float totalCost=executeGovtEconOrders("test",order.getOrderName());
	
		boolean b=removeGovtEconOrder(order);
		if (!b){
			Output.economics.println("ERROR:Economic Order wasn't here: "+order.toString());
		}
		float newCost=executeGovtEconOrders("test",order.getOrderName());
		if (b){
			addGovtEconOrder(order);
		}
		
		return totalCost-newCost;
	}


	public float getTaxRate(){
		return administration.getTaxRate();
	}
	/**
	 * returns the effective tax rate after autonomy.
	 * @return the tax rate scaled by the administration's autonomy
	 */
	public float getEffectiveTaxRate(){
		// Example: a tax rate of 0.2 with autonomy 0.25 gives 0.2 × 0.75 = 0.15.
		return getTaxRate()*(1-administration.getAutonomy());
	}
	
	public void setTaxRate(float p){
		administration.setTaxRate(p); 
	}
	public Administration getAdministration() {
		return administration;
	}
	public void setAdministration(Administration administration) {
		this.administration = administration;
	}


	/**
	 * @return the name of the owner of the land square.
	 */
	public String getOwnerName(){
		return getAdministration().getName();
	}
	/**
	 * Get the economic system above this level
	 * -------------------
	 * @return superior Economy or null if there is none.
	 */
	public Economy getSuperior(){
		// Returns null at the top of the hierarchy, where the administration has no superior.
		Administration tempadmin=getAdministration().getSuperior();
        if(tempadmin==null){
        	return null;
        }
		
		return tempadmin.getEconomy();
		
	}	
	
    public Civilization getCivilization(){
        return getAdministration().getCivilization();
    }
    
    public CivEconomy getCivEconomy(){
        // Throws ClassCastException if the government's economy is not a CivEconomy.
        return (CivEconomy)getAdministration().getGovernment().getEconomy();
    }
	/**
	 * Collects the child economies into a new list. It returns null when the administration gives
	 * no child iterator, and economicTurn checks for that case.
	 */
	public Iterator iterator(){
		//get the iterator for all the government Districts here.
		ArrayList a=new ArrayList();
		
		Iterator it=	getAdministration().iterator();
		if (it==null)return null;
		for (;it.hasNext();){
			Administration admin=(Administration)it.next();
			
			Economy e=admin.getEconomy();
			a.add(e);
		}
		return a.iterator();
	}
	/**
	 * Children run their whole turn first, so this level's turn and its PCI update see their
	 * finished figures.
	 */
	public synchronized void economicTurn(){
		Iterator districts=this.iterator();
        
		if (districts!=null){
		    while (districts.hasNext()){
			    
		        Economy economy=(Economy)districts.next();
			   
			    	
			    economy.economicTurn();

		    }
			
		}
		
			economicTurnThisLevel();
			updateHistoricalPCI();
		
	}
	
	
	/**
	 * The base turn here only refreshes any open frames through econTurnCompleted.
	 */
	public void economicTurnThisLevel(){
		
		econTurnCompleted();
		
	}
	
	/**
	 * Adds up the value for this key over all children. The total is 0 when the child iterator is
	 * empty.
	 */
	public float getEconomicInfo(String info){
	
		float total=0;
		
		for (Iterator it=getAdministration().iterator();it.hasNext();){
			Administration temp=(Administration)it.next();
			
			float a=temp.getEconomy().getEconomicInfo(info);
			total+=a;
			
		}
		return total;
		
	}
	
	
	
	public float getEconomicSectorInfo(String sector, String info){
		
		
		  // An unknown sector name gives 0 without visiting any child.
		  if (!((SectorInfo.isSectorNameValid(sector)))) return 0;
	
			float total=0;
			
			for (Iterator it=getAdministration().iterator();it.hasNext();){
				Administration temp=(Administration)it.next();
				
				
				float a=temp.getEconomy().getEconomicSectorInfo(sector,info);
				total+=a;
				
			}
			return total;
			
	}
	
	public float getCommoditiesInfo(String commodity, String info){
		 if (!((CommoditiesInfo.commodityExists(commodity)))) return 0;
			float total=0;
			
			Iterator it=getAdministration().iterator();
			
			// With no child iterator, this economy is treated as a SquareEconomy leaf and answers
			// directly. Any other type would throw ClassCastException here.
			if (it==null) return ((SquareEconomy)this).getCommodityInfo(commodity,info);
			
			for (;it.hasNext();){
				Administration temp=(Administration)it.next();
				
				
				float a=temp.getEconomy().getCommoditiesInfo(commodity, info);
				total+=a;
				
			}
			return total;

		
	}

	/**
	 * The total amount of labor here.
	 * -------------
	 * @return the labor summed over all sectors
	 */
	public float getLabor(){
	
		float total_labor=0;

		// Total labor is the "labor" value summed over every sector name that SectorInfo lists.
		for (Iterator it=SectorInfo.getAllSectorNames();it.hasNext();){
			String sector_name=(String)it.next();
			
			total_labor+=getEconomicSectorInfo(sector_name,"labor");

		}
	
		return total_labor;
	}
	
    
    public float getTotalKapital(){
        float total=0;
        for (Iterator it=SectorInfo.getAllSectorNames();it.hasNext();){
            String sector_name=(String)it.next();
            
            total+=getEconomicSectorInfo(sector_name,Economy.KAPITAL);
        }

       
        return total;
    }	
	/**
	 * Estimate the government income for the
	 * next turn
	 * ----------------
	 * @return the tax revenues for the government
	 *
	 */
	public float getEstimatedTaxIncomePerTurn(){
	
		
		return getEconomicInfo(Economy.ESTIMATED_TAX_REVENUES);
	}
	
	
	/**
	@return percent growth this turn*/
	public float getGrowthRateInPercent(){
		float current=getEconomicInfo(PRODUCTION_TAX_BASE);
		float last_turn=getEconomicInfo(PRODUCTION_TAX_BASE_LAST_TURN);
		float change=current-last_turn;
		// Adding .01 avoids dividing by zero. Example: 110 now against 100 last turn gives
		// 1000/100.01 ≈ 10%. Going from 0 to 50 would give 500000%, which is capped to 999.9.
		float percent=(100*change)/
			(last_turn+.01f);
		
		if (percent>MAX_GROWTH_RATE) percent=MAX_GROWTH_RATE;
		return percent;
		

	}	
	public float getProductionGrowthRateInPercent(String sector){
		float current=getEconomicSectorInfo(sector,AMOUNT_PRODUCED);
		float last_turn=getEconomicSectorInfo(sector,AMOUNT_PRODUCED_LAST_TURN);
		float change=current-last_turn;
		float percent=(100*change)/
			(last_turn+.01f);
		
		if (percent>MAX_GROWTH_RATE) percent=MAX_GROWTH_RATE;
		return percent;
		

	}		
	public float getAverageWages(String sector){
	
		// Total wages divided by labor, with .01 added to the labor so that a sector with no
		// workers returns 0 instead of dividing by zero.
		return getEconomicSectorInfo(sector,TOTAL_WAGES)/(
			getEconomicSectorInfo(sector,LABOR_IN_SECTOR)+.01f);
		
	}
	public float getAveragePrices(String commodity){
		// A price weighted by population, divided by population (plus .01), gives the average
		// price across places.
		return getCommoditiesInfo(commodity,PRICE_X_POPULATION)/(
				getEconomicInfo(
						POPULATION)
						
						+.01f);
	}
	/**Per Capita Income**/
	public float getPCI(){
		// Production tax base per unit of labor. The .001 keeps an economy with no labor from
		// dividing by zero.
		return getEconomicInfo(PRODUCTION_TAX_BASE)/(getLabor()+.001f);
	}
	
	public float getHistoricalPCI(){
		return this.historicalPCI;
	}
	
	private void updateHistoricalPCI(){
		// Each turn the stored value is averaged with the current PCI, so recent turns weigh more.
		// Example: PCI of 10, then 20, then 30 gives 10, then 15, then 22.5.
		if (historicalPCI==0){
			historicalPCI=getPCI();
		} else {
			historicalPCI=(historicalPCI+getPCI())/2;
		}
	}
	
	
	public float getAdminLevel(){
		return getEconomicInfo(ADMIN_LEVEL);
	}
	
	public float getAdminLevelPerCapita(){
		
		return getAdminLevel()/(getLabor()+0.0001f);
	}
	
	
	
	public Iterator getAllMerchantsWithContractsHere(){
		// A HashSet keeps a merchant with contracts in several child districts from being listed
		// twice.
		HashSet set = new HashSet();
		Administration model_admin=getAdministration();
		Economy econ=null;
		for (Iterator it=model_admin.iterator();it.hasNext();){
			Administration admin=(Administration)it.next();
			econ=admin.getEconomy();
			Iterator merchant_contract_holders=econ.getAllMerchantsWithContractsHere();
			while (merchant_contract_holders.hasNext()){

				set.add((Merchant)merchant_contract_holders.next());
			}
		}
		
		return set.iterator();
		
		
	}
	
	public Iterator getAllMerchantsWithHomeHere(){
		HashSet set = new HashSet();
		Administration model_admin=getAdministration();
		Economy econ=null;
		for (Iterator it=model_admin.iterator();it.hasNext();){
			Administration admin=(Administration)it.next();
			econ=admin.getEconomy();
			Iterator merchant_contract_holders=econ.getAllMerchantsWithHomeHere();
			while (merchant_contract_holders.hasNext()){

				set.add((Merchant)merchant_contract_holders.next());
			}
		}
		return set.iterator();
			
	}

	public float getTotalMerchantProfits(){
		float profits=0;
		// Profit is counted once for each distinct merchant whose home is here, using that
		// merchant's profits this turn.
		for (Iterator it=getAllMerchantsWithHomeHere();it.hasNext();){
			Merchant merch=(Merchant)it.next();
			profits+=merch.getTotalProfitsThisTurn();
			
		}
		return profits;
		
	}
	
	public String getAllMerchantsHereToString(){
		StringBuffer sb=new StringBuffer();
		
		for(Iterator it=this.getAllMerchantsWithHomeHere();it.hasNext();){
			Merchant merchant=(Merchant)it.next();
			// Each merchant's text is wrapped in CRLF line breaks.
			sb.append("\r\n"
					+merchant.toString()
					+"\r\n");
		}
		
		return sb.toString();
	
	}
	public String getAllMerchantsMakingProfitHereToString(){
		StringBuffer sb=new StringBuffer();
		
		
		Merchant merch;
		
		for(Iterator it=this.getAllMerchantsWithHomeHere();it.hasNext();){
			merch=(Merchant)it.next();
			
			// Only merchants with strictly positive profit this turn are listed.
			if (merch.getTotalProfitsThisTurn()>0){
				sb.append("\r\n"
						+merch.toString()
							+"\r\n");
			}
		}
		
		return sb.toString();
	
	}	

	
	public void updateAllFrames(){
		updateFrames();
	}
	
	
	public void econTurnCompleted(){
	

		
		updateFrames();
	}
	
	
	
	
	public final static int getEconomyType(){
		return ECONOMY_TYPE;
	}
	/**
	 * Any value other than MARKET resets the shared type to TRADITIONAL.
	 */
	public final static void setEconomyType(int type){
		if (type==MARKET){
			ECONOMY_TYPE=MARKET; 
		} else {
			ECONOMY_TYPE=TRADITIONAL;
		}
	}
	
	
/** METHODS FROM OBSERVABLE**/
	public void notifyObservers(Object p1){
		// Observable only notifies observers while its changed flag is set, so the flag is set
		// before every call.
		setChanged();
		super.notifyObservers(p1);
	}
	
	private EconInfoFrame economyInfoFrame=null;

	
	public void setEconomyInfoFrame(EconInfoFrame frame){
		this.economyInfoFrame=frame;
	}
	private EconOrdersFrame economyOrdersFrame=null;


	public void setEconomyOrdersFrame(EconOrdersFrame frame){
		this.economyOrdersFrame =frame;
	}
	

	
	
	
	/**
	 * setClosed can throw PropertyVetoException if a listener vetoes the close. The fields are
	 * cleared only after each close succeeds.
	 */
	public void removeFrames(){
		
		try {
			if (economyInfoFrame!=null){
				economyInfoFrame.setClosed(true);
				economyInfoFrame=null;
			}
			if (economyOrdersFrame!=null){
				economyOrdersFrame.setClosed(true);
				economyOrdersFrame=null;
			}
			
		} catch (PropertyVetoException e){
			ErrorDisplay.warn("Error cannot occur "+e);
		}

	}
	
	/**
	 * Closed frames are dropped here so they are not refreshed again. Open frames are redrawn
	 * through GUIManager.
	 */
	void updateFrames(){
		
		
		if (economyOrdersFrame!=null){
			if (economyOrdersFrame.isClosed()){
				economyOrdersFrame=null;
			} else {
				GUIManager.updateEconomyOrders(economyOrdersFrame);
			}
		}
		
		if (economyInfoFrame!=null){
			if (economyInfoFrame.isClosed()){
				economyInfoFrame=null;
			} else {
				GUIManager.updateEconomyInfo(economyInfoFrame);	
			}
		}
		
}
	
}
