package game.economics.infrastructure;

import game.economics.SquareEconomy;
import game.economics.market.BasicPrices;
import game.economics.orders.GovtEconOrdersInfo;
import game.libraries.output.Output;

import java.util.Observable;

/**
 * An amount of one type of infrastructure in a square economy.
 */

public class Infrastructure extends Observable {

	
	protected String infraName = "";
	protected float value = 0.0F;
	
	//finalPriceComment: This is used for displaying EconEntries to a user
	// just to show the amount of value in all the infrastructure.  They 
	// won't be able to see the effect of supply and demand on the price
	// but will see the final industrial price that was output by BasicPrices.
	private float finalPrice = 1.0F;
	
    protected SquareEconomy econ; // squareEconomy

	Infrastructure(String newType, double newValue, SquareEconomy newEcon) {
		super();
		initdata(newType, newValue, newEcon);
	}

	private void initdata(String newType, double newValue, 
				SquareEconomy newEcon) {
		
		// An unknown name is only logged, and the object is still built with it.
		if(!InfrastructureInfo.infraTypeExists(newType)) {
			Output.economics.println("Infra name not legal in Infrastructure.initdata");
		}
		infraName = newType;
		value = (float)newValue;
		if(value < 0) value = 0;
    	econ = newEcon;
		//econ is an Observer, so I need to tie them together
    	addObserver(econ);
	}
	
	/**
	 * Creates the Infrastructure subclass matching the order class
	 * and subclass of the given type.
	 */
	public static Infrastructure factory(String newType, double newValue, 
								SquareEconomy newEcon)	{
		GovtEconOrdersInfo gO = GovtEconOrdersInfo.getGovtEconOrdersInfo(newType);
		String theClass = gO.getOrderClass();
		String theSubclass = gO.getOrderSubclass();
		// Matching is case-insensitive. Every military subclass except "supplies" becomes a
		// military unit.
		if(theClass.equalsIgnoreCase("military")) {
			if(theSubclass.equalsIgnoreCase("army unit")) {
				return new InfrastructureForMilitaryUnit(newType, newValue, newEcon);	
			} else if(theSubclass.equalsIgnoreCase("navy unit")) {
				return new InfrastructureForMilitaryUnit(newType, newValue, newEcon);	
			} else if(theSubclass.equalsIgnoreCase("supplies")) {
				return new Infrastructure(newType, newValue, newEcon);	
			} else {
				return new InfrastructureForMilitaryUnit(newType, newValue, newEcon);	
			}		
		} else if(theClass.equalsIgnoreCase("kapital")) {
			return new InfrastructureForKapital(newType, newValue, newEcon);
		} else if(theClass.equalsIgnoreCase("tech activity")) {
			return new TechActivity(newType, newValue, newEcon);
		} else {
			return new Infrastructure(newType, newValue, newEcon);
		}
	}	

	/** The price of one unit of this infrastructure at the given prices.
	 */
	public float getCostPerUnit(BasicPrices bp) {
		return InfrastructureInfo.getPriceOfOneUnitOf(infraName, bp);
	}
	
	/************************************
	 *   ADD/SUBTRACT/SET VALUE METHODS     
	 **/
	
	public float addToValue(float delta) {
		float oldValue = value;
		value += delta;
		if(value < 0) value = 0;
		// Completion runs before the value-change notice, so observers may receive "Build" first.
		// The notice still carries the value from before the change.
		checkIfCompleted();
		notifySectorOfKapitalBuild(oldValue);
		return value;
	}

	float subtractFromValue(float delta) {
		float oldValue = value;
		value -= delta;
		if(value < 0) value = 0;
		checkIfCompleted();
		notifySectorOfKapitalBuild(oldValue);
		return value;
	}

	float multValueBy(float delta) {
		float oldValue = value;
		value *= delta;
		if(value < 0) value = 0;
		checkIfCompleted();
		notifySectorOfKapitalBuild(oldValue);
		return value;
	}

	public float getValue() { return value; }

	float getMaxUnitsToBuild() {

		float temp = InfrastructureInfo.getTotalUnitsRequiredToBuild(getName())
			 - value;
		// Never negative once the value exceeds the total required.
		return (temp > 0 ? temp : 0);
	}

	public void setValue(float newValue) { 
		float oldValue = value;
		value = newValue;
		if(value < 0) value = 0;
		checkIfCompleted();
		notifySectorOfKapitalBuild(oldValue);
	}
	
	
	/**
	 * This method checks if the infrastructure can now be completed,
	 * and if it can, then it executes the completedAction. 
	 */
	void checkIfCompleted() {
		// The 0.01 margin absorbs float rounding. With 10 units required, a value of 9.995 already
		// completes.
		if(	InfrastructureInfo.canBeCompleted(infraName) && 
			(value+.01 > InfrastructureInfo.getTotalUnitsRequiredToBuild(infraName) ) )
		{
		    executeCompletedAction();
		}	
	}
	
	void executeCompletedAction() {
		// Only one build's worth is taken per check, and the rest carries over. A value of 25 with
		// 10 required leaves 15.
		value -= InfrastructureInfo.getTotalUnitsRequiredToBuild(infraName);
        notifyObservers("Build");
	}
	
	/**
	 * This method applies decay to the value of the infrastructure.
	 */
	float applyDecay() {
	    float decayRate = InfrastructureInfo.getDecayRate(infraName);
	    // multValueBy clamps at zero and may trigger completion. A decay rate above 1 leaves zero.
	    multValueBy(1.0F - decayRate);
	    return value;
	}
	
	/**
	 * Payoff rate of one unit of this infrastructure: the decay-adjusted
	 * output per unit times the output price, relative to the unit cost,
	 * minus one.
	 **/
	public float getPayoffRate(BasicPrices bp, 
							 float outputPerUnit, float outputPrice) {
		float decayRate = InfrastructureInfo.getDecayRate(infraName);
		// The 0.001 keeps a zero decay rate from dividing by zero. A decay of 0.1 gives 1.1 /
		// 0.101, about 10.9, while a decay of 0 gives 1000, which the cap below cuts to 50.
		float adjustFactor = ((1+decayRate)/(decayRate+.001F));
		float realOutputPerUnit = outputPerUnit*adjustFactor; 
		float maxOutputPerUnit = outputPerUnit * 50;
		//a crude stop against runaway positive feedback effects
		if(realOutputPerUnit > maxOutputPerUnit) realOutputPerUnit = maxOutputPerUnit;
		// With price 2, real output 10 and unit cost 5, the rate is 2 * 10 / 5 - 1 = 3.
		return (outputPrice * realOutputPerUnit / getCostPerUnit(bp) )  - 1;
	}
	
	
	/** get... PerTurnPerUnitOfInfra(SquareEconomy)
	 * This method calculates the value (income - expenses)
	 * per turn per unit of Infrastructure for this type of Infra.
	 */
	public float getValuePerTurnPerUnitOfInfra(SquareEconomy econ) {
		return 1;
	}

	/** get... UnitsToBuyWhileAchievingPayoffRate(...)
	 * Returns the max units of Infrastructure that can be bought
	 * while still meeting the target payoff rate. By default the
	 * amount is practically unlimited.
	 */
	public float getMaxUnitsToBuyWhileAchievingPayoffRate(
						float targetPayoffRate, BasicPrices bp, 
						float outputPerUnit, float outputPrice, SquareEconomy econ) {
		return 10000000000F;
	}

	/***********************************************************
	 *  Get and Set methods
	 */
	
	public String getName() { return infraName; }
	
	public void setFinalPrice(float newPrice) {
		finalPrice = newPrice;
	}
	
	/**         set...(BasicPrices)
	 * Recomputes the finalPrice from the given prices and returns it.
	 */
	public float setFinalPrice(BasicPrices bp) {	
		finalPrice = getCostPerUnit(bp);
		return finalPrice;
	}
	
	public float getFinalPrice() { return finalPrice; }
	
	public String toString() {
		return infraName + ": Value = " + value + ", finalPrice = " + finalPrice;
	}
	
	/**  notifySectorOfKapitalBuild(float)
	 * Notifies the observers that the value has changed,
	 * passing along the old value.
	 */	
	private void notifySectorOfKapitalBuild(float oldValue) 
	{ notifyObservers("Built kapital -- old value = "+oldValue); }
	
	public void notifyObservers(Object arg) {
		// Observable notifies nobody unless the changed flag is set, and it clears the flag after
		// each call. So every notification here must set it first.
		setChanged();
		super.notifyObservers(arg); 
	}
	
}
