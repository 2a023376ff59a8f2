/*
 * Builds the main window. The CustomFrame constructor calls mainPanel(), which creates the
 * desktop. The constructor then sets the bounds and menu bar and registers the window for saved
 * layouts. The menus are added by addMenus(), which must run after construction because it fills
 * the bar set up there. Menu actions open internal frames on the desktop through show(), or switch
 * the map mode, which is shared through mapMode.
 */
package game.gui;

import game.data.LayoutSettings;
import game.diplomacy.gui.ContactsFrame;
import game.economics.Economy;
import game.economics.gui.EconOrdersFrame;
import game.economics.gui.test.TestFrame;
import game.events.actions.BulletinAction;
import game.geography.gui.DiscontentMapInformation;
import game.geography.gui.EconomicsMapInformation;
import game.geography.gui.MapFrame;
import game.geography.gui.MilitaryMapInformation;
import game.geography.gui.PossibleDiscontentMapInformation;
import game.geography.gui.TerrainMapInformation;
import game.government.administration.GovernmentProfile;
import game.gui.events.DisplayEvents;
import game.gui.panels.NegotiatedPoliciesPanel;
import game.gui.panels.PoliciesPanel;
import game.gui.panels.PowerStructurePanel;
import game.gui.panels.RegimePoliciesPanel;
import game.gui.panels.SocialRolesPanel;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Government;
import game.interfaces.MapInformation;
import game.interfaces.Square;
import game.libraries.general.AbstractExit;
import game.libraries.gui.CustomFrame;
import game.libraries.gui.StatusBar;
import game.manager.Turn;
import game.manager.TurnId;
import game.military.gui.MilitaryControlPanel;
import game.player.Player;
import game.social.gui.SocialFrame;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.util.function.Supplier;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

/**
 * The main window: a desktop for the internal frames, the menus and the status bar.
 * Closing it exits through AbstractExit (see CustomFrame).
 */
public class ClashWindow extends CustomFrame {

	/** Show the economics of every square and civilization (-allecon). */
	private static boolean allEcon = false;

	public static void setAllEcon(boolean allEcon) {
		ClashWindow.allEcon = allEcon;
	}

	/**
	 * This field must not get an initializer: mainPanel() assigns it during the superclass
	 * constructor, and an initializer would run afterwards and reset it.
	 */
	private JDesktopPane desktop;
	private MapInformation mapMode = null;

	public ClashWindow() {
		super("Clash");
		// Sets the bounds to the full screen, or to 800x600 when forced; a saved layout registered
		// on the next line can replace them.
		FrameDimensions.setClashWindow(this);
		LayoutSettings.register("clashwindow", this);
		setJMenuBar(new JMenuBar());
		getContentPane().add(new StatusBar(), BorderLayout.SOUTH);
	}

	/** Called by the CustomFrame constructor. */
	protected JPanel mainPanel() {
		desktop = new JDesktopPane();
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(desktop, BorderLayout.CENTER);
		return panel;
	}

	/** The pane holding every internal frame. */
	public JDesktopPane getDesktop() {
		return desktop;
	}

	/** The menus; those that need the player's civilization only if there is one. */
	void addMenus() {
		// With no player civilization, every item that needs one is left out.
		Civilization player = Player.getCivilization();
		JMenu game = menu("Game");
		item(game, "Next turn", "control T", e -> nextTurn());
		if (player != null)
			item(game, "Next task force", "control N", e -> Player.nextTF());
		item(game, "Events", null, e -> DisplayEvents.showEvents());
		item(game, "Bulletins", null, e -> BulletinAction.listBulletins(getJMenuBar()));
		game.addSeparator();
		item(game, "Exit", "control Q", e -> AbstractExit.cleanup());

		JMenu map = menu("Map");
		ButtonGroup modes = new ButtonGroup();
		// setSelected only marks the button and does not fire its action listener, so mapMode
		// stays null until a mode is chosen.
		mode(map, modes, "Terrain", TerrainMapInformation::new).setSelected(true);
		if (player != null) {
			mode(map, modes, "Economics", EconomicsMapInformation::new);
			mode(map, modes, "Military", MilitaryMapInformation::new);
		}
		mode(map, modes, "Discontent", DiscontentMapInformation::new);
		mode(map, modes, "Possible discontent", PossibleDiscontentMapInformation::new);
		if (player != null) {
			map.addSeparator();
			item(map, "Plan a road (drag)", "control R", e -> MapInputMode.road());
			item(map, "Plan a fortification (click)", "control F", e -> MapInputMode.fortification());
		}

		// Without a player and without -allecon, there is no Civilization menu at all.
		if (player == null && !allEcon)
			return;
		JMenu civ = menu("Civilization");
		if (player != null)
			item(civ, "Economy orders", null, e -> economy(player.getGovernment().getEconomy()));
		if (allEcon) {
			// Both items check for a selected square with a province or economy, and otherwise do
			// nothing.
			item(civ, "Economy orders of the selected province", null, e -> {
				Square square = Coordinator.getSelectedSquare();
				if (square != null && square.getProvince() != null)
					economy(square.getProvince().getEconomy());
			});
			item(civ, "Economy orders of the selected square", null, e -> {
				Square square = Coordinator.getSelectedSquare();
				if (square != null && square.getEconomy() != null)
					economy(square.getEconomy());
			});
		}
		// Everything below needs the player's civilization.
		if (player == null)
			return;
		civ.addSeparator();
		// show() returns the frame with its own type, so setContext can be chained after it has
		// been added to the desktop.
		item(civ, "Society", null, e -> show(new SocialFrame()).setContext(player));
		item(civ, "Society of the selected province", null, e -> {
			Square square = Coordinator.getSelectedSquare();
			if (square != null && square.getProvince() != null)
				show(new SocialFrame()).setContext(square.getProvince());
		});
		item(civ, "Military production", null, e -> show(new MilitaryControlPanel(player)));
		item(civ, "Diplomatic contacts", null, e -> show(new ContactsFrame()));
		item(civ, "Government", null, e -> show(government(player.getGovernment())));
	}

	private JMenu menu(String name) {
		return getJMenuBar().add(new JMenu(name));
	}

	/**
	 * The key is a KeyStroke description such as "control T"; when it is null, no accelerator is
	 * set.
	 */
	private JMenuItem item(JMenu menu, String name, String key, ActionListener action) {
		JMenuItem item = menu.add(new JMenuItem(name));
		if (key != null)
			item.setAccelerator(KeyStroke.getKeyStroke(key));
		item.addActionListener(action);
		return item;
	}

	/**
	 * Each choice clears the previous mode, then asks the supplier for a fresh MapInformation and
	 * hands it to the map.
	 */
	private JMenuItem mode(JMenu menu, ButtonGroup group, String name, Supplier<MapInformation> mode) {
		JMenuItem item = new JRadioButtonMenuItem(name);
		group.add(item);
		menu.add(item).addActionListener(e -> {
			if (mapMode != null)
				mapMode.clear();
			mapMode = mode.get();
			MapFrame.setMapMode(mapMode);
		});
		return item;
	}

	private void nextTurn() {
		// The status text appears only when startTurn() reports that a turn was started.
		if (Turn.startTurn())
			StatusBar.displayLeft("Running " + TurnId.getCurrent() + "...");
	}

	/**
	 * Adds the frame to the desktop, shows it and brings it to the front.
	 */
	private <F extends JInternalFrame> F show(F frame) {
		desktop.add(frame);
		frame.setVisible(true);
		frame.toFront();
		return frame;
	}

	private void economy(Economy economy) {
		// With newEconGui set, the test frame is used instead, and it is not registered with the
		// economy.
		if (Coordinator.newEconGui) {
			show(new TestFrame(economy));
			return;
		}
		EconOrdersFrame frame = new EconOrdersFrame(economy);
		// The economy keeps a reference to its orders frame.
		economy.setEconomyOrdersFrame(frame);
		show(frame);
	}

	/** The ruler's policies and power structure, and the preferred social roles. */
	private JInternalFrame government(Government government) {
		GovernmentProfile profile = government.getRuler().getPreferences();
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(new PoliciesPanel(profile.getNegotiatedPolicies(), profile.getRegimePolicies(), government));
		panel.add(new RegimePoliciesPanel(profile.getRegimePolicies(), government));
		panel.add(new NegotiatedPoliciesPanel(government.getRuler().getImage(), profile.getNegotiatedPolicies(), government));
		panel.add(new PowerStructurePanel(profile.getPowerStructure(), government));
		// Unlike the panels above, which use the ruler's preferences, the social roles come from
		// the government's own profile.
		panel.add(new SocialRolesPanel(government.getGovernmentProfile().getPowerStructure()));
		// Resizable, closable and iconifiable, but not maximizable.
		JInternalFrame frame = new JInternalFrame("Government of " + government.getCivilization().getName(), true, true, false, true);
		frame.getContentPane().add(new JScrollPane(panel));
		frame.pack();
		// Adds 20 pixels to the packed width and caps the height at the desktop. For example, a
		// packed 400x900 frame on a 700-pixel-high desktop becomes 420x700, and the scroll pane
		// scrolls.
		frame.setSize(frame.getWidth() + 20, Math.min(frame.getHeight(), desktop.getHeight()));
		// Registered after sizing, so a saved layout can override these bounds.
		LayoutSettings.register("government", frame);
		return frame;
	}
}
