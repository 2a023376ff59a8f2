/*
 * Supplies an image for each map square and can be cleared.
 */
package game.interfaces;

import java.awt.Image;

public interface MapInformation{
	public Image	getImage	(Square square);
	public void		clear		();
}
