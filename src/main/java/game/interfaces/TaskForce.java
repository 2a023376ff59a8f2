/*
 * Declares the operations of a group of units that sits on a square, remembers its previous
 * square, and can carry or be carried by another group. Beyond Command it covers sea-going and
 * coastal checks, merge compatibility, proportional damage, unit membership and personnel totals,
 * and a list of orders with a final square and time that it can draw. It also holds a target task
 * force.
 */
package game.interfaces;

import game.movement.orders.ArmyOrder;
import game.movement.orders.Order;

import java.awt.Graphics2D;
import java.awt.Image;
import java.util.Iterator;
import java.util.Set;

public interface TaskForce extends Command{
	public void setSquare (Square square);
	public Square getSquare ();
	public Square getPreviousSquare ();
	public void setPreviousSquare (Square square);
	public Set getArchetypeSet ();

	public boolean	isSeaGoing ();
	public boolean	isCoastal ();
	public boolean	isAtSea ();
	
	public boolean canCarry ();
	public boolean canCarry (TaskForce fleet);
	public boolean canBeCarried ();
	
	public TaskForce carriedTaskForce ();
	public TaskForce carryingTaskForce ();
	
	public void load (TaskForce carried);
	public void unload ();

	public boolean mergeCompatible (TaskForce tf);

	public void takeDamageRatio (float percent);

	/**
	 * Returns a raw Iterator; callers cast its elements.
	 */
	public Iterator unitIterator ();
	public int				getNumberOfUnits ();
	public float			getPersonnel ();
	public float			getCarryingPersonnel ();
	public void				removeUnit(Unit aUnit);
	public void				transferUnit (Unit aUnit);

	public void addOrder (Order o);
	public void cancelLastOrder();
	public ArmyOrder getOrder();
	public boolean hasOrders();
	public void drawOrders (Graphics2D gfx);
	public Square getFinalSquare();
	public float getFinalTime ();

	public void delayOrders();
	public Image getImage();
	
	public void setTarget (TaskForce target);
	public TaskForce getTarget ();
}
