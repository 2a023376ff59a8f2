/*
 * Presents a government economic order as a node in a tree of spending categories for a
 * multi-slider, where the slider value is the order's share of local taxes and the output comes
 * from the economy's units built for that order. Children are held in a Vector and walked through
 * an iterator.
 */
package game.economics.gui.test;

import game.economics.Economy;
import game.economics.orders.GovtEconOrder;
import game.libraries.general.Conversion;
import game.libraries.gui.MultiSliderModel;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;

public class SpendingCategory implements MultiSliderModel.Data {

	float value;
	private Economy econ;
	private GovtEconOrder order;
	private String name;
	private Collection subCategories;
	
	public SpendingCategory ( Economy econ, GovtEconOrder order) {
		this.order = order;
		this.econ  = econ;
		this.subCategories  = new Vector();
	}
	
	// Only for testing
	public SpendingCategory ( String name) {
		this.name = name;
		this.subCategories = new Vector();
	}
	public void addSubCategory( SpendingCategory sc) {
		subCategories.add ( sc );
	}
	public boolean hasChildren() {
		return ( subCategories.size() > 0 );
	}
	public Iterator getChildren() {
		return ( subCategories.iterator() );
	}
	public String getName() {
		// The order's name wins whenever an order is present, and the stored name is used
		// otherwise.
		return ( order != null ? order.getOrderName() : name );
	}
	public float getOutput() {
		// The units built are formatted by Conversion with one digit and parsed back to a float.
		return(Float.parseFloat(Conversion.doubleToStringWithXDigits( econ.getUnitsBuiltByOrder( order.getOrderName() ), 1)));
	}

	public float setOutput(float amt) throws CannotComputeException {
		// This stores nothing: it returns the economy's proportion of taxes for this order
		// multiplied by amt.
		return econ.getProportionOfTaxesToBuildOrder( order.getOrderName() ) * amt;
	}

	
	public float getData() {	
		return order.getPartOfLocalTaxesToUse();
	}
	public float getRealData() {
		System.out.println( "getRealData Not seriously implemented in SpendingCategory."  );
		return ( getData() );
	}
	public void setData( float value ) {
		order.setPartOfLocalTaxesToUse( value );
	}
	/**
	 * Gets the icon.
	 * @return Icon
	 */
	public Icon getIcon() {
		return null;
	}

}
