package game.military.gui;

import game.gui.Picture;
import game.gui.Pictures;
import game.interfaces.Unit;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

public class UnitCell extends AbstractMilitaryCell {

  /* *********** variables ************* */
  private Image unitImage;
  private Unit unit;

  /* *********** static variables ************* */
  protected final static int IMAGE_HEIGHT = 75;
  private final static int POWER_Y = 70;
  private final static int IMAGE_BASE = POWER_Y;

  // in case there's no image, the width of the empty
  // background should atleast be the size of an image.
  //
  private final static int MINIMUM_WIDTH = 40;
  


  /*
   * **********************************************
   * UNIT CELL
   * 
   * A UnitCell consists of
   * 1. An image
   * 2. A graphical representation of the unit power balance
   * **********************************************
   */
  public UnitCell(Unit u, int xPosition, int yPosition) {
    super(null, xPosition, yPosition);
    this.unit = u;

    if (this.unit == Selection.getIntendedUnit())
      Selection.setUnitCell(this);
    this.unitImage = this.unit.getImage();
    if (this.unit.hasSettlers()) {
      Image settlers = Picture.get("settlerwagon");
      unitImage = Pictures.overlay(settlers, this.unitImage, 7, -20);
    }
    int unitImageWidth = this.unitImage.getWidth(null);

    //
    // The width of the unit cell must atleast be the minimum
    //
    if (unitImageWidth < MINIMUM_WIDTH)
      setWidth(MINIMUM_WIDTH);
    else
      setWidth(unitImageWidth);
    setHeight(IMAGE_HEIGHT);
  }

  public Unit getUnit() {
    return this.unit;
  }

  public Image getImage() {
    BufferedImage bi = getBufferedImage();
    Graphics2D g = bi.createGraphics();

    int unitImageWidth = unitImage.getWidth(null);
    int unitImageHeight = unitImage.getHeight(null);
    int powerLength = getPowerLength();
    // A unit image must be centered horizontally in the cell
    int unitImageMinX = (getWidth() - unitImageWidth) / 2;

    // the powerLine must also be centered horizontally
    int powerMinX = (getWidth() - powerLength) / 2;

    // and these are the end positions...
    int powerMaxX = powerMinX + powerLength - 1;

    g.setColor(getUnit().getCivilization().getColor());

    if (this.getUnit() == Selection.getUnit()) {
      Selection.setUnitCell(this);
      g.drawLine(powerMinX, POWER_Y + 1, powerMaxX, POWER_Y + 1);
      g.drawLine(powerMinX, POWER_Y - 1, powerMaxX, POWER_Y - 1);
    }

    g.drawLine(powerMinX, POWER_Y, powerMaxX, POWER_Y);

    g.drawImage(unitImage, unitImageMinX, IMAGE_BASE - unitImageHeight, null);
    return bi;
  }

  protected int getPowerLength() {
    return getPowerLength(getUnit().getCombatData());
  }

  /**
   * @param x_offset_screen
   * @param y_offset_screen
   * @return true if the unit has been selected.
   */
  public boolean selectUnit(int x_offset_screen, int y_offset_screen) {
    if (this.contains(x_offset_screen, y_offset_screen)) {
      Selection.setUnitCell(this);
      return true;
    } else
      return false;
  }
}
