package game.gui;

import game.libraries.output.ErrorDisplay;
import game.libraries.parser.XML;

import java.awt.Image;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * A picture entry of an images file: the name the image is registered under and
 * its file, relative to the directory of the images file.
 * Once read, the image is returned by get(name).
 */
public class Picture {
	private static Map images = new HashMap(); // name(String), Image

	/** Return the image registered under the given name, or null. */
	public static Image get(String name) { return (Image) images.get(name); }

	private String directory;
	private String name;
	private String file;

	Picture(String directory) { this.directory = directory; }

	public void setName(String name) { this.name = name; }
	public void setFile(String file) { this.file = file; }

	/** Load the image (PNG or GIF) as a classpath resource and register it. */
	void read() {
		String path = directory + file;
		URL url = Picture.class.getResource(path);
		Image image = null;
		try {
			if (url != null)
				image = ImageIO.read(url);
		} catch (IOException e) {
			ErrorDisplay.exit("Loading image " + path, e);
		}
		if (image == null)
			ErrorDisplay.exit("Loading image " + path + ": not found or unknown format", null);
		images.put(name, image);
	}

	/**
	 * The XML for the picture entries of a file, whose image files are in the
	 * given directory; the pictures are collected in the list.
	 */
	public static XML getXML(final PictureList list, final String directory) {
		return new XML() {
			public String getTag() { return "picture"; }
			public Object getInstance() { return new Picture(directory); }
			public Object getInstance(String name) { return null; }
			public void store(Object object) { list.add((Picture) object); }
		};
	}
}
