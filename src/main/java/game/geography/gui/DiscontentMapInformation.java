package game.geography.gui;

import game.interfaces.Square;
import game.social.riots.ProvinceRiotData;

/**
 * Simple class which interacts with a Square's data to retrieve a filtered terrain
 * image.  The class uses a ProvinceRiotData object to get the severity of riotCause,
 * and if none exists returns a value of zero.
 */
public class DiscontentMapInformation extends BufferedImageMapInformation{

	public DiscontentMapInformation() {
		super(BufferedImageMapInformation.RED);
	}
	
	@Override
	public float getFilter(Square s) {
		ProvinceRiotData dat = s.getRiotData();
		if (dat == null){
			return 0;
		} else { 
			return dat.getSocialEventsSeverity();
		}
	}
}
