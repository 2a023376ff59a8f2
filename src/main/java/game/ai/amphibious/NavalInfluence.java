/*
 * Measures naval influence along a civilization's coast. It gathers every water square
 * orthogonally next to a land square the civilization's government owns. For each such square it
 * builds an InfluenceValue holding the civilization's own military power and the summed power of
 * its enemies. The constructor does all of this at once, filling a value-sorted set and a
 * square-keyed map that put and remove keep in step. Queries read the sorted set from its lowest
 * entry, so negative entries come first.
 */
package game.ai.amphibious;

import game.ai.MapAI;
import game.government.Civilizations;
import game.interfaces.Civilization;
import game.interfaces.Square;
import game.military.influence.MilitaryInfluenceImplementation;
import game.military.lists.Units;
import game.movement.Direction;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * This class collects military influence data for a civilization.
 */
public class NavalInfluence
{
	/** Sorted by value */
	private SortedSet influenceSet; // Set<InfluenceValue>
	
	private Map influenceMap; // Map<Square, InfluenceValue>
	
	public NavalInfluence(Civilization civ)
	{
		compute(civ, getSeaSquares(civ));
	}

	private Iterator getSeaSquares(Civilization civ)
	{
		// A set, so a water square bordering several owned land squares is visited only once.
		Set result = new HashSet(); // Set<Square>
		
		// Iterate over the civ's squares and add the water squares next to them
		civ.getAI().getMapAI();
		Iterator it = civ.getGovernment().squareIterator();
		while(it.hasNext())
		{
			visitCoastalSquare(result, (Square)it.next());
		}
		
		return result.iterator();
	}
	
	/**
	 * Iterate over ortho neighbors close by
	 */
	public static void visitCoastalSquare(Set result, Square sq)
	{
		// Not if it's water itself
		if(sq.getTerrainData().isWater())
			return;
					
		Iterator it = Direction.orthogonalIterator();
		while(it.hasNext())
		{
			Square next = ((Direction)it.next()).nextSquare(sq);
			// Squares at the map edge have no neighbor in some directions.
			if(next == null)
				continue;
			
			if(next.getTerrainData().isWater())
				result.add(next);
		}
	}

	private void compute(Civilization civ, Iterator squares)
	{
		influenceSet = new TreeSet();
		influenceMap = new HashMap();
		
		MapAI mapAI = civ.getAI().getMapAI();
		MilitaryInfluenceImplementation implementation = new MilitaryInfluenceImplementation(mapAI, false);
		Units.removeUnitsListener(implementation);		
		// Normalized before any military power is read below.
		implementation.normalize();
		
		while(squares.hasNext())
		{
			Square sq = (Square)squares.next();
			InfluenceValue value = new InfluenceValue(sq);
			
			Iterator it = Civilizations.iterator();
			while(it.hasNext())
			{
				Civilization civ1 = (Civilization)it.next();
				
				// Only the civilization itself and its enemies count; other civilizations add
				// nothing to either total.
				if(civ1 == civ)
				{
					value.friendly += implementation.getMilitaryPower(sq, civ1);
				}
				else if(civ1.isEnemy(civ))
				{
					value.enemy += implementation.getMilitaryPower(sq, civ1);
				}
			}
			influenceSet.add(value);
			influenceMap.put(sq, value);
		}
	}

	public boolean isEmpty()
	{
		return influenceSet.isEmpty();
	}
	
	public boolean isPositive()
	{
		// Checking only the first entry is enough because the set is ordered lowest first; an
		// empty set makes first() throw.
		if(((InfluenceValue)influenceSet.first()).value() < 0)
			return false;

		return true;
	}
	
	public InfluenceValue get(Square sq)
	{
		return (InfluenceValue)influenceMap.get(sq);
	}

	public void put(InfluenceValue value)
	{
		influenceSet.add(value);
		influenceMap.put(value.square, value);		
	}
	
	public void remove(InfluenceValue value)
	{
		influenceSet.remove(value);
		influenceMap.remove(value.square);
	}

	public int getNegative()
	{
		int count = 0;
		Iterator it = influenceSet.iterator();
		while(it.hasNext())
		{
			// Stops at the first non-negative value, relying on ascending order; values -3, -1, 2
			// give a count of 2.
			if( !(((InfluenceValue)it.next()).value() < 0) )
				break;
			
			count++;
		}
		
		return count;
	}

	/**
	 * PRE: influence is not empty
	 */
	public Square getWorst()
	{
		InfluenceValue value = (InfluenceValue)influenceSet.first();
		if(value == null) // ? Should not happen
			return null;
		
		return value.square;
	}
}
