/*
 * Groups the task forces on one square by civilization, keeping a CivilizationData per
 * civilization in a map that add creates entries in on first use. From that grouping it decides
 * who owns the square after movement, picks the pair of hostile civilizations to fight in a land
 * or sea encounter, and stacks each civilization's map image into one picture. Ownership changes
 * also detach the square from its province and, when the square is a provincial capital, hand the
 * province's squares to the conqueror.
 */
package game.military.lists;

import game.economics.Economics;
import game.interfaces.Administration;
import game.interfaces.AreaAdministration;
import game.interfaces.Civilization;
import game.interfaces.Command;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.interfaces.TaskForceList;
import game.military.CombatReports;
import game.military.Wall;
import game.military.influence.MilitaryInfluence;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SquareData implements TaskForceList {

	Square square;
	Map civilizationMap;

	public SquareData(Square square) {
		civilizationMap = new HashMap();
		this.square = square;
	}
	public Square getSquare() {
		return square;
	}
	public int getNumberOfCivilizations() {
		int count = 0;
		Collection collection = civilizationMap.values();
		for (Iterator it = collection.iterator(); it.hasNext(); ) {
			CivilizationData data = (CivilizationData) it.next();
			// Entries created only by adding a wall hold no task force and are not counted here.
			if (data.size() > 0) count++;
		}
		return count;
	}
	public boolean hasEnemy(Civilization civilization) {
		Set set = civilizationMap.keySet();
		for (Iterator it = set.iterator(); it.hasNext(); ) {
			Civilization enemy = (Civilization) it.next();
			if (civilization == enemy) continue;
			if (enemy.isEnemy(civilization)) return true;
		}
		return false;
	}
	public void setOwner(MilitaryInfluence power) {
		Wall wall = Wall.getWall(square);
		// This counts every entry, including civilizations that are present only through a wall.
		int numberOfCivs = civilizationMap.size();
		Civilization squareCiv = square.getCivilization(); // the square's owner before task forces entered it
		Civilization civ = null; // the only active civilization
		if (numberOfCivs == 1) {
			civ = (Civilization) civilizationMap.keySet().iterator().next();
		}
		// With a wall and two civilizations, the one that is not the current owner is taken as the
		// attacker; if neither is the owner, no one is chosen.
		if (numberOfCivs == 2 && wall != null) {
			Set keySet = civilizationMap.keySet();
			Iterator it = keySet.iterator();
			Civilization civ0 = (Civilization) it.next();
			Civilization civ1 = (Civilization) it.next();
			if (civ0 == squareCiv) { // the other civilization is the attacker
				civ = civ1;
			} else if (civ1 == squareCiv) {
				civ = civ0;
			}
		}
		if (civ != null) {
			Square square = getSquare();
			if (square.getTerrainData().isWater()) return;
			if (square.getPopulation() < 1 && Economics.mustBeRun) {
				// set to neutral
				square.setCivilization(null);
				return;
			}
			// The candidate takes the square only if it is hostile to the owner or the square is
			// unowned, and, when an influence map is given, only if it has the most power there.
			if (civ != null && (
					civ.isEnemy(squareCiv) || squareCiv == null) // unowned squares can be taken too
				&& (power == null || civ == power.getCivilizationWithMostPower(square))
				) {
				// The square leaves its old provincial administration before changing hands.
				Administration admin = square.getAdministration();
				AreaAdministration superior = admin.getSuperior();
				if (superior != null) {
					superior.removeSubordinate(admin);
					if (superior.getCapital() == square) { // capital of province being conquered
						conquerProvince(superior, civ, power);
					}
				}
				square.setCivilization(civ);
				// The wall changes side only when the conqueror was alone on the square.
				if (wall != null && numberOfCivs == 1) wall.setCivilization(civ);
			}
		}
	}
	/** isPresent
	 * @param civilization
	 * @return <em>true</em> if the civilization has a task force on the square
	 */
	public boolean isPresent(Civilization civilization) {
		return civilizationMap.get(civilization) != null;
	}

	public Iterator iterator() {
		return civilizationMap.values().iterator();
	}
	private CivilizationData getData(Command taskForce) {
		Civilization civilization = taskForce.getCivilization();
		return (CivilizationData) civilizationMap.get(civilization);
	}
	public CivilizationData getData(Civilization civilization) {
		return (CivilizationData) civilizationMap.get(civilization);
	}
	public void putData(CivilizationData data) {
		Civilization civilization = data.getCivilization();
		civilizationMap.put(civilization, data);
	}
	public void add(TaskForce taskForce) {
		CivilizationData data = getData(taskForce);
		if (data == null) {
			data = new CivilizationData(taskForce.getCivilization());
			putData(data);
		}
		data.add(taskForce);
	}
	public void add(Wall wall) {
		CivilizationData data = getData(wall.getCivilization());
		if (data == null) {
			data = new CivilizationData(wall.getCivilization());
			putData(data);
		}
		data.add(wall);
	}
	public Image mapImage() {
		int width = 2 * Coordinator.getTileWidth();
		int height = 2 * Coordinator.getTileHeight();
		BufferedImage finalImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB_PRE);
		List imageList = new ArrayList();
		for (Iterator it = civilizationMap.values().iterator(); it.hasNext(); ) {
			CivilizationData data = (CivilizationData) it.next();
			Image image = data.mapImage();
			if (image != null) imageList.add(image);
		}
		int n = imageList.size();
		// Example with three images: delx and dely are 5, so the bottom centres go from (w/2+5,
		// h-5) to (w/2, h) to (w/2-5, h+5), each later image drawn over the earlier ones.
		int tx = width / 2, ty = height; // bottom center of first image
		int delx = 0;
		int dely = 0;
		if (n > 1) {
			delx = 10 / (n - 1);
			tx += 5;
			dely = 10 / (n - 1);
			ty += - 5;
		}
		Graphics2D g = finalImage.createGraphics();
		for (Iterator it = imageList.iterator(); it.hasNext(); ) {
			Image image = (Image) it.next();
			g.drawImage(
				image,
				tx - image.getWidth(null) / 2,
				ty - image.getHeight(null),
				null);
			tx -= delx;
			ty += dely;
		}
		return finalImage;
	}
	public Units.Encounter getLandEncounter() {
		return getEncounter(false);
	}
	public Units.Encounter getSeaEncounter() {
		return getEncounter(true);
	}
	private Units.Encounter getEncounter(boolean goesOnWater) {
		if (getNumberOfCivilizations() < 1) return null;
		CivilizationData[] setList = new CivilizationData[civilizationMap.size()];
		int count = 0;
		for (Iterator it = civilizationMap.values().iterator(); it.hasNext(); ) {
			CivilizationData list = (CivilizationData) it.next();
			// For land encounters, civilizations with only sea units are still included, since
			// ships can be attacked from land.
			if (goesOnWater && list.hasSeaUnits() || !goesOnWater && list.hasLandUnits()) {
				setList[count++] = list;
			} else if (!goesOnWater && list.hasSeaUnits()) {
				// can attack ships on land
				setList[count++] = list;
			}
		}
		// A lone civilization hostile to the square's owner fights that owner; the owner's side is
		// a fresh CivilizationData with an empty set, so its unit list is empty.
		if (getNumberOfCivilizations() == 1 && count > 0) {
			Civilization civ0 = setList[0].getCivilization();
			// attack the enemy owner of the square
			Civilization civ1 = square.getCivilization();
			if (civ1 != null && civ0.isEnemy(civ1))
				return new Units.Encounter(
					setList[0].getList(),
					new CivilizationData(square.getCivilization()).getList());
		}
		if (count < 2) return null;
		float[] attack = new float[count];
		int imax0 = -1, imax1 = -1;
		float maxSum = 0;
		// Picks the hostile pair with the largest combined attack strength; the order of
		// candidates follows HashMap iteration.
		for (int i = 0; i < count; ++i) {
			CivilizationData list0 = setList[i];
			Civilization civ0 = list0.getCivilization();
			float a0;
			if (goesOnWater) {
				a0 = list0.getSeaAttackStrength();
			} else {
				a0 = list0.getLandAttackStrength();
			}
			attack[i] = a0;
			for (int k = 0; k < i; ++k) {
				CivilizationData list1 = setList[k];
				Civilization civ1 = list1.getCivilization();
				// With exactly two civilizations, a pair that is not hostile, or whose summed
				// strength does not exceed the best so far (0 at start), ends the search with
				// null.
				if (civ0.isEnemy(civ1) && attack[i] + attack[k] > maxSum) {
					imax0 = i;
					imax1 = k;
					maxSum = attack[i] + attack[k];
				} else if (getNumberOfCivilizations() == 2) {
					return null;
				}
			}
		}
		if (imax0 > -1) {
			UnitList list0 = setList[imax0].getList();
			UnitList list1 = setList[imax1].getList();
			return new Units.Encounter(list0, list1);
		}
		return null;
	}
	public boolean mergeable(Civilization civilization) {
		CivilizationData data = getData(civilization);
		if (data == null) return false;
		return data.mergeable();
	}
	public void merge(Civilization civilization) {
		// getData returns null for an absent civilization, so call this only when mergeable has
		// returned true.
		CivilizationData data = getData(civilization);
		data.merge();
	}
	public String toString() {
		String s = "Square data:";
		for (Iterator it = civilizationMap.values().iterator(); it.hasNext(); ) {
			CivilizationData data = (CivilizationData) it.next();
			s += "\r\n" + data.toString();
		}
		return s;
	}
	private void conquerProvince(AreaAdministration capital, Civilization civ, MilitaryInfluence power) {
		CombatReports.conquerProvince(capital, civ);
		// The province's squares are copied first, so ownership changes below work on a fixed
		// snapshot rather than the live iterator.
		Iterator it = capital.squareIterator(); 
		LinkedList squareList = new LinkedList();
		while (it.hasNext()) {
			squareList.add(it.next());
		}
		for (it = squareList.iterator(); it.hasNext(); ) {
			Square square = (Square) it.next();
			
			// Each square of the province goes to the conqueror only if it also has the most power
			// there, or when no influence map is given.
			if (power == null || civ == power.getCivilizationWithMostPower(square)) {
				square.setCivilization(civ);
			}
		}
	}

}
