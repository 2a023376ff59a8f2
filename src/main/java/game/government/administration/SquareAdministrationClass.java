/*
 * Administration for a single map square, the lowest level of the government hierarchy, where
 * size, population and largest-city queries are answered directly from the square. Autonomy and
 * isolation come from the province above it. The main logic is a change of owner. setCivilization
 * either detaches the square from its province when given null, or finds a province in the new
 * civilization and attaches to it through addToProvince. That province is found by the old
 * province's name, or else by the most influential neighbouring province. The provinces and
 * governments involved then recompute their capitals, and the square economy is regenerated when
 * the square is abandoned, or when it is first settled while Economics.mustBeRun is set.
 */
package game.government.administration;

import game.economics.Economics;
import game.economics.SquareEconomy;
import game.interfaces.Administration;
import game.interfaces.AreaAdministration;
import game.interfaces.Civilization;
import game.interfaces.ProvinceAdministration;
import game.interfaces.Square;
import game.interfaces.SquareAdministration;
import game.libraries.general.Distribution;
import game.libraries.general.SubIterator;
import game.people.EthnicGroup;
import game.people.Ethnicity;
import game.population.PopulationData;
import game.population.PopulationElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class SquareAdministrationClass extends AbstractAdministration implements SquareAdministration 
{


    /**
     * Influence multipliers compound: a neighbour of population 1000 that is a city, a provincial
     * capital and the civilization capital weighs 1000*1.1*1.5*1.5 = 2475.
     */
    private static float CITY_MULTIPLIER = 1.1f;
    private static float PROVINCE_CAPITAL_MULTIPLIER = 1.5f;
    private static float CIV_CAPITAL_MULTIPLIER = 1.5f;

    private SquareEconomy economy;

    public SquareEconomy getSquareEconomy()
    {
        return economy;
    }

    public String getLevelName()
    {
            return "Map square";
    }

    public String getName()
    {
        return getSquare().getCityOrSquareName();
    }


    public Iterator iterator()
    {
            return null;
    }

    /**
     * Yields only this administration's square, from a one-element list built anew each time
     * getIterator is called.
     */
    public Iterator squareIterator()
    {
        return new SubIterator
            (
                new SubIterator.Iterators()
                {

                    public Iterator getIterator()
                    {
                        Collection superiors = new ArrayList();
                        superiors.add(SquareAdministrationClass.this.getSquare());
                        return superiors.iterator();
                    }


                    public Iterator getSubIterator(Object obj)
                    {
                        return null;
                    }

                }
            );
    }

    public int size()
    {
            return 1;
    }

    public float getPopulation()
    {
        return getSquare().getPopulationData().getPopulation();
    }

    public float getPopulation(EthnicGroup enthicGroup)
    {
        return getSquare().getPopulationData().getPopulation(enthicGroup);
    }

    public float getPopulation(Ethnicity ethnicity)
    {
        return getSquare().getPopulationData().getPopulation(ethnicity);
    }

    /**
     * Only a share of the ethnicity can be drafted: with 2000 people and a recruitment rate of
     * 0.05, 100 are recruitable, so a request for 120 returns false and removes nobody, while 80
     * removes exactly 80.
     */
    public boolean removeRecruits(float nbrRecruits, Ethnicity ethnicity)
    {
        PopulationData popData = getSquare().getPopulationData();

        float recruitable = (popData.getPopulation(ethnicity)*getCivilization().getRecruitment());

        if (recruitable >= nbrRecruits)
        {
            popData.removePopulation(new PopulationElement(ethnicity, nbrRecruits), this);
            return true;
        }
        return false;
    }
    
    public int getNumberOfSquares()
    {
        return 1;
    }

    /**
     * The superior of a square is its province, so this is null while the square belongs to no
     * civilization.
     */
    public ProvinceAdministration getProvince()
    {
        return (ProvinceAdministration)getSuperior();
    }

    public String getProvinceName()
    {
            Administration prov = getProvince();
            if (prov==null)
            {
            	return null;
            }
            return prov.getName();
    }
	

    public boolean isProvincialCapital()
    {
        if (getSuperior()==null)
        {
            return false;
        }
        // Identity comparison: true only when the province's capital is this very square object.
        return (getSquare()==(getSuperior()).getCapital());
    }


    public boolean isCapital()
    {
        // An unowned square has no superior and therefore no government to ask for a capital.
        if (getSuperior()==null)
        {
            return false;
        }
        return (getSquare()==getGovernment().getCapital());
    }

    public Square getLargestCity()
    {
        if (getSquare().hasCity()) 
        {
            return getSquare();
        }
        return null;
    }

	
    public Square getLargestSquare()
    {
        return getSquare();
    }

    /**
     * A square has no subordinates, so there is no capital to relocate at this level.
     */
    public void moveCapital(Square newCap)
    {
        // do nothing;
    }

    public void addToProvince(AreaAdministration prov, String provinceName, Civilization currentCiv)
    {
        // A null province means the civilization has none matching, so one is created under the
        // given name and seeded with this square.
        if (prov==null)
        {
            prov = currentCiv.getGovernment().setProvince(provinceName);
            prov.setSquare(getSquare());
        }
        AreaAdministration oldProvince = getProvince();
    	// Re-adding to the same province would remove and re-add the square needlessly, so it
    	// returns before touching anything.
    	if (oldProvince==prov)
    	{
    		return;
    	}
    	if (oldProvince!=null)
    	{
    		oldProvince.removeSubordinate(this);
    	}
    	setSuperior(prov);
        prov.addSubordinate(this);
        // Both the losing and the gaining province are asked to reconsider their capital, since
        // either may now have a better candidate.
        if (oldProvince!=null)
        {
        	oldProvince.moveCapital(getSquare());
        }
        prov.moveCapital(getSquare());
    }

    public void setCivilization( Civilization newCiv)
    {

        AreaAdministration oldProvince = getSuperior();// use oldProvince to track if province existed before or not
        AreaAdministration oldCivilization = null; // The case oldProvince==null normally means oldCivilization==null;
        AreaAdministration newCivilization = null;
        
        if (newCiv==null) // no civilization: leave the current province
        {
            if (oldProvince!=null)
            {
                oldProvince.removeSubordinate(this);
                setSuperior(null);
                getSquare().generateNewSquareEconomy(); // unsettled again: an economy without sectors, as at load
            }
            return;
        }

        // The old government is recorded only when a province existed, because getGovernment goes
        // through the superior.
        if (oldProvince!=null)
        {
        	oldCivilization = getGovernment();
        }

        boolean newEconomySinceNoEconomy = false; // used if needed at the end of function to calculate the economy

        Civilization currentCiv = newCiv.getCivilization();
        // Reassigning to the current owner changes nothing, so all province and economy work is
        // skipped.
        if (getCivilization()==currentCiv)
        {
            return;
        }
        
        // A square being settled for the first time gets a fresh economy, which is run once at the
        // end, after the square has joined a province.
        if (getCivilization()==null && Economics.mustBeRun == true) 
        {
            getSquare().generateNewSquareEconomy();
            newEconomySinceNoEconomy = true;
        }

        // The square keeps its province name under the new owner when that civilization has a
        // province of that name; a square without a province joins its most influential
        // neighbouring province instead.
        String provinceName = getProvinceName();
        AreaAdministration prov = currentCiv.getGovernment().getProvince(provinceName);
        if (provinceName==null)
        {
            prov = getMostInfluentialNeighbour(currentCiv);
            provinceName = getProvinceName();
        }
        addToProvince(prov, provinceName, currentCiv);
        newCivilization = getGovernment();
        
        // Both governments exist only when the square passed from one civilization to another, so
        // both reconsider their capital and the economy is told its owner changed.
        if (newCivilization!=null && oldCivilization!=null)
        {
            newCivilization.moveCapital(getSquare());
            oldCivilization.moveCapital(getSquare());
            ((SquareEconomy)getEconomy()).changeOwner();
        }
        if (newEconomySinceNoEconomy)
        {
            getSquare().economicsTurn(); // run the freshly generated economy once
        }
    }

    /**
     * Sums the influence of each neighbouring province of currentCiv and returns the heaviest: two
     * neighbours of 400 and 300 in province A beat one city of 600 in B, 700 against 660.
     */
    private AreaAdministration getMostInfluentialNeighbour(Civilization currentCiv)
    {
        Distribution provinces = new Distribution();
        Iterator neighbours = (getSquare()).getSurroundingSquares();
        while (neighbours.hasNext())
        {
            Square neighbour = (Square)neighbours.next();
            if (neighbour.getCivilization() == currentCiv)
            {
                float influence = neighbour.getPopulation();
                if (neighbour.hasCity())
                {
                    influence = influence * CITY_MULTIPLIER;
                }
                if (neighbour.getAdministration().isProvincialCapital())
                {
                    influence = influence * PROVINCE_CAPITAL_MULTIPLIER;
                }
                if (neighbour.getAdministration().isCapital())
                {
                    influence = influence * CIV_CAPITAL_MULTIPLIER;
                }
                provinces.addData(neighbour.getProvince(), influence);
            }
        }
        return (AreaAdministration)(provinces.getLargest());
    }

    public Square getRandomSquare()
    {
        return getSquare();
    }

    public void economicsTurn()
    {
        getEconomy().economicTurn();
    }

    public float getAutonomy()
    {
        // Requires a province; the square takes its province's value unchanged.
        return getProvince().getAutonomy();
    }

    public float getIsolation()
    {
        return getProvince().getIsolation();
    }

}
