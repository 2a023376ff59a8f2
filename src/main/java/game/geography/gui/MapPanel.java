package game.geography.gui;

import game.ai.MapAI;
import game.gui.MapInputMode;
import game.gui.Picture;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.MapInformation;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.military.Wall;
import game.military.lists.Units;
import game.movement.Movement;
import game.movement.MovementList;
import game.movement.orders.Order;
import game.player.Player;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/** MapPanel draws the map and selects squares from it. */
public class MapPanel extends JPanel {
	private Order moves = null;
	private MovementList roadList = null;
	
	int mapWidth, mapHeight;
	int screenWidth, screenHeight;//pixel

	MapInformation mode;
	
	/** Constructing MapPanel automatically renders the map on screen.
	 */
	public MapPanel () {
		setDefaultMapMode();//this must be done first or rendering won't occur properly.
		getMapSize();
		setPreferredSize(new Dimension(screenWidth, screenHeight));
		setBackground(Color.black);

		final MapPanel panel = this;
		
		addMouseListener (new MouseAdapter() {
			public void mousePressed (MouseEvent event) {
				requestFocusInWindow();
				if (SwingUtilities.isRightMouseButton(event))
					MapInputMode.rightButtonPressed(event);
				else
					MapInputMode.leftButtonPressed(event);
			}
			
			public void mouseReleased (MouseEvent event) {
				if (SwingUtilities.isRightMouseButton(event))
					MapInputMode.rightButtonReleased(event);
				else
					MapInputMode.leftButtonReleased(event);
			}
		});
		addKeyListener (new KeyAdapter() {
			public void keyPressed (KeyEvent event) {
				MapInputMode.keyPressed(event);
			}
		});
	}
	
	private void getMapSize() {
		mapWidth = Coordinator.getMapWidth();
		mapHeight = Coordinator.getMapHeight();
	
		screenWidth = mapWidth * MapParameters.TILEWIDTH + MapParameters.TILEWIDTH/2;
		screenHeight = mapHeight/2 * MapParameters.INTERTILEHEIGHT + 
			MapParameters.INTERTILEHEIGHT/2;
		if (mapHeight % 2 != 0)
			screenHeight += MapParameters.INTERTILEHEIGHT/2;
		screenHeight += MapParameters.TILEHEIGHT - MapParameters.INTERTILEHEIGHT;
	}
	
	/** Parameter whether repaint of off screen map pixels is acceptable in order
	 * to facilitate certain efficiencies. Currently ignored.
	 */
	public void setPartialRepaint(boolean state) {
		return;
	}

	/** Set the mode for the current map */
	public void setMapMode(MapInformation mode) {
		this.mode = mode;
	}
	
	/** Set the default terrain mode for the current map */
	public void setDefaultMapMode() {
		mode = new TerrainMapInformation();
	}
	
	/** Paint the screen with map labels,  picture images and command line 
	 * information.  This normally happens automatically when a repaint 
	 * command is issued.
	 */
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		Square selectedSquare = Coordinator.getSelectedSquare();

		/** draw terrain */
		for (int y = 0; y < mapHeight; ++y) {
			for (int x = 0; x < mapWidth; ++x) {
				Square square = Coordinator.getSquare(x, y);
				if (square != null) {
					MapCoord mapLocation = 
						new MapCoord(g2, square, this);
					mapLocation.drawMap(Player.getCivilization(), mode);
				}
			}
		}
		
		/** draw orders */
		TaskForce tf = Coordinator.getTaskForce();
		if (tf != null && Player.has(tf.getCivilization()) && tf.hasOrders()) {
			tf.drawOrders(g2);
		}
		if (moves != null) {
			moves.draw(g2);
		}
		Coordinator.drawRoads(g2, roadList);//roads under walls

		Coordinator.drawWalls(g2, this);//walls under artifacts

		/** draw artifacts */
		for (int y = 0; y < mapHeight; ++y) {
			for (int x = 0; x < mapWidth; ++x) {
				Square square = Coordinator.getSquare(x, y);
				if (square != null) {
					if (square == selectedSquare) {
						MapCoord mapLocation = 
							new MapCoord(g2, square, this);
						mapLocation.outlineTile();
					}
					if (square.isVisible(Player.getCivilization())) {
						Image img = Units.getMapImage(square);
						if (img != null) {
							MapCoord mapLocation = 
								new MapCoord(g2, square, this);
							int xOff = -(img.getWidth(null) - 
									Coordinator.getTileWidth())/2;
							int yOff = -(img.getHeight(null) -  
									(Coordinator.getTileHeight() + Coordinator.getTileOffset()));
							mapLocation.drawImage(img, xOff, yOff);
						}
						img = Wall.getMapImage(square);
						if (img != null) {
							MapCoord mapLocation = 
								new MapCoord(g2, square, this);
							int xOff = -(img.getWidth(null) - 
									Coordinator.getTileWidth())/2;
							int yOff = -(img.getHeight(null) -  
									(Coordinator.getTileHeight() + Coordinator.getTileOffset()));
							mapLocation.drawImage(img, xOff, yOff);
						}
					}
					Civilization civ = Player.getCivilization();
					if (civ != null) {
						MapAI mapAI = civ.getAI().getMapAI();
						if (mapAI.hasCombat(square)) {
							MapCoord mapLocation = 
								new MapCoord(g2, square, this);
							mapLocation.drawImage(Picture.get("combat"));
						}
					}
				}
			}
		}
	}
	
	/** Draw a line between two points */
	public void drawLine(Graphics2D g2, Color color, Movement move) {
		drawLine(g2, color, -1, 0, move);
	}

	/** Draw a line between two points for a midTurn move for a Task Force */
	public void drawLine(Graphics2D g2, Color color, int index, int days, Movement move) {
		g2.setColor(color);
		
		MapCoord srcMapLocation = new MapCoord(
			g2, move.getSource(), this);
		MapCoord destMapLocation = new MapCoord(
			g2, move.getDestination(), this);
		
		srcMapLocation.drawLine(destMapLocation);
		if (index >= 0) {
			srcMapLocation.drawNumber(g2, index);
			destMapLocation.drawNumber(g2, days);
		}
	}

	/** Returns Square at the pixel location on the map. 
	 *
	 * <pre>
		pre:	{Desired location is within bounds of the map. }
		
		post:	{Square has been selected.}
	 * </pre>
	 */
	public Square getSquareAt(int x, int y) {
		return new MapCoord(x, y).getSquare();
	}

	/** Returns Square at the MouseEvent pixel location. 
	 *
	 * <pre>
		pre:	{MouseEvent exists.}
		
		post:	{Square has been selected.}
	 * </pre>
	 */
	public Square getSquareAt(MouseEvent e) {
		return getSquareAt(e.getX(), e.getY());
	}

	/** Redraw map, releasing data used to label lines with order or movement. 
	 *
	 * <pre>
		post:	{Map data related to movement has been removed.}
	 * </pre>
	 */
	public void refreshMap () {
		moves = null;
		roadList = null;
		this.repaint();
	}

	/** Display Movement information for a Unit such as belongs to a TaskForce. */
	public void refreshMap (Order moves) {
		this.moves = moves;
		this.repaint();
	}

	public void refreshMap (MovementList roadList) {
		this.roadList = roadList;
		this.repaint();
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public int getMapWidth() {
		return mapWidth;
	}

	public int getMapHeight() {
		return mapHeight;
	}
}//end of class MapPanel
