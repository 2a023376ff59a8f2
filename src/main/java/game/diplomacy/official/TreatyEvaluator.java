package game.diplomacy.official;

import game.government.CivilizationClass;

/**
 * Treaty Evaluator provides a generic way to evaluate the strength
 * and prestige in different weight ratios for every nation.
 *
 */
public class TreatyEvaluator
{
    public static int evalMilitaryStrength(CivilizationClass cc) {
        int eval = 0;
        
        // Here we will measure strength by the upkeep cost of the military
        eval += (int)cc.getHighCommand().getUpkeepCost();
        
        return eval;
    }
    
    public static int evalEconomicStrength(CivilizationClass cc) {
        int eval = 0;
        
        return eval;
    }
    
    public static int evalTechnologicalProgress(CivilizationClass cc) {
        int eval = 0;
        
        return eval;
    }
    
    public static int evalTreasury(CivilizationClass cc) {
        int eval = 0;

        eval += (int)cc.getCivEconomy().getTreasuryValue();
        
        return eval;
    }
    
    public static int evalPeacefulReputation(CivilizationClass cc) {
        int eval = 0;
        
        eval += cc.reputation().competence().getStrength().getWeight();
        eval += cc.reputation().tyranny().getStrength().getWeight();
        
        return eval;
    }
    
    public static int evalMilitaryReputation(CivilizationClass cc) {
        int eval = 0;
        
        eval += cc.reputation().aggressiveness().getStrength().getWeight();
        eval += cc.reputation().trustworthiness().getStrength().getWeight();
        
        return eval;
    }
    
    public static int evalCompositeReputation(CivilizationClass cc) {
        int eval = 0;
        
        eval += cc.reputation().aggressiveness().getStrength().getWeight();
        eval += cc.reputation().trustworthiness().getStrength().getWeight();
        eval += cc.reputation().competence().getStrength().getWeight();
        eval += cc.reputation().tyranny().getStrength().getWeight();
        
        return eval;
    }

    /** Main function for testing.
     *  @param args Command-line arguments for testing.
     */
    public static void main(String[] args) {
    }
}
