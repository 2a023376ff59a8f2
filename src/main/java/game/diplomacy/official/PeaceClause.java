package game.diplomacy.official;

import game.diplomacy.status.DiplomaticStatuses;
import game.diplomacy.status.DiplomaticStrength;
import game.government.CivilizationClass;

public class PeaceClause extends MultipleTurnClause
{
	protected static final int PEACE_DURATION = 20;
	protected static final String PEACE_DESCRIPTION = "Peace treaty";
	protected static final String PEACE_NAME = "peace";
	
	public PeaceClause() {
		this.duration = PeaceClause.PEACE_DURATION; 
		this.description = PeaceClause.PEACE_DESCRIPTION;
		this.name = PeaceClause.PEACE_NAME;
	}
	
	public PeaceClause(CivilizationClass cc) {
		super(cc);
		this.duration = PeaceClause.PEACE_DURATION;
		this.description = PeaceClause.PEACE_DESCRIPTION;
		this.name = PeaceClause.PEACE_NAME;
	}

	/**
	 * Evaluate the <code>PeaceClause</code>. Value consideration of the
	 * 20-turn peace treaty depend on the two main factors: the military
	 * strength of the nation that offered the peace, and its military reputation
	 */
	public int evaluateClause() {
		int weight = 0;
		
		if (this.civ == null)
			throw new NullPointerException("Tried to evaluate a clause with no owner!");
		
		// Evaluate the current military state of the nation offering the treaty.
		weight += 3 * TreatyEvaluator.evalMilitaryReputation(this.civ) +
			TreatyEvaluator.evalMilitaryStrength(this.civ);
		
		this.weight = weight;
		return weight;
	}

	/**
	 * Expiring a peace clause has no extra effect.
	 * @see MultipleTurnClause
	 */
	public void expire(CivilizationClass cc) {
		// Do nothing
	}
	
	/**
	 * Record the official peace state between both nations and
	 * count down the peace duration.
	 * @param cc The opponent of this peace treaty, i.e. one that is not
	 * stored in this.civ
	 * @return true if the peace treaty still holds after this turn,
	 * false if its duration has expired.
	 */
	public boolean process(CivilizationClass cc) {
		DiplomaticStatuses.getInstance().setStatus(this.civ, cc, DiplomaticStrength.PEACE);
		
		return this.decrementDuration();
	}
	
	public void violateClause(CivilizationClass cc) {
		DiplomaticStatuses.getInstance().setStatus(this.civ, cc, DiplomaticStrength.WAR);
		this.civ.reputation().trustworthiness().decreaseStrength();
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
