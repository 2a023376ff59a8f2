/*
 * Plain holder pairing an order string with a level and a required return-on-investment threshold.
 */
package game.government.administration;

public class ProductionLevel
{
    public String order;
    public float level;
    public ProductionLevel()
    {
    }
    public ProductionLevel(String order, float level, float requiredROI)
    {
        this.order = order;
        this.level = level;
        this.requiredROI = requiredROI;
    }
    public ProductionLevel(String order, float level)
    {
        this.order = order;
        this.level = level;
    }

    /**
     * Field initialisers run before constructor bodies, so only the three-argument constructor
     * replaces this default.
     */
    public float requiredROI = -0.99f;

}
