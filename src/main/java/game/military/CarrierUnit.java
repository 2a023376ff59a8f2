/*
 * Presents a unit as a boarding element whose space is the total of its elements' boarding space.
 */
package game.military;

import game.interfaces.Unit;

import java.util.Iterator;

public class CarrierUnit implements BoardingElement {
	
	public CarrierUnit(Unit unit) {
		// The passed Unit must be a UnitClass or this cast throws ClassCastException.
		this.unit = (UnitClass) unit;
	}
	
	private UnitClass unit;
	
	public float boardingSpace() {
		int space = 0;
		Iterator it = unit.listElements();
		while (it.hasNext()) {
			// Because space is an int, each addition truncates; two elements of 0.5 each yield 0.
			space += ((Element) it.next()).boardingSpace();
		}
		return space;
	}

}
