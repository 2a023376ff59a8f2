/*
 * One call to FileInput.read is checked for each kind of data it loads: the logo size, a terrain
 * found under its name and under its letter with its description and picture, the first plain and
 * random scenario entries, and the balanced military attitude.
 */
package game.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import game.ai.MilitaryAttitude;
import game.geography.physical.Terrain;
import game.gui.Picture;
import game.gui.Pictures;
import game.scenarios.ScenarioEntry;

import java.awt.Image;

import org.junit.Test;

public class FileInputTest {

	@Test
	public void readLoadsImagesTerrainsScenarioListsAndAttitudes() {
		FileInput.read();

		Image logo = Pictures.getLogo();
		assertEquals(300, logo.getWidth(null));
		assertEquals(150, logo.getHeight(null));

		Terrain flat = Terrain.get("flat");
		// Both keys give the same Terrain object, not two equal ones.
		assertSame(flat, Terrain.get("f"));
		assertEquals("Grassland", flat.getDescription());
		assertSame(Picture.get("flat"), flat.getImage());

		// Index 0 relies on the lists keeping the order in which the entries were read.
		ScenarioEntry entry = (ScenarioEntry) ScenarioEntry.scenarios.get(0);
		assertEquals("Two Kingdoms", entry.getName());
		assertEquals("twokingdoms", entry.getReference());
		assertEquals("randomlands", ((ScenarioEntry) ScenarioEntry.randomScenarios.get(0)).getReference());

		assertNotNull(MilitaryAttitude.get("balanced"));
	}
}
