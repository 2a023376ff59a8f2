/*
 * Collects one turn's events into five category lists and shows them in an internal frame, keeping
 * a short history of earlier turns that can be paged with Previous and Next. The static add
 * methods create the current collector lazily, and its constructor appends it to a shared static
 * list and links it to the collector before it. clear ends the current turn, so the next add
 * starts a new collector, and it trims the oldest entry. showFrame builds the window from
 * whichever category lists are non-empty and sizes it from their heights.
 */
package game.gui.events;

import game.data.LayoutSettings;
import game.gui.FrameDimensions;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.manager.TurnId;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

public class DisplayEvents {
  /**
   * The collector that receives adds; it is null between clear and the next add, and then
   * showEvents does nothing.
   */
  private static DisplayEvents instance = null;
  /**
   * History of collectors, oldest first, each doubly linked to its neighbours.
   */
  private static List list  = new ArrayList();

  private static final int MAXIMUM_LIST_SIZE = 10;

  private static DisplayEvents getInstance() {
    if (instance == null) {
      instance = new DisplayEvents();
    }
    return instance;
  }

  public static void showEvents() {
    if (instance != null) {
      instance.showFrame();
    }
  }

  /**
   * Trims before the next collector is added, so the history settles at MAXIMUM_LIST_SIZE: with 10
   * entries one is removed, leaving 9, and the next add brings it back to 10. The new head's
   * previous link is cleared, so a frame built for it afterwards has Previous disabled.
   */
  public static void clear() {
    if (list.size() >= MAXIMUM_LIST_SIZE) {
      list.remove(0);
      ((DisplayEvents) list.get(0)).setPrevious(null);
    }
    instance = null;
  }

  public static void clearList() {
    list.clear();
  }

  public static void addMilitary(String title, String event) {
    getInstance().addMilitaryEvent(title, event);
  }

  public static void addMilitary(String title, String event, Square square) {
    getInstance().addMilitaryEvent(title, event, square);
  }

  public static void addGovernment(String title, String event) {
    getInstance().addGovernmentEvent(title, event);
  }

  public static void addGovernment(String title, String event, Square square) {
    getInstance().addGovernmentEvent(title, event, square);
  }

  public static void addEconomics(String title, String event) {
    getInstance().addEconomicsEvent(title, event);
  }

  public static void addEconomics(String title, String event, Square square) {
    getInstance().addEconomicsEvent(title, event, square);
  }

  public static void addTechnology(String title, String event) {
    getInstance().addTechnologyEvent(title, event);
  }

  public static void addTechnology(String title, String event, Square square) {
    getInstance().addTechnologyEvent(title, event, square);
  }

  public static void addRiot(String title, String event) {
    getInstance().addRiotsEvent(title, event);
  }

  // fields
  //*****************************************************
  private DisplayEvents previous = null;
  private DisplayEvents next = null;

  /**
   * Only military events are merged by title and square when displayed; the second arguments are
   * offsets handed to each event's detail frame.
   */
  private EventList militaryEventList = new EventList("Military events", 0, true);
  private EventList governmentEventList = new EventList("Government events", 100);
  private EventList economicsEventList = new EventList("Economics events", 200);
  private EventList technologyEventList = new EventList("Technology events", 300);
  private EventList riotsEventList = new EventList("Riot events", 400);

  /**
   * The turn is read when the collector is constructed, which is the first add after a clear.
   */
  private String title = "Events for "+TurnId.getCurrent();
  //****************************************************

  private DisplayEvents() {
    // Links to the last collector in the history and makes this one its next.
    if (list.size() > 0) {
      previous = (DisplayEvents) list.get(list.size()-1);
      previous.setNext(this);
    }
    list.add(this);
  }

  private void setPrevious(DisplayEvents previous) {
    this.previous = previous;
  }

  private void setNext(DisplayEvents next) {
    this.next = next;
  }
  
  public void addMilitaryEvent(String title, String event) {
    militaryEventList.insert(title, event);
  }

  public void addMilitaryEvent(String title, String event, Square zoom) {
    militaryEventList.insert(title, event, zoom);
  }

  public void addGovernmentEvent(String title, String event) {
    governmentEventList.insert(title, event);
  }

  public void addGovernmentEvent(String title, String event, Square zoom) {
    governmentEventList.insert(title, event, zoom);
  }


  public void addEconomicsEvent(String title, String event) {
    economicsEventList.insert(title, event);
  }

  public void addEconomicsEvent(String title, String event, Square zoom) {
    economicsEventList.insert(title, event, zoom);
  }


  public void addTechnologyEvent(String title, String event) {
    technologyEventList.insert(title, event);
  }

  private void addTechnologyEvent(String title, String event, Square zoom) {
    technologyEventList.insert(title, event, zoom);
  }


  public void addRiotsEvent(String title, String event) {
    // Passes an explicit null square, which yields the same event as the two-argument insert.
    riotsEventList.insert(title, event, null);
  }

  // frame display methods
  //-------------------------------------------------------------------
  private void showFrame() {
    // If a frame with this title is already open, it is left as is and no second one is built.
    if (Coordinator.findFrame(title)) {
      return;
    }

    final JInternalFrame frame =
      new JInternalFrame(title, true, true, true);

    Coordinator.getDesktop().add(frame);

    final JPanel mainPanel = new JPanel();
    mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

    final JPanel previousNextPanel = new JPanel();
    Color previousNextColor = new Color(255, 255, 205);
    previousNextPanel.setBackground(previousNextColor);
      JButton previousButton = new JButton ("Previous");
      // The links are read when the frame is built, so a frame built while this collector was
      // newest keeps Next disabled even after a later turn is added.
      if (previous == null) {
        previousButton.setEnabled(false);
      }
      else {
        previousButton.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            // Hides this frame and asks the neighbouring collector to show its own.
            frame.setVisible(false);
            DisplayEvents.this.previous.showFrame();
          }
        });
      }

      JButton nextButton = new JButton ("Next");
      if (next == null) {
        nextButton.setEnabled(false);
      }
      else {
        nextButton.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            frame.setVisible(false);
            DisplayEvents.this.next.showFrame();
          }
        });
      }
      previousNextPanel.add(previousButton);
      previousNextPanel.add(nextButton);

    // Height sums the button panel's current height plus 20 and each non-empty category panel's
    // height plus 20. EventList sizes a panel at 20 per event plus 20, so a list of 3 events adds
    // 3*20+20+20 = 100.
    int height = 0;
    int offset = 20;
    height += previousNextPanel.getHeight() + offset;
    mainPanel.add(previousNextPanel);

    height += addSubPanel(militaryEventList,   mainPanel, previousNextColor) +
              addSubPanel(governmentEventList, mainPanel, previousNextColor) +
              addSubPanel(economicsEventList,  mainPanel, previousNextColor) +
              addSubPanel(technologyEventList, mainPanel, previousNextColor) + 
              addSubPanel(riotsEventList,      mainPanel, previousNextColor);

    FrameDimensions.setDisplayEventsPanel(mainPanel);
    FrameDimensions.setEventsFrame(frame);

    frame.getContentPane().add(mainPanel);

    LayoutSettings.register("eventframe", frame);

    // Width is at least 300, or the frame's current width when that is wider; the frame is 50
    // taller than the panel.
    int width = 300;
    if (frame.getWidth() > width) width = frame.getWidth();

    mainPanel.setSize(width, height);
    frame.setSize(width, height + 50);

    frame.toFront();
    frame.setVisible(true);
  }

  private int addSubPanel(EventList list, JPanel mainPanel,
                          Color previousNextColor) {
    // An empty list adds no panel and no height, so categories with no events this turn do not
    // appear.
    if (!list.isEmpty()) {
      JPanel panel = list.display();
      panel.setBackground(previousNextColor);
      mainPanel.add(panel);
      return panel.getHeight() + 20;
    }
    return 0;
  }

  public String toString() {
    return title;
  }

}
