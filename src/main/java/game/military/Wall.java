/*
 * Fortification on a map square. A static map holds one wall per square, and addWall (also used by
 * setLocation) sets the wall's square and replaces any wall already filed there. Armor, defense,
 * sight range and health strength come from the WallArchetype's levels for the owning
 * civilization, with defense and health strength scaled by size.
 */
package game.military;

import game.geography.Location;
import game.gui.Picture;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Square;

import java.util.HashMap;

public class Wall {
    private static HashMap walls = new HashMap();
    
    private WallArchetype wallType;
    private Civilization civ;
    /**
     * Fraction of full strength, starting at 1; it can go below 0 and is then reported as
     * breached.
     */
    private float health;
    private float size;
    
    private Square square;
    
    public Wall (WallArchetype type, Civilization civ, float level) {
        this.wallType = type;
        this.civ = civ;
        this.size = level;
        this.health = 1;
    }
    
    public Wall() {
        this.health = 1;
    }
    
    /**
     * Copies the square reference but does not enter the copy in the wall map.
     */
    public Wall (Wall w) {
        super();
        this.wallType = w.wallType;
        this.civ = w.civ;
        this.size = w.size;
        this.health = w.health;
        this.square = w.square;
    }
    
    public void setSize(float size) {
        this.size = size;
    }
    
    public void setType(String type) {
        wallType = WallArchetype.get(type);
    }
    
    public void setCivilization(Civilization civ) {
        this.civ = civ;
    }
    
    public void setLocation(Location l) {
        Wall.addWall(this, l.getSquare());
    }
    
    public void setLocation(String s) {
        Wall.addWall(this, Coordinator.getSquare(s));
    }
    
    public float getArmor() {
        return wallType.getArmorLevel(civ).getLevel();
    }
    
    public float getDefense() {
        return (wallType.getDefenseLevel(civ).getLevel()*size);
    }
    
    /**
     * Damage is divided by health level × size: with health level 10 and size 2, 5 damage lowers
     * health by 0.25.
     */
    public void takeDamage(float damage) {
        this.health -= damage / (wallType.getHealthLevel(civ).getLevel() * size);
    }
    
    public boolean isBreached() {
        return health <= 0;
    }
    
    public WallArchetype getArchetype() {
        return this.wallType;
    }
    
    /**
     * Clamped at 0 for callers, while toString shows the raw value.
     */
    public float getHealth() {
        if (this.health<0) return 0;
        else return (this.health);
    }
    
    public float getSize() {
        return this.size;
    }
    public int getSightRange() {
        return (int) wallType.getSightRangeLevel(civ).getLevel();
    }
    
    public String toString() {
        return new StringBuffer().append("wall ")
        .append(wallType.getName())
        .append("size = ")
        .append(size)
        .append(" health  = ")
        .append(health).toString();
    }
    
    public Civilization getCivilization() {
        return civ;
    }
    
    public static java.util.Iterator getWalledSquares() {
        return walls.keySet().iterator();
    }
    
    public static Wall getWall(Square s) {
        return (Wall) walls.get(s);
    }
    
    /**
     * Removes the entry only if it is still this same wall, so a replaced wall cannot remove its
     * successor.
     */
    public static void removeWall(Square s, Wall item)  {
        if (walls.get(s) == item) walls.remove(s);
    }
    
    /** Returns the wall image for this square. Returns null
     * if this square has no wall
     */
    
    public static java.awt.Image getMapImage(Square square) {
        Wall w = getWall(square);
        if (w == null) return null;
        else return (Picture.get(w.wallType.getImage()));
    }
    
    public static void addWall(Wall w, Square s) {
        w.square = s;
        walls.put(s, w);
    }
    
    public Square getSquare() {
        return square;
    }
    
}
