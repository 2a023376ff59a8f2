package game.diplomacy.official;

import game.government.CivilizationClass;
import game.interfaces.Civilization;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Treaty class serves the purpose of encapsulating clauses that appear
 * in the treaties. It also provides consideration functionality for
 * clauses and consideration of the whole treaty (i.e. in-process or
 * proposed treaty) by civs.
 * 
 */

public class Treaty
{
    private Vector clauses = new Vector();
    private Map owners = new HashMap();
    
    /**
     * Default constructor: the clause vector and the owner map are
     * instantiated in their declarations.
     */
    public Treaty() {
    }
    
    /**
     * Add a civilization to the list of civilizations that own this
     * treaty.
     * @param civ A civilization to become associated with the treaty.
     */
    public void addCivilization(Civilization civ) {
        if (owners.containsValue(civ))
            return;
        
        owners.put(civ.getName(), civ);
    }
    
    /**
     * Add a clause to this treaty.
     * @param clause Clause to be added to this treaty.
     */
    public void addClause(AbstractClause clause) {
        this.addCivilization(clause.getCivilization());
        
        if (!this.clauses.contains(clause))
        this.clauses.add(clause);
    }
    
    /**
     * Evaluate an overall cost of this treaty to a party named
     * in the <code>civilization</code> parameter. This cost may be
     * negative or positive, and it is rather a point of a view of
     * a particular civilization on how deal with this treaty would affect it,
     * rather than its absolute cost.
     * @param civ The civilization which point of a view we want.
     */
    public int evaluateCost(Civilization civ) {
        AbstractClause clause = null;
        CivilizationClass cc = null;
        int cost = 0;
        
        for (int i = 0; i < clauses.size(); i++) {
            clause = (AbstractClause)clauses.elementAt(i);
            cc = clause.getCivilization();
            if (civ.equals(cc))
                cost += clause.evaluateClause();
        }
        
        return cost;
    }
    
    /**
     * Evaluate an overall benefit for everybody but <code>civilization</code>.
     * Benefit is a positive number, such that, when subtracted from
     * the <code>evaluateCost(civilization)</code>, it gives the absolute cost,
     * positive or negative, of this treaty to <code>civilization</code>.
     * @param civ The civilization which should not be considered.
     */
    public int evaluateBenefit(Civilization civ) {
        AbstractClause clause = null;
        CivilizationClass cc = null;
        int benefit = 0;
        
        for (int i = 0; i < clauses.size(); i++) {
            clause = (AbstractClause)clauses.elementAt(i);
            cc = clause.getCivilization();
            if (!civ.equals(cc))
                benefit += clause.evaluateClause();
        }
        
        return benefit;
    }
    
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        
        if (obj instanceof Treaty) {
            Treaty treaty = (Treaty)obj;
            
            Vector clauses1 = this.getClauses();
            Vector clauses2 = treaty.getClauses();
            
            if (clauses1.size() != clauses2.size())
                return false;
            
            for (int i = 0; i < clauses1.size(); i++)
                if (!clauses1.elementAt(i).equals(clauses2.elementAt(i)))
                    return false;
            
            return true;
        }
        
        return false;
    }
    
    /**
     * Retrieve the clauses for this treaty, set when it was created.
     * @return vector of AbstractClause objects that were added to this treaty
     */
    public Vector getClauses() {
        return this.clauses;
    }

    /**
     * Retrieve the civilizations involved in this treaty
     * @return vector of <code>Civilization</code> objects that were found
     * to have been a part of this treaty.
     */
    public Vector getCivilizations() {
        Vector civs = new Vector();
        Iterator iter = owners.values().iterator();
        
        while (iter.hasNext()) {
          civs.add(iter.next());                      
        }
        
        return civs;
    }
    
    /**
     * Estimate the general feeling of <code>civ</code>
     * regarding this treaty (clauses).
     * @param civ The Civilization to analyze and decide whether this deal makes
     * sense for them. A civilization not involved in this treaty never accepts it.
     * @return true if <code>civ</code> would accept the treaty (clauses)
     */
    public boolean isAcceptable(Civilization civ) {
        if (!owners.containsValue(civ))
            return false;
        // The benefits must at least equal the costs
        if (this.evaluateBenefit(civ) - this.evaluateCost(civ) < 0)
            return false;
        
        return true;
    }
    
    /**
     * Estimate the general feeling of all the nations in this treaty; every
     * nation involved in the deal.
     */
    public boolean isAcceptable() {
        Civilization civ = null;
        Iterator iter = owners.values().iterator();
        
        while (iter.hasNext()) {
            civ = (Civilization)iter.next();
            if (!this.isAcceptable(civ))
                return false;
        }
        
        return true;
    }
    
    /**
     * Remove a clause from applicability of this treaty object.
     * Remove the relevant owners from the owner map if necessary.
     * @param clause The clause to be removed
     * @return false if the removal of clauses left this treaty object
     * without any clauses, otherwise true
     */
    public boolean removeClause(AbstractClause clause) {
        CivilizationClass civ = clause.getCivilization();
        boolean civExists = false;
        
        if (this.clauses.contains(clause)) {
            clauses.removeElement(clause);
            
            // Now see if we need to remove an owner
            for (int i = 0; i < this.clauses.size(); i++) {
                CivilizationClass civ2 = ((AbstractClause)clauses.elementAt(i)).getCivilization();
                if (civ2.equals(civ)) {
                    civExists = true;
                    break;
                }
            }
            
            // Owners are keyed by civilization name
            if (!civExists)
                owners.remove(civ == null ? null : civ.getName());
            
            if (clauses.size() == 0)
                return false;
            else 
                return true;
        }
        else
        {
            System.err.println("Tried to remove a clause that does not exist from the following treaty:\n"
                + this.toString());
            return true;
        }
    }
    
    /**
     * Apply the violation of every violatible clause owned by
     * <code>violator</code> towards each civilization of this treaty.
     * @param violator The civilization that violated this treaty
     */
    public void violateTreaty(Civilization violator) {
        // The iterated owners are of the general Civilization type
        // and are cast to CivilizationClass for the clause
        Civilization civ1 = null;
        Iterator iter = null;
        
        AbstractClause clause = null;
        
        // See if the violator exists
        if (this.owners.get(violator.getName()) == null) {
            System.err.println("The nation passed in as a violator of the treaty isn't even a part of the treaty!");
            return;
        }
        
        // We can get away with iterating through clauses to search for "owner"
        // since violation should happen rather seldom
        for (int i = 0; i < clauses.size(); i++) {
            clause = (AbstractClause)clauses.elementAt(i);
            
            if (violator.equals(clause.getCivilization()))
                if (clause instanceof ViolatibleClause) {
                    ViolatibleClause vClause = (ViolatibleClause)clause;
                    // Violate the clause towards every nation of the treaty
                    iter = this.owners.values().iterator();
                    while (iter.hasNext()) {
                        civ1 = (Civilization)iter.next();
                        vClause.violateClause((CivilizationClass)civ1);
                    }
                }
        }
    }
    
    /**
     * Process all clauses in this treaty
     */
    public void processClauses(CivilizationClass civ) {
        AbstractClause clause = null;
        
        for (int i = 0; i < clauses.size(); i++) {
            clause = (AbstractClause)clauses.elementAt(i);
            clause.process(civ);
        }
    }
    
    /**
     * Represent the this treaty object in a predetermined way.
     * The result is also used as the key of this treaty in <code>Treaties</code>.
     * @return String representation of this treaty.
     */
    public String toString() {
        String result = "Treaty, contains the following clauses:\n";
        
        for (int i = 0; i < this.clauses.size(); i++) {
            result += this.clauses.elementAt(i).toString();
        }

        return result;
    }
    
    /** Main function for testing.
     *  @param args Command-line arguments for testing.
     */
    public static void main(String[] args) {
    }
}
