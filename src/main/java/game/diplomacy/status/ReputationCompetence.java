/*
 * Competence trait of a reputation, labelled "competent", starting at level 0 by default.
 */
package game.diplomacy.status;

public class ReputationCompetence extends AbstractReputation
{

      public ReputationCompetence()
      { this(0); }
      
      
      public ReputationCompetence(int strength)
      {
          super(strength);
          name = "competent";
      }
}
