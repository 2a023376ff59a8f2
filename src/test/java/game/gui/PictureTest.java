/*
 * Parses one picture entry into a PictureList and checks that Picture.get finds nothing until the
 * list is read, and then gives an image the size of its file.
 */
package game.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import game.libraries.parser.Parser;

import java.awt.Image;
import java.io.StringReader;

import org.junit.Test;

public class PictureTest {

	@Test
	public void pictureGivesTheImageRegisteredUnderItsName() {
		PictureList list = new PictureList();
		Parser parser = new Parser(new StringReader(
			"<xml><picture><name>testdot</name><file>dot.png</file></picture></xml>"));
		parser.register(Picture.getXML(list, "/testimages/"));
		parser.run();
		assertNull(Picture.get("testdot"));

		list.read();
		Image image = Picture.get("testdot");
		assertNotNull(image);
		// The expected size, 4 by 2 pixels, is that of dot.png under /testimages/.
		assertEquals(4, image.getWidth(null));
		assertEquals(2, image.getHeight(null));
	}
}
