/*
 * Registry of eight shared movement categories keyed by their lowercase toString names, such as
 * "naval". Each constant registers itself as the class initializes, so get can turn a name back
 * into the shared instance. Subclasses override toString to supply the key and canFly or
 * isSeaGoing to supply capabilities; Coastal and Naval inherit sea-going from WaterBased.
 */
package game.military;

import java.util.HashMap;
import java.util.Map;

public class Category {
	private static Map map = null;
	
	/**
	 * Creates the map on first use, then files the category under its toString, so a repeated name
	 * replaces the earlier entry; returns the same object so it can initialize the constant.
	 */
	private static Category save(Category c) {
		
		if (map == null) {
			map = new HashMap();
		}
		map.put(c.toString(), c);
		return c;
	}
	
	/**
	 * The match is exact and case-sensitive, so "Foot" finds nothing; an unregistered name returns
	 * null.
	 */
	public static Category get(String name) {
		return (Category) map.get(name);
	}
	
	public static final Category FOOT 	 	= Category.save(new Foot());
	public static final Category HORSE 		= Category.save(new Horse());
	public static final Category WHEEL 		= Category.save(new Wheel());
	public static final Category LIGHTWHEEL = Category.save(new LightWheel());
	public static final Category TRACK 		= Category.save(new Track());
	public static final Category COASTAL 	= Category.save(new Coastal());
	public static final Category NAVAL 		= Category.save(new Naval());
	public static final Category AIR 		= Category.save(new Air());
	
	
	/**
	 * Private, so only the nested subclasses can create categories.
	 */
	private Category() {}
	public boolean canFly() {
		return false;
	}
	boolean isSeaGoing() {
		return false;
	}
	
	
		
	/**
	 * Coastal and Naval extend this to report isSeaGoing as true.
	 */
	protected static class WaterBased extends Category {
		protected WaterBased() {
			super();
		}
		boolean isSeaGoing() {
			return true;
		}
	}
	
	public static class Foot extends Category {
		protected Foot() {
			super();
		}
		public String toString() {
			return "foot";
		}
	}
	public static class Horse extends Category {
		protected Horse() {
			super();
		}
		public String toString() {
			return "horse";
		}
	}
	public static class Wheel extends Category {
		protected Wheel() {
			super();
		}
		public String toString() {
			return "wheel";
		}
	}
	public static class LightWheel extends Category {
		protected LightWheel() {
			super();
		}
		public String toString() {
			return "lightwheel";
		}
	}
	public static class Track extends Category {
		protected Track() {
			super();
		}
		public String toString() {
			return "track";
		}
	}
	public static class Coastal extends WaterBased {
		protected Coastal() {}
		public String toString() {
			return "coastal";
		}
		
	}
	public static class Naval extends WaterBased {
		protected Naval() {}
		public String toString() {
			return "naval";
		}
		
	}
	public static class Air extends Category {
		protected Air() {
			super();
		}
		public boolean canFly() {
			return true;
		}
		boolean canGoOnSea() {
			return true;
		}
		public String toString() {
			return "air";
		}
	}
}
