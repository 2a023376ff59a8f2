package game.diplomacy.official;

import game.government.CivilizationClass;

/**
 * A class that wraps an existing clause and makes its beginning implementation
 * delayed. I.e., if a delayed tech transfer clause has been agreed on (or
 * imposed) for 7 turns, then in seven (7) turns from the date of instantiation
 * it will begin the process of executing.
 * @see AbstractClause
 */
public class DelayedClause extends AbstractClause
{
	/** The number of turns to delay before execution.
	 */
	private int delay;
	
	/** The clause this object contains.
	 *  It is very important that clause is of a real
	 *  clause type, not of the <code>SingleTurnClause</code>.
	 *  That is due to the way we process clauses in the game.
	 *  @see SingleTurnClause
	 */
	private DelayableClause delayedClause;
	
	/**
	 * Constructs a delayed clause with a delay of 0 turn.
	 */
	public DelayedClause() {
		this(0);
	}
	
	/**
	 * Constructs a delayed clause object with a given delay
	 * @param _delay number of turns to delay the beginning of clause.
	 */
	public DelayedClause(int _delay) {
	    if (_delay == 0)
	        System.err.println("Trying to initialize delayed clause with the delay of 0 turns.");
		this.delay = _delay;
		this.weight = _delay;
	}
	
	/**
	 * The number of turns this clause if delayed for
	 * @return the number of turns this clause waits
	 */
	public int getDelay() {
		return this.delay;	
	}
	
	/**
	 * Drop the delay by a single turn
	 * @return true if the clause may still be active
	 * (delay > 0), false if not (delay <= 0)
	 */
	public boolean decrementDelay() {
		this.delay--;
		this.weight = this.delay;
		if (this.delay <= 0)
			return false;
		else
			return true;
	}
	
	public AbstractClause getDelayedClause() {
		return (AbstractClause)this.delayedClause;
	}
	
	/**
	 * Set the clause to be delayed.
	 * @param _delayedClause The <code>DelayableClause</code> to delay by
	 * the value set in the constructor.
	 */
	public void setDelayedClause(DelayableClause _delayedClause) {
		this.delayedClause = _delayedClause;	
	}
	
	public String getName() {
		return ((AbstractClause)this.delayedClause).getName();	
	}
	
	public String getDescription() {
		return ((AbstractClause)this.delayedClause).getDescription();	
	}
	
	public int getWeight() {
		return ((AbstractClause)this.delayedClause).getWeight() - this.weight;
	}
	
	public int evaluateClause() {
	    if (delay == 0)
	        System.err.println("Evaluating delayed clause with the delay of 0 turns.");
		int weight = (((AbstractClause)this.delayedClause).evaluateClause() - this.delay);
		this.weight = this.delay;
		return weight;
	}
	
	public boolean process(CivilizationClass civ) {
		return this.decrementDelay();
	}
	
	public String toString() {
		return super.toString() + " delayed for " + this.delay + " more turns.";
	}

}
