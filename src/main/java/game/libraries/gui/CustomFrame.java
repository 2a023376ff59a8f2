package game.libraries.gui;

import game.libraries.general.AbstractExit;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Set up the common tasks required in createing the application.
 */
public abstract class CustomFrame extends JFrame {

	public static final int FRAMEWIDTH = 640;
	public static final int FRAMEHEIGHT = 480;

	/** Create a frame of the given size centred on the screen. */
	public CustomFrame(String title, int width, int height) {

		setTitle(title);
		setSize(width, height);

		addWindowListener(AbstractExit.windowListener);

		// Get the window in the middle of the screen.
		Dimension dimen = Toolkit.getDefaultToolkit().getScreenSize();
		int screenWidth = dimen.width;
		int screenHeight = dimen.height;
		// and put the main window in the middle.
		setLocation((screenWidth - width) / 2, (screenHeight - height) / 2);

		try {
			getContentPane().add(mainPanel(), BorderLayout.CENTER);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public CustomFrame(String title) {
		this(title, FRAMEWIDTH, FRAMEHEIGHT);
	}

	/**
	 * Each frame will be different, so use an abstract method here to supply
	 * the main panel.
	 */
	protected abstract JPanel mainPanel() throws Exception;
}
