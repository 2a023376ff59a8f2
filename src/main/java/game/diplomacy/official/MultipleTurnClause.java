package game.diplomacy.official;

import game.government.CivilizationClass;

/**
 * Any clause that it signed for a number of turns. They are treated for how
 * long they remained active and how violation of that clause affects the 
 * global diplomatic state of the nation.
 * @see DelayedClause
 */

public abstract class MultipleTurnClause extends AbstractClause implements ViolatibleClause
{
	protected int duration;
	
	public MultipleTurnClause() {
	}
	
	public MultipleTurnClause(int _duration) {
		this.duration = _duration;
	}
	
	public MultipleTurnClause(CivilizationClass civ) {
		super(civ);
	}
	
	public MultipleTurnClause(CivilizationClass civ, int _duration) {
		super(civ);
		this.duration = _duration;
	}
	
	public int getDuration() {
		return this.duration;	
	}
	
	/**
	 * Decrements the duration of the clause and returns a boolean value
	 * indicating if the clause would still be active after changing
	 * the duration.
	 * @return true if the duration caused the clause to still be active
	 * (with the decremented duration), otherwise false.
	 */
	public boolean decrementDuration() {
		this.duration--;
		if (duration == 0)
			return false;
		else
			return true;
	}
	
	/**
	 * Process the clause for one turn. Subclasses put the effect of the
	 * clause into reality here; this base implementation only counts down
	 * the duration.
	 * @param cc Nation to be affected by this clause.
	 * @return true if the clause may still be active after it was
	 * processed (referring to the duration), false it not (expired)
	 */
	 public boolean process(CivilizationClass cc) {
	 	return this.decrementDuration();
	 }
	 
	 /**
	  * Expire the clause. Remove all the effects of this clause from all
	  * participants.
	  * @param cc Preferred nation to be affected by expiration. Can be inherited
	  * from the upper level - <code>null</code> otherwise
	  */
	 abstract public void expire(CivilizationClass cc);
	
	public String toString() {
		return super.toString() + " (" + this.duration + " turns left)";
	}
	
    /**
     * Main function for testing.
     * @param args Command-line arguments for testing.
     */
    public static void main(String[] args)
    {
    }

}
