package game.gui;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.RescaleOp;

/**
 * Image helpers: the logo, overlays and filters.
 */
public class Pictures {
	/** Halves the colour intensity, keeping the transparency. */
	public static final BufferedImageOp darkenFilter =
		new RescaleOp(new float[] {0.5f, 0.5f, 0.5f, 1f}, new float[4], null);

	/** The game logo, the picture named "logo". */
	public static Image getLogo() { return Picture.get("logo"); }

	/**
	 * Draw the top image over the base image, moved by dx, dy; the result is
	 * enlarged to hold both. A null top gives the base image.
	 */
	public static Image overlay(Image base, Image top, int dx, int dy) {
		if (top == null)
			return base;
		int x = Math.max(0, -dx);
		int y = Math.max(0, -dy);
		int width = Math.max(x + base.getWidth(null), x + dx + top.getWidth(null));
		int height = Math.max(y + base.getHeight(null), y + dy + top.getHeight(null));
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.drawImage(base, x, y, null);
		g.drawImage(top, x + dx, y + dy, null);
		g.dispose();
		return image;
	}

	/** Return a filtered copy of the image. */
	public static Image filterImage(Image image, BufferedImageOp op) {
		BufferedImage source = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = source.createGraphics();
		g.drawImage(image, 0, 0, null);
		g.dispose();
		return op.filter(source, null);
	}

	/** Draw the image at x, y under fog (darkened), for squares not in view. */
	public static void fogImage(Graphics2D g2, int x, int y, Image image) {
		g2.drawImage(filterImage(image, darkenFilter), x, y, null);
	}
}
