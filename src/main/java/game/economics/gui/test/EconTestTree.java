/*
 * Holds the list of top-level SpendingCategory objects that the category panels iterate over. One
 * constructor fills it from an Economy, with one entry per government order. The no-argument
 * constructor fills it with a fixed three-branch tree. Each call to addOrders or test replaces the
 * previous list.
 */
package game.economics.gui.test;

import game.economics.Economy;
import game.economics.orders.GovtEconOrder;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class EconTestTree  {
	/**
	 * Raw collection of SpendingCategory objects, null until addOrders or test runs.
	 */
	Collection categories;

	EconTestTree( Economy econ) {
		addOrders( econ );
	}
	/**
	 * Only for testing purposes!
	 */
	EconTestTree() {
		
		test();
	}
	public void addOrders( Economy econ ) {

		// Create a collection for the top-level categories

		categories = new Vector();

		// First, make sure that there are some buildable policies that can be acted on
		econ.addAllPossibleOrders();

		// addAllPossibleOrders runs first so that the order list read here is populated. Each
		// GovtEconOrder then becomes one top-level category wrapping the economy and that order.
		Iterator orders = econ.getGovtEconOrders().getAllGovtEconOrders();
		while( orders.hasNext() ) {
			GovtEconOrder order = (GovtEconOrder) orders.next();
			SpendingCategory cat = new SpendingCategory ( econ, order );
			categories.add ( cat );

		}
	}

	/**
	 * Builds a fixed tree with three roots. Infrastructure has six sub-categories, and Build Mines
	 * itself holds Gold and Iron Ore, giving three levels. Military has six sub-categories and
	 * Technology has three.
	 */
	public void test() {
		// Infrastructure
		SpendingCategory infrastructure 	= new SpendingCategory ( "Infrastructure" );
		SpendingCategory buildMines 		= new SpendingCategory ( "Build Mines" );
		SpendingCategory buildRoads		 	= new SpendingCategory ( "Build Roads" );
		SpendingCategory buildFarms 		= new SpendingCategory ( "Build Farms" );
		SpendingCategory buildSpecials		= new SpendingCategory ( "Build Specials" );
		SpendingCategory buildProduction	= new SpendingCategory ( "Build Production" );
		SpendingCategory education 			= new SpendingCategory ( "Education" );
		infrastructure.addSubCategory ( buildMines );
		infrastructure.addSubCategory ( buildRoads );
		infrastructure.addSubCategory ( buildFarms );
		infrastructure.addSubCategory ( buildSpecials );
		infrastructure.addSubCategory ( buildProduction );
		infrastructure.addSubCategory ( education );

		// Buildable Stuff
		SpendingCategory gold 		= new SpendingCategory ( "Gold" );
		SpendingCategory iron 		= new SpendingCategory ( "Iron Ore" );
		buildMines.addSubCategory( gold );
		buildMines.addSubCategory( iron );

		// Military
		SpendingCategory military 	= new SpendingCategory ( "Military" );
		SpendingCategory supplies 	= new SpendingCategory ( "Supplies" );
		SpendingCategory horde      = new SpendingCategory ( "Horde" );
		SpendingCategory legion     = new SpendingCategory ( "Legion" );
		SpendingCategory bowmen     = new SpendingCategory ( "Bowmen" );
		SpendingCategory siege      = new SpendingCategory ( "Siege Weapons" );
		SpendingCategory cavalry    = new SpendingCategory ( "Cavalry" );
		military.addSubCategory ( supplies );
		military.addSubCategory ( horde );
		military.addSubCategory ( legion );
		military.addSubCategory ( siege );
		military.addSubCategory ( bowmen );
		military.addSubCategory ( cavalry );

		// Technology
		SpendingCategory technology   = new SpendingCategory ( "Technology" );
		SpendingCategory food         = new SpendingCategory ( "Food");
		// A separate object that shares the display name Military with the top-level category, so
		// the two are distinct nodes in the tree.
		SpendingCategory militaryT    = new SpendingCategory ( "Military");
		SpendingCategory manufacture  = new SpendingCategory ( "Manufacturing");
		technology.addSubCategory ( food );
		technology.addSubCategory ( militaryT );
		technology.addSubCategory ( manufacture );

		// Only the three roots go into the list; sub-categories are reached through their parents.
		categories = new Vector();
		categories.add ( infrastructure );
		categories.add ( military );
		categories.add ( technology );

	}
	
	/**
	 * Returns a fresh iterator over the current list on each call.
	 */
	public Iterator getCategories() {
		return ( categories.iterator() );
	}
}
