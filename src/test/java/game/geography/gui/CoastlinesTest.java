/*
 * Builds a small map of land with one water square, computes the coastlines, and checks that only
 * the land square beside the water gets a coast picture, while inland and water squares get none.
 */
package game.geography.gui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import game.geography.TerrainMap;
import game.geography.physical.Terrain;
import game.gui.Picture;
import game.gui.PictureList;
import game.interfaces.Square;
import game.libraries.parser.Parser;

import java.io.StringReader;
import java.util.Iterator;

import org.junit.Test;

public class CoastlinesTest {

	@Test
	public void coastalLandGetsItsCoastInlandNone() {
		String entries = "";
		// One picture entry is made for each bit, so there are eight entries, coast1 through
		// coast128; the loop stops once bit is shifted to 256.
		for (int bit = 1; bit < 256; bit <<= 1)
			entries += "<picture><name>coast" + bit + "</name><file>dot.png</file></picture>";
		PictureList list = new PictureList();
		Parser parser = new Parser(new StringReader(entries));
		parser.register(Picture.getXML(list, "/testimages/"));
		parser.run();
		// Parsing only lists the pictures, and Picture.get finds them after read, so this call
		// must come before the coastline lookups.
		list.read();

		// land map with water east of (1,2); the map is static, so it has
		// the size MapInputModeTest gives it
		TerrainMap.setMapWidth(5);
		TerrainMap.setMapHeight(6);
		Terrain land = new Terrain();
		Terrain water = new Terrain();
		water.setWater(Boolean.TRUE);
		for (Iterator i = TerrainMap.iterator(); i.hasNext();)
			((Square) i.next()).setTerrain(land);
		// With (2,2) as the only water square, the land square (1,2) has water to its east, and
		// the test expects coast2 for it.
		TerrainMap.getSquare(2, 2).setTerrain(water);
		Coastlines.setCoastlines();

		assertSame(Picture.get("coast2"), Coastlines.getCoastline(TerrainMap.getSquare(1, 2)));
		// (0,0) has no water square next to it, and (2,2) is water itself, so neither gets a
		// coastline.
		assertNull(Coastlines.getCoastline(TerrainMap.getSquare(0, 0)));
		assertNull(Coastlines.getCoastline(TerrainMap.getSquare(2, 2)));
	}
}
