package game.ai;

import game.interfaces.Administration;
import game.interfaces.Civilization;
import game.interfaces.Square;

import java.util.Collection;
import java.util.Set;

/**
* Represents the Artificial Intelligence's knowledge of a given square.
*/
public class SquareKnowledge {
	
	// Data compressed to one byte
	private static final byte EXPLORED	= 1,
			   					VISIBLE = 2,
			   					CITY 	= 4,
			   					COMBAT	= 8;
	private byte status = 0;

	// The economic value is only calculated from the most recent
	// report.
	private float economicValue;
	
	
	private Civilization owner;
	private Administration province;
	private float population;
	
	
	/**
	* Initialize the SquareKnowledge to a given memory, updating it from
	* the Square if visible.
	*/
	public SquareKnowledge(boolean explored, boolean visible, Square blank) {
		if (explored) status |= EXPLORED;
		
		if (visible) 
			update(blank);
	}	


	/**
	* Update data from a Square.
	*/
	private void update(Square s) {
		if (s == null) return;
		
		status |= VISIBLE | EXPLORED;
		
		if (s.hasCity()) status |= CITY;
		else status &= ~CITY;
		
		economicValue = s.getEconomicValue();
		owner = s.getCivilization();
		province = s.getProvince();
		population = s.getPopulationData().getPopulation();
	}


	/**
	* Hide the SquareKnowledge, and record the final state of the
	* Square if s represents the same Square.
	*/
	private void hide(Square s) {
		if (isVisible()) {
			update(s);
			status = (byte) (status & ~VISIBLE);
		}
	}


	/**
	* Indicate whether the square is visible or not.  This involves
	* updating (or hiding) the square if the AI now knows more or less about
	* the Square.
	*/
	void setVisible(boolean b, Square blank) {

		status &= ~COMBAT;		// false unless otherwise
		
		if (b) update(blank);
		else hide(blank);
	}


	void setExplored(boolean b) {
		if (b) status |= EXPLORED;
		else status &= ~EXPLORED;
	}

	
	void setCombat(boolean b) {
		if (b) status |= COMBAT;
		else status &= ~COMBAT;
	}
	

	/**
	* Update the military information for the Square represented
	* by this object, which is not visible.
	* Become visible to the military if necessary -- otherwise
	* return units that the AI expected to see here that are not really
	* here.
	*/
	Collection updateMilitaryInfo(Square theSquare) {
		return null;
	}



	/**
	* Find TaskForces that we want to chase based on this
	* SquareKnowledge and remove them from visibleTaskForces.
	*/
	public void removeSeenTaskForces(Set visibleTaskForces) {
	}



	/**
	* Return the exploration status.  This does not depend on the 
	* current time, but on the most recent updates.
	*/
	public boolean isExplored() { return (status & EXPLORED) != 0; }

	/**
	* Return the visibility status.  This does not depend on the 
	* current time, but on the most recent updates.
	*/
	public boolean isVisible() { return (status & VISIBLE) != 0; }

	/**
	* Return whether the Square is a city.  This does not depend on the 
	* current time, but on the most recent updates.
	*/
	public boolean hasCity() { return (status & CITY) != 0; }
	
	
	public boolean hasCombat() { return (status & COMBAT) != 0; }

	/**
	* Return the latest reported economic value.
	*/
	public float getEconomicValue() { return economicValue; }

	/**
	* Return the value of the square for a unit with the
	* given task. (Not implemented yet)
	*/
	public float getValue(Resources task, Square s) {
		return getEconomicValue();
	}

	/**
	* Return the last reported civilization owning the Square
	*/
	public Civilization getCivilization() { return owner; }

	/**
	* Return the last reported province owning the Square.
	*/
	public Administration getProvince() { return province; }
	
	
	
	public float getPopulation() { return population; }

}
