/*
 * Defines the four shared diplomatic levels: war, peace, alliance and no contact. Each carries a
 * name, a description and an integer weight. A static block builds them once when the class is
 * loaded, and toArray hands them back in a fixed order through the AbstractStatusStrength type.
 */
package game.diplomacy.status;

public class DiplomaticStrength extends AbstractStatusStrength
{
    
    //Not meant for other classes to use.   
    protected static final String DIPLOMATIC_NAME_WAR = "war";
    protected static final String DIPLOMATIC_NAME_PEACE = "peace";
    protected static final String DIPLOMATIC_NAME_ALLIANCE = "alliance";
    protected static final String DIPLOMATIC_NAME_NOCONTACT = "no contact";

    protected static final String DIPLOMATIC_DESCRIPTION_WAR = "hostile";
    protected static final String DIPLOMATIC_DESCRIPTION_PEACE = "peaceful";
    protected static final String DIPLOMATIC_DESCRIPTION_ALLIANCE = "friendly";
    protected static final String DIPLOMATIC_DESCRIPTION_NOCONTACT =
                                                            "no contact";

    protected static final int DIPLOMATIC_WEIGHT_WAR = -1;
    protected static final int DIPLOMATIC_WEIGHT_PEACE = 0;
    protected static final int DIPLOMATIC_WEIGHT_ALLIANCE = 1;
    /**
     * The weights run war -1, peace 0 and alliance 1, while no contact at -999 sits numerically
     * below all three.
     */
    protected static final int DIPLOMATIC_WEIGHT_NOCONTACT = -999;

    
    
    /**
     * Set by initialize, not at declaration; each call to initialize replaces all four with new
     * objects, so a reference taken earlier is no longer identical to the current one.
     */
    public static DiplomaticStrength WAR;
    public static DiplomaticStrength PEACE;
    public static DiplomaticStrength ALLIANCE;
    public static DiplomaticStrength NOCONTACT;
    static { new DiplomaticStrength().initialize(); }

    

    public DiplomaticStrength()
    {
      super();
    }
    
    
    public DiplomaticStrength(String name, String description, int weight)
    {
        super(); 
        this.name = name;
        this.description = description;
        this.weight = weight;
    }
    

    protected AbstractStatusStrength[] toArray()
    {
        //The shared strengths are created lazily on first use.
        if (null == WAR) initialize();
        
        // Position follows war, peace, alliance, no contact, so anything reading by index depends
        // on this order.
        return new AbstractStatusStrength[]{ WAR, PEACE, ALLIANCE, NOCONTACT};
    }


    private void initialize()
    { 
        WAR = new DiplomaticStrength(DIPLOMATIC_NAME_WAR, 
                                    DIPLOMATIC_DESCRIPTION_WAR, 
                                    DIPLOMATIC_WEIGHT_WAR);  
        
        
        PEACE = new DiplomaticStrength(DIPLOMATIC_NAME_PEACE, 
                            DIPLOMATIC_DESCRIPTION_PEACE, 
                            DIPLOMATIC_WEIGHT_PEACE);
        
        
        ALLIANCE = new DiplomaticStrength(DIPLOMATIC_NAME_ALLIANCE, 
                               DIPLOMATIC_DESCRIPTION_ALLIANCE, 
                               DIPLOMATIC_WEIGHT_ALLIANCE);
        
        
        NOCONTACT = new DiplomaticStrength(DIPLOMATIC_NAME_NOCONTACT, 
                                DIPLOMATIC_DESCRIPTION_NOCONTACT, 
                                DIPLOMATIC_WEIGHT_NOCONTACT);    
    }  
}
