package game.geography.gui;

import game.interfaces.Civilization;
import game.interfaces.Square;
import game.military.influence.MilitaryInfluence;
import game.military.influence.MilitaryInfluenceImplementation;
import game.military.lists.Units;
import game.military.lists.UnitsListener;
import game.player.Player;

import java.awt.Image;

/**
	MilitaryMapInformation implements the 
	MapInformation interface to enable map to be 
	used as a military map.
*/
public class MilitaryMapInformation extends BufferedImageMapInformation {
	private MilitaryInfluence power;
	
	/** MilitaryMapInformation Public Constructor  */
	public MilitaryMapInformation() {
		super(BufferedImageMapInformation.RED_TO_GREEN);
		power = new MilitaryInfluenceImplementation((MilitaryInfluenceImplementation) Player.getCivilization().getAI().getMilitaryInfluence());
		power.normalize();
	}
	
	public void clear() {
		Units.removeUnitsListener((UnitsListener) power);
	}
	
	/** Return the influence quotient of the given square. 
	 * 
	 *@param square Square to be evaluated.
	 * @return Filter value between 0 and 1.
	 */
	public float getFilter(Square square) {
		Civilization civ = power.getCivilizationWithMostPower(square);
		if (Player.getCivilization() == civ) 
			return (1f + power.getMilitaryPower(square, civ)) / 2f;
		else
			return (1f - power.getMilitaryPower(square, civ)) / 2f;
	}
	
	public Image getImage(Square square) {
		if (!square.getTerrainData().isWater() &&
			null != power.getCivilizationWithMostPower(square))
			return super.getImage(square);
		else
			return square.getTerrainData().getImage();
	}
	
}//end of class MilitaryMapInformation
