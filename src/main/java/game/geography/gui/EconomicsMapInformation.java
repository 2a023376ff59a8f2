/*
 * Shades map squares green by the economic value that the current civilization's map AI gives each
 * one, scaled against the largest value on the map. The constructor scans every terrain square
 * once to find that maximum, and getFilter then divides each square's value by it.
 */
package game.geography.gui;

import game.geography.TerrainMap;
import game.interfaces.Square;
import game.player.Player;

import java.util.Iterator;

public class EconomicsMapInformation extends BufferedImageMapInformation {
	
	float maxValue;
	
	public EconomicsMapInformation() {
		super(BufferedImageMapInformation.GREEN);
		init();
	}
	
	@Override
	public float getFilter(Square s) {
		float f = 0.0f;
		
		f = Player.getCivilization().getAI().getMapAI().getEconomicValue(s); 
		
		// A square worth 3 with a maximum of 12 yields 0.25.
		return (float) f / (float) (maxValue);
	}
	
	private void init(){
		// Starting at 0 means negative values never become the maximum.
		maxValue = 0;
		Iterator<Square> i = TerrainMap.iterator();
		
		while (i.hasNext()) {
			Square s = i.next();
			if (s == null) continue; 
			float f = Player.getCivilization().getAI().getMapAI().getEconomicValue(s);
			if (f > maxValue) {
				maxValue = f;
			}
		}
		// avoid dividing by 0
		if (maxValue == 0.0f) {
			maxValue = 1.0f;
		}
	}

}
