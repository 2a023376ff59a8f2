/*
 * Shades each square red according to the severity of social events predicted from its province's
 * riot data.
 */
package game.geography.gui;

import game.interfaces.Square;
import game.social.riots.ProvinceRiotData;

/**
 * This map information shows the predicted severity of social unrest.
 */
public class PossibleDiscontentMapInformation extends BufferedImageMapInformation {
    
    public PossibleDiscontentMapInformation() {
        super(BufferedImageMapInformation.RED);
    }    
    
    public float getFilter(Square square) {
        ProvinceRiotData data = square.getRiotData();
        // Squares with no riot data get no shading.
        if (data == null)
            return 0;
        else
            return data.predictSocialEventsSeverity();
    }

}
