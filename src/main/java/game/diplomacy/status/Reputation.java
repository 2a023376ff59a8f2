/*
 * Groups four reputation traits (aggressiveness, competence, trustworthiness and tyranny), each
 * held as its own trait object. The setters pass a level straight to that trait's setStrength. The
 * getters expose the trait objects themselves for finer changes, and toString stacks each trait's
 * own text under a header.
 */
package game.diplomacy.status;

public class Reputation
{

   private ReputationAggressiveness aggressiveness;
   private ReputationCompetence competence;
   private ReputationTrustworthiness trustworthiness;
   private ReputationTyranny tyranny;

   /**
    * Each trait starts through its no-argument constructor, which passes a level of 0.
    */
   public Reputation()
   {
      super();  
      aggressiveness = new ReputationAggressiveness();  
      competence = new ReputationCompetence();
      trustworthiness = new ReputationTrustworthiness();
      tyranny = new ReputationTyranny();
   }


   public Reputation(int aggressLevel, int compLevel,
                     int trustLevel, int tyrannyLevel)
   {
      super();  
      aggressiveness = new ReputationAggressiveness(aggressLevel);
      competence = new ReputationCompetence(compLevel);
      trustworthiness = new ReputationTrustworthiness(trustLevel);
      tyranny = new ReputationTyranny(tyrannyLevel);        
   }



   /**
    * Returns the live trait object, so increaseStrength or decreaseStrength called on it changes
    * this reputation directly, as main does.
    */
   public ReputationAggressiveness aggressiveness() 
   { return aggressiveness; }
   
   
   public ReputationCompetence competence() 
   { return competence; }
   
   
   public ReputationTrustworthiness trustworthiness() 
   { return trustworthiness; }
   
   
   public ReputationTyranny tyranny() 
   { return tyranny; }
   

   public void setAggressiveness(int aggressLevel) 
   { aggressiveness.setStrength(aggressLevel); }


   public void setCompetence(int compLevel) 
   { competence.setStrength(compLevel); }


   public void setTrustworthiness(int trustLevel) 
   { trustworthiness.setStrength(trustLevel); }


   public void setTyranny(int strength) 
   { tyranny.setStrength(strength); }


   public String toString()
   {
      // Builds one line per trait, always in the order aggressiveness, competence,
      // trustworthiness, tyranny, each ending in a newline.
      String str = "Reputation:\n";  
      str = str + aggressiveness.toString() + "\n";
      str = str + competence.toString() + "\n";
      str = str + trustworthiness.toString() + "\n";
      str = str + tyranny.toString() + "\n";        

      return str;
  }
  
  
  public static void main(String[] args) 
  {
      System.out.println("Testing the Reputation class...");
      
      
      // Starts with every trait at 0 and prints the whole reputation after each call on a single
      // trait, so each call's effect can be compared line by line.
      Reputation rep = new Reputation();
      System.out.println(rep);
      rep.trustworthiness().increaseStrength();
      System.out.println(rep);
      rep.aggressiveness().decreaseStrength(2);
      System.out.println(rep);
      rep.competence().increaseStrength(4);
      System.out.println(rep);
      rep.tyranny.decreaseStrength();
      System.out.println(rep);
      
      
      System.out.println("Done testing the reputation class.");
  }
}
