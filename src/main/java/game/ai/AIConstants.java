package game.ai;

import game.libraries.parser.XML;

public final class AIConstants
{
    private static float aiConfidence = 0.4f;
    private static float breachFactor = 1.f;
    private static int maxTaskForces = 3;
    
    /** The maximum number of task forces AI will put in same square. **/
    public static int getMaxTaskForcesInSquare()
    {
        return maxTaskForces;
    }
    
    public static void setMaxTaskForcesInSquare(int max)
    {
        maxTaskForces = max;
    }
    
    /**
    *   The confidence that the AI has targeted its goal.
    *   Only positive values are accepted.
    **/
    public static void setAiConfidence(float ai_confidence)
    {
        if(ai_confidence > 0f)
        {
            aiConfidence = ai_confidence;
        }
    }
    
    public static float getAiConfidence()
    {
        return aiConfidence;
    }
    
    /** How much stronger than the wall AI units must be. **/
    public static void setBreachFactor(float factor)
    {
        if(factor >= 1.f)
        {
            breachFactor = factor;
        }
    }
    
    /** How much stronger than the wall AI units must be. **/
    public static float getBreachFactor()
    {
        return breachFactor;
    }
    
    /** How much of a turn is completed before AI can be reinforced, between 0 and 1. **/
    private static float moveBeforeReinforced = 1f;
    
    public static void setMoveBeforeReinforced(float reinforcementTurn)
    {
        if(reinforcementTurn <= 1f && reinforcementTurn >= 0f)
        {
            moveBeforeReinforced =  reinforcementTurn;
        }
    }
    
    public static float getMoveBeforeReinforced()
    {
        return moveBeforeReinforced;
    }

    private static XML xml = new XML()
    {
        public String getTag(){return "aiconstants";}

        public Object getInstance(){return new AIConstants();}

        public Object getInstance(String in_Tag){return null;}

        public void store(Object o){}
    };

    public static XML getXML()
    {
        return xml;
    }
}
