/*
 * Aggressiveness trait of a reputation, labelled "aggressive", starting at level 0 unless a level
 * is given.
 */
package game.diplomacy.status;

public class ReputationAggressiveness extends AbstractReputation
{

      public ReputationAggressiveness()
      { this(0); }
      
      public ReputationAggressiveness(int strength)
      {
        super(strength);
        name = "aggressive";
      }

      
      public static void main(String[] args) 
      {
          // From a start of 0, it steps up once, up by 2, down by 3 twice and down once more. This
          // moves it below the start and prints both what each call returns and the state it
          // leaves.
          ReputationAggressiveness aggress = new ReputationAggressiveness();
          System.out.println(aggress);
          System.out.println(aggress.increaseStrength());
          System.out.println(aggress);
          System.out.println(aggress.increaseStrength(2));
          System.out.println(aggress);
          System.out.println(aggress.decreaseStrength(3));
          System.out.println(aggress);
          System.out.println(aggress.decreaseStrength(3));
          System.out.println(aggress);          
          System.out.println(aggress.decreaseStrength());
          System.out.println(aggress);          
      }  
}
