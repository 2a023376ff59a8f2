/*
 * Writes a terrain file holding only flat into a temporary folder, and checks that -r makes
 * FileInput.read load it in place of the terrain data. The option is scanned before the read so
 * that the read sees it.
 */
package game.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import game.data.FileInput;
import game.geography.physical.Terrain;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * -r AREA FILE reads FILE.xml instead of the data file of AREA.
 */
public class ReplaceOptionTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void rReplacesTheFileOfTheArea() throws IOException {
		FileWriter writer = new FileWriter(new File(folder.getRoot(), "terrain.xml"));
		writer.write("<xml>\n<terrain>\n<name>flat</name>\n<abbreviation>f</abbreviation>\n"
				+ "<description>Replaced grassland</description>\n<image>flat</image>\n</terrain>\n</xml>\n");
		writer.close();
		// FILE is given without .xml, and the area is named by its resource path.
		CommandLineSettings.scanArgs(new String[] {"-r", "/resources/terrain", new File(folder.getRoot(), "terrain").getPath()});
		FileInput.read();

		assertEquals("Replaced grassland", Terrain.get("flat").getDescription());
		// The new description shows the file was read. forest being absent shows the area's own
		// terrain data was not read beside it, unlike with -e.
		assertNull(Terrain.get("forest"));
	}
}
