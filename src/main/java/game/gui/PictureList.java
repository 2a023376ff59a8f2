package game.gui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The pictures parsed from one images file, to be read once the file is parsed.
 */
public class PictureList {
	private List pictures = new ArrayList();

	void add(Picture picture) { pictures.add(picture); }

	/** Load the images of the pictures, so that Picture.get returns them. */
	public void read() {
		for (Iterator i = pictures.iterator(); i.hasNext();)
			((Picture) i.next()).read();
	}
}
