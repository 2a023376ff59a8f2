package game.diplomacy.official;

import game.diplomacy.DebugSwitch;
import game.government.CivilizationClass;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Serving the purpose of lookup, the Treaties class does vast majority
 * of processing as to all the treaties made between Civilizations.
 * 
 */
public class Treaties implements DebugSwitch
{
    private static Treaties instance = null;
    
    // The Treaties object is implemented through some mapping and stored in this
    // private variable
    private Map treaties = new HashMap();
    
    /**
     * Add the treaty to its database and process the first round of all the
     * clauses included in the treaty; single-turn clauses are removed
     * from the treaty afterwards.
     * @param treaty Treaty to be stored in a global database.
     */
    public void addTreaty(Treaty treaty) {
        // Retrieve the clauses from the treaty
        Vector clauses = new Vector(treaty.getClauses());
        Vector civs = treaty.getCivilizations();
        
        // Process the first round of each clause in the treaty
        for (int i = 0; i < clauses.size(); i++) {
            for (int j = 0; j < civs.size(); j++) {
                AbstractClause clause = (AbstractClause)clauses.elementAt(i);
                CivilizationClass civ = (CivilizationClass)civs.elementAt(j);
                
                clause.process(civ);
                
                // A single-turn clause is dropped only after the last civilization has processed
                // it, so every party gets exactly one round. The loop index is unaffected because
                // clauses is a copy.
                if (clause instanceof SingleTurnClause && j == civs.size() - 1) {
                    treaty.removeClause(clause);
                }
            }
        }
            
        // Add the treaty to the mapping keyed by its string representation
        treaties.put(treaty.toString(), treaty);
    }
    
    /**
     * Remove an existing treaty from the database.
     * Do not process clauses in any way at that point.
     * @param treaty Treaty to be removed
     * @return Treaty that was earlier removed. Otherwise, null.
     */
    public Treaty removeTreaty(Treaty treaty) {
        // Looked up under the treaty's current string form; null when no entry has that key.
        return (Treaty)this.treaties.remove(treaty.toString());
    }
    
    /**
     * Process all the treaties in the database
     */
    public void processTreaties() {
        Treaty treaty = null;
        AbstractClause clause = null;
        CivilizationClass civ = null;
        // Iterates over a copy of the values, so removing and re-putting map entries inside the
        // loop does not disturb the iteration.
        Iterator iter = new Vector(this.treaties.values()).iterator();
        
        while (iter.hasNext()) {
            treaty = (Treaty)iter.next();
            
            // Retrieve the clauses from the treaty
            Vector clauses = new Vector(treaty.getClauses());
            Vector civs = treaty.getCivilizations();
            
            // Interate through the clauses in the treaty
            for (int i = 0; i < clauses.size(); i++) {
                for (int j = 0; j < civs.size(); j++) {
                    clause = (AbstractClause)clauses.elementAt(i);
                    civ = (CivilizationClass)civs.elementAt(j);
                    if (!clause.process(civ)) {
                        // The map is keyed by toString, so the entry is removed under the old key
                        // before the clause is dropped, then re-added under the key computed
                        // afterwards.
                        this.treaties.remove(treaty.toString());
                        if (treaty.removeClause(clause))
                            this.treaties.put(treaty.toString(), treaty);
                        // This leaves only the loop over civilizations, so the next clause of the
                        // same treaty is still processed. If removeClause returned false, the
                        // treaty stays out of the map.
                        break;
                    }
                }
            }
        }
    }
    
    /**
     * Get instance of the Treaties object
     * @return Treaties object, singleton
     */
    public static Treaties getInstance() {
        // Created on the first call; every later call returns this same object.
        if (instance == null)
            instance = new Treaties();
        
        return instance;
    }
    
    public String toString()
    {
        String str = "";
        
        return str;
    }
    
    /**
     * Main function for testing.
     * @param args Command-line arguments for testing.
     */
    public static void main(String[] args)
    {
    }
}
