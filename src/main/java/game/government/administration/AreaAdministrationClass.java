/*
 * Groups subordinate Administrations into one area. Most totals are computed by walking the
 * subordinates and adding up their answers: population, overall or by ethnic group or ethnicity,
 * and square count. Square searches use squareIterator, which chains each subordinate's own square
 * iterator into one sequence. Recruits are split among subordinates by their share of recruitable
 * population. getRandomSquare steps down the tree by square counts until a subordinate returns a
 * square.
 */
package game.government.administration;

import game.interfaces.Administration;
import game.interfaces.AreaAdministration;
import game.interfaces.Square;
import game.libraries.general.Rand;
import game.libraries.general.SubIterator;
import game.people.EthnicGroup;
import game.people.Ethnicity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class AreaAdministrationClass extends AbstractAdministration implements AreaAdministration{    
    /**
     * Held in an ArrayList; removeSubordinate and removeRecruits lock on this collection, while
     * addSubordinate and iterator do not.
     */
    private Collection subordinates;

    public AreaAdministrationClass(){
        super();
        subordinates=new ArrayList();
    }

    public void addSubordinate(Administration administration){
        subordinates.add(administration);
    }
    
    public void removeSubordinate(Administration administration){
        synchronized(subordinates){
            subordinates.remove(administration);
        }
    }

    public Iterator iterator(){
        return subordinates.iterator();
    }
    
    /**
     * Yields every square of every subordinate in turn, through SubIterator's outer and inner
     * iterator callbacks.
     */
    public Iterator squareIterator(){
        return new SubIterator(new SubIterator.Iterators(){
            public Iterator getIterator(){
                return AreaAdministrationClass.this.iterator();
            }
            
            public Iterator getSubIterator(Object o){
                return ((Administration)o).squareIterator();
            }
        });
    }
    
    // Finds the Square with the largest population (which must be a city).
    public Square getLargestCity(){
        // maxpop starts at 0, so only squares with a strictly positive population count, and null
        // is returned when no populated city exists.
        Square largest=null;
        float maxpop=0;
        Iterator i=squareIterator();
        while(i.hasNext()){
            Square square = (Square)i.next();
            if(square.hasCity()){
                float pop=square.getPopulation();
                if(pop>maxpop){
                    largest=square;
                    maxpop=pop;
                }
            }
        }
        return largest;
    }
    
    // Finds the Square with the largest population (regardless of any structures).
    public Square getLargestSquare(){
        // Same scan as getLargestCity but without the city test; ties keep the first square found.
        Square largest=null;
        float maxpop=0;
        Iterator i=squareIterator();
        while(i.hasNext()){
            Square square = (Square)i.next();
            float pop=square.getPopulation();
            if(pop>maxpop){
                largest=square;
                maxpop=pop;
            }
        }
        return largest;
    }
    
    /**
     * Acts only when the current seat is the square passed in or no seat is set. It prefers the
     * most populous city, then the most populous square, and may still set null if nothing is
     * populated.
     */
    public void moveCapital(Square newCap){
        if(getSquare()==newCap || getSquare()==null){
            Square largest=getLargestCity();
            if(largest==null)
                largest=getLargestSquare();
            setSquare(largest);            
        }
    }
    
    // Returns the number of subordinate Administrations.
    public int size(){
        return subordinates.size();
    }
    
    /**
     * Each subordinate reports its own total, so nested areas add up recursively.
     */
    public float getPopulation(){
        float pop=0;
        Iterator i=iterator();
        while(i.hasNext()){
            Administration sub = (Administration)i.next();
            pop+=sub.getPopulation();
        }
        return pop;
    }
    
    public float getPopulation(EthnicGroup ethnicGroup){
        float pop=0;
        Iterator i=iterator();
        while(i.hasNext()){
            Administration sub = (Administration)i.next();
            pop+=sub.getPopulation(ethnicGroup);
        }
        return pop;
    }
    
    public float getPopulation(Ethnicity ethnicity){
        float pop=0;
        Iterator i=iterator();
        while(i.hasNext()){
            Administration sub = (Administration)i.next();
            pop+=sub.getPopulation(ethnicity);
        }
        return pop;        
    }
    
    public boolean removeRecruits( float amount, Ethnicity ethnicity){
        // Available recruits are the ethnicity's population times the civilization's recruitment
        // rate. The call fails, removing nothing, when none are available or fewer than amount.
        float recruitment = getCivilization().getRecruitment();
        float recruits=getPopulation(ethnicity)*recruitment;
        if(!(recruits>0 && recruits>=amount))
            return false;
        synchronized(subordinates){
            Iterator i=iterator();
            while(i.hasNext()){
                Administration sub = (Administration)i.next();
                // Each subordinate gives in proportion to its recruitable share; for example,
                // amount 30 with 100 available takes 12 from a subordinate holding 40.
                sub.removeRecruits(amount * (sub.getPopulation(ethnicity)*recruitment) / recruits, ethnicity);
            }
        }
        return true;
    }
    
    public int getNumberOfSquares(){
        int squares=0;
        Iterator i=iterator();
        while(i.hasNext()){
            Administration sub = (Administration)i.next();
            squares+=sub.getNumberOfSquares();
        }
        return squares;
    }
    
    // Selects a random Square out of those included in this AreaAdministration.
    public Square getRandomSquare(){
        // The drawn number is reduced by each subordinate's square count until it reaches zero or
        // below. For example, with counts 3 and 5 and a draw of 4, it goes to 1 and then to -4, so
        // the second subordinate is chosen.
        int squares=Rand.nextInt(getNumberOfSquares());
        Iterator i=iterator();
        while(i.hasNext()){
            Administration sub = (Administration)i.next();
            squares-=sub.getNumberOfSquares();
            if(squares<=0)
                return sub.getRandomSquare();//recurse until Area Administration of square level
        }
        // Reached only if the loop runs through every subordinate without the count dropping to
        // zero.
        return null;
    }

    public void economicsTurn(){
        Iterator i=iterator();
        while(i.hasNext()){
            Administration administration=(Administration)i.next();
        }
        getEconomy().economicTurn();
    }
}
