/*
 * Defines a unit template, made of element archetypes with a manpower count for each, plus a build
 * cost, sea-going and coastal flags, an image and an obsolescence link. The anonymous XML handler
 * creates archetypes. Its store method files each one in the static name map and registers it with
 * Economics as a buildable. The static lookups (get, buildableUnits, getRiotUnit) all read that
 * map. Most effectivity figures sum a per-element level weighted by that element's manpower.
 * createInstance turns the template into a UnitClass, naming it from a counter kept per archetype.
 */
package game.military;

import game.economics.Economics;
import game.interfaces.Administration;
import game.interfaces.Buildable;
import game.interfaces.Civilization;
import game.interfaces.Cost;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.interfaces.TechnologyDependantString;
import game.interfaces.Unit;
import game.libraries.general.Distribution;
import game.libraries.names.NamedObjectInterface;
import game.libraries.parser.XML;
import game.population.PopulationData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class UnitArchetype implements Buildable, NamedObjectInterface {

    private String name;
    private String description = "";
    private Cost costToBuildIt = new Cost();
    private float manpower = 0;
    /**
     * Maps each ElementArchetype to its manpower as a Float; getManpower(key) reads it back and
     * gives 0 for absent keys.
     */
    private HashMap itsElements;
    
    /**
     * Next suffix for createName; starts at 1 and rises with every instance made from this
     * archetype.
     */
    private int numberOfUnits = 1;
    
    Iterator getElements() {
        return itsElements.keySet().iterator();
    }
    
    /**
     * Unlike addElement, this adds nothing to costToBuildIt and leaves coastal unchanged; it only
     * records manpower and overwrites seaGoing with this element's category.
     */
    public void addElements(ElementArchetype key, float number) {
        itsElements.put (key, new Float(number));
        manpower += number;
        seaGoing = key.getCategory().isSeaGoing();
    }
    
    public Cost getCost() {
        return costToBuildIt;
    }
    
    /**
     * Recomputes the cost from the elements instead of using costToBuildIt. Each element's
     * training cost, scaled by multiplier, is added to its services: training 10, services 20 and
     * multiplier 0.5 give services 25. Recruits are then set to the archetype's total manpower.
     */
    public Cost getCost(float multiplier) {
        ElementCost total = new ElementCost();
        Iterator it = getElements();
        
        while (it.hasNext()) {
            ElementArchetype element = (ElementArchetype) it.next();
            ElementCost c = element.getCost(getManpower(element));
            float training = c.getTrainingCost();
            c.setServices(c.getServices()+training*multiplier);
            total.add(c);
        }
        total.setRecruits(getManpower());
              
        return (total);
    }
    
    public String getName() {
        return name;
    }
    
    public String getDescription() {
        return description;
    }
    
    public void setDescription (String s) {
        description = s;
    }
    
    public String getBuildableCategory() {
        if (isSeaGoing()) return ("navy unit");
        return ("army unit");
    }
    
    public String toString() {
        StringBuffer result = new StringBuffer(getName());
        Iterator it = itsElements.keySet().iterator();
        while (it.hasNext()) {
            Object element = it.next();
            result.append(" ").append(element).append (": ");
            result.append (itsElements.get(element));
        }
        
        return result.toString();
    }
    
    public float getManpower (ElementArchetype key) {
        Float result = (Float) itsElements.get(key);
        if (null == result) return 0;
        return result.floatValue();
    }
    
    public float getManpower() {
        return manpower;
    }
    
    /**
     * Manpower-weighted element effectivity divided by the stored cost's food + production +
     * services. For example, elements worth 2 × 100 and 1 × 50 give 250; with a cost sum of 50 the
     * result is 5.
     */
    public float getEffectivity(Civilization c) {
        float result = 0;
        Cost cost = getCost();
        float totalCost = cost.getFood() + cost.getProduction() + cost.getServices();
        Iterator it = getElements();
        while (it.hasNext()) {
            ElementArchetype element = (ElementArchetype) it.next();
            result += element.getEffectivity(c) * getManpower(element);
        }
        return result/totalCost;
    }

    public float getAttackEffectivity(Civilization c) {
        float result = 0;
        Iterator it = getElements();
        while (it.hasNext()) {
            ElementArchetype element = (ElementArchetype) it.next();
            result += element.getAttackLevel(c).getLevel() * getManpower(element);
        }
        return result;
    }

    public float getDefenseEffectivity(Civilization c) {
        float result = 0;
        Iterator it = getElements();
        while (it.hasNext()) {
            ElementArchetype element = (ElementArchetype) it.next();
            result += element.getDefenseLevel(c).getLevel() * getManpower(element);
        }
        return result;
    }

    public float getBreachEffectivity(Civilization c) {
        float result = 0;
        Iterator it = getElements();
        while (it.hasNext()) {
            ElementArchetype element = (ElementArchetype) it.next();
            result += element.getBreachLevel(c).getLevel() * getManpower(element);
        }
        return result;
    }

    /**
     * The civilization is not consulted; this is just the reciprocal of the stored cost's food +
     * production + services.
     */
    public float getCostEffectivity(Civilization c) {
        Cost cost = getCost();
        return 1/(cost.getFood() + cost.getProduction() + cost.getServices());
    }

    /**
     * Only elements that allow the support order contribute, each by its distance level times its
     * manpower.
     */
    public float getSupportEffectivity(Civilization c) {
        float result = 0;
        Iterator it = getElements();
        while (it.hasNext()) {
            ElementArchetype element = (ElementArchetype) it.next();
            if (element.allows(SupportOrder.ORDER)) {
                result += element.getDistanceLevel(c).getLevel() * getManpower(element);
            }
        }
        return result;
    }

    public float getMovementEffectivity(Civilization c) {
        float result = 0;
        Iterator it = getElements();
        while (it.hasNext()) {
            ElementArchetype element = (ElementArchetype) it.next();
            result += element.getMovementLevel(c).getLevel() * getManpower(element);
        }
        return result;
    }

    
    /**
     * Every element must be buildable for c. With checkObsolescence set, the archetype named by
     * obsolete is checked too, but with the flag false so that the chain stops after one step. If
     * that archetype is buildable, this one is hidden outright when forceObsolete is set, or
     * otherwise when its effectivity is lower.
     */
    private boolean isBuildable(Civilization c, boolean checkObsolescence) {
        Iterator it = getElements();
        while (it.hasNext()) {
            ElementArchetype element = (ElementArchetype) it.next();
            if (false == element.isBuildable(c)) return (false);
        }
        //now check obsolescence
        if (checkObsolescence == false) return (true);
        // An empty obsolete name means no other archetype can hide this one.
        if (0 != obsolete.length()) {
            UnitArchetype obsoleteUnit = get(obsolete);
            if (obsoleteUnit.isBuildable(c, false)) {
                if (forceObsolete) return (false);
                if (this.getEffectivity(c) < obsoleteUnit.getEffectivity(c)) return (false);
            }
        }

        return true;
    }

    /**
     * Sea-going units are built at the city's port, others on the city's own square; null means
     * the city lacks that square or the unit is not buildable there.
     */
    public Square buildSquare(Administration city) {
        Square result = null;
        if (isSeaGoing()) result = city.getPort();
        else result = city.getSquare();
        
        if (result == null) return (null);
        
        if (isBuildable(city.getCivilization(), true)) return (result);
        
        return (null);
    }
    
    /**
     * The new unit starts with no command, so setSquare relies on addNewUnit having given it one.
     * The unit's ethnic mix is taken from the population of the square it is raised on.
     */
    public Object createInstance(Civilization c, Square s) {
        Unit newUnit = new UnitClass(createName(), this);
        PopulationData pd = s.getPopulationData();
        newUnit.setEthnicDistribution(new Distribution(pd));
        c.getHighCommand().addNewUnit(newUnit);
        newUnit.getCommand().setSquare(s);
        
        return (newUnit);
    }

    /**
     * Unlike the square version, this sets no ethnic distribution and no square; the task force
     * receives the unit directly.
     */
    public Object createInstance(TaskForce ts) {
        UnitClass newUnit = new UnitClass(createName(), this);
        ts.addNewUnit(newUnit);
        return (newUnit);
    }
    
    
    
    /**
     * Produces names such as "Legion 1", "Legion 2", and so on, incrementing the counter on each
     * call.
     */
    private String createName() {
        return (new StringBuffer().append(name).append(" ").append(numberOfUnits++).toString());
    }
    
    /**
     * Archetypes keyed by name; a second archetype stored under the same name replaces the first.
     */
    private static Map units = new HashMap();
    
    public static UnitArchetype get (String name) {
        return ((UnitArchetype)units.get(name));
    }
    
    /**
     * Applies the full check, obsolescence included, to every registered archetype.
     */
    public static Iterator buildableUnits (Civilization c) {
        ArrayList result = new ArrayList(units.size());
        Iterator it = units.values().iterator();
        
        while (it.hasNext()) {
            UnitArchetype next = (UnitArchetype) it.next();
            if (next.isBuildable(c, true)) result.add(next);
        }
            
        
        return (result.iterator());
    }

    /**
     * Among buildable land archetypes with at least one militia element, picks the one with the
     * lowest effectivity. Because the comparison is strict, ties keep the first found in map
     * order. Returns null when none qualifies.
     */
    public static String getRiotUnit(Civilization c) {
        UnitArchetype riotUnit = null;
        float bestValue = Float.MAX_VALUE;

        Iterator it = buildableUnits(c);
        while (it.hasNext()) {
            UnitArchetype u = (UnitArchetype) it.next();
            //not sea-going
            if (u.isSeaGoing()) continue;
            //antiriot
            boolean riotControl = false;
            Iterator units = u.getElements();
            
            while (units.hasNext() && riotControl==false) {
                ElementArchetype e = (ElementArchetype) units.next();
                if (e.isMilitia()) riotControl = true;
            }
            if (riotControl==false) continue;

            //pick the one with the lowest effectivity
            float value = u.getEffectivity(c);
            if (value < bestValue) {
                bestValue = value;
                riotUnit = u;
            }
        }
        if (riotUnit == null) return null;
        return (riotUnit.getName());
    }
    
    /**
     * Lists only the registered names, each on its own line after a CRLF and four spaces.
     */
    public static String unitArchetypesToString() {
        String result = "Unit archetypes:";
        Set units = UnitArchetype.units.keySet();
        Iterator it = units.iterator();
        while (it.hasNext()) {
            Object unitName = it.next();
            result = new StringBuffer().append(result).append("\r\n    ").append(unitName.toString()).toString();
        }
        return result;
    }
    
    //// XML /////////////////////////////////////////////////////
    
    public UnitArchetype() {
        itsElements = new HashMap();
    }
    
    /**
     * Routes through the XML handler's store, so the archetype is both added to the name map and
     * registered with Economics.
     */
    public void addToList() {
        getXML().store(this);
    }
    
    public void setName(String s) {
        this.name = s;
    }
    
    private boolean seaGoing = false;
    private boolean coastal = false;
    
    /**
     * Looks up the element archetype by name and accumulates its cost for elt.number men. Recruits
     * are reset to the running manpower, so after elements of 100 and 50 they equal 150. seaGoing
     * and coastal reflect only the last element added.
     */
    public void addElement(ElementData elt) {
        ElementArchetype refElement = ElementArchetype.get(elt.name);
        itsElements.put (refElement, new Float(elt.number));
        manpower += elt.number;
        costToBuildIt.add (refElement.getCost(elt.number));
        costToBuildIt.setRecruits(manpower);
        seaGoing = refElement.getCategory().isSeaGoing();
        coastal = refElement.getCategory() == Category.COASTAL;
    }
    
    public boolean isSeaGoing() {
        return (seaGoing);
    }
    
    public boolean isCoastal() {
        return (coastal);
    }
    
    public void setImage (String s) {
        imageName = new TechnologyDependantString(s);
    }
    
    public void setImage (TechnologyDependantString s) {
        imageName = s;
    }
    
    public TechnologyDependantString getImage() {
        return (imageName);
    }
    
    
    
    
    // one element entry of a unit, as read from XML
    public static class ElementData {
        public String name;
        public float number;
    }
    
    private TechnologyDependantString imageName;
    
    
    /**
     * Name of the archetype whose buildability can hide this one; empty means none.
     */
    private String obsolete = "";
    private boolean forceObsolete=false;
    
    public void setObsolete(String u) {
        obsolete = u;
    }

    
    public void setForceObsolete (boolean b) {
        forceObsolete = b;
    }
    
    public String getObsolete() {
        return (obsolete);
    }

    /**
     * Handler for "unit" tags: getInstance() creates a blank archetype, getInstance(name) returns
     * an already registered one, and store files it by name and registers it with Economics.
     */
    private static XML xml = new XML() {
        
        public String getTag() {return "unit";}
        
        public Object getInstance() {
            return new UnitArchetype();
        }
        
        public Object getInstance(String name) {
            return get(name);
        }
        
        public void store(Object o) {
            UnitArchetype u=(UnitArchetype)o;
            units.put(u.getName(),u);
            Economics.registerBuildable((Buildable)o);
        }
    };
    
    
    public static XML getXML() {
        return (xml);
    }
    
        
}
