package game.military.lists;

import game.interfaces.Civilization;
import game.interfaces.Square;
import game.interfaces.Unit;

import java.awt.Image;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class Units {
	private static Collection units = new ArrayList();
	private static Collection listeners = new ArrayList();
	public static void add(Unit unit) {
		units.add(unit);
	}
	public static void remove(Unit unit) {
		units.remove(unit);
		mapUnitsToSquares();
	}
	/**
	 * Iterator through existing units
	 */
	public static Iterator iterator() {
		return units.iterator();
	}
	/**
	 * Iterator through units list by square.
	 * The squareData is created each time units have moved.
	 */
	public static Iterator dataIterator() {
		mapUnitsToSquares();
		return unitsBySquare.iterator();
	}
	public static boolean allowOrders = true;
	private static UnitsBySquare unitsBySquare;
	private static boolean hasChanged = true;
	public static void mapUnitsToSquares() {
		if (hasChanged) {
			hasChanged = false;
			unitsBySquare = new UnitsBySquare() ;
		}
	}
	public static void setOwnership() {
		mapUnitsToSquares();
		unitsBySquare.setOwnership();
	}
	/**
	 * Flag units as having changed, ie. the next time the units are
	 * needed, their list will have to be recomputed.
	 * <em>Tip</em>: Use this to notify squares that units have changed (arrived...)
	 */
	public static void setUnitsToSquareChanged() {
		if (!hasChanged) {
			hasChanged = true;
			for (Iterator it = listeners.iterator(); it.hasNext(); ) {
				UnitsListener listener = (UnitsListener) it.next();
				listener.notifyUnitsChanged();
			}
		}
	}
	public static void addUnitsListener(UnitsListener listener) {
		listeners.add(listener);
	}
	public static void removeUnitsListener(UnitsListener listener) {
		listeners.remove(listener);
	}
	public static interface Filter {
		boolean accept(Unit unit);
	}
	public static class FilteredIterator implements Iterator {
		Filter filter;
		Unit unit = null;
		Iterator iterator;
		public FilteredIterator(Filter filter) {
			this.filter = filter;
			iterator = units.iterator();
			getNext();
		}
		public FilteredIterator(Iterator iterator, Filter filter) {
			this.filter = filter;
			this.iterator = iterator;
			getNext();
		}
		private void getNext() {
			while (iterator.hasNext()) {
				Unit unit = (Unit) iterator.next();
				if (filter.accept(unit)) {
					this.unit = unit;
					return;
				}
			}
			unit = null;
		}
		public boolean hasNext() {
			return unit != null;
		}
		public Object next() throws NoSuchElementException {
			if (unit == null) throw new NoSuchElementException("Iterator next without hasNext");
			Unit saved = unit;
			getNext();
			return saved;
		}
		public void remove() throws UnsupportedOperationException {
			throw new UnsupportedOperationException("Cannot remove in element iterator");
		}
	}
	public static SquareData getSquareData(Square square) {
		return unitsBySquare.getSquareData(square);
	}
	public static boolean mergeable(Civilization civilization) {
		return unitsBySquare.mergeable(civilization);
	}
	public static void merge(Civilization civilization, Square square) {
		unitsBySquare.merge(civilization, square);
	}
	/**
	 * Number of civilizations possibly engaged in battle at this square.
	 * 
	 */
	public static int getNumberOfCivilizations(Square square) {
		SquareData data = getSquareData(square);
		if (data == null) return 0;
		return data.getNumberOfCivilizations();
	}
	public static Encounter getLandEncounter(Square square) {
		return unitsBySquare.getLandEncounter(square);
	}
	public static Encounter getSeaEncounter(Square square) {
		return unitsBySquare.getSeaEncounter(square);
	}
	/**
	 * Image of square, used for map display
	 */
	public static Image getMapImage(Square square) {
		SquareData data = getSquareData(square);
		if (data == null) return null;
		return data.mapImage();
	}
	public static class Encounter {
		public UnitList tf0;
		public UnitList tf1;
		public Encounter(UnitList tf0, UnitList tf1) {
			this.tf0 = tf0;
			this.tf1 = tf1;
		}
	}
	public static boolean hasEnemy(Square square, Civilization civ) {
		SquareData data = unitsBySquare.getSquareData(square);
		if (data == null) return false;
		return data.hasEnemy(civ);
	}

	/**
	 * Check if a Civilization has a task force on a square.
	 * @param square the square being checked.
	 * @param civ the civilization
	 * @return True if the specified civilization has a task force in the square.
	 */
	public static boolean hasUnit(Square square, Civilization civ) {
		SquareData data = unitsBySquare.getSquareData(square);
		if (data == null) return false;
		return data.isPresent(civ);
	}
}
