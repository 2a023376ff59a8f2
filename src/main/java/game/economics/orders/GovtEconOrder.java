package game.economics.orders;

import game.economics.PublicSector;
import game.economics.SquareEconomy;
import game.economics.infrastructure.GovtInfraPurchaseDetails;
import game.economics.infrastructure.InfrastructureInfo;
import game.economics.market.Marketplace;
import game.libraries.output.Output;

import java.util.Iterator;

// A GovtEconOrder reserves some part of the government's money in a
// given economy for spending on a specific item.
public class GovtEconOrder {

    private static boolean executeOrders = true;
    
    protected static final int NONE = -999;  // This indicates that no turnNeededBy is used. 
    protected static float ROI_DEFAULT_VALUE = -0.99f;
    
    // *********************************************************
    // Members of the GovtEconOrder class.
    // *********************************************************
    protected String orderName = "None"; 
    protected float amountToSpendLumpSum = 0;   // Put this much of the government's money into this order. 
    protected float partOfLocalTaxesToUse = 0;  // If used then the orders take up this much/1.0 of the square's tax income.
    									// Tax income is how much the square will make in a turn and not considered part of 
    									// amountToSpendLumpSum.  
    protected int turnNeededBy = NONE;
    protected float requiredROI = ROI_DEFAULT_VALUE;  // Noted mostly for orders involving infratructure projects.
    // This is used to determine how much infrastructure of this type to buy.
    
    // Percent by which a purchase may go over the amount to spend in handleOrder().
    float flexPercent = 20;


    // *********************************************************
    // Constructors
    // *********************************************************

    // Empty Constructor.
    public GovtEconOrder(){
    }


    // This constructor just takes the orderName as a parameter.  The
    // value of all other fields need to be initialized before this object
    // is really ready to use.
    public GovtEconOrder(String initOrderName){
	orderName = initOrderName;
    }


    public GovtEconOrder(String initOrderName, float initAmountToSpendLumpSum,
		  	 float initPartOfLocalTaxesToUse, float initFlexPercent, float initRequiredROIXXX){
    	
    	if (GovtEconOrdersInfo.orderDoesntExist(initOrderName)){
    		Output.economics.println("Order name \"" + initOrderName + "\" " + 
    			"not legal in GovtEconOrder constructor");
    	}
    	
	orderName = initOrderName;
	amountToSpendLumpSum = initAmountToSpendLumpSum;
	partOfLocalTaxesToUse = initPartOfLocalTaxesToUse;
	flexPercent = initFlexPercent;
	requiredROI = initRequiredROIXXX;
    }


    public GovtEconOrder(String orderName, float amountToSpendLumpSum, float partOfLocalTaxesToUse,
    		int turnNeededBy){
    	
    	initData(orderName, amountToSpendLumpSum, partOfLocalTaxesToUse, turnNeededBy, ROI_DEFAULT_VALUE);
    }


    public GovtEconOrder(String orderName, float amountToSpendLumpSum, float partOfLocalTaxesToUse){
    	
    	initData(orderName, amountToSpendLumpSum, partOfLocalTaxesToUse, NONE, ROI_DEFAULT_VALUE);
    }


    public GovtEconOrder(String orderName, float amountToSpendLumpSum, float partOfLocalTaxesToUse,
    		float requiredROI){
    	
    	initData(orderName, amountToSpendLumpSum, partOfLocalTaxesToUse, NONE, requiredROI);
    }

    
    protected void initData(String orderName, float amountToSpendLumpSum, float partOfLocalTaxesToUse,
    					int turnNeededBy, float requiredROI){

    	if (GovtEconOrdersInfo.orderExists(orderName)){
	    	this.orderName = orderName;
	    	this.amountToSpendLumpSum = amountToSpendLumpSum;
	    	this.partOfLocalTaxesToUse = partOfLocalTaxesToUse;
	    	this.turnNeededBy = turnNeededBy;
	    	this.requiredROI = requiredROI;
    	}
    	else {
    		Output.economics.println("Error: in GovtEconOrder.initData -- Order of name " 
    				+ orderName + " does not exist ");
    	}
    }



    // ********************************************************************
    // Methods called by the PublicSector during each Turn
    // ********************************************************************

    // Handles the generic case, which is dealt with by using an order for each
    // entry in the GovtEconOrders file that covers it.  This does not return
    // the difference between what was estimated vs what actually is spent.  It
    // does not seem useful for that information to be returned from handleOrder.
    float handleGenericOrder(PublicSector ps, String usageStr){

	float calcEstimatedUsage = 0;
	
	Iterator genericOrdersIter = GovtEconOrdersInfo.getAllGovtEconOrdersInfoCoveredByGenericOrder(orderName);
	while (genericOrdersIter.hasNext()){
	    GovtEconOrdersInfo genOrderInfo = (GovtEconOrdersInfo) genericOrdersIter.next();

	    // Only handle Orders that are valid in this economy.
	    if (genOrderInfo.isOrderValidHere(ps.getSquareEconomy())){
	    	
	    	// Create an order of each type that is covered and call handleOrder on it.
	    	GovtEconOrder tempOrder = new GovtEconOrder(genOrderInfo.getOrderTypeName(), 
	    			amountToSpendLumpSum, partOfLocalTaxesToUse, turnNeededBy);
			tempOrder.setRequiredROI(getRequiredROI());  // set the ROI of the temp order to this value.
	    	calcEstimatedUsage += tempOrder.handleOrder(ps, usageStr);
	    }
	}
	return calcEstimatedUsage;
    }							  



    // In "real" mode this buys the infrastructure for this order and returns its cost.
    // Otherwise it returns the estimated value of what would be bought.  0 is returned
    // if nothing can be spent or the infrastructure does not exist here.
    //
    // The string mode is used to indicate whether this method is looking
    // at what really will happen "real", or what it is estimating.
    public float handleOrder(PublicSector ps, String mode){

    	// Check for the generic order case.
    	if (GovtEconOrdersInfo.getGovtEconOrdersInfo(orderName).isGenericOrder()){
    	    return handleGenericOrder(ps, mode);  
    	}

    	// ---------------------------------------------
    	// Now we are handling the nongeneric case

    	SquareEconomy se = ps.getSquareEconomy();
    	Marketplace market = se.getMarketplace();

    	// This will have to handle determining what portion of the taxes to use.
    	float amountToSpend_Possibly = 0;
    	if (mode.equals("real") && executeOrders){
    		amountToSpend_Possibly = amountToSpendLumpSum + partOfLocalTaxesToUse*ps.getTotalTaxIncomePerTurn();
    	}
    	else {
    		amountToSpend_Possibly = amountToSpendLumpSum + partOfLocalTaxesToUse*ps.getEstimatedTaxIncomePerTurn();
    	}
    	if (amountToSpend_Possibly <= 0){
    		return 0;
    	}

    	float maxAvailable = 0;
    	if (mode.equals("real")){
    		maxAvailable = ps.getTotalSpendingAvailable();
    	}
    	else {
    		maxAvailable = ps.getTotalEstimatedSpendingAvailable();
    	}
    	
    	if (amountToSpend_Possibly > maxAvailable) {
    		amountToSpend_Possibly = maxAvailable; 
    	}
    	    	
    	// Check if this place even has the infrastructure, if not then it won't work to try and
        // spend on it.
        ps.getSquareEconomy().addInfraTypeForOrderIfNeeded(this);
    	if (!se.infrastructureExistsHere(this.getOrderName())){
    		return 0;
    	}

    	float amountToSpend = amountToSpend_Possibly;
    	GovtInfraPurchaseDetails pd = getPurchaseDetails(market, se, amountToSpend, 1.0);
    	
    	float costToPurchase = pd.getCostToPurchase();
    	if (mode.equals("real")){
    		
    		// Reduce the amount to spend while the cost is far above it.
    		for (int i = 0; (i < 10) && (costToPurchase >= 2f*amountToSpend +0.1); i++){
    			amountToSpend = .8f*amountToSpend -.1f;
    			if (amountToSpend < 0){
    				return 0;
    			}
    			pd = getPurchaseDetails(market, se, amountToSpend, 1.0);
    			costToPurchase = pd.getCostToPurchase();				
    		} // for
       	
    		// A check on whether every version pushes the limit, may want to disallow that.. currently always
    		// spends up to the full amount.  
    		float maxSpend = amountToSpend*(1f+(flexPercent/100f));
    		if (costToPurchase <= maxSpend){   // costToPurchase is <= whole amount than spend it
    			ps.makeGovtPurchaseOfInfra(pd);
    	    	return costToPurchase;
    		}
    		else { // costToPurchase > maxSpend, so spend maxSpend.
    			GovtInfraPurchaseDetails pd2 = getPurchaseDetails(market, se, amountToSpend, maxSpend/costToPurchase);
    			ps.makeGovtPurchaseOfInfra(pd2);
    			return costToPurchase;
    		}
      	} // mode == "real"
    	else {
    		float valc = market.getValueOfBundleUsingFinalPrices(pd.getBundle_RememberQuantitiesAreNegative());
            return -valc; // The bundle quantities are negative, so the value is negated.
    	}
    } // handleOrder



    protected GovtInfraPurchaseDetails getPurchaseDetails(Marketplace market, SquareEconomy se, 
    		float amountToSpend, double fractionOfAmountToSpendToUse){

    	// This finds out how many units the government wants to purchase based on spending options. 
    	// That may be further limited by ROI calculations.
    	// 
    	// This simple method just uses the basic prices at the moment,
    	// and does not consider total supply or demand of trade good.  
    	float baseLineWantedUnitsXXX = ((float) fractionOfAmountToSpendToUse)*amountToSpend / 
    			InfrastructureInfo.getPriceOfOneUnitOf(orderName, market.getBasicPrices());

    	// Checking to see how much infrastructure the govt can buy given how much is needed for an
    	// acceptable ROI. 
        float maxUnitsGivenROIXXX = se.getMaxUnitsInfraToBuyForGovtGivenROI(orderName, requiredROI);
    	if (maxUnitsGivenROIXXX > 0) {
    		maxUnitsGivenROIXXX = maxUnitsGivenROIXXX;
    	}
    	else {
    		maxUnitsGivenROIXXX = 0;
    	}

    	
    	// This adjusts the calculation based on ROI
    	float correctedUnitsWantedXXX = baseLineWantedUnitsXXX;
        if (maxUnitsGivenROIXXX < correctedUnitsWantedXXX){
    		correctedUnitsWantedXXX = maxUnitsGivenROIXXX;
    	}
        	
    	GovtInfraPurchaseDetails pd = InfrastructureInfo.getPurchaseDetailsForXUnitsOf(orderName, 
    			correctedUnitsWantedXXX, market);

    	return pd;
    }


    // ***** Simple getters and setters for the data *****

    public void setOrderName(String newOrderName){
	orderName = newOrderName;
    }


    public String getOrderName(){
	return orderName;
    }


    float getAmountToSpendLumpSum(){
	return amountToSpendLumpSum;
    }


    public float getPartOfLocalTaxesToUse() {
		return partOfLocalTaxesToUse;
	}
    
    
    int getTurnNeededBy(){
	return turnNeededBy;
    }
    
    
    // This method adds xValue to the exist amountToSpendLumpSum, you can put in negative
    // values to reduce the amount.
    float addToAmountToSpendLumpSum(float xValue){
	amountToSpendLumpSum += xValue;
	return amountToSpendLumpSum;
    }

    
    public float getRequiredROI(){
    	return requiredROI;
    }
    
    
    public void setRequiredROI(float xROI){
    	if (xROI > -.99){
    		requiredROI = xROI;
    	}
    	else {
    		requiredROI = -0.99f;
    	}
    }

    
     public static boolean getExecuteOrders() {
 		return executeOrders;
 	}
     
     
 	public static void setExecuteOrders(boolean executeOrders) {
 		GovtEconOrder.executeOrders = executeOrders;
 	}
 	
 	
 	public void setPartOfLocalTaxesToUse(float partOfLocalTaxesToUse) {
 		this.partOfLocalTaxesToUse = partOfLocalTaxesToUse;
 	}
 	
 	
    // To string method primarily for testing and debugging
    public String toString(){

	
	String turnNeededByStr = "";
	if (turnNeededBy == NONE){
	    turnNeededByStr = "None";
	}
	else {
	    turnNeededByStr = "" + turnNeededBy;
	}
	
	return "\"" + orderName + "\" amountToSpendLumpSum = " + amountToSpendLumpSum + "  \r\n" + 
	       "partOfLocalTaxesToUse = " + partOfLocalTaxesToUse + ", turnNeededBy = " + 
	       turnNeededByStr + " \r\nflexPercent = " + flexPercent + ", requiredROI = " + requiredROI;
    }



}
