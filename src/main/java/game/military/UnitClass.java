/*
 * Models a live unit built from a UnitArchetype. It holds one Element per archetype element, a
 * commanding TaskForce, an ethnic distribution and carried settlers, plus a CarrierUnit when any
 * element allows the carry order. The public constructor adds the unit to
 * game.military.lists.Units. Removing the last element detaches the unit from its command and
 * removes it from that list. Strength, health, cost and personnel are sums over the elements.
 * simulateUnit makes a copy that does not join the Units list and attaches it to the given task
 * force.
 */
package game.military;

import game.gui.Picture;
import game.interfaces.Civilization;
import game.interfaces.Combatant;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.interfaces.Unit;
import game.libraries.general.Distribution;
import game.libraries.output.Output;
import game.people.Ethnicity;
import game.population.PopulationElement;

import java.awt.Image;
import java.util.ArrayList;
import java.util.Iterator;

public class UnitClass implements Unit, Combatant {
    
    private ArrayList elements; //elements of this unit
    private UnitArchetype unitType; //the archetype of this unit
    private String name;
    private TaskForce command; //the boss
    private Distribution ethnicDistribution;
    
    /**
     * Set only when some element allows the carry order; canCarry and getBoardingElement depend on
     * it.
     */
    private CarrierUnit carrierUnit;
    
    /**
     * Each element gets the archetype's manpower for it. The unit's command stays null until
     * setCommand is called, for example through the high command when the unit is created from an
     * archetype.
     */
    public UnitClass (String theName, UnitArchetype theType) {
        name = theName;
        unitType = theType;
        ethnicDistribution = null;
        
        Iterator it = unitType.getElements();
        elements = new ArrayList(10);
        boolean canCarry = false;
        while (it.hasNext()) {
            ElementArchetype army = (ElementArchetype) it.next();
            float manpower = unitType.getManpower(army);
            Element e = new Element(army, this, manpower);
            if (false==canCarry && e.allows(game.military.CarryOrder.ORDER)) canCarry = true;
            elements.add(e);
        }
        
        if (canCarry) {
            carrierUnit = new CarrierUnit(this);
        }
        
        game.military.lists.Units.add(this); //add to the army lists
    }

    /**
     * Used by simulateUnit: it copies the elements with this unit as their owner and copies the
     * ethnic distribution. It leaves command unset, starts with no settlers and does not register
     * with the Units list.
     */
    private UnitClass(UnitClass toClone) {
        this.name = toClone.name;
        this.unitType = toClone.unitType;
        
        if (toClone.ethnicDistribution != null) {
            this.ethnicDistribution = new Distribution(toClone.ethnicDistribution);
        }
        
        this.elements = new ArrayList(toClone.elements.size());
        Iterator it = toClone.elementIterator();
        while (it.hasNext()) {
            Element e = (Element) it.next();
            this.elements.add(new Element(e, this));
        }
        
        if (toClone.carrierUnit != null) {
            this.carrierUnit = new CarrierUnit(this);
        }
    }
    
    
    
    
    public void setName(String newName) {
        name = newName;
    }
    public void setCommand(TaskForce ts) {
        command = ts;
    }
    public void setEthnicDistribution(Distribution dist) {
        ethnicDistribution = dist;
    }
    public void setEthnicity(String ethnicityName) {
        ethnicDistribution = new Distribution();
        ethnicDistribution.add(Ethnicity.get(ethnicityName), 1, 1);
    }
    
    private void setTraining (float value) {
        Iterator it = listElements();
        while (it.hasNext()) {
            Element e = (Element) it.next();
            e.setTraining(value);
        }
    }
    
    public String getName() {
        return (name);
    }

    public String toString() {
        StringBuffer result = new StringBuffer ("Unit: ").append(getCiv().getName()).append(" ").append(getName()).append(" ").append(getHealth());
        return (result.toString());
    }
    
    public Civilization getCiv() {
        return getCivilization();
    }
    
    /**
     * Goes through the command, so toString, getImage and disband all need setCommand to have been
     * called first.
     */
    public Civilization getCivilization() {
        return (command.getCivilization());
    }
    public TaskForce getCommand() {
        return (command);
    }
    
    public float getCost() {
        float result = 0;
        Iterator it = listElements();
        while (it.hasNext()) {
            Element e = (Element) it.next();
            result = result + e.getCost();
        }
        return (result);
    }
    
    //*******Elements routines
    
    void removeArmy(Element armyToRemove) {
        elements.remove(armyToRemove);
        if (elements.isEmpty()) {
            detach();
            game.military.lists.Units.remove(this);
        }
    }
    
    public void kill() {
        // Iterates a clone because removeArmy removes from elements; iterating the live list would
        // hit a concurrent modification.
        Iterator it = ((ArrayList) elements.clone()).iterator();
        while (it.hasNext()) {
            removeArmy ((Element) it.next());
        }
    }
    
    public void detach() {
        getCommand().removeUnit(this);
    }
    
    /**
     * Personnel return to civilian life on the unit's square if it belongs to the unit's
     * civilization, or on unowned land, which is then claimed; elsewhere they are lost. The amount
     * returned is personnel × (1 − dispersal): 1000 men at dispersal 0.2 return 800.
     */
    public void disband() {
        boolean abandoned = false;
        Civilization civ = getCivilization();
        Square square = getCommand().getSquare();
        float returnedPersonnel = getPersonnel() * (1 - civ.getDispersal());
        Output.combat.println(new StringBuffer()
                .append("Disbanding ")
                .append(this)
                .append(" in ")
                .append(square).toString());
        
        if (civ == square.getCivilization()) {
            square.getPopulationData().addPopulation(returnedPersonnel, ethnicDistribution, square.getAdministration());
            abandoned = true;
            Coordinator.refreshMap();
        } else
            if (square.getCivilization() == null && false == square.getTerrainData().getTerrain().isWater()) {
            square.getPopulationData().addPopulation(returnedPersonnel, ethnicDistribution, square.getAdministration());
            square.setCivilization(civ);
            abandoned = true;
            Coordinator.refreshMap();
        }
        
        if (abandoned) {
            Output.combat.println(new StringBuffer()
                    .append("  Returned ")
                    .append(returnedPersonnel)
                    .append("  ")
                    .append(ethnicDistribution)
                    .append(" to civilian life")
                    .toString());
        } else {
            Output.combat.println(new StringBuffer()
                    .append("  Abandoned ")
                    .append(returnedPersonnel)
                    .append("  ")
                    .append(ethnicDistribution)
                    .append(" to their doom")
                    .toString());
        }
        
        // Detach happens before kill, and kill then empties the unit and removes it from the Units
        // list.
        detach();
        kill();
    }
    
    public Iterator listElements() {
        return (elements.iterator());
    }
    
    public Iterator elementIterator() {
        return (elements.iterator());
    }
    
    public Image getImage() {
        return (Picture.get(unitType.getImage().getString(getCiv().getTechnologies())));
    }
    
    public float getCarryingPersonnel() {
        float result = 0;
        Iterator it = elementIterator();
        while (it.hasNext()) {
            Element e = (Element) it.next();
            if (e.canCarry()) result = result + e.getManPower();
        }
        return result;
    }
    
    public float getPersonnel() {
        float result = 0;
        Iterator it = elementIterator();
        while (it.hasNext()) {
            Element e = (Element) it.next();
            result = result + e.getManPower();
        }
        return (result);
    }
    
    public Distribution getEthnicDistribution() {return ethnicDistribution;}
    
    public String getArchetypeName() {return (unitType.getName());}
    
    public UnitArchetype getArchetype() {return (unitType);}
    
    /**
     * Carried settlers keyed by Ethnicity, one PopulationElement per ethnicity.
     */
    private java.util.Map settlers = new java.util.HashMap();
    
    public boolean hasSettlers() {return settlers.size() > 0;}
    
    /**
     * The first group of an ethnicity is stored as the object passed in. Later groups of that
     * ethnicity add their population into it, which changes that first object.
     */
    public void addSettlers(PopulationElement settlers) {
        Ethnicity eth = settlers.getEthnicity();
        PopulationElement currentSettlers = (PopulationElement) this.settlers.get(eth);
        if (currentSettlers == null) {
            currentSettlers = settlers;
        }
        else {
            currentSettlers.addPopulation(settlers.getPopulation());
        }
        
        this.settlers.put(eth, currentSettlers);
    }
    
    /**
     * Subtracts size from the given group and drops its ethnicity's entry once fewer than one
     * person remains.
     */
    public void removeSettlers(PopulationElement pop, float size) {
        pop.addPopulation(-size);
        if (pop.getPopulation() < 1) this.settlers.remove(pop.getEthnicity());
    }
    
    public Iterator settlersIterator() {return (this.settlers.values().iterator());}
    
    /**
     * Wraps this unit in a one-item list so it can be handled like a group of units.
     */
    public Iterator listUnits() {
        ArrayList fakeList = new ArrayList(1);
        fakeList.add(this);
        return (fakeList.iterator());
    }

    public float getAttackStrength() {
        Iterator it = listElements();
        float result = 0;
        while (it.hasNext()) {
            Element e = (Element) it.next();
            result += e.getAttackStrength();
        }
        return result;
    }

    public float getDefenseStrength() {
        Iterator it = listElements();
        float result = 0;
        while (it.hasNext()) {
            Element e = (Element) it.next();
            result += e.getDefenseStrength();
        }
        return result;
    }

    public float getHealth(){
        float result=0;
        Iterator it=listElements();
        while(it.hasNext()) {
            Element e = (Element)it.next();
            result+=e.getHealth();
        }
        return(result);
    }
    
    //*******Carrying routines
    
    public boolean canCarry() {
        return carrierUnit != null;
    }
    
    /**
     * Only land units that cannot carry others may be carried.
     */
    public boolean canBeCarried() {
        return (false == isSeaGoing()) && (false == canCarry());
    }
    
    public BoardingElement getBoardingElement() {
        return (carrierUnit);
    }
    
    /**
     * Passes the live element list, not a copy.
     */
    public CombatData getCombatData() {
        return new CombatData(elements);
    }

    public boolean isSeaGoing() {
        return unitType.isSeaGoing();
    }

    public boolean isCoastal() {
        return unitType.isCoastal();
    }

    /** Returns the set of archetypes of all the elements of this unit.
     */
    public java.util.Set getArchetypeSet() {
        java.util.Set result = new java.util.HashSet();
        Iterator it = elementIterator();
        while (it.hasNext()) {
            Element e = (Element) it.next();
            result.add(e.getArchetype());
        }
        return result;
    }
    
    /**
     * Each element loses the same fraction of its current health: 50 health at ratio 0.2 takes 10
     * damage. The loop runs over a copy, so it is unaffected if damage changes the element list.
     */
    public void takeDamageRatio (float ratio) {
        ArrayList myElements = new ArrayList(elements);
        Iterator it = myElements.iterator();
        while (it.hasNext()) {
            Element e = (Element) it.next();
            float healthPoints = e.getHealth();
            e.takeDamage(healthPoints * ratio);
        }
    }
    
    
    public Unit simulateUnit(TaskForce ts) {
        Unit result = new UnitClass(this);
        result.setCommand(ts);
        return result;
    }

}
