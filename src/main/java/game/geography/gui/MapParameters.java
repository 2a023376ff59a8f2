package game.geography.gui;

import game.libraries.parser.XML;

/** Size of terrain squares. */
public class MapParameters {
	/** Width of normal square */
	public static int TILEWIDTH = 80; 

	/** Height of normal square */
	public static int TILEHEIGHT = 60;
	
	/** 
		Non-visible pixel height overlay between squares so that they can be
		drawn in an overlapping manner.
	*/
	public static int INTERTILEHEIGHT = 40;
	
	/** MapParameters constructor */
	MapParameters () {
	}
	
	/** Set width of a tile. */
	public void setTileWidth(int tileWidth) {
		TILEWIDTH = tileWidth;
	}
	
	/** Set height of a tile. */
	public void setTileHeight(int tileHeight) {
		TILEHEIGHT = tileHeight;
	}
	
	/** Set inter-tile height of a tile. */
	public void setInterTileHeight(int interHeight) {
		INTERTILEHEIGHT = interHeight;
	}

	/** This is the XML for the MapParameters properties. */
	public static XML getXML() {
		return new XML() {
			public String getTag() {
				return "mapparameters";
			}

			public Object getInstance() {
				return new MapParameters();
			}
			
			public Object getInstance(String filename) {
				return null;
			}
			public void store(Object o) {
			}
		};
	}
	
}//end of class MapParameters
