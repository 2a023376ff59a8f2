package game.geography.gui;

import game.data.LayoutSettings;
import game.gui.FrameDimensions;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JInternalFrame;

/** 
	OverviewMapFrame shows an overview of the whole map.
*/
public class OverviewMapFrame extends JInternalFrame {
	private static OverviewMapFrame instance = null;
	private OverviewMapPanel panel = new OverviewMapPanel();
	
	/** @return OverviewMapFrame instance */
	public static OverviewMapFrame getInstance() {
		if (instance == null)
			instance = new OverviewMapFrame();
		return instance;
	}
	
	/** 
		Redraws current map to screen. 
		
		<pre>
		pre:	{Desired map data has been added.}
		</pre>
	*/
	public static void updateMap() {
		getInstance().refreshMap();
	}

	/** Construct the overview frame; normally obtained through getInstance(). */
	public OverviewMapFrame() {
		super("Overview Map", true, false, true, true);
		FrameDimensions.setOverviewMapFrame(this);
		
		panel.setPreferredSize(new Dimension(getWidth(), getHeight()));
		
		getContentPane().add(panel, BorderLayout.CENTER);
		
		LayoutSettings.register("overviewmap", this);
		
		setVisible(true);
	}
	
	/** 
		Redraw the graph. 
		
		<pre>
		pre:	{Desired map data has been added.}
		</pre>
	*/
	private void refreshMap() {
		panel.refreshMap();
	}
	
	/** Update view area box */
	public void updateViewAreaBox() {
		panel.updateViewAreaBox();
	}
	
}//end of class OverviewMapFrame
