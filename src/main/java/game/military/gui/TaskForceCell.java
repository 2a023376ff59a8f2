/*
 * Draws a task force as a framed box: a name strip on top, its units in a row, a power bar in the
 * civilization colour, an optional selection frame and a badge with turns to arrival. The
 * constructor may register the cell with Selection, then sizes it from the widths of the unit
 * cells it adds. getImage draws onto the buffer from AbstractArmyCell, overlays the superclass
 * image, and darkens the result when the task force is carried by another. selectTaskForce lets a
 * click inside the cell make it the selected cell.
 */
package game.military.gui;

import game.gui.Pictures;
import game.interfaces.TaskForce;
import game.interfaces.Unit;
import game.player.Player;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Iterator;

public class TaskForceCell extends AbstractArmyCell {

  private final static int LINE_WIDTH = 3;

  /*
   * All these values are interdependent
   */
  private static final int NAME_HEIGHT = 12;
  private static final int BOX_HEIGHT = 92;
  /**
   * Total cell height, 12 + 92 = 104; the box starts below the name strip at y 12.
   */
  protected final static int IMAGE_HEIGHT = NAME_HEIGHT + BOX_HEIGHT;
  private final static int IMAGE_BASE = 94;
  /**
   * The power bar is two pixel rows, y 95 and 96, near the bottom of the box, which ends at y 104.
   */
  private final static int POWER_Y = 96;

  /*
   * ******************************************
   * TASKFORCE CELL
   * ******************************************
   */
  public TaskForceCell(TaskForce command, int x, int y) {
    super(command, x, y);

    // Select the task force cell if the player has not
    // chosen a task force already.
    //
    if (
      Selection.getIntendedTaskForce() == null
        && Selection.getTaskForceCell() == null
        && Player.getCivilization() == command.getCivilization()
        || Selection.getIntendedTaskForce() == command) {
      // Because && binds tighter than ||, this runs either when nothing is chosen yet and the task
      // force is the player's own, or when it is the intended task force whatever its owner.
      Selection.setTaskForceCell(this);
    }

    // arrange the units
    //
    int pixelsSoFar = 5;
    Iterator i = command.unitIterator();
    while (i.hasNext()) {
      // Units sit at y 18, below the name strip, each placed right after the previous one; two
      // units 40 wide give a width of 5 + 40 + 40 + 5 = 90.
      MilitaryCell cell = new UnitCell((Unit) i.next(), pixelsSoFar, 18);
      add(cell);
      pixelsSoFar += cell.getWidth();
    }
    pixelsSoFar += 5;
    setWidth(pixelsSoFar);
    setHeight(IMAGE_HEIGHT);
  }

  public Image getImage() {
    TaskForce taskForce = (TaskForce) getCommand();
    BufferedImage image = getBufferedImage();
    Graphics2D graphics = image.createGraphics();
    int powerLength = getPowerLength();
    // Centres the bar: with width 90 and power length 30 it runs from x 30 to 60.
    int powerMinX = (getWidth() - powerLength) / 2;
    int powerMaxX = powerMinX + powerLength;

    /*
     * Fill the box in grey as backdrop
     */
    graphics.setColor(Color.gray);
    graphics.fillRect(2, 14, getWidth() - 4, 88);

    // Draw oblong
    graphics.setColor(taskForce.getCivilization().getColor());
    graphics.drawLine(powerMinX, POWER_Y, powerMaxX, POWER_Y);
    graphics.drawLine(powerMinX, POWER_Y - 1, powerMaxX, POWER_Y - 1);

    // Draw box for drawing background of flag
    //
    drawRectangle(graphics, LINE_WIDTH);
    drawRectangle(graphics, LINE_WIDTH + 1);
    // Re-registering the cell here keeps Selection pointing at the cell currently being drawn; the
    // outer rings 0 and 1 stay in the civilization colour and ring 2 is white.
    if (getCommand() == Selection.getTaskForce()) {
      // draw player color
      Selection.setTaskForceCell(this);
      drawRectangle(graphics, 0);
      drawRectangle(graphics, 1);
      graphics.setColor(Color.white);
      drawRectangle(graphics, 2);
    }
    
    // draw the number of turns till arrival
    // (final square defined in the taskforce governs)
    //
    if (taskForce.getFinalSquare() != null) {
      int diameter = 12;
      graphics.setColor(Color.red);
      graphics.fillOval(getWidth() - diameter - 6, 19, diameter, diameter);
      graphics.setColor(Color.white);
      Font f = new Font("SansSerif", Font.PLAIN, 9);
      FontMetrics fm = graphics.getFontMetrics(f); 
      // The final time is divided by ten and truncated, so 37 shows as "3".
      String drawString = (new Integer((int)(taskForce.getFinalTime() / 10.0f))).toString();
      int stringLength = fm.stringWidth(drawString);
      graphics.setFont(f);
      // The oval is centred at x = width - 12, and the text is centred on that point.
      graphics.drawString(drawString, getWidth() - diameter - stringLength / 2, 28);
    }
    
    // Draw flag
    graphics.setColor(taskForce.getCivilization().getColor());
    graphics.drawImage(super.getImage(), 0, 0, null);
    
    // draw the name of the army over the flag
    //
    Font f = new Font("SansSerif", Font.PLAIN, NAME_HEIGHT);
    FontMetrics fm = graphics.getFontMetrics(f);
    String drawString = taskForce.getName();
    if (drawString != null) {
      int stringLength = fm.stringWidth(drawString);
      // Drops trailing characters until the name fits; an empty string has width 0, so the loop
      // ends.
      while (stringLength > getWidth()) {
        drawString = drawString.substring(0, drawString.length() - 1);
        stringLength = fm.stringWidth(drawString);
      }
    
      int x = (getWidth() - stringLength) / 2;
      graphics.setFont(f);
      graphics.drawString(drawString, x, 10);
    }

    if (taskForce.carryingTaskForce() != null) {
      return Pictures.filterImage(image, Pictures.darkenFilter);
    } else
      return image;
  }

  public boolean selectTaskForce(int x, int y) {
    if (contains(x, y)) {
      Selection.setTaskForceCell(this);
      return true;
    } else
      return false;

  }

  private void drawRectangle(Graphics2D g, int lineNumber) {
    // Each ring is inset by lineNumber on every side from the box top, so ring 3 starts at (3, 15)
    // and is width - 6 by 86.
    g.drawRect(lineNumber, NAME_HEIGHT + lineNumber, getWidth() - 2 * lineNumber, BOX_HEIGHT - 2 * lineNumber);
  }
}
