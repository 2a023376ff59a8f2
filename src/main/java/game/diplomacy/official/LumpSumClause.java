package game.diplomacy.official;

import game.government.CivilizationClass;

/**
 * Gold can be transferred between nations if a LumpSumClause has been
 * signed (or imposed after an agreement was violated by the affected nation)
 * @see DelayedClause
 */
public class LumpSumClause extends SingleTurnClause implements DelayableClause
{
	/** The value of lump-sum payment in gold	 */
	private int lumpSum;
	
	protected static final String CASH_DESCRIPTION = "Lump-sum money transfer";
	protected static final String CASH_NAME = "cash";
	
	/**
	 * Default constructor: instantiates a no-deal treaty object
	 */
	public LumpSumClause() {
		this(0);
	}
	
	/**
	 * Construct a lumpSum payment treaty with a given gold value
	 * @param _lumpSum the value of payment in gold
	 */
	public LumpSumClause(int _lumpSum) {
		this.name = LumpSumClause.CASH_NAME;
		this.description = LumpSumClause.CASH_DESCRIPTION;
		this.lumpSum = _lumpSum;
	}

	public int evaluateClause() {
		this.weight = this.lumpSum;
		return this.weight;
	}
	
	/**
	 * Move the gold represented by <code>lumpSum</code> variable from the
	 * owning civilization to <code>cc</code>. If the owner cannot pay,
	 * the clause is treated as violated instead.
	 * @param cc The civilization receiving the payment.
	 * @return false, since a clause cannot be processed several times
	 * (in difference to the <code>DelayedClause</code>
	 * @see DelayedClause
	 */
	public boolean process(CivilizationClass cc) {
	    if (this.lumpSum == 0)
	        System.err.println("Executing lump-sum transfer clause for 0 gold...");
	    // If a civ cannot pay, then act as if the treaty was violated
	    if ((int)this.civ.getCivEconomy().getTreasuryValue() < this.lumpSum) 
	        this.violateAtStart();
	    else {
    		// Clause relates to two particular civs => so, two entries
    		this.civ.getCivEconomy().addToTreasury(-this.lumpSum);
    		cc.getCivEconomy().addToTreasury(this.lumpSum);
    	}
		return false;
	}
	
	public void violateAtStart() {
	    // When violated, ruin the reputation of non-payer
	    this.civ.reputation().trustworthiness().decreaseStrength();
	    this.civ.reputation().competence().decreaseStrength();
	}
	
	public int getLumpSum() {
		return this.lumpSum;	
	}
	
	public void setLumpSum(int lumpSum) {
		this.lumpSum = lumpSum;	
	}
	
	public String toString()
	{
	    String str = "";
	    
	    return str;
	}
	
    /**
     * Main function for testing.
     * @param args Command-line arguments for testing.
     */
    public static void main(String[] args)
    {
    }

}
