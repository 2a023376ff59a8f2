package game.geography.gui;

import game.gui.Picture;
import game.gui.Pictures;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.movement.Direction;

import java.awt.Image;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Coastlines are drawn on land squares along their water neighbours: one
 * picture "coast" + coast index per direction, combined for each square.
 */
public class Coastlines {
	private static Map images = new HashMap(); // mask(Integer), Image

	/** Set the coastline of every square of the map. */
	public static void setCoastlines() {
		for (Iterator i = Coordinator.mapIterator(); i.hasNext();) {
			Square square = (Square) i.next();
			if (square != null)
				square.getTerrainData().setCoastline();
		}
	}

	/** Return the coastline image of the square, or null if it has no coast. */
	public static Image getCoastline(Square square) {
		if (square.getTerrainData().isWater())
			return null;
		int mask = 0;
		for (Iterator i = Direction.iterator(); i.hasNext();) {
			Direction direction = (Direction) i.next();
			Square neighbour = direction.nextSquare(square);
			if (neighbour != null && neighbour.getTerrainData().isWater())
				mask |= direction.coastIndex();
		}
		if (mask == 0)
			return null;
		Integer key = Integer.valueOf(mask);
		Image image = (Image) images.get(key);
		if (image == null) {
			for (int bit = 1; bit <= mask; bit <<= 1) {
				if ((mask & bit) == 0)
					continue;
				Image coast = Picture.get("coast" + bit);
				image = (image == null ? coast : Pictures.overlay(image, coast, 0, 0));
			}
			images.put(key, image);
		}
		return image;
	}
}
