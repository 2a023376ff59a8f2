package game.geography.gui;

import game.data.LayoutSettings;
import game.gui.FrameDimensions;
import game.interfaces.MapInformation;
import game.interfaces.Square;
import game.movement.Movement;
import game.movement.MovementList;
import game.movement.orders.Order;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;

/** MapFrame implements the ability to select squares from the final map. */
public class MapFrame extends JInternalFrame {
	private static MapFrame instance = null;
	private MapPanel mapPanel = new MapPanel();
	JScrollPane scroller = new JScrollPane(mapPanel);
	
	/** @return MapFrame instance */
	public static MapFrame getInstance() {
		if (instance == null)
			instance = new MapFrame();
		return instance;
	}
	
	/** Redraw the map. */
	public static void updateMap() {
		getInstance().refreshMap();
	}

	public static void updateMap(Order moves) {
		getInstance().refreshMap(moves);
	}

	public static void updateMap(MovementList moves) {
		getInstance().refreshMap(moves);
	}

	
	/** Construct the map frame; normally obtained through getInstance(). */
	public MapFrame() {
		super("Full Screen Map", true, false, false, true);
		
		getContentPane().add(scroller, BorderLayout.CENTER);
		
		FrameDimensions.setMapFrame(this);
		LayoutSettings.register("mainmap", this);
		
		setVisible(true);

		scroller.getHorizontalScrollBar().addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				OverviewMapFrame.getInstance().updateViewAreaBox();
			}
		});

		scroller.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				OverviewMapFrame.getInstance().updateViewAreaBox();
			}
		});
	}
	
	/** Redraw the graph,
	 *
	 * <pre>
		pre:	{Desired map data has been added.}
	 * </pre>
	 */
	private void refreshMap() {
		mapPanel.refreshMap();
	}
	/** Display Movement information for a Unit such as belongs to a TaskForce. */
	private void refreshMap(Order moves) {
		mapPanel.refreshMap(moves);
	}

	private void refreshMap(MovementList moves) {
		mapPanel.refreshMap(moves);
	}

	/** Sets the ability to optimize fog of war which, in combination with scrolling 
	 * will create visual garbage.
	 * 
	 * <pre>
		post:	{Map redraw is optimized based on the given state.}
	 * </pre>
	 */
	public static void setPartialRepaint(boolean state) {
		getInstance().mapPanel.setPartialRepaint(state);
	}
	
	/** Set the mode for the current map */
	public static void setMapMode(MapInformation mode) {
		getInstance().mapPanel.setMapMode(mode);
		getInstance().mapPanel.refreshMap();
	}

	public void drawLine(Graphics2D g2, Color color, Movement m) {
		mapPanel.drawLine(g2, color, m);
	}

	public void drawLine(Graphics2D g2, Color color, int order, int days, Movement m) {
		mapPanel.drawLine(g2, color, order, days, m);
	}
	
	/** Select the MapCursor cursor to the Move mode cursor. */
	public void setMoveCursor() {
		mapPanel.setCursor(new Cursor(Cursor.MOVE_CURSOR));
	}

	/** Select the MapCursor cursor to the Road mode cursor. */
	public void setRoadCursor() {
		mapPanel.setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	/** Select the MapCursor cursor to the Fortification mode cursor. */
	public void setFortificationCursor() {
		mapPanel.setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
	}

	/** Select the MapCursor cursor to the default mode cursor. */
	public void setNormalCursor() {
		mapPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	
	/** Returns Square at the MouseEvent pixel location. 
	 *
	 * <pre>
		pre:	{MouseEvent exists.}
		
		post:	{Square has been selected.}
	 * </pre>
	 */
	public Square getSquareAt(MouseEvent e) {
		return mapPanel.getSquareAt(e);
	}

	public int getScreenWidth() {
		return mapPanel.getScreenWidth();
	}

	public int getScreenHeight() {
		return mapPanel.getScreenHeight();
	}

	public Point getViewLocation () {
		return new Point(scroller.getHorizontalScrollBar().getValue(), scroller.getVerticalScrollBar().getValue());
	}

	public void centerView(int x, int y) {
		scroller.getHorizontalScrollBar().setValue(x);
		scroller.getVerticalScrollBar().setValue(y);
	}

	
	public void centerView(Square square) {
		MapCoord mapCoord = new MapCoord(null, square, null);
		int x = mapCoord.getX() - getWidth()/2 + MapParameters.TILEWIDTH/2;
		int y = mapCoord.getY() - getHeight()/2 + MapParameters.INTERTILEHEIGHT/2;
		
		centerView(x, y);
		centerView(x, y);//repeated so that it takes effect the first time
		refreshMap();

	}
	
	/** This returns the current scrolling offset of the map. */
	public static Point getScrollbarOffsets() {
		int x = instance.scroller.getHorizontalScrollBar().getValue();
		int y = instance.scroller.getVerticalScrollBar().getValue();
		
		return new Point(x, y);
	}

	/** This returns the largest possible scrolling offset for this map. */
	public static Point getMaximumOffset() {
		int x = instance.scroller.getHorizontalScrollBar().getMaximum();
		int y = instance.scroller.getVerticalScrollBar().getMaximum();

		return new Point(x, y);
	}
	
	/** This returns the map viewing area size. */
	public static Dimension getViewSize() {
		return instance.scroller.getViewport().getExtentSize();
	}
	
}//end of class MapFrame
