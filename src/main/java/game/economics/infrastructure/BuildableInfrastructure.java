/*
 * Holds a name and a cost for an infrastructure item that can be built, and supplies fixed answers
 * for the rest of the Buildable contract. Both createInstance methods and buildSquare return null,
 * getObsolete returns an empty string and the category is always "civilian".
 */
package game.economics.infrastructure;

import game.interfaces.Administration;
import game.interfaces.Buildable;
import game.interfaces.Civilization;
import game.interfaces.Cost;
import game.interfaces.Square;
import game.interfaces.TaskForce;

public class BuildableInfrastructure implements Buildable {

    
    private String name;
    private Cost cost;
    
    public BuildableInfrastructure(String theName, Cost theCost) {
        super();
        name = theName;
        cost = theCost;
    }
    
    /**
     * Leaves name and cost null until the setters are called, so toString would print "null" for
     * the name.
     */
    public BuildableInfrastructure() {
        super();
    }
    
    public String getName() { return this.name; }
    public void setName(String theName) { this.name = theName; }
    
    public Cost getCost() { return this.cost; }
    public void setCost(Cost theCost) { this.cost = theCost; }    
    
    /**
     * Returns null for every civilization and square, so no built object results from this call.
     */
    public Object createInstance (Civilization civMade, Square squareLocatedIn) {
        return null;
    }
    
    public Object createInstance (TaskForce forceMade) {
        return null;
    }
    
    public Square buildSquare (Administration admin) {
        return null;
    }

    /**
     * An empty string is returned here, with no obsolescence target.
     */
    public String getObsolete() {
        return "";
    }

    public String getBuildableCategory() {
        return "civilian";
    }
    
    public String toString() {
        return "BuildableInfrastructure: " + this.name;
    }

}
