/*
 * Trustworthiness trait of a reputation, labelled "trustworthy", starting at level 0 by default.
 */
package game.diplomacy.status;

public class ReputationTrustworthiness extends AbstractReputation
{

    public ReputationTrustworthiness()
    { this(0); }


    public ReputationTrustworthiness(int strength)
    {
        super(strength);
        name = "trustworthy";
    }   
}
