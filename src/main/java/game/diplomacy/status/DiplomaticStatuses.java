package game.diplomacy.status;

import game.diplomacy.DebugSwitch;
import game.government.CivilizationClass;
import game.interfaces.Civilization;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class DiplomaticStatuses implements DebugSwitch
{
	
    //Implement Singleton pattern.
    private static DiplomaticStatuses instance = null;
    
    
    private Map civilizations;    
    private Map statuses;


    public DiplomaticStatuses()
    {
        super();
        civilizations = new HashMap();
        statuses = new HashMap();       
    }
    
    
    public static DiplomaticStatuses getInstance()
    {
        if (instance == null)
            instance = new DiplomaticStatuses();
        
        return instance;
    }
    
    

    //PUBLIC METHODS


    //Creates the diplomatic status from this civ towards all civs already
    //on the list, using the given strength.
    public void addCivilization(Civilization civ, DiplomaticStrength strength)          
    {
        if (civilizations.containsValue(civ))
            return;

        
        
        Civilization civAssociated = null;
        DiplomaticStatus status = null;
        DiplomaticKey key = null; 
        Civilization civAdded = null;
               
        
        for (Iterator i = civilizations.values().iterator(); i.hasNext();)
        {
            civAdded = (Civilization) i.next();
            
            
            key = new DiplomaticKey(civ, civAdded);
            status = new DiplomaticStatus(strength);            
            statuses.put(key, status);   
        }				

        civilizations.put(civ.getName(), civ);              
    }


    //Same as above, but the strength is given as an int.
    public void addCivilization(Civilization civ, int strength)          
    {
      DiplomaticStatus status = new DiplomaticStatus(strength);
      addCivilization(civ, (DiplomaticStrength) status.getStrength());
    }


    public void addCivilization(Civilization civ)
    { 
        addCivilization(civ, DiplomaticStrength.NOCONTACT); 
    }


    /**
     *Returns the status between the two civilizations. Returns null if either
     *civilization is not on the list.
     */
    public DiplomaticStatus getStatus(Civilization civ, Civilization civ2)
    {
        DiplomaticStatus status = null;


        if ( !civilizations.containsValue(civ) || 
             !civilizations.containsValue(civ2))
        {
            System.err.println("Cannot get diplomatic status between " +
                                civ.getName() + " and " + civ2.getName() + ". "+
                                "Either one or both of those are not on the list");
             return null;
        }
                             
      
      
        DiplomaticKey key = new DiplomaticKey(civ, civ2);
        status = (DiplomaticStatus) statuses.get(key);
        
        if (status == null)
        { 
            System.err.print("A null value has been found in the diplomatic ");
            System.err.println("statuses table");
            System.err.println("for civilzations: " + civ + " and " + civ2);
            return null;
        }  
      

        return status;
    }


    /**
     *Returns true if the two civilizations are at war. Does not include cases
     *where one of the two civs (or both) have not been encountered
     */
    public boolean areEnemies(Civilization civ, Civilization civ2)
    {
        boolean strengthsAreWar = false;
        
        
        //Check if they are the same
        if (civ.equals(civ2))
            return false;


        //Check their diplomatic status
        if (getStatus(civ, civ2).equals(DiplomaticStatus.WAR))
            strengthsAreWar = true;               

        
        return strengthsAreWar;
    }
    
    
    //Finds civilizations that are enemies of the current civ. Returns null if
    //no civs are found.
    public Civilization[] findEnemies(Civilization civ)
    { 
      return findCivs(civ, DiplomaticStrength.WAR);
    }
    
    
    
    //Finds civilizations the current civ has no contact with
    public Civilization[] findUnknown(Civilization civ)
    {
      return findCivs(civ, DiplomaticStrength.NOCONTACT);
    }
    
    
    public Civilization[] findKnown(Civilization civ)
    {
        Civilization civNew = null;
        Civilization[] civArray = null; 
        Civilization civ2 = null;
        DiplomaticKey key = null;
        DiplomaticStatus status = null;
        
        
        if (!civilizations.containsValue(civ))
            return null;
                    
        
        Vector favorites = new Vector();
                                    
                            
        //Search for known civs
        for (Iterator i = civilizations.values().iterator(); i.hasNext();)
        {
            civNew = (Civilization) i.next();
          

            if (civNew.equals(civ)) 
                continue; 
            
            
            key = new DiplomaticKey(civ, civNew);            
            status = (DiplomaticStatus) statuses.get(key);   
            
                        
            if (status.getStrength().equals(DiplomaticStrength.NOCONTACT))
                continue;
               
                    
            favorites.add(civNew);        
        }	            
                  

        
        if (favorites.size() > 0)
        {
          civArray = new Civilization[favorites.size()];
          

          for (int i = 0; i < favorites.size(); i++)
            civArray[i] = (Civilization) favorites.elementAt(i);  
        }
         
          
        return civArray;               
    }
          
          
    //Finds the civs towards which the current civ has the given strength.
    //If any are found, a list of those civs is returned.
    //Otherwise, returns null.
    public Civilization[] findCivs(Civilization civ, DiplomaticStrength strength)
    {
        Civilization civNew = null;
        Civilization[] civArray = null; 
        Civilization civ2 = null;
        DiplomaticKey key = null;
        DiplomaticStatus status = null;
        
        
        if (!civilizations.containsValue(civ))
            return null;
        
        
        //Collect civs with the given strength
        Vector enemies = new Vector();
                                                
        for (Iterator i = civilizations.values().iterator(); i.hasNext();)
        {
            civNew = (Civilization) i.next();
          

            if (civNew.equals(civ)) 
                continue; 
            
            
            key = new DiplomaticKey(civ, civNew);            
            status = (DiplomaticStatus) statuses.get(key);   
            
                        
            if (!status.getStrength().equals(strength))
                continue;
               
                    
            enemies.add(civNew);                                                     
        }	            
                  

        
        if (enemies.size() > 0)
        {
          civArray = new Civilization[enemies.size()];
          

          for (int i = 0; i < enemies.size(); i++)
            civArray[i] = (Civilization) enemies.elementAt(i);  
        }
         
          
        return civArray;        
    }
    
    

    //Sets the diplomatic status for this civ towards all the other civs.
    //Remember that this means the other civ's status\opinion towards this civ
    //stay the same.
    public void setTowardsAll(Civilization civ, DiplomaticStrength strength)
    {
        Civilization civ2 = null;
        DiplomaticKey key = null;
        DiplomaticStatus status = null;
                    

        for (Iterator i = civilizations.values().iterator(); i.hasNext(); )
        {
            civ2 = (Civilization) i.next();
            
            
            if (civ.equals(civ2))
                continue;

            
            key = new DiplomaticKey(civ, civ2);
            status = (DiplomaticStatus) statuses.get(key);            

               
            status.setStrength(strength);
        }
    }
    
    
    
    /**
     *Sets the diplomatic status for this civ towards anotherfromCiv.
     *Remember that this means the other civ's status\opinion towards this civ
     *stays the same.
     */
    public void setStatus(Civilization fromCiv, Civilization towardsCiv,
                          DiplomaticStrength strength)
    {
        DiplomaticKey key = null;
        DiplomaticStatus status = null;
                    


        //If either civ is not on the list, add it
        if (!civilizations.containsValue(fromCiv))
            addCivilization(fromCiv);

        if (!civilizations.containsValue(towardsCiv))
            addCivilization(towardsCiv);
        
        //Get the key from the table and change the status
        key = new DiplomaticKey(fromCiv, towardsCiv);
        status = (DiplomaticStatus) statuses.get(key);            

           
        status.setStrength(strength);
    }



    //These overloads take int strengths instead of DiplomaticStrengths.
    //The diplomatic status is created internally here.  
    public void setTowardsAll(Civilization civ, int strength)
    {
        DiplomaticStatus status = new DiplomaticStatus(strength);
        setTowardsAll(civ, (DiplomaticStrength) status.getStrength());
    }
  
    
    public void setStatus(Civilization fromCiv, Civilization towardsCiv,
                     int strength)
    {
        DiplomaticStatus status = new DiplomaticStatus(strength);
        setStatus(fromCiv, towardsCiv, (DiplomaticStrength) status.getStrength());
    }
    
    
    public void setPsychotic(Civilization civ)
    {
      //Set war towards everyone
      setTowardsAll(civ, DiplomaticStrength.WAR);  
    }
        
    
    public String toString()
    {
        Iterator stats = statuses.entrySet().iterator();
        String myString = "List of statuses:\n";
        
        
        while (stats.hasNext())
            myString = myString + "Between " + stats.next().toString() + "\n";
            
        return myString;                 
    }
    

    
        
    public static void main(String[] args) 
    {
        DiplomaticStatuses statuses = null;
        Civilization[] enemies = null;
        
      
        CivilizationClass civ1 = new CivilizationClass();
        civ1.setName("Civ1");
        
        CivilizationClass civ2 = new CivilizationClass();
        civ2.setName("Civ2");
        
        CivilizationClass civ3 = new CivilizationClass();
        civ3.setName("Civ3");
        
        CivilizationClass civ4 = new CivilizationClass();
        civ4.setName("Civ4");
        

        statuses = new DiplomaticStatuses();
        
        
        //Test adding civilizations
        System.out.println(statuses);
        statuses.addCivilization(civ1);
        System.out.println(statuses);
        
        System.out.println();
        statuses.addCivilization(civ2);
        System.out.println(statuses);

        System.out.println();
        statuses.addCivilization(civ3, DiplomaticStrength.WAR);
        System.out.println(statuses);
        
        System.out.println();
        statuses.addCivilization(civ4, 1);        
        System.out.println(statuses);
        
        
        //Test public methods  
        System.out.println();  
        System.out.println(civ3 + " and " + civ2 + " are enemies: " + 
                       statuses.areEnemies(civ3, civ2));
        System.out.println(civ2 + " and " + civ3 + " are enemies: " + 
                       statuses.areEnemies(civ2, civ3));
        System.out.println(civ3 + " and " + civ3 + " are enemies: " +
                       statuses.areEnemies(civ3, civ3));
        System.out.println(civ1 + " and " + civ2 + " are enemies: " +
                       statuses.areEnemies(civ1, civ2));        
        System.out.println(civ3 + " and " + civ4 + " are enemies: " +
                       statuses.areEnemies(civ3, civ4));        
        
        System.out.println();
        System.out.println("Enemies of " + civ3 + ":");
        enemies = statuses.findEnemies(civ3);     
        
        
        for (int index = 0; index < enemies.length; index++)  
            System.out.println(enemies[index]);
            
        System.out.println();
        System.out.println("Enemies of " + civ4 + ":");
        enemies = statuses.findEnemies(civ4);     
        
        
        if (enemies != null)
        for (int index = 0; index < enemies.length; index++)  
            System.out.println(enemies[index]);


        System.out.println();
        statuses.setTowardsAll(civ3, 0);
        System.out.println(statuses);
        

        System.out.println();
        statuses.setPsychotic(civ4);
        System.out.println(statuses);


        System.out.println();
        statuses.setStatus(civ4, civ1, 0);
        System.out.println(statuses);

        
        System.out.println();
        statuses.setStatus(civ2, civ4, DiplomaticStrength.ALLIANCE);
        System.out.println(statuses);        
        System.out.println();
    }  
}
