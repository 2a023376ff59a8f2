/*
 * Tyranny trait of a reputation, labelled "tyrannical", with a default level of 0.
 */
package game.diplomacy.status;

public class ReputationTyranny extends AbstractReputation
{  
    public ReputationTyranny()
    { this(0); }

    public ReputationTyranny(int strength)
    {
        super(strength);
        name = "tyrannical";
    }    

}
