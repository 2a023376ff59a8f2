/*
 * Base for unit orders, kept in a static registry by name: each order's constructor registers
 * itself under its name. The static block reads each known subclass's ORDER so that those classes
 * load, and thus register, as soon as UnitOrder is initialized. Subclasses must supply healRate
 * and getName, and may set oddsToDefend.
 */
package game.military;

import java.util.HashMap;

public abstract class UnitOrder {
    /**
     * Declared before the static block because static initializers run in textual order and the
     * subclass constructors it triggers write to this map.
     */
    private static HashMap map = new HashMap();
    
    public final static int FRONT = 0;
    public final static int SUPPORT = 1;
    public final static int RESERVE = 2;
    
    static {
        Object dummy;
        dummy = AttackOrder.ORDER; //load the order classes so they register themselves
        dummy = BuildOrder.ORDER;
        dummy = BreachOrder.ORDER;
        dummy = CarryOrder.ORDER;
        dummy = GarrisonOrder.ORDER;
        dummy = ScoutOrder.ORDER;
        dummy = SentryOrder.ORDER;
        dummy = SkirmishOrder.ORDER;
        dummy = SupportOrder.ORDER;
    }
    
    protected UnitOrder(String name) {
        map.put(name, this);
    }
    
    public abstract float healRate();
    
    public abstract String getName();
    
    private float oddsToDefend;
    
    public float getOddsToDefend() {
        return oddsToDefend;
    }

    public float getOddsToAttack() {
        return (1.5f);
    }
    
    /**
     * 0 is the FRONT value.
     */
    public int getPreferredPosition() {
        return (0); //first position, front of the army
    }
    
    public float getDefenseBonus() {
        return 0;
    }

    
    protected void setOddsToDefend(float value) {
        this.oddsToDefend = value;
    }
    
    public static UnitOrder get(String name) {
        return (UnitOrder) map.get(name);
    }
    
}
