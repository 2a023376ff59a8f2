package game.libraries.gui;

import game.libraries.output.ErrorDisplay;

import java.awt.Frame;
import java.awt.Image;
import java.awt.image.ImageProducer;
import java.io.IOException;
import java.net.URL;

/** 
 * Load an image with the correct path and error message.
 */
public class ImageLoader {
	
	/** Return the image with thr given name or flag an error. */
    public static Image load(String name) {
        Class clazz = imageLoaderClass == null ? 
            (imageLoaderClass = classForName("game.libraries.gui.ImageLoader")) :
            imageLoaderClass;
        URL url = clazz.getResource("/images/" + name);
		
		Image image = null;
        try {
            image = new Frame().createImage((ImageProducer) (url.getContent()));
        } catch (IOException ex) {
			ErrorDisplay.exit("Loading image " + name, ex);
        } catch (NullPointerException ex) {
			ErrorDisplay.exit("Loading image " + name, ex);
        }
		return image;
    }
	
	/** Cached class of this loader, used to find the resources. */
    static Class imageLoaderClass;
	
	/** Look up a class by name, rethrowing a failure as an error. */
	 static Class classForName(String name) {
		try {
			return (Class.forName(name));
		} catch (ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage()); 
		}
 }
}
