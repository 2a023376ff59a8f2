/*
 * Holds one civilization's task forces on a square in a sorted set, plus any wall, and derives
 * totals from them: attack strength overall or split by land and sea, unit count, personnel, and a
 * flat list of units. Merging asks the Coordinator's current task force which members it can
 * absorb. The map image picks the image of the strongest task force and draws an ellipse under it
 * whose size grows with the square root of the total attack strength. A static factor scales that
 * ellipse for every instance.
 */
package game.military.lists;

import game.gui.Picture;
import game.gui.Pictures;
import game.interfaces.Civilization;
import game.interfaces.Command;
import game.interfaces.Coordinator;
import game.interfaces.TaskForce;
import game.interfaces.TaskForceList;
import game.interfaces.Unit;
import game.military.Wall;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

public class CivilizationData implements TaskForceList {
	
	/**
	 * A TreeSet with no comparator, so task forces must be Comparable, and one that compares equal
	 * to a task force already held is not added again.
	 */
	private SortedSet tfList;
	private Wall wall;
	private Civilization civilization;
	public CivilizationData(Civilization civilization) {
		tfList = new TreeSet();
		this.civilization = civilization;
	}
	public Civilization getCivilization() {
		return civilization;
	}
	public String getName() {
		return civilization.getName();
	}
	public int size() {
		return tfList.size();
	}

	private Command getTaskForce(Unit unit) {
		Command command = unit.getCommand();
		return command.getSuperior();
	}
	public void add(TaskForce taskForce) {
		tfList.add(taskForce);
	}
	public void add(Wall wall) {
		this.wall = wall;
	}
	/**
	 * With fewer than two task forces there is nothing to merge, so this returns false without
	 * asking the Coordinator.
	 */
	public boolean mergeable() {
		if (tfList.size() <= 1) return false;
		TaskForce own = Coordinator.getTaskForce();
		for (Iterator it = iterator(); it.hasNext(); ) {
			TaskForce taskForce = (TaskForce) it.next();
			if (own.mergeCompatible(taskForce)) return true;
		}
		return false;
	}
	/**
	 * Every task force that the Coordinator's current task force reports as compatible is merged
	 * into it, in the set's sorted order.
	 */
	public void merge() {
		TaskForce own = Coordinator.getTaskForce();
		for (Iterator it = tfList.iterator(); it.hasNext(); ) {
			TaskForce taskForce = (TaskForce) it.next();
			if (own.mergeCompatible(taskForce)) {
				own.merge(taskForce);
			}
		}
	}
	/**
	 * Sum attack power of all task forces of the civilization
	 */
	public float getAttackStrength() {
		float f = 0;
		for (Iterator it = tfList.iterator(); it.hasNext(); ) {
			// Each element is cast to Command, so task forces stored here must also be Commands.
			Command command = (Command) it.next();
			f += command.getAttackStrength();
		}
		return f;
	}
	/**
	 * Sum attack power of all land going task forces of the civilization
	 */
	public float getLandAttackStrength() {
		return getAttackStrength(false);
	}
	/**
	 * Sum attack power of all sea going task forces of the civilization
	 */
	public float getSeaAttackStrength() {
		return getAttackStrength(true);
	}
	/**
	 * Sum attack power of all land or sea going task forces of the civilization
	 */
	public float getAttackStrength(boolean goesOnWater) {
		float strength = 0;
		for (Iterator it = tfList.iterator(); it.hasNext(); ) {
			TaskForce taskForce = (TaskForce) it.next();
			if (goesOnWater == taskForce.isSeaGoing()) strength += taskForce.getAttackStrength();
		}
		return strength;
	}
	public boolean hasLandUnits() {
		return hasUnits(false);
	}
	public boolean hasSeaUnits() {
		return hasUnits(true);
	}
	private boolean hasUnits(boolean sea) {
		for (Iterator it = tfList.iterator(); it.hasNext(); ) {
			TaskForce taskForce = (TaskForce) it.next();
			if (taskForce.isSeaGoing() == sea) return true;
		}
		return false;
	}
	public Wall getWall() {
		return wall;
	}
	/**
	 * Task forces carried by another task force are skipped, and only the units of uncarried ones
	 * go into the list.
	 */
	public UnitList getList() {
		UnitList list = new UnitList(civilization);
		for (Iterator it = tfList.iterator(); it.hasNext(); ) {
			TaskForce taskForce = (TaskForce) it.next();
			if (taskForce.carryingTaskForce() == null) {
				for (Iterator uit = taskForce.unitIterator(); uit.hasNext(); ) {
					Unit unit = (Unit) uit.next();
					list.add(unit);
				}
			}
		}
		return list;
	}
	/**
	 * Get an image representing all the civilization's task forces
	 * that is dependent on the total attack strength of the task forces
	 */
	public Image mapImage() {
		float powerStrength = getAttackStrength();
		Image image = getImage();
		if (image == null) return null;
		int width = image.getWidth(null);
		int height = image.getHeight(null);
		int tileWidth = Coordinator.getTileWidth();
		int totalHeight = height + Coordinator.getTileHeight() / 2;
		int strip = 0;
		// Example: strength 250000 gives sqrt 500 times the default factor 0.02, so 10; with a
		// 64-pixel tile the minimum of 8 does not apply, so the ellipse is 20 wide and 10 high.
		int powerCircle = (int) (Math.sqrt(powerStrength) * powerCircleFactor);
		int minSize = tileWidth / 8;
		if (powerCircle < minSize) powerCircle = minSize;
		int powerStripe = 2 * powerCircle;
		// An ellipse wider than a tile widens the canvas instead of being clipped.
		if (powerStripe > tileWidth) {
			tileWidth = powerStripe;
		}
		int x = tileWidth / 2 - powerCircle;
		int y = height - powerCircle / 2 - 4;
		BufferedImage totalImage = new BufferedImage(
				tileWidth,
				totalHeight,
				BufferedImage.TYPE_INT_ARGB_PRE);
		Graphics2D g = totalImage.createGraphics();
		g.setPaint(civilization.getColor());
		// Four ovals offset by one pixel draw an outline about two pixels thick.
		g.drawOval(x + 1, y + 1, powerStripe - 2, powerCircle - 2);
		g.drawOval(x, y, powerStripe, powerCircle);
		g.drawOval(x + 1, y , powerStripe - 2, powerCircle);
		g.drawOval(x, y + 1, powerStripe, powerCircle - 2);
		g.drawImage(
			image,
			(tileWidth - width) / 2,
			0,
			null);
		return totalImage;
	}
	/**
	 * Get summary image for the civilization
	 * This is the image of the task force with the highest attack strength
	 */
	public Image getImage() {
		float maxAttack = 0;
		Image maxImage = null;
		boolean settlers = false;
		for (Iterator it = tfList.iterator(); it.hasNext(); ) {
			TaskForce taskForce = (TaskForce) it.next();
			if (taskForce.hasSettlers()) settlers = true;
			Image image = taskForce.getImage();
			float attack = taskForce.getCombatData().getAttackStrength();
			// The first task force is always taken because maxImage starts null; after that only a
			// strictly higher attack wins, so on a tie the earlier one in sorted order stays.
			if (maxImage == null || attack > maxAttack) {
				maxAttack = attack;
				maxImage = image;
			}
		}
		// If any task force carries settlers, the settler wagon picture is laid over the chosen
		// image at offsets 7 and -20.
		if (settlers) {
			Image settlerImage = Picture.get("settlerwagon");
			maxImage = Pictures.overlay(settlerImage, maxImage, 7, -20);
		}
		return maxImage;
	}
	private static float powerCircleFactor = 2.0e-2f;
	public static void setPowerCircleFactor(float factor) {
		// Multiplies the current factor rather than replacing it, so two calls with 2 leave it
		// four times larger.
		powerCircleFactor *= factor;
	}
	public static float getPowerCircleFactor() {
		return powerCircleFactor;
	}
	public int getUnitCount() {
		int units = 0;
		for (Iterator it = iterator(); it.hasNext(); ) {
			Command command = (Command) it.next();
			units += command.getNumberOfUnits();
		}
		return units;
	}
	public float getPersonnel() {
		float personnel = 0;
		for (Iterator it = iterator(); it.hasNext(); ) {
			Command command = (Command) it.next();
			personnel += command.getPersonnel();
		}
		return personnel;
	}
	public Iterator iterator() {
		return tfList.iterator();
	}
}
