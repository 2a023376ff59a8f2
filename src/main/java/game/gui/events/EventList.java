/*
 * Holds the events of one category, newest first when added through insert, and turns them into a
 * bordered panel with a clickable JList. Each entry is a DisplayEvent carrying this list's offset,
 * so every detail frame of a category is placed alike. When built with mergeEvents, display first
 * folds together events that share a title and the same Square object, prefixing the title with
 * the combined line count. Clicking a row opens that event's detail frame.
 */
package game.gui.events;

import game.interfaces.Square;
import game.libraries.gui.CustomBorder;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;

public class EventList {

  /**
   * Replaced by a new vector each time mergeEvents runs.
   */
  Vector list = new Vector();
  private boolean mergeEvents;
  private String heading;
  private int offset;

  /**
   *@param heading written across frame as title of event type
   */
  public EventList(String heading, int offset) {
    this.heading = heading;
    this.offset = offset;
  }

  /**
   *@param heading written across frame as title of event type
   */
  public EventList(String heading, int offset, boolean mergeEvents) {
    this.heading = heading;
    this.offset = offset;
    this.mergeEvents = mergeEvents;
  }

  public boolean isEmpty() {
    return list.isEmpty();
  }

  public void add(String title, String event) {
    list.add(getDisplayEvent(title, event, null));
  }

  /**
   * Prepends, so the latest event is shown at the top.
   */
  public void insert(String title, String event) {
    list.insertElementAt(getDisplayEvent(title, event, null), 0);
  }

  public void insert(String title, String event, Square square) {
    list.insertElementAt(getDisplayEvent(title, event, square), 0);
  }

  /**
   * Example: newest first [C, B, A], all titled Battle with the same square and one line each. C
   * is taken first, B and A match, and count = 2 + 1 = 3, giving one event titled "3  Battle" with
   * lines B, A, C. Squares are compared by identity, so equal but distinct Square objects stay
   * apart. Unmatched events are kept unchanged, in their original order.
   */
  private void mergeEvents() {
    Vector newList = new Vector();
    DisplayEvent displayEvent = null;

    while (list.size() > 0) {
      int count = 0;
      Vector data = new Vector();
      displayEvent = (DisplayEvent) list.remove(0);
      String title = displayEvent.getTitle();
      String[] newData = displayEvent.getData();
      Square square = displayEvent.getSquare();

      DisplayEvent[] displayEvents = (DisplayEvent[]) list.toArray(new DisplayEvent[0]);
      for (int i = 0; i < displayEvents.length; i++) {
        if (displayEvents[i].getTitle().equals(title) &&
            square == displayEvents[i].getSquare()) {
          String[] datums = displayEvents[i].getData();
          data.addAll(Arrays.asList(datums));
          list.remove(displayEvents[i]);          
          count += datums.length;
        }
      }

      if (count > 0) {
        count += newData.length;
        title = new StringBuffer().append(count).append("  ").append(title).
          toString();
        data.addAll(Arrays.asList(newData));
        newData = (String[]) data.toArray(new String[0]);
        if (square == null) {
          newList.add(new DisplayEvent(title, newData, offset));
        } 
        else {
          newList.add(new DisplayEvent(title, newData, offset, square));
        }
      }
      else {
        newList.add(displayEvent);
      }
    }
    list = newList;
  }

  private DisplayEvent getDisplayEvent(String title, String event, Square square) {
    if (square == null) {
      return new DisplayEvent(title, event, offset);
    }
    else {
      return new DisplayEvent(title, event, offset, square);
    }
  }

  public void add(String title, String event, Square square) {
    list.add(getDisplayEvent(title, event, square));
  }

  public void clear() {
    list.clear();
  }

  public JPanel display() {
    // Merging runs before the JList is built, so the row index from a click matches the same
    // position in the vector field.
    if (mergeEvents) mergeEvents();

    JPanel mainPanel = new JPanel();
    mainPanel.setBorder(CustomBorder.createBorder(heading, 4));
    mainPanel.setLayout(new BorderLayout());
    // Height is 20 per event plus 20, which DisplayEvents adds into its frame height.
    mainPanel.setSize(300, list.size()*20 + 20);

    JPanel panel = new JPanel();
    mainPanel.add(panel, "Center");
      final JList list = new JList(this.list);
      list.addMouseListener(new MouseAdapter() {
         public void mouseClicked(MouseEvent e) {
           int index = list.locationToIndex(e.getPoint());
           ((DisplayEvent) EventList.this.list.get(index)).displayDetail();
         }
      });
      panel.add(list);

    mainPanel.setVisible(true);
    return mainPanel;
  }
}
