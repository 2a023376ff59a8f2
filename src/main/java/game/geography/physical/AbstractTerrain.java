package game.geography.physical;

import game.gui.Picture;

import java.awt.Image;

/**
 * Abstract terrain class includes the name and
 * image of some object.
 */
public abstract class AbstractTerrain
{
	private Image image = null;
	private String imageName = null;
	private String name;

	/**
     * Constructor stores the picture's name to load later.
     */
	protected AbstractTerrain(String imageName)
	{
		this.imageName = imageName;
		name = imageName;
	}
	
	public Image getImage() {
		if( image == null)
			image = Picture.get(imageName);
		return image;
	}
	
	public String getName() {
	    return name;
	}
	
	public String toString() {
	    return name;
	}
}
