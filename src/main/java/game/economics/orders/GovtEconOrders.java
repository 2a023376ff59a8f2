package game.economics.orders;

import game.economics.Economy;
import game.economics.infrastructure.InfrastructureInfo;
import game.interfaces.Buildable;
import game.libraries.output.Output;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeMap;

public class GovtEconOrders {

	private TreeMap theOrders;	
	
	public GovtEconOrders(){

		// These are ordered by priority of the objects. 
		theOrders = new TreeMap(new Comparator() { 
		    public int compare(Object a, Object b) {
		    	GovtEconOrdersInfo orderInfoA = GovtEconOrdersInfo.getGovtEconOrdersInfo((String) a);
		    	GovtEconOrdersInfo orderInfoB = GovtEconOrdersInfo.getGovtEconOrdersInfo((String) b);  
		    	if (orderInfoA == null) return -50000; // Unknown orders sort first.

		    	return orderInfoA.comparePriority(orderInfoB, false);  	
		    }});
	}



	// This returns the orders of a copy of the order map,
	// thus orders can be removed from the map while looping.
	public Iterator getCopyOfAllGovtEconOrders(){

		TreeMap tmpOrders = (TreeMap) theOrders.clone();
		return tmpOrders.values().iterator();
	}


	// This returns all GovtEconOrders the returned items should *not*
	// be modified.  It is suggested that you use the getCopyOfAllGovtEconOrders().iterator()
	// instead.
	public Iterator getAllGovtEconOrders(){
		return theOrders.values().iterator();
	}


	// This returns all GovtEconOrders of the given category name.  
	public Iterator getGovtEconOrders(String category){


		ArrayList tmpList = new ArrayList();

		Collection allOrders = theOrders.values();
		for (Iterator iter = allOrders.iterator(); iter.hasNext();){
			GovtEconOrder ego = (GovtEconOrder) iter.next();
			
			InfrastructureInfo ii = InfrastructureInfo.getInfrastructureInfo(ego.getOrderName());
			if (ii != null){
				Buildable b = ii.getBuildable();
				if (b != null) { 
					if (category.equals(b.getBuildableCategory())){
						tmpList.add(ego);
					}
				}								
			}
		}

		return tmpList.iterator();
	}
	

	// Returns the names of all the orders in this object.
	Iterator getAllGovtEconOrderNames(){
		return theOrders.keySet().iterator();
	}


	// Returns the names of all the orders that have been put into the
	// GovtEconOrders object thus far.  This is the same as getAllGovtEconOrderNames().
	Iterator getAllOrderNamesInOrders(){
		return theOrders.keySet().iterator();
	}


	boolean hasOrder(String orderName){
		// This should return null if it is not there.
		return ((GovtEconOrder)theOrders.get(orderName) != null);
	}


	// This adds *every* type of possible order -- yeah this is kind of a hack so that we
	// don't have to write out everything.
	public void addAllPossibleOrders(Economy xEco){

		// In the order that they were added to InfrastructureInfo.
		Iterator iter = InfrastructureInfo.getAllInfrastructureNames();
		while (iter.hasNext()){
			String name = (String) iter.next();

			// Only add it if it isn't already there
			// GovtEconOrders the first one wins basis.
			if (!hasOrder(name)){
				GovtEconOrdersInfo govtEconInfo = GovtEconOrdersInfo.getGovtEconOrdersInfo(name);
				// This will be null if there is no govtEconInfo for this.
				if (govtEconInfo != null){
					// AND must be valid in this economy
					if (govtEconInfo.isOrderValidHere(xEco) && !govtEconInfo.isHidden()){  
						addToOrders(new GovtEconOrder(name));
					}
				} else {
				    Output.economics.println("ERROR in addAllPossibleOrders, no order associated with name: " + name);
				}
			}
		} // iter
		
		// ***** Be careful: the "farm kapital" entry is used for all the generic handlings.
		if (!GovtEconOrdersInfo.isHidden("farm kapital")){
			// Assuming that the generic orders are already valid -- this seems like a good
			// assumption at the moment.
			Iterator genIter = GovtEconOrdersInfo.getAllGenericGovtEconOrdersInfo();
			while (genIter.hasNext()){
				GovtEconOrdersInfo genOrdersInfo = (GovtEconOrdersInfo) genIter.next();
				addToOrders(new GovtEconOrder(genOrdersInfo.getOrderTypeName()));
			}
		}

		removeInvalidOrders(xEco);
	}

	// This removes all orders that are no longer valid in this economy.  These
	// orders may have been valid when game started but are no longer valid 
	// as this good may have become obsolete.  
	public void removeInvalidOrders(Economy xEco){

	    Iterator iter = getCopyOfAllGovtEconOrders();
	    while (iter.hasNext()){

	    	GovtEconOrder tempEcoOrder = (GovtEconOrder) iter.next();
	    	GovtEconOrdersInfo tempOI = GovtEconOrdersInfo.getGovtEconOrdersInfo(tempEcoOrder.getOrderName());

	    	if (!tempOI.isOrderValidHere(xEco)){
	    	 	removeOrderWithUpgrade(tempEcoOrder.getOrderName(), xEco);
	    	}
	    }
	}

	

	// This remove the order (same functionality as removeOrder) 
	// except that it adds the upgrade of it if possible.
	public void removeOrderWithUpgrade(String orderName, Economy xEco){

	    // Getting the GovtEconOrder upping it to the upgrade version
	    // if there is one, and putting any lump sum in that order.
	    GovtEconOrder geo = getGovtEconOrder(orderName);
	    theOrders.remove(orderName);

	    if ((geo.getAmountToSpendLumpSum() > 0) || (geo.getPartOfLocalTaxesToUse() > 0)) { // add upgrade if it is there and locations is valid
	    	InfrastructureInfo infoInfo = InfrastructureInfo.getInfrastructureInfo(orderName);
	    	if (infoInfo != null){
	    		String upgradeBuildableName = infoInfo.getBuildable().getObsolete();
	    		if ((upgradeBuildableName != null) && (!upgradeBuildableName.equals(""))){
	    			// The upgrade may have no order info.
	    			GovtEconOrdersInfo upgradeInfo = GovtEconOrdersInfo.getGovtEconOrdersInfo(upgradeBuildableName);
	    			if ((upgradeInfo != null) && upgradeInfo.isOrderValidHere(xEco)){

	    				geo.setOrderName(upgradeBuildableName);
	    				addToOrders(geo); // pass it back in as upgrade
	    			}
	    		}
	    	}
	    }
	}



	public void addToOrders(GovtEconOrder order){
		String name = order.getOrderName();
		
		if (GovtEconOrdersInfo.orderExists(name)){
			theOrders.put(name, order);
		}
		else{
			System.out.println("ERROR: order does not exist \"" + name + "\", In GovtEconOrdersInfo, check xml");
		}
		
	}



	public void removeOrder(String xOrderName){

		if (hasOrder(xOrderName)){
			theOrders.remove(xOrderName);
		}       
	}



	// Clear all GovtEconOrders of a given category. 
	public void clearGovtEconOrders(String category){

		Iterator iter = getGovtEconOrders(category); 
		while (iter.hasNext()){		    
			GovtEconOrder tempOrder = (GovtEconOrder) iter.next();
			removeOrder(tempOrder);
		}
	}


	public void clearGovtEconOrders(){
		theOrders.clear();   // This will clear all the values for all GovtEconOrders
	}


	public boolean removeOrder(GovtEconOrder order)
	{
		if (theOrders.containsValue(order)){
			theOrders.remove(order.getOrderName());
			return true;
		}
		// Wasn't there for some reason
		return false;
	}


	public GovtEconOrder getGovtEconOrder(String orderName){
		return (GovtEconOrder) theOrders.get(orderName);
	}


	float getAmountToSpendLumpSumOfOrder(String orderName){
		GovtEconOrder ego = (GovtEconOrder) theOrders.get(orderName);
		if (ego == null){
			return 0;
		}
		return ego.getAmountToSpendLumpSum();
	}




	float getPartOfLocalTaxesToUse(String orderName){
		GovtEconOrder ego = (GovtEconOrder) theOrders.get(orderName);
		if (ego == null){
			return 0;
		}
		return ego.getPartOfLocalTaxesToUse();
	}

	
	int getTurnNeededBy(String orderName){
		GovtEconOrder ego = (GovtEconOrder) theOrders.get(orderName);
		if (ego == null){
			Output.economics.println("Error: Request for order that doesn't exist. ");
			return 0;
		}
		return ego.getTurnNeededBy();
	}

	public String toString(){
		StringBuffer strBuf = new StringBuffer();
		Iterator iter = getCopyOfAllGovtEconOrders();
		while (iter.hasNext()){
			GovtEconOrder tempOrder = (GovtEconOrder) iter.next();
			strBuf.append(tempOrder.toString() + "\r\n");
		}
		return strBuf.toString();
	}

}
