package game.geography.gui;

import game.ai.MapAI;
import game.gui.Picture;
import game.gui.Pictures;
import game.interfaces.Administration;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.MapInformation;
import game.interfaces.Square;
import game.movement.Direction;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.JComponent;

/**
	MapCoord allows us to calculate the pixel location in the Graphics2D object
	for each tile. The severe effects of a typographical error can be slightly
	mitigated by putting pixel calculations in one place.
*/
public class MapCoord {
	private int x, y;
	private Square square;
	Graphics2D g2; 
	JComponent parent;
	
	/** Construct MapCoord 
	 *
	 * @param g2 Graphics2D to draw into.
	 * @param s Square to use as base.
	 * @param component parent JComponent
	 *
	 * <pre>
		pre:	(Do not call with negative values)
	 * </pre>
	 */
	public MapCoord(Graphics2D g2, Square s, JComponent component) {
		square = s;
		this.g2 = g2;
		parent = component;
		calculatePixelCoords(square.getX(), square.getY());
	}

	/** Construct MapCoord from pixel locations
	 *
	 * <pre>
		pre:	{The specified x, y values are within the size of the map.}
	 * </pre>
	 */
	public MapCoord(int xPixel, int yPixel) {
		int yPixel_adj = yPixel - MapParameters.TILEHEIGHT + MapParameters.INTERTILEHEIGHT; 
		int baseSquareY = yPixel_adj / (MapParameters.INTERTILEHEIGHT/2) - 2;
		
		int height = Coordinator.getMapHeight();
		if (baseSquareY < 0)
			baseSquareY = 0;
		else if (baseSquareY >= height)
			baseSquareY = height - 1;
		
		int xPixel_adj = xPixel;
		if (baseSquareY % 2 != 0)
			xPixel_adj -= MapParameters.TILEWIDTH/2;

		int baseSquareX = xPixel_adj / MapParameters.TILEWIDTH;
		square = Coordinator.getSquare(baseSquareX, baseSquareY);
		calculatePixelCoords(baseSquareX, baseSquareY);
		
		int dxNorm = 2 * MapParameters.INTERTILEHEIGHT * (xPixel - x);
		int dyNorm = 2 * MapParameters.TILEWIDTH * (yPixel_adj - y);
		int norm = MapParameters.INTERTILEHEIGHT * MapParameters.TILEWIDTH;
		
		if (dxNorm + dyNorm < norm)
			square = Direction.NORTHWEST.nextSquare(square);
		else if (2 * norm - dxNorm + dyNorm < norm)
			square = Direction.NORTHEAST.nextSquare(square);
		else if (dxNorm + 2 * norm - dyNorm < norm)
			square = Direction.SOUTHWEST.nextSquare(square);
		else if (4 * norm - dxNorm - dyNorm < norm)
			square = Direction.SOUTHEAST.nextSquare(square);
	}
	
	/** Construct MapCoord 
	 *
	 * @param g2 Graphics2D to draw into.
	 * @param i x coordinate of terrain in map.
	 * @param j y coordinate of terrain in map.
	 * @param component parent JComponent
	 *
	 * <pre>
		pre:	{The specified x, y values are within the size of the map.}
	 * </pre>
	 */
	public MapCoord(Graphics2D g2, int i, int j, JComponent component) {
		this.g2 = g2;
		parent = component;
		calculatePixelCoords(i, j);
	}

	private void calculatePixelCoords(int i, int j) {
		x = i * MapParameters.TILEWIDTH;
		y = MapParameters.TILEHEIGHT + (j - 1)*(MapParameters.INTERTILEHEIGHT/2);

		if (j % 2 != 0)
			x += MapParameters.TILEWIDTH/2;
	}
	
	/**
		@returns pixel x value of MapCoord
	*/
	public int getX() {
		return x;
	}
	
	/**
		@returns pixel y value of MapCoord
	*/
	public int getY() {
		return y;
	}
	
	/**
		@returns square associated with MapCoord
	*/
	public Square getSquare() {
		return square;
	}
	
	/** Writes terrain and visibility information to the specified 
	 * Graphics2D context for the Square associated with this MapCoord object 
	 *
	 * @param civ Civilization whose knowledge is to be drawn.
	 * @param mapinfo information to depict.
	 */
	public void drawMap(Civilization civ, MapInformation mapinfo) {
		MapAI mapAI = null;
		if (civ != null)
			mapAI = civ.getAI().getMapAI();
		else 
			mapAI = MapAI.realMap();
		
		Square square = getSquare();

		if (mapAI.isExplored(square)) {
			Image i = square.getImage(mapinfo);
			Administration province = square.getProvince();
			if (province != null && province.getCapital() == square) {
				i = Pictures.overlay(i, Picture.get("capital"), 0, Coordinator.getTileOffset());
			}

			if (mapAI.isVisible(square))
				drawImage(i);
			else
				Pictures.fogImage(g2, x, y, i);
				
			Civilization owner = mapAI.getCivilization(square);
			if (owner != null) {
				Color color = owner.getColor();
				
				if (provinceBorder(mapAI, Direction.NORTHEAST))
					drawNEBoundary(color);
				if (provinceBorder(mapAI, Direction.SOUTHEAST))
					drawSEBoundary(color);
				if (provinceBorder(mapAI, Direction.SOUTHWEST))
					drawSWBoundary(color);
				if (provinceBorder(mapAI, Direction.NORTHWEST))
					drawNWBoundary(color);
			}
		}
	}
	
	private boolean provinceBorder(MapAI mapAI, Direction direction) {
		Administration thisProvince = mapAI.getProvince(getSquare());
		Square neighbor = direction.nextSquare(getSquare());
		if (neighbor == null)
			return true;
		Administration hisProvince = mapAI.getProvince(neighbor);
		return thisProvince != hisProvince;
	}
	
	/** Draw a tile in a view port */
	public void drawImage(Image i) {
		g2.drawImage(i, x, y, parent);
	}

	/** Draw an image into the view port at this tile location, adjusted by
	 * the parameters to facilitate finer positioning than tile location. */ 
	public void drawImage(Image i, int relX, int relY) {
		g2.drawImage(i, x + relX, y + relY, parent);
	}
	
	/** Draw a line between the centers of two MapCoord objects. */
	public void drawLine(MapCoord loc) {
		g2.drawLine(x + MapParameters.TILEWIDTH/2, 
					Coordinator.getTileOffset() + y + MapParameters.INTERTILEHEIGHT/2,
					loc.x + MapParameters.TILEWIDTH/2, 
					Coordinator.getTileOffset() + loc.y + MapParameters.INTERTILEHEIGHT/2);
	}

	/** Highlight this tile. */
	public void outlineTile() {
		drawImage(Picture.get("tile_selector"));
	}
	
	/** Draw Northeast boundary of square associated with this
	 * MapCoord object into the associated Graphics2D object. */ 
	public void drawNEBoundary(Color boundaryColor) {
		g2.setColor(boundaryColor);
		drawNE(0);
		drawNE(1);
	}

	/** Draw Southeast boundary of square associated with this
	 * MapCoord object into the associated Graphics2D object. */ 
	public void drawSEBoundary(Color boundaryColor) {
		g2.setColor(boundaryColor);
		drawSE(0);
		drawSE(1);
	}

	/** Draw Southwest boundary of square associated with this
	 * MapCoord object into the associated Graphics2D object. */ 
	public void drawSWBoundary(Color boundaryColor) {
		g2.setColor(boundaryColor);
		drawSW(0);
		drawSW(1);
	}

	/** Draw Northwest boundary of square associated with this
	 * MapCoord object into the associated Graphics2D object. */ 
	public void drawNWBoundary(Color boundaryColor) {
		g2.setColor(boundaryColor);
		drawNW(0);
		drawNW(1);
	}

	/** Draw full boundary of square associated with this
	 * MapCoord object into the associated Graphics2D object. */ 
	private void drawDiamond(int i) {
		drawNE(i);
		drawSE(i);
		drawSW(i);
		drawNW(i);
	}

	private void drawNE(int i) {
		int leftX = x + MapParameters.TILEWIDTH/2;
		int leftY = Coordinator.getTileOffset() + y + MapParameters.INTERTILEHEIGHT/2;

		int dx = MapParameters.TILEWIDTH/12;

		g2.drawLine(leftX, leftY + dx/2 + i - MapParameters.INTERTILEHEIGHT/2 - 4, 
					leftX - dx - i + MapParameters.TILEWIDTH/2 + 3, leftY - 1);
	}
	
	private void drawSE(int i) {
		int leftX = x + MapParameters.TILEWIDTH/2;
		int leftY = Coordinator.getTileOffset() + y + MapParameters.INTERTILEHEIGHT/2;

		int dx = MapParameters.TILEWIDTH/12;
		
		g2.drawLine(leftX - dx - i + MapParameters.TILEWIDTH/2 + 3, leftY - 1, 
					leftX, leftY - dx/2 - i + MapParameters.INTERTILEHEIGHT/2);
	}
	
	private void drawSW(int i) {
		int leftX = x + MapParameters.TILEWIDTH/2;
		int leftY = Coordinator.getTileOffset() + y + MapParameters.INTERTILEHEIGHT/2;

		int dx = MapParameters.TILEWIDTH/12;
		
		g2.drawLine(leftX, leftY - dx/2 - i + MapParameters.INTERTILEHEIGHT/2, 
					leftX + dx + i - MapParameters.TILEWIDTH/2 - 3, leftY - 1);
	}

	private void drawNW(int i) {
		int leftX = x + MapParameters.TILEWIDTH/2;
		int leftY = Coordinator.getTileOffset() + y + MapParameters.INTERTILEHEIGHT/2;

		int dx = MapParameters.TILEWIDTH/12;
		g2.drawLine(leftX + dx + i - MapParameters.TILEWIDTH/2 - 3, leftY - 1, 
					leftX, leftY + dx/2 + i - MapParameters.INTERTILEHEIGHT/2 - 4);
	}
	
	/** Draw a number onto the tile associated with this MapCoord object.
	 * Used to depict movement direction. */ 
	public void drawNumber(Graphics2D g2, int number) {
		g2.setColor(Color.red);
		int x0 = x + MapParameters.TILEWIDTH/2;
		int y0 = Coordinator.getTileOffset() + y + MapParameters.INTERTILEHEIGHT/2;
		int diameter = 12;
		int radius = diameter/2;
		
		g2.fillOval(x0 - radius, y0 - radius, diameter, diameter);
		g2.setColor(Color.white);
		
		Font font = new Font("SansSerif", Font.PLAIN, 9);
		FontMetrics metrics = g2.getFontMetrics(font);
		
		String string = (new Integer(number)).toString();
		int hwidth = metrics.stringWidth(string)/2;//half string width to center
		
		g2.setFont(font);
		g2.drawString(string, x0 - hwidth, y0 + 3);//3 is approximately 9 pts / 3
	}
	
	/** Displays x and y pixel locations for this MapCoord object */
	public String toString() {
		return new StringBuffer().append(x).append(", ").append(y).toString();
	}
}//end of class MapCoord
