/*
 * Checks that -e adds the entries of an extra file to those of an area's data file instead of
 * replacing them. The file is written into a JUnit temporary folder, the option is scanned, and
 * FileInput.read then loads the military attitudes.
 */
package game.manager;

import static org.junit.Assert.assertNotNull;

import game.ai.MilitaryAttitude;
import game.data.FileInput;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * -e AREA FILE reads FILE.xml after the data file of AREA.
 */
public class EditOptionTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void eEditsTheFileOfTheArea() throws IOException {
		FileWriter writer = new FileWriter(new File(folder.getRoot(), "attitudes.xml"));
		writer.write("<xml>\n<attitude>\n<name>careful</name>\n<random>1</random>\n"
				+ "<wait>1</wait>\n<default>move</default>\n</attitude>\n</xml>\n");
		writer.close();
		// FILE is given without .xml, and the area is named by its resource path. scanArgs has to
		// run before FileInput.read for the file to take part in the read.
		CommandLineSettings.scanArgs(new String[] {"-e", "/resources/militaryattitude", new File(folder.getRoot(), "attitudes").getPath()});
		FileInput.read();

		// careful comes only from the extra file and balanced from the area's own data, so finding
		// both shows the two were read together.
		assertNotNull(MilitaryAttitude.get("careful"));
		assertNotNull(MilitaryAttitude.get("balanced"));
	}
}
