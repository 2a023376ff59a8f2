/*
 * Opens windows from the Civilization and Game menus as a player would, reads or edits them, and
 * checks what they show against the game model. Helpers find items by their text, gather every
 * text a container shows, and type into fields on the Swing thread. The scenario is started once
 * for the class, and the first turn's events are checked so the welcome bulletin exists for the
 * bulletin tests. All tests share that game state, including the turn that the events test
 * advances.
 */
package game.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import game.economics.Economy;
import game.economics.gui.EconOrderJPanel;
import game.events.Events;
import game.events.actions.BulletinAction;
import game.interfaces.Coordinator;
import game.interfaces.Government;
import game.libraries.general.Conversion;
import game.libraries.gui.Bulletin;
import game.libraries.gui.PieChart;
import game.manager.TurnId;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.DebugGraphics;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The windows that the Civilization and Game menus of the main window open,
 * on the Two Kingdoms with Arvia as the player.
 */
public class MenuWindowsTest {

	@BeforeClass
	public static void startGame() throws Exception {
		TwoKingdoms.start();
		// as Game does once the main window shows: the first turn's events show the welcome bulletin
		Events.checkEvents();
	}

	/** Chooses the item of the menu of the main window, as the player does. */
	private static void choose(String menu, String item) throws Exception {
		// Items are searched in the menu's popup, not in the JMenu itself, because a JMenu keeps
		// its items in its popup menu.
		JMenu m = TwoKingdoms.find(Coordinator.getClashWindow().getJMenuBar(), JMenu.class, menu);
		JMenuItem i = TwoKingdoms.find(m.getPopupMenu(), JMenuItem.class, item);
		// The click and its listeners finish on the Swing thread before choose returns.
		SwingUtilities.invokeAndWait(i::doClick);
	}

	/** The internal frame of the title on the desktop, or null. */
	private static JInternalFrame frame(String title) {
		// Titles must match exactly, and the first matching frame is returned.
		for (JInternalFrame frame : Coordinator.getDesktop().getAllFrames())
			if (frame.getTitle().equals(title))
				return frame;
		return null;
	}

	/** The texts that the container shows in its text components, labels, buttons and lists. */
	private static List<String> texts(Container container) {
		// The walk is depth first in component order, so texts come out in the order the
		// components are nested.
		List<String> texts = new ArrayList<>();
		for (Component c : container.getComponents()) {
			if (c instanceof JTextComponent)
				texts.add(((JTextComponent) c).getText());
			if (c instanceof JLabel)
				texts.add(((JLabel) c).getText());
			if (c instanceof AbstractButton)
				texts.add(((AbstractButton) c).getText());
			// A JList adds the string of each model element and is not descended into. Text
			// components, labels and buttons are Containers as well, so after adding their own
			// text they are also searched, through the else branch.
			if (c instanceof JList)
				for (int i = 0; i < ((JList) c).getModel().getSize(); i++)
					texts.add(((JList) c).getModel().getElementAt(i).toString());
			else if (c instanceof Container)
				texts.addAll(texts((Container) c));
		}
		return texts;
	}

	/** Types the text into the field and presses Enter. */
	private static void type(JTextField field, String text) throws Exception {
		// setText and postActionEvent run together on the Swing thread, so the field's action
		// listeners fire, as Enter would fire them, before type returns.
		SwingUtilities.invokeAndWait(() -> {
			field.setText(text);
			field.postActionEvent();
		});
	}

	@Test
	public void economyOrdersChangeTheOrderAndEconStatsShowTheFigures() throws Exception {
		Economy economy = TwoKingdoms.arvia.getGovernment().getEconomy();
		choose("Civilization", "Economy orders");
		JInternalFrame orders = frame("Arvia Econ Orders");
		// the % Spend of the archers (a row shows the order, ROI Min, % Spend, ...)
		Container rows = (Container) TwoKingdoms.find(orders, JScrollPane.class, null).getViewport().getView();
		for (Component row : rows.getComponents())
			if (row instanceof EconOrderJPanel && texts((Container) row).get(0).equals("Archers"))
				type((JTextField) ((Container) row).getComponent(2), "20");
		// Typing 20 stores 0.2, because the percent is divided by 100.
		assertEquals(0.2f, economy.getGovtEconOrders().getGovtEconOrder("Archers").getPartOfLocalTaxesToUse(), 1e-6f);

		// Econ. Stats. opens the Arvia Econ Info window, whose texts must include each figure
		// rounded through Conversion.toInt.
		SwingUtilities.invokeAndWait(() -> TwoKingdoms.find(orders, JButton.class, "Econ. Stats.").doClick());
		List<String> info = texts(frame("Arvia Econ Info"));
		// The whole text list is the assertion message, so a failure shows what the window held.
		assertTrue(info.toString(), info.contains("" + Conversion.toInt(economy.getEstimatedTaxIncomePerTurn())));
		assertTrue(info.toString(), info.contains("" + Conversion.toInt(economy.getLabor())));
		assertTrue(info.toString(), info.contains("" + Conversion.toInt(economy.getCivEconomy().getTreasuryValue())));
	}

	/** The order rows of the Arvia Econ Orders window. */
	private static Container orderRows() throws Exception {
		// Choosing the menu item each time ensures the window is open before its rows are read.
		choose("Civilization", "Economy orders");
		return (Container) TwoKingdoms.find(frame("Arvia Econ Orders"), JScrollPane.class, null).getViewport().getView();
	}

	@Test
	public void economyOrderTakesAPercentTypedKeyByKey() throws Exception {
		for (Component row : orderRows().getComponents())
			if (row instanceof EconOrderJPanel && texts((Container) row).get(0).equals("Archers")) {
				JTextField spend = (JTextField) ((Container) row).getComponent(2);
				SwingUtilities.invokeAndWait(() -> {
					spend.setText("");
					// Each character is inserted at the caret, and then a KEY_RELEASED event goes
					// straight to the field's key listeners. The order therefore sees the partial
					// texts 1, then 1., then 1.5.
					for (char c : "1.5".toCharArray()) {
						spend.replaceSelection("" + c);
						KeyEvent released = new KeyEvent(spend, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_UNDEFINED, c);
						for (KeyListener listener : spend.getKeyListeners())
							listener.keyReleased(released);
					}
				});
				assertEquals("1.5", spend.getText());
			}
		// 1.5 percent is stored as 0.015.
		assertEquals(0.015f, TwoKingdoms.arvia.getGovernment().getEconomy().getGovtEconOrders()
				.getGovtEconOrder("Archers").getPartOfLocalTaxesToUse(), 1e-6f);
	}

	@Test
	public void economyOrdersScrollDownToTheLastOrder() throws Exception {
		Container rows = orderRows();
		int bottom = 0;
		// The lowest bottom edge among the order rows must lie within the panel's preferred
		// height. The scroll pane sizes its view from that preferred size, so otherwise the last
		// row could not be scrolled into view.
		for (Component row : rows.getComponents())
			if (row instanceof EconOrderJPanel)
				bottom = Math.max(bottom, row.getY() + row.getHeight());
		assertTrue(bottom + " > " + rows.getPreferredSize().height, bottom <= rows.getPreferredSize().height);
	}

	@Test
	public void societyShowsTheSocialClasses() throws Exception {
		choose("Civilization", "Society");
		PieChart classes = TwoKingdoms.find(frame("Social information for Arvia"), PieChart.class, null);
		List<String> shown = new ArrayList<>();
		BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		// The chart paints into a 200 by 200 image through a DebugGraphics whose drawString
		// records each label and draws nothing, so the test reads the labels the chart would draw.
		classes.paintComponent(new DebugGraphics(image.getGraphics()) {
			public void drawString(String text, int x, int y) {
				shown.add(text);
			}
		});
		// the Arvians of the scenario
		assertEquals(new HashSet<>(Arrays.asList("Peasants 70%", "Craftsmen 15%", "Priests 10%", "Nobles 5%")),
				new HashSet<>(shown));
	}

	@Test
	public void societyRestoredShowsTheChartsOnce() throws Exception {
		choose("Civilization", "Society");
		JInternalFrame society = frame("Social information for Arvia");
		SwingUtilities.invokeAndWait(() -> TwoKingdoms.find(society, JButton.class, "Restore player policy").doClick());
		int charts = 0;
		// After Restore player policy, the PieChart siblings of the first chart are counted; three
		// means the charts were not added a second time.
		for (Component c : ((Container) TwoKingdoms.find(society, PieChart.class, null).getParent()).getComponents())
			if (c instanceof PieChart)
				charts++;
		assertEquals(3, charts);
	}

	@Test
	public void diplomaticContactsListBoraAtWar() throws Exception {
		choose("Civilization", "Diplomatic contacts");
		List<String> contacts = texts(frame("Known Civilizations"));
		int bora = contacts.indexOf("Bora");
		// In the text list, the entry right after Bora is its status, which must contain >War<.
		assertTrue(contacts.toString(), bora >= 0 && contacts.get(bora + 1).contains(">War<"));
	}

	@Test
	public void governmentPolicyChangedIsTheGovernmentsPolicy() throws Exception {
		Government government = TwoKingdoms.arvia.getGovernment();
		choose("Civilization", "Government");
		// the first policy is the tax rate, at 10%
		JTextField taxRate = TwoKingdoms.find(frame("Government of Arvia"), JTextField.class, null);
		// The field shows the rate as a percent: 10 here, and typing 30 must store 0.3.
		assertEquals("10", taxRate.getText());
		type(taxRate, "30");
		// the window shows the government's coming policy as its real value
		assertEquals(0.3f, government.getFutureGovernmentProfile().getNegotiatedPolicies().getTaxRate(), 1e-6f);
	}

	@Test
	public void eventsWindowListsTheEventsOfTheTurnPlayed() throws Exception {
		// The title is built before Next turn is chosen, from the turn being played.
		String title = "Events for " + TurnId.getCurrent();
		choose("Game", "Next turn");
		// at the end of the turn the events window shows; closed, the Events menu shows it again
		JInternalFrame[] shown = { null };
		// The loop polls every 20 ms for up to 60 seconds, reading the desktop on the Swing
		// thread, because the events window appears only once the turn ends, after choose has
		// returned.
		for (long end = System.currentTimeMillis() + 60000; shown[0] == null && System.currentTimeMillis() < end; Thread.sleep(20))
			SwingUtilities.invokeAndWait(() -> shown[0] = frame(title));
		assertNotNull("no events window", shown[0]);
		// The window is closed through its default close action, so the Events menu has to show it
		// again.
		SwingUtilities.invokeAndWait(shown[0]::doDefaultCloseAction);
		choose("Game", "Events");
		List<String> events = texts(frame(title));
		// The expected treasury line starts with the rounded treasury in short form, followed by a
		// comma.
		String treasury = "Treasury: "
				+ Conversion.doubleToShortString(Math.round(TwoKingdoms.arvia.getGovernment().getTreasuryValue())) + ",";
		assertTrue(events.toString(), events.stream().anyMatch(event -> event.startsWith(treasury)));
		// not the events from before the turn, when the units known at the start were reported
		assertFalse(events.toString(), events.contains("New application available: Spearmen"));
	}

	private static Bulletin bulletin(String title) {
		// Only a showing Bulletin whose title matches exactly counts, so a closed bulletin gives
		// null.
		for (Window window : Window.getWindows())
			if (window instanceof Bulletin && window.isShowing() && ((Bulletin) window).getTitle().equals(title))
				return (Bulletin) window;
		return null;
	}

	@Test
	public void bulletinsListTheBulletinShown() throws Exception {
		// the welcome bulletin shown at the start is closed, then chosen in the Bulletins list
		Bulletin welcome = bulletin("Two Kingdoms");
		// WINDOW_CLOSING is dispatched as the close box would send it, so the bulletin's own
		// closing handling runs.
		SwingUtilities.invokeAndWait(() -> welcome.dispatchEvent(new WindowEvent(welcome, WindowEvent.WINDOW_CLOSING)));
		assertNull(bulletin("Two Kingdoms"));
		choose("Game", "Bulletins");
		// The Bulletins item opens a popup list, which is the first element of the menu selection
		// path.
		JPopupMenu list = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
		SwingUtilities.invokeAndWait(() -> {
			TwoKingdoms.find(list, JMenuItem.class, "Two Kingdoms").doClick();
			// The popup is hidden after the click so that it does not stay open for later tests.
			list.setVisible(false);
		});
		assertNotNull(bulletin("Two Kingdoms"));
	}

	@Test
	public void bulletinsLeaveOutARemovedBulletin() throws Exception {
		// a bulletin is shown and closed, then an event removes it: the Bulletins list no longer offers it
		BulletinAction news = new BulletinAction();
		news.setTitle("Old news");
		news.setMessage("<p>Old news</p>");
		SwingUtilities.invokeAndWait(() -> news.perform(null));
		Bulletin shown = bulletin("Old news");
		SwingUtilities.invokeAndWait(() -> shown.dispatchEvent(new WindowEvent(shown, WindowEvent.WINDOW_CLOSING)));
		// Only setRemove is called on this second action, with no perform, and the Bulletins list
		// must already leave the bulletin out.
		new BulletinAction().setRemove("Old news");
		choose("Game", "Bulletins");
		JPopupMenu list = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
		// The item is looked up before the popup is hidden; a null result means Old news is no
		// longer offered.
		JMenuItem item = TwoKingdoms.find(list, JMenuItem.class, "Old news");
		SwingUtilities.invokeAndWait(() -> list.setVisible(false));
		assertNull(item);
	}
}
