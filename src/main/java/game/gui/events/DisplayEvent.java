/*
 * Holds one event entry for the events window: a title, one or more text lines, a frame offset and
 * an optional map square, kept in an inner EventDetail to which the outer object only forwards.
 * The title doubles as toString, so a JList of these events shows their titles. displayDetail
 * opens a scrolling text frame on the desktop that lists the lines.
 */
package game.gui.events;

import game.gui.FrameDimensions;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.libraries.gui.ScrollingTextFrame;

public class DisplayEvent {
  private EventDetail detail;

  public DisplayEvent(String label, String data, int offset) {
    detail = new EventDetail(label, data, offset);
  }

  public DisplayEvent(String label, String[] data, int offset) {
    detail = new EventDetail(label, data, offset);
  }

  public DisplayEvent(String label, String data, int offset, Square square) {
    detail = new EventDetail(label, data, offset, square);
  }

  public DisplayEvent(String label, String[] data, int offset, Square square) {
    detail = new EventDetail(label, data, offset, square);
  }

  public void displayDetail() {
    detail.display();
  }

  public String toString() {
    return detail.getTitle();
  }

  public String getTitle() {
    return detail.getTitle();
  }

  public String[] getData() {
    return detail.getData();
  }

  public Square getSquare() {
    return detail.getSquare();
  }

  public class EventDetail {
   private String title;
   private String[] data;
   private int offset;
   private Square square = null;

   public EventDetail(String title, String data, int offset) {
      this.title = title;
      // Wrapping a single line in a one-element array lets getData callers, and EventList when
      // merging, treat both constructor forms alike.
      this.data = new String[] {data};
      this.offset = offset;
    }

   public EventDetail(String title, String[] data, int offset) {
      this.title = title;
      this.data = data;
      this.offset = offset;
    }

    /**
     * Delegates to the three-argument form and then sets the square, which otherwise stays null;
     * EventList compares squares by identity when merging.
     */
    public EventDetail(String title, String data, int offset,
                       Square square) {
      this(title, data, offset);
      this.square = square;
    }

    public EventDetail(String title, String[] data, int offset,
                       Square square) {
      this(title, data, offset);
      this.square = square;
    }

    public String getTitle() {
      return title;
    }

    public Square getSquare() {
      return square;
    }

    public String[] getData() {
      return data;
    }

    /**
     * Each call builds a new frame placed by offset through FrameDimensions, so clicking the same
     * event twice opens two frames.
     */
    public void display() {
      ScrollingTextFrame frame = new ScrollingTextFrame(title);
      FrameDimensions.setEventDetailFrame(frame, offset);
      frame.append(data);
      Coordinator.getDesktop().add(frame);
      frame.setVisible(true);
    }
  }
}
