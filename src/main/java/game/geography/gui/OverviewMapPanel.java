/*
 * Draws a miniature of the whole map as small staggered diamonds and recenters the main map frame
 * when the user clicks or drags on it. The tile size comes from the panel width whenever the
 * preferred size is set, and it drives tile placement, painting, the overview extent and the
 * mapping of clicks back to screen coordinates. Squares the player's civilization has not explored
 * stay black, and the white view box is only recomputed in updateViewAreaBox.
 */
package game.geography.gui;

import game.ai.MapAI;
import game.gui.FrameDimensions;
import game.gui.Pictures;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.player.Player;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class OverviewMapPanel extends JPanel
{
	/**
	 * Tile and map sizes stay zero until calculateTileSize runs, so painting draws no tiles before
	 * a preferred size has been set.
	 */
	private Dimension tileSize = new Dimension(0,0);
	private int tileOffset = 0;
	private Dimension mapSize = new Dimension(0,0);
	/**
	 * Margin in pixels around the tiles; calculateTileSize reserves four of them from the panel
	 * width.
	 */
	private int mapBorder = 5;
	private Rectangle curMapViewArea = new Rectangle();
	private Civilization civilization;

	
	public OverviewMapPanel()
	{
		// A null civilization makes paintComponent take occupants from the real map instead of a
		// civilization's own view.
		civilization = Player.getCivilization();
		this.setBackground(Color.black);
		FrameDimensions.setOverviewMapPanel(this);

		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) { handleMousePressed(e); }
				});
		// Dragging uses the press handler, so the main view keeps recentering while the pointer
		// moves.
		addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseDragged(MouseEvent e) { handleMousePressed(e); }
			});	
	}
	
	public void setPreferredSize(Dimension d) {
		super.setPreferredSize(d);
		calculateTileSize();
	}
	
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		Color oldColor = g.getColor();
		MapAI map = (civilization != null ? civilization.getAI().getMapAI() : MapAI.realMap());
		for( int i=0; i < mapSize.width; i++) {
			for( int j=0; j< mapSize.height; j++) {
				Square square = Coordinator.getSquare(i,j);
				if( square == null || !square.isExplored(civilization))
					continue;
				Civilization occupant = map.getCivilization(square);
				Point p = getPixelXY(i,j);
				Image image = getSquareImage(square);
				// Occupied squares are filled flat in the occupant's color; otherwise visible
				// squares show their image, and explored but unseen ones show a darkened copy.
				if( occupant != null) {
					g.setColor(occupant.getColor());
					g.fillPolygon(getTilePolygon(p.x,p.y));
				} else if( square.isVisible(civilization)) {
					g.drawImage(image, p.x, p.y, tileSize.width, tileSize.height, null);
				} else {
					image = Pictures.filterImage(image, Pictures.darkenFilter);
					g.drawImage(image, p.x, p.y, tileSize.width, tileSize.height, null);
				}
			}
		}
		// Drawn after the tiles so the box lies on top of them.
		drawMapBox(g);
		g.setColor(oldColor);
	}
	
	private void calculateTileSize()
	{
		mapSize.width = Coordinator.getMapWidth();
		mapSize.height = Coordinator.getMapHeight();
		// Example: a 410 pixel wide panel and a 50 square wide map give (410 - 20) / 50 = 7, then
		// a height of 3 and an offset of 1; the floor of 2 keeps the height at least 1.
		tileSize.width = (getWidth()-4*mapBorder)/mapSize.width;
		if( tileSize.width < 2)
			tileSize.width = 2;
		tileSize.height = tileSize.width/2;
		tileOffset = tileSize.height/2;
	}	

	private Point getPixelXY(int i, int j) 
	{
		int x = mapBorder + i*tileSize.width;
		// Rows overlap by half a tile height, and odd rows shift right by half a width so the
		// diamonds interlock; with 8x4 tiles, square (3,5) lands at x = 5 + 24 + 4 = 33, y = 5 +
		// 10 = 15.
		int y = mapBorder + j*(tileSize.height/2);
		if( j % 2 != 0)
			x += tileSize.width/2;
		Point point = new Point(x,y);

		return point;
	}
	
	public void refreshMap() { repaint(); }

	/**
	 * Generate an image for this square with the tile offset cut off the top.
	 * @param square the square of the image
	 */
	private Image getSquareImage(Square square)
	{
		Image image = square.getImage(); 
		// The copy is shorter by the global tile offset, and the negative y in the draw call moves
		// those top rows out of it.
		BufferedImage image1 = new BufferedImage(image.getWidth(null), image.getHeight(null)-Coordinator.getTileOffset(), BufferedImage.TYPE_INT_ARGB);
		image1.createGraphics().drawImage(image, 0, -Coordinator.getTileOffset(), null);
		return image1;
	}

	private Polygon getTilePolygon(int x, int y)
	{
		Polygon polygon = new Polygon();
		int width = tileSize.width;
		int height = tileSize.height;
		// Corners run top, right, bottom, left; at (33,15) with 8x4 tiles they are (37,15),
		// (41,17), (37,19), (33,17).
		polygon.addPoint(x+width/2,y);
		polygon.addPoint(x+width,y+height/2);
		polygon.addPoint(x+width/2,y+height);
		polygon.addPoint(x,y+height/2);
		
		return polygon;
	}
	
	public void updateViewAreaBox() { 		
		// Scales the main frame's scroll position and size by the overview extent over the full
		// screen extent; a view x of 1000 on a 4000 pixel wide screen with a 410 pixel overview
		// gives a left edge of 102.
		MapFrame mapFrame = MapFrame.getInstance();
		// where the map is currently scrolled to...
		curMapViewArea = new Rectangle( 
				(int)(mapFrame.getViewLocation().getX() / mapFrame.getScreenWidth() * getOverviewSize().getWidth()), 
				(int)(mapFrame.getViewLocation().getY() / mapFrame.getScreenHeight() * getOverviewSize().getHeight()),
				(int)((double)mapFrame.getWidth() / mapFrame.getScreenWidth() * getOverviewSize().getWidth()),
				(int)((double)mapFrame.getHeight() / mapFrame.getScreenHeight() * getOverviewSize().getHeight()));
		refreshMap();
	}
		
	private void drawMapBox(Graphics g) {
		// white box showing the area currently visible in the map frame
		Color oldColor = g.getColor();
		g.setColor(Color.white);
		g.drawRect((int)curMapViewArea.getX(), (int)curMapViewArea.getY(), (int)curMapViewArea.getWidth(), (int)curMapViewArea.getHeight());				
		g.setColor(oldColor);

	}

	public Dimension getOverviewSize() {
		// Width covers every column plus a border on each side; height grows by half a tile per
		// row because rows overlap, plus one border.
		return new Dimension(tileSize.width*mapSize.width+mapBorder*2, tileSize.height/2*mapSize.height+mapBorder);
	}
	
	public void handleMousePressed(MouseEvent e) {
		MapFrame mapFrame = MapFrame.getInstance();
		double x = e.getX();
		double y = e.getY();
		
		Dimension dim = getOverviewSize();
		// calculate center pos
		x = x - (double)mapFrame.getWidth() / mapFrame.getScreenWidth()
				 * dim.getWidth()/2 - mapBorder;
		// Same shift vertically: half the scaled frame height plus the border.
		y = y - (double)mapFrame.getHeight() / mapFrame.getScreenHeight()
				* dim.getHeight()/2 - mapBorder;
		
		// == the x position we want to view is same percentage of the x pos we are relative to our overView representation
		double xPos = x/(double)dim.getWidth();
		// The shifted click is taken as a fraction of the overview extent and scaled to the same
		// fraction of the screen, then truncated to whole pixels.
		xPos = (int)(mapFrame.getScreenWidth()*xPos);
		double yPos = y/(double)dim.getHeight();
		yPos = (int)(mapFrame.getScreenHeight()*yPos);
				
		// move to center of the click point
		mapFrame.centerView((int)xPos, (int)yPos);
		repaint();
	}
}
