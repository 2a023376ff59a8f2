/*
 * Keeps a static registry of order types keyed by type name, each entry holding class, subclass,
 * masked type, generic flag and hidden flag. The XML hook at the end builds a blank instance for
 * the parser. On store it copies that instance through the factory, which picks a subclass from
 * the class and subclass strings, and then registers it. Re-registering a name replaces the entry
 * but keeps the old hidden flag, while a stub only updates the flag of an existing entry. Sorting
 * goes by a per-subclass comparison value, then by name, with one static direction flag shared by
 * all instances.
 */
package game.economics.orders;

import game.economics.Economy;
import game.libraries.gui.ImageLoader;
import game.libraries.output.Output;
import game.libraries.parser.XML;

import java.awt.Image;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class GovtEconOrdersInfo 
{
	//Order Class Name
	public static final String MILITARY = "military";
	
	//Order Subclass Name
	public static final String ARMY_UNIT = "army unit";
	
	//Order Subclass Name
	public static final String NAVY_UNIT = "navy unit";
	
	/**
	 * Subclass name under military, as the two above; the factory matches it case-insensitively.
	 */
	public static final String SUPPLIES = "supplies";
	
	//Order Class Name
	public static final String CIVILIAN = "civilian";
	
	/**
	 * Used both as an order class in the factory and as the group name that getTopOrderClass
	 * returns for kapital and special.
	 */
	public static final String KAPITAL = "kapital";
	
	/**
	 * Subclass of the kapital class; the factory maps it to the special-kapital type.
	 */
	public static final String SPECIAL = "special";
	
	//Order Class Name
	public static final String TECH_ACTIVITY = "tech activity";
	
//	Order Class Name
	public static final String STUB = "stub";
	
	
	/**
	 * Shared by every instance, so one toggle reverses all later ascending comparisons at once.
	 */
	private static boolean compareToIsAscending = true;
	
	
	//Static info about this class
	protected static HashMap theOrderTypes = new HashMap();

	//Static methods
	
	public static Iterator getAllGovtEconOrdersInfoNames()
	{
		// Iterates the live key set, so registering types while this iterator is in use can make
		// HashMap throw ConcurrentModificationException.
		return theOrderTypes.keySet().iterator();
	}
	
	public static Iterator getAllGovtEconOrdersInfo()
	{
		return theOrderTypes.values().iterator();
	}

	public static Iterator getAllGenericGovtEconOrdersInfo()
	{
		// Copies matches into a new list, so the caller walks a snapshot rather than the live map.
		List orders = new ArrayList();
		for (GovtEconOrdersInfo info : (Collection<GovtEconOrdersInfo>) theOrderTypes.values())
			if (info.isGenericOrder())
				orders.add(info);
		
		return orders.iterator();
	}

	public static Iterator getAllGovtEconOrdersInfoCoveredByGenericOrder(String genericOrderName)
	{
		List orders = new ArrayList();
		
		Iterator iterator = theOrderTypes.values().iterator();
		// The name must already be registered, because genericOrder is dereferenced for every
		// entry in the loop.
		GovtEconOrdersInfo genericOrder = GovtEconOrdersInfo.getGovtEconOrdersInfo(genericOrderName);
		
		while (iterator.hasNext())
		{
			GovtEconOrdersInfo nextOrderInfo = (GovtEconOrdersInfo) iterator.next();
			// An entry is kept only if its class and subclass equal the generic's and it is not
			// the generic itself; equals is case-sensitive, unlike the factory. Example: a generic
			// with class "military" and subclass "army unit" collects every other military/army
			// unit type.
			if (genericOrder.getOrderClass().equals(nextOrderInfo.getOrderClass()))
				if (!nextOrderInfo.equals(genericOrder))
					if (genericOrder.getOrderSubclass().equals(nextOrderInfo.getOrderSubclass()))
						orders.add(nextOrderInfo);
		}
		
		return orders.iterator();
	}

	/**
	 * Marks every order type as hidden.
	 */
	public static void hideAllOrders()
	{
		for (GovtEconOrdersInfo nextOrderInfo : (Collection<GovtEconOrdersInfo>) theOrderTypes.values())
		{
			nextOrderInfo.setHidden(true);
		}
	}

	/**
	 * Allows GovtEconOrders to be displayed in groups.
	 */
	public static String getTopOrderClass(String inClass)
	{
		// Case-sensitive mapping: "navy unit" gives "military", "special" gives "kapital", and
		// "civilian" is returned unchanged.
		if (inClass.equals(ARMY_UNIT) ||
		    inClass.equals(NAVY_UNIT) ||
		    inClass.equals(SUPPLIES))
			return MILITARY;
		else if (inClass.equals(KAPITAL) ||
				 inClass.equals(SPECIAL))
			return KAPITAL;
		else
			return inClass;
	}
	
	//Instance Info

	/**
	 * This specifies the type of Order.  It must be unique
	 */
	protected String orderTypeName = "";
	
	/**
	 * This specifies the the class this order is part of
	 */
	protected String orderClass = "";
	
	/**
	 * This specifies the subclass of the class this order is part of
	 */
	protected String orderSubclass = "";

	/**
	 * Set by hideAllOrders, by setHidden or by a stub, and carried over when a type name is
	 * registered again.
	 */
	protected boolean hidden = false;
	
	/**
	 * The order types this order masks.
	 */
	protected String orderTypeItMasks = "";
	
	/**
	 * True if this is a generic order, which covers the other orders of the same class and subclass.
	 */
	protected boolean genericOrder = false;
	
	/**
	 * Used by the XML hook to make an empty instance; its fields stay as empty strings and false
	 * until the parser fills them.
	 */
	protected GovtEconOrdersInfo()
	{
		super();
	}
		
	protected GovtEconOrdersInfo(String inOrderTypeName, 
								 String inOrderClass, 
								 String inOrderSubclass, 
								 String inOrderTypeItMasks, 
								 boolean inGenericOrder)
	{
		orderTypeName = inOrderTypeName;
		orderClass = inOrderClass;
		orderSubclass = inOrderSubclass;
		orderTypeItMasks = inOrderTypeItMasks;
		genericOrder = inGenericOrder;
	}

	/**
	 * Rebuilds through the five-argument factory so the copy gets the subclass matching its class
	 * strings, then copies hidden, which that factory does not take. The source's class must be
	 * one the factory accepts.
	 */
	public static GovtEconOrdersInfo factory(GovtEconOrdersInfo source)
	{
		GovtEconOrdersInfo returnValue = factory(source.orderTypeName,source.orderClass, source.orderSubclass,
				source.orderTypeItMasks, source.genericOrder);
		returnValue.hidden = source.hidden;
		return returnValue;
	}
	
	public static GovtEconOrdersInfo factory(String inOrderTypeName, 
			 								 String inOrderClass, 
			 								 String inOrderSubclass, 
			 								 String inOrderTypeItMasks, 
			 								 boolean inGenericOrder, 
			 								 boolean inHidden)
	{
		GovtEconOrdersInfo returnValue = factory(inOrderTypeName, inOrderClass, inOrderSubclass, inOrderTypeItMasks, inGenericOrder);
		returnValue.hidden = inHidden;
		return returnValue;
	}

	public static GovtEconOrdersInfo factory(String inOrderTypeName, 
			 								 String inOrderClass, 
			 								 String inOrderSubclass, 
			 								 String inOrderTypeItMasks, 
			 								 boolean inGenericOrder)
	{
		// Case-insensitive dispatch; each inner chain ends in its own else, so every following
		// else-if tests the class again. Example: class "Military" with subclass "Supplies" gives
		// the military-supplies type; class military with any other subclass gives the plain
		// military type.
		if (inOrderClass.equalsIgnoreCase(MILITARY))
			if (inOrderSubclass.equalsIgnoreCase(ARMY_UNIT))
				return new GovtEconOrdersInfoForArmyUnit(inOrderTypeName, inOrderClass, inOrderSubclass, inOrderTypeItMasks, inGenericOrder);
			else if (inOrderSubclass.equalsIgnoreCase(NAVY_UNIT))
				return new GovtEconOrdersInfoForNavyUnit(inOrderTypeName, inOrderClass, inOrderSubclass, inOrderTypeItMasks, inGenericOrder);
			else if (inOrderSubclass.equalsIgnoreCase(SUPPLIES))
				return new GovtEconOrdersInfoForMilitarySupplies(inOrderTypeName, inOrderClass, inOrderSubclass, inOrderTypeItMasks, inGenericOrder);
			else
				return new GovtEconOrdersInfoForMilitary(inOrderTypeName, inOrderClass, inOrderSubclass, inOrderTypeItMasks, inGenericOrder);
		else if (inOrderClass.equalsIgnoreCase(KAPITAL))
			if (inOrderSubclass.equalsIgnoreCase(SPECIAL))
				return new GovtEconOrdersInfoForSpecial(inOrderTypeName, inOrderClass, inOrderSubclass, inOrderTypeItMasks, inGenericOrder);
			else
				return new GovtEconOrdersInfoForKapital(inOrderTypeName, inOrderClass, inOrderSubclass, inOrderTypeItMasks, inGenericOrder);
		else if (inOrderClass.equalsIgnoreCase(CIVILIAN))
			return new GovtEconOrdersInfoForCivilian(inOrderTypeName, inOrderClass, inOrderSubclass, inOrderTypeItMasks, inGenericOrder);
		else if (inOrderClass.equalsIgnoreCase(TECH_ACTIVITY))
			return new InfoForTechActivity(inOrderTypeName, inOrderClass, inOrderSubclass, inOrderTypeItMasks, inGenericOrder);
		else if (inOrderClass.equalsIgnoreCase(STUB))
			return new GovtEconOrdersInfo(inOrderTypeName, inOrderClass, inOrderSubclass, inOrderTypeItMasks, inGenericOrder);
		else
		{
			// An unrecognised class is logged and gives null rather than a default instance.
			Output.economics.println("ERROR: GovtEconOrdersInfo.factory class: " + inOrderClass + " or subclass: " + inOrderSubclass + " invalid");
			return null;
		}
	}
	
	static boolean orderExists(String key)
	{
		if (theOrderTypes.get(key) != null)
			return true;
		else
			return false;
	}

	public static GovtEconOrdersInfo getGovtEconOrdersInfo(String key)
	{
		GovtEconOrdersInfo returnValue = (GovtEconOrdersInfo) theOrderTypes.get(key);
		// A lookup of the XML tag name itself is not logged as an error.
		if (returnValue == null)
			if (!key.equals(getXML().getTag()))
				Output.economics.println("ERROR: GovtEconOrdersInfo " + key + " Not Found (OK if from XML Parser at startup)");

		return returnValue;
	}
	
	static boolean orderDoesntExist(String key)
	{
		return !orderExists(key);
	}

	public String getOrderTypeName()
	{
		return orderTypeName;
	}

	public void setOrderTypeName(String orderTypeName)
	{
		this.orderTypeName = orderTypeName;
	}

	public String getOrderClass()
	{
		return orderClass;
	}

	public void setOrderClass(String orderClass)
	{
		this.orderClass = orderClass;
	}

	public String getOrderSubclass()
	{
		return orderSubclass;
	}

	public void setOrderSubClass(String inOrderSubclass)
	{
		this.orderSubclass = inOrderSubclass;
	}

	public String getOrderTypeItMasks()
	{
		return orderTypeItMasks;
	}

	public void setOrderTypeItMasks(String orderTypeItMasks)
	{
		this.orderTypeItMasks = orderTypeItMasks;
	}
	
	/**
	 * returns true if order is a kapital order, false if not (normal for most orders)
	 */
	public boolean isKapitalOrder()
	{
		return false;
	}
	
	public boolean isSpecialKapitalOrder()
	{
		return false;
	}

	public boolean isGenericOrder()
	{
		return genericOrder;
	}
	
	public void setGenericOrder(boolean inGeneric)
	{
		genericOrder = inGeneric;
	}
	
	public static boolean isHidden(String orderTypeName)
	{
		// Unknown names count as hidden.
		GovtEconOrdersInfo theOrder = getGovtEconOrdersInfo(orderTypeName);
		if (theOrder == null)
			return true;
		else
			return theOrder.isHidden();
	}

	public static void setHidden(boolean inHidden,String orderTypeName)
	{
		// Unknown names are ignored beyond the lookup's error log.
		GovtEconOrdersInfo theOrder = getGovtEconOrdersInfo(orderTypeName);
		if (theOrder == null)
			return;
		else
			theOrder.setHidden(inHidden);
	}

	public boolean isHidden()
	{
		return hidden;
	}

	public void setHidden(boolean inHidden)
	{
		hidden = inHidden;
	}

	public Image getImage()
	{
		return ImageLoader.load("blank.gif");
	}

	public static void addToGovtEconOrdersInfo(GovtEconOrdersInfo inOrderTypeInfo)
	{
		GovtEconOrdersInfo existingGovtEconOrderInfo = null;
		// Stub handling: a stub is stored only under an unknown name; otherwise only its hidden
		// flag is copied onto the existing entry, which stays in place.
		if (inOrderTypeInfo.getOrderClass().equals(GovtEconOrdersInfo.STUB))
		{
			GovtEconOrdersInfo theStubInfo = inOrderTypeInfo;
			GovtEconOrdersInfo stubGovtOrderInfo = null;
			
			stubGovtOrderInfo = GovtEconOrdersInfo.getGovtEconOrdersInfo(theStubInfo.getOrderTypeName());

			if (stubGovtOrderInfo == null)
				theOrderTypes.put(theStubInfo.getOrderTypeName(), theStubInfo);
			else
				stubGovtOrderInfo.setHidden(theStubInfo.isHidden());
			
			return;
		}

    	existingGovtEconOrderInfo = getGovtEconOrdersInfo(inOrderTypeInfo.getOrderTypeName());
		if (existingGovtEconOrderInfo == null)
		{
			theOrderTypes.put(inOrderTypeInfo.getOrderTypeName(), inOrderTypeInfo);
		}
		else
		{
			// The replacement inherits the old hidden flag. A stub loaded before the full
			// definition is therefore replaced by it, but its hidden setting is kept.
			inOrderTypeInfo.setHidden(existingGovtEconOrderInfo.isHidden());
			theOrderTypes.put(inOrderTypeInfo.getOrderTypeName(), inOrderTypeInfo);
		}
	}
	
	public boolean isOrderValidHere(Economy inEconomy)
	{
		// The base rule accepts any non-null economy.
		if (inEconomy != null)
			return true;
		else
			return false;
	}
	
	/**
	 * Passes ascending as true, so the shared direction flag applies.
	 */
	public int compareTo(GovtEconOrdersInfo inEGOI)
	{
		return comparePriority(inEGOI, true);
	}
	
	/**
	 * Higher comparison values sort first when ascending and the flag are both true. Example: mine
	 * 7000, his 0 gives 0 - 7000 = -7000, so this sorts earlier; with the flag false the result is
	 * +7000. With ascending false the flag is ignored, and ties fall back to name order.
	 */
	public int comparePriority(GovtEconOrdersInfo inEGOI, boolean ascending)
	{
		int myComparisonValue = getComparisonValue();
		int hisComparisonValue = inEGOI.getComparisonValue();
		
		if (myComparisonValue != hisComparisonValue)
		{
			if (ascending)
				return ((hisComparisonValue - myComparisonValue) * getMultForCompareToIsAscending());
			else
				return (hisComparisonValue - myComparisonValue);
		}
		
		return this.getOrderTypeName().compareTo(inEGOI.getOrderTypeName());
	}
	
	/**
	 * Base value 0; subclasses override it to place their types ahead of this one.
	 */
	protected int getComparisonValue()
	{
		return 0;
	}
	
	/**
	 * Returns the new state of the shared flag.
	 */
	public static boolean toggleCompareToIsAscending()
	{
		compareToIsAscending  = !compareToIsAscending;
		return compareToIsAscending;
	}
	
	private final int getMultForCompareToIsAscending()
	{
		return compareToIsAscending?1:-1;
	}
	
	public String getUpgradeName()
	{
		return "";
	}
	
	public String toString()
	{
		// Example: a type named Farm of class civilian with an empty subclass prints "Farm" Class:
		// civilian, Subclass: , Hidden = false.
		return "\"" + getOrderTypeName() + "\" Class: " + this.orderClass + ", Subclass: " + this.orderSubclass + 
			   ", Hidden = " + this.hidden; 
	}
	
	public static String allOrdersToString()
	{
		StringBuffer theString = new StringBuffer();
		
		for (GovtEconOrdersInfo nextInfo : (Collection<GovtEconOrdersInfo>) theOrderTypes.values())
		{
			// One line per entry, each ended with CRLF, in map order.
			theString.append(nextInfo.toString() + "\r\n");
		}

		return theString.toString();
	}
	
	//XML Parsing
	
	private static XML xml = new XML()
	{
		public String getTag()    {return "govteconordersinfo";}
		public Object getInstance()            {return new GovtEconOrdersInfo();}
		// Returns the registered entry, or null after logging unless the key is the tag name.
		public Object getInstance(String key)  {return GovtEconOrdersInfo.getGovtEconOrdersInfo(key);}
		// Copying through the factory swaps the parser's plain instance for the subclass chosen by
		// its class strings, then registers it with the hide-preserving rules above.
		public void  store(Object o)           { GovtEconOrdersInfo.addToGovtEconOrdersInfo(GovtEconOrdersInfo.factory((GovtEconOrdersInfo) o));}
	};

	public static XML getXML() {return xml;}
}
