package game.geography.gui;

import game.interfaces.MapInformation;
import game.interfaces.Square;

import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Abstract class used to gain access to the BufferedImageOp
 * interface for manipulating at pixel level.  Not designed to be used by the
 * GUI, just one or more of its non-abstract children.  
 * 
 * The filter(Image, Image) method is where most of the work is done, 
 * and should be fine for any children.
 * 
 * These children should implement the getFilter(Square s) method by
 * returning a positive float which is normalised to 1 if above 1.
 * This will be used in the filtering method as a ratio, with the higher
 * number gaining a more intense image.
 * 
 * A negativeColor of -1 is used to mark the image as a positive filter.
 */
public abstract class BufferedImageMapInformation implements MapInformation, BufferedImageOp {

	// the color channel the filter acts on
	private int color;
	/**
	 * Stays -1 for single-channel filters; only RED_TO_GREEN sets a second channel.
	 */
	private int negativeColor = -1; 
	// the value output by getFilter is normalised to be within [0-1]
	private float normalisedFilter = 0;
	
	/**
	 * These indices assume bands in R, G, B, A order. data has one slot per band, so the source
	 * needs at least four bands.
	 */
	private static final int ALPHA = 3;
	private static final int R = 0;
	private static final int G = 1;
	private static final int B = 2;
	/**
	 * Colors are matched by identity, so only these four instances are accepted by the
	 * constructor.
	 */
	public static class FilterColor {}
	public static FilterColor RED = new FilterColor();
	public static FilterColor BLUE = new FilterColor(); 
	public static FilterColor GREEN = new FilterColor();
	public static FilterColor RED_TO_GREEN = new FilterColor();
	
	/**
	 * Creates a BufferedImageMapInformation object.
	 * @param filterColor an already declared constant
	 * for declaring the filter colors, i.e. red
	 * to green.
	 */
	public BufferedImageMapInformation(FilterColor filterColor){
		if (filterColor == RED){
			color = R;
		} else if (filterColor == GREEN){
			color = G;
		} else if (filterColor == BLUE){
			color = B;
		}  else if (filterColor == RED_TO_GREEN){
			color = G;
			negativeColor = R;
		} else {
			throw new RuntimeException("Illegal color");
		}
	}

	/**
	 * Performs a lighter/darker depending on negativeColor
	 * 
	 * if negativeColor == -1 then it scales all colour channels
	 * by 1 - normalisedFilter and lights up the filter channel
	 * in proportion to normalisedFilter
	 * 
	 * if negativeColor != -1 then darkens everything out with the amount
	 * depending on the smaller of normalisedFilter and 1 - normalisedFilter.
	 */
	public BufferedImage filter(BufferedImage source, BufferedImage dest) {
		
		// Each pixel reads normalisedFilter, whatever value the latest getImage call stored.
		BufferedImage image = createCompatibleDestImage(source, null);
		
		// grab all the filtering done
		WritableRaster src = source.getRaster();
		WritableRaster dst = image.getRaster();
		int bandFactor = src.getNumBands();
		int height = src.getHeight();
		int width = src.getWidth();
		
		// this will hold the current pixel data
		int[] data = new int[bandFactor];
		int sx = src.getMinX();
		int sy = src.getMinY();
		int dx = dst.getMinX();
		int dy = dst.getMinY();
		
		// for every pixel...
		for (int h=0; h<height; h++) {
			// The x offsets restart at each raster's minX for every row. The y offsets advance
			// once per row.
			int sxx = sx;
			int dxx = dx;
			for (int w=0; w<width; w++) {
				
				// grab the pixel data from source
				src.getPixel(sxx, sy, data);
				
				// Just get the fourth band directly and leave it alone
				data[ALPHA] = data[ALPHA];
				
				// modify the image according to requirements
				// dependant on negativeColor

				// Lighter - light everything up in keeping with its
				// proportion to normalisedFilter
				if (negativeColor == -1) {
					
					float remainder = 1 - normalisedFilter;
					
					// get half the sum of the channels, and limit to 255
					int light = (data[R]+data[G]+data[B])/2;
					// Half of R+G+B can reach 382, so it is capped at one 8-bit channel.
					if (light > 255) {
						light = 255;
					}
					data[R] = (int) (data[R] * remainder);
					data[G] = (int) (data[G] * remainder);
					data[B] = (int) (data[B] * remainder);
					// For pixel (100,100,100) at 0.5: light 150, the other channels become 50 and
					// the chosen one 75+50=125.
					data[color] = (int) (light*normalisedFilter) + (int) (data[color] * remainder);
										
				} else {
					
					float remainder = 1 - normalisedFilter;

					// The grey part peaks at 0.5 and vanishes at 0 or 1.
					remainder = (normalisedFilter > remainder)? remainder :  normalisedFilter;
					
					// get the average by adding all the color values 
					// and dividing it by how many colours we have
					int average = (data[R]+data[G]+data[B])/3;
					int grey = (int)(2*average*remainder);
					// Only B keeps grey, because the next two lines overwrite G and R. With
					// average 100 at 0.25: G=50, R=150, B=50.
					data[R] = grey;
					data[G] = grey;
					data[B] = grey;
										
					data[color] = (int) (2*average*normalisedFilter);
					data[negativeColor] = (int) (2*average*(1 - normalisedFilter));					
				}
				
				dst.setPixel(dxx, dy, data);
				
				sxx++;
				dxx++;
			}
			sy++;
			dy++;
		}
		return image;
	}
	
	public Rectangle2D getBounds2D(BufferedImage image){
		return image.getRaster().getBounds();
	}

	public BufferedImage createCompatibleDestImage(BufferedImage src, ColorModel dstCM) {
		BufferedImage destination;
		int width = src.getWidth();
		int height = src.getHeight();
		int type = BufferedImage.TYPE_CUSTOM;
		ColorModel model = src.getColorModel();
		Raster raster = src.getRaster();
		
		if (model instanceof ComponentColorModel) {
			ComponentColorModel ccm = (ComponentColorModel) model;
			DataBuffer buffer = raster.getDataBuffer();
			boolean hasAlpha = ccm.hasAlpha();
			boolean isAlphaPremultiplied = ccm.isAlphaPremultiplied();
			int transparency = ccm.getTransparency();
			int[] componentSize = null;
			// Ushort-backed component models get 8-bit components, with a 1-bit alpha when
			// transparency is BITMASK. Other models reuse the source model.
			if (buffer.getDataType() == DataBuffer.TYPE_USHORT) {
				if (hasAlpha) {
					componentSize = new int[2];
					if (transparency == Transparency.BITMASK) {
						componentSize[1] = 1;
					} else {
						componentSize[1] = 8;
					}
				} else {
					componentSize = new int[1];
				}
				componentSize[0] = 8;
			}
			if (componentSize != null){
				model = new ComponentColorModel(ccm.getColorSpace(), componentSize, hasAlpha, 
						isAlphaPremultiplied, transparency, type);
			}
		}
		
		destination = new BufferedImage(model, model.createCompatibleWritableRaster(width, height),
				model.isAlphaPremultiplied(), null);
		return destination;
	}
	
	public Point2D getPoint2D(Point2D src, Point2D dst) {
		if (dst == null) {
			dst = new Point2D.Float();
		}
		// Pixels are not moved, so every point maps to itself.
		dst.setLocation(src.getX(), src.getY());
		return dst;
	}

	public RenderingHints getRenderingHints() {
		// no rendering hints
		return null;
	}
	
	@Override
	public Image getImage(Square square) {
		square.getTerrainData().getImage();
		
		// our getFilter method gives a value >= 0
		normalisedFilter = getFilter(square);
		// Values above 1 are clamped so the channel ratios stay in [0,1].
		if (normalisedFilter > 1) { normalisedFilter = 1; } 
		
		// Check for negativeColor == -1, and that the filter value
		// is not zero: we don't want to waste processing power on creating 
		// a BufferedImage of something we already have in memory.
		if (negativeColor == -1 && normalisedFilter == 0) {
			return square.getTerrainData().getImage();
		}

		// Else, return a filtered image
		return square.getFilteredImage(this);
	}
	
	/**
	 * Returns a number greater or equal to zero which will be
	 * used to determine the scaling of the image.
	 */
	public abstract float getFilter(Square s);

	@Override
	public void clear() {
	}
}
