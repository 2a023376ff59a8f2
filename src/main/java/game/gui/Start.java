package game.gui;

import game.geography.gui.MapFrame;
import game.geography.gui.OverviewMapFrame;
import game.interfaces.Coordinator;

import javax.swing.JDesktopPane;

/**
 * Shows the main window once a scenario has been loaded.
 */
public class Start {

	public static void game() {
		ClashWindow window = Coordinator.getClashWindow();
		JDesktopPane desktop = window.getDesktop();
		desktop.add(MapFrame.getInstance());
		desktop.add(OverviewMapFrame.getInstance());
		desktop.add(new TaskForceFrame());
		window.addMenus();
		window.setVisible(true);
		UpdateDisplay.turn();
		// applies the selection and the centring stored before the map was shown
		Coordinator.refreshMap();
	}
}
