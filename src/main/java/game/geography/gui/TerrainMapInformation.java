/*
 * Paints each square with the image of its terrain.
 */
package game.geography.gui;

import game.geography.physical.TerrainData;
import game.interfaces.MapInformation;
import game.interfaces.Square;

import java.awt.Image;

/**
 * Displays terrain information on a map.
 */
public class TerrainMapInformation implements MapInformation
{
	public Image getImage(Square square) 
	{
		TerrainData data = square.getTerrainData();
		return data.getImage();
	}
	
	/**
	 * Nothing is cached, so there is nothing to clear.
	 */
	public void clear() 
	{
	}
}
