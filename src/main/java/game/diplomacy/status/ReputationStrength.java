/*
 * Defines seven graded reputation levels as nested subclasses, from very negative at weight -3 up
 * to very positive at 3. Each subclass constructor fills the inherited name, description and
 * weight from the constants here. toArray builds one fresh instance of each level for use through
 * the AbstractStatusStrength type.
 */
package game.diplomacy.status;

public class ReputationStrength extends AbstractStatusStrength
{
    //Not meant for other classes to use.   
    protected static final String REPUTATION_PREFIX_NEUTRAL = "neutrally ";
    protected static final String REPUTATION_PREFIX_SLIGHTLYPOSITIVE =
                                                             "slightly ";
    protected static final String REPUTATION_PREFIX_SLIGHTLYNEGATIVE =
                                                                "a little un";
    protected static final String REPUTATION_PREFIX_POSITIVE = "";
    protected static final String REPUTATION_PREFIX_NEGATIVE = "un";
    protected static final String REPUTATION_PREFIX_VERYPOSITIVE = "very ";
    protected static final String REPUTATION_PREFIX_VERYNEGATIVE = "very un";
    
    /**
     * Descriptions repeat the prefix texts exactly, so a level's name and description are equal
     * strings.
     */
    protected static final String REPUTATION_DESCRIPTION_NEUTRAL =
                                                        "neutrally ";
    protected static final String REPUTATION_DESCRIPTION_SLIGHTLYPOSITIVE =
                                                             "slightly ";
    protected static final String REPUTATION_DESCRIPTION_SLIGHTLYNEGATIVE =
                                                                "a little un";
    protected static final String REPUTATION_DESCRIPTION_POSITIVE = "";
    protected static final String REPUTATION_DESCRIPTION_NEGATIVE = "un";
    protected static final String REPUTATION_DESCRIPTION_VERYPOSITIVE = "very ";
    protected static final String REPUTATION_DESCRIPTION_VERYNEGATIVE = "very un";
    
    
    
    /**
     * Weights are symmetric around 0: each negative level has the opposite weight of its positive
     * twin, for example slightly positive 1 and slightly negative -1.
     */
    protected static final int REPUTATION_WEIGHT_NEUTRAL = 0;
    protected static final int REPUTATION_WEIGHT_SLIGHTLYPOSITIVE = 1;
    protected static final int REPUTATION_WEIGHT_SLIGHTLYNEGATIVE = -1;
    protected static final int REPUTATION_WEIGHT_POSITIVE = 2;
    protected static final int REPUTATION_WEIGHT_NEGATIVE = -2;
    protected static final int REPUTATION_WEIGHT_VERYPOSITIVE = 3;
    protected static final int REPUTATION_WEIGHT_VERYNEGATIVE = -3;
    
    
     /**
      * The outer class sets no name, description or weight itself; only the nested level classes
      * do.
      */
     public ReputationStrength()
    {  super(); }
    

    protected AbstractStatusStrength[] toArray()
    {
        // New instances are built on every call, so two calls return different objects for the
        // same level.
        AbstractStatusStrength neutral = new ReputationStrength.Neutral();
        AbstractStatusStrength slightlyNegative = 
                                new ReputationStrength.SlightlyNegative(); 

        AbstractStatusStrength slightlyPositive = 
                                new ReputationStrength.SlightlyPositive();
                                    
        AbstractStatusStrength negative = new ReputationStrength.Negative();
        
        AbstractStatusStrength veryNegative = new ReputationStrength.VeryNegative();
        AbstractStatusStrength positive = new ReputationStrength.Positive();

        AbstractStatusStrength veryPositive = new ReputationStrength.VeryPositive();
            
        
        // The array is not in weight order: its weights read 0, -1, 1, -2, -3, 2, 3, so any lookup
        // by index gets that sequence.
        return new AbstractStatusStrength[] 
                 {neutral, slightlyNegative, slightlyPositive, negative, 
                 veryNegative, positive, veryPositive};
    }



    /**
     * Weight 0 level; both its name and its description are "neutrally ".
     */
    public static class Neutral extends ReputationStrength
    { 
        public Neutral()
        {
            super();
            // Assigned after super() returns, so these values are the ones the object keeps.
            name = REPUTATION_PREFIX_NEUTRAL;
            description = REPUTATION_DESCRIPTION_NEUTRAL;
            weight = REPUTATION_WEIGHT_NEUTRAL;            
        }        
    }



    /**
     * Weight 1 level, named "slightly ".
     */
    public static class SlightlyPositive extends ReputationStrength
    { 
        public SlightlyPositive()
	  {
            super();
            name = REPUTATION_PREFIX_SLIGHTLYPOSITIVE;
            description = REPUTATION_DESCRIPTION_SLIGHTLYPOSITIVE;
            weight = REPUTATION_WEIGHT_SLIGHTLYPOSITIVE;            
        }     
    }
 


    /**
     * Weight -1 level, named "a little un".
     */
    public static class SlightlyNegative extends ReputationStrength
    { 
	   public SlightlyNegative()
      {
            super();
            name = REPUTATION_PREFIX_SLIGHTLYNEGATIVE;
            description = REPUTATION_DESCRIPTION_SLIGHTLYNEGATIVE;
            weight = REPUTATION_WEIGHT_SLIGHTLYNEGATIVE;            
      }     
    }  


    
    public static class Positive extends ReputationStrength
    { 
        public Positive()
        {
            super();
            name = REPUTATION_PREFIX_POSITIVE;
            description = REPUTATION_DESCRIPTION_POSITIVE;
            weight = REPUTATION_WEIGHT_POSITIVE;            
        }      
    }
    


    /**
     * Weight -2 level, named "un".
     */
    public static class Negative extends ReputationStrength
    { 
        public Negative()
        {
            super();
            name = REPUTATION_PREFIX_NEGATIVE;
            description = REPUTATION_DESCRIPTION_NEGATIVE;
            weight = REPUTATION_WEIGHT_NEGATIVE;            
        }
    }
    

	 /**
	  * Weight 3, the top of the scale, named "very ".
	  */
	 public static class VeryPositive extends ReputationStrength
      { 
            public VeryPositive()
		  { 
                super();
                name = REPUTATION_PREFIX_VERYPOSITIVE;
                description = REPUTATION_DESCRIPTION_VERYPOSITIVE;
                weight = REPUTATION_WEIGHT_VERYPOSITIVE;            
            }      
      }

      /**
       * Weight -3, the bottom of the scale, named "very un".
       */
      public static class VeryNegative extends ReputationStrength
      { 
            public VeryNegative()
            {
                super();
                name = REPUTATION_PREFIX_VERYNEGATIVE;
                description = REPUTATION_DESCRIPTION_VERYNEGATIVE;
                weight = REPUTATION_WEIGHT_VERYNEGATIVE;            
            }     
      }

	 
	  
    
    
}
