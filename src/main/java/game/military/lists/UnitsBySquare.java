/*
 * Groups task forces and walls into per-square data, then answers questions square by square: land
 * and sea encounters, ownership, and whether a civilization's forces there can merge. The
 * constructor passes itself to the coordinator's listing by squares, then adds the wall of each
 * walled square. Lookups give null or false for squares with nothing recorded.
 */
package game.military.lists;

import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.interfaces.TaskForceList;
import game.military.Wall;
import game.military.influence.MilitaryInfluenceImplementation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UnitsBySquare implements TaskForceList {

	private Map squareMap;

	public UnitsBySquare() {
		squareMap = new HashMap();
		Coordinator.listBySquares(this);
		Square square;
		for (Iterator it = Wall.getWalledSquares(); it.hasNext(); ) {
			square = (Square) it.next();
			SquareData data = getOrCreateSquareData(square);
			data.add(Wall.getWall(square));
		}
	}
	public void setOwnership() {
		// One influence object is built here and used to set the owner on every square's data.
		MilitaryInfluenceImplementation mil = new MilitaryInfluenceImplementation(true);
		for (Iterator it = squareMap.values().iterator(); it.hasNext(); ) {
			SquareData data = (SquareData) it.next();
			data.setOwner(mil);
		}
	}
	public void add(TaskForce taskForce) {
		SquareData data = getOrCreateSquareData(taskForce.getSquare());
		data.add(taskForce);
	}
	public SquareData getSquareData(Square square) {
		return (SquareData) squareMap.get(square);
	}
	/**
	 * An entry is created only on first use, so each square keeps a single SquareData that both
	 * task forces and walls share.
	 */
	private SquareData getOrCreateSquareData(Square square) {
		SquareData data = (SquareData) squareMap.get(square);
		if (data == null) {
			data = new SquareData(square);
			squareMap.put(square, data);
		}
		return data;
	}
	public Units.Encounter getLandEncounter(Square square) {
		SquareData data = (SquareData) squareMap.get(square);
		if (data == null) return null;
		return data.getLandEncounter();
	}
	public Units.Encounter getSeaEncounter(Square square) {
		SquareData data = (SquareData) squareMap.get(square);
		if (data == null) return null;
		return data.getSeaEncounter();
	}
	public String toString() {
		return squareMap.toString();
	}
	public Iterator iterator() {
		return squareMap.values().iterator();
	}
	/**
	 * Works on the coordinator's selected square; no selection, or no data for it, gives false.
	 */
	public boolean mergeable(Civilization civilization) {
		Square square = Coordinator.getSelectedSquare();
		if (square == null) return false;
		SquareData data = getSquareData(square);
		if (data == null) return false;
		return data.mergeable(civilization);
	}
	/**
	 * Expects data to exist for the square; unlike mergeable, it does not check for null.
	 */
	public void merge(Civilization civilization, Square square) {
		getSquareData(square).merge(civilization);
	}
}
