package game.people;

import game.government.PowerStructure;
import game.libraries.parser.XML;

import java.util.HashMap;
import java.util.Map;

/**
 * SocialClass is an entity representing socioeconomic classes of ethnic groups.
 */
public class SocialClass
{
    PowerStructure socialRoles = new PowerStructure();
    private String name;

    public void setName(String n)
    {
        name = n;
    }

    public String getName()
    {
        return name;
    }

    public String toString()
    {
        return "Social class " + name;
    }

    public PowerStructure getEffectivePopulation(float leaderBureaucracy, float leaderMilitary, float leaderEthics)
    {
        return socialRoles.getEffectivePopulation(leaderBureaucracy, leaderMilitary, leaderEthics);
    }

    public void setWarfare(float warfare)
    {
        socialRoles.setWarfare(warfare);
    }

    public void setEthics(float ethics)
    {
        socialRoles.setEthics(ethics);
    }

    public void setCapital(float capital)
    {
        socialRoles.setCapital(capital);
    }

    public void setWorker(float worker)
    {
        socialRoles.setWorker(worker);
    }

    public void setHuman(float human)
    {
        socialRoles.setHuman(human);
    }

    public void setBureaucracy(float bureaucracy)
    {
        socialRoles.setBureaucracy(bureaucracy);
    }

    public float getWarfare()
    {
        return socialRoles.getWarfare();
    }

    public float getEthics()
    {
        return socialRoles.getEthics();
    }

    public float getCapital()
    {
        return socialRoles.getCapital();
    }

    public float getHuman()
    {
        return socialRoles.getHuman();
    }

    public float getWorker()
    {
        return socialRoles.getWorker();
    }

    public float getBureaucracy()
    {
        return socialRoles.getBureaucracy();
    }
    /**
     * Library of social classes, keyed by name.
     */
    private static Map map = new HashMap();

    /**
     * Get a social class by name.
     * @param identificationString Name of the social class.
     * @return The matching social class, or null if none is stored.
     */
    public static SocialClass get(String identificationString)
    {
        return (SocialClass) map.get(identificationString);
    }

    private static XML xml = new XML()
    {
        public String getTag()
        {
            return "socialclass";
        }

        public Object getInstance()
        {
            return new SocialClass();
        }

        public Object getInstance(String name)
        {
            return SocialClass.get(name);
        }

        public void store(Object object)
        {
            SocialClass p = (SocialClass) object;
            String s = p.getName();
            if (s != null)
            {
                map.put(s, p);
            }
            else
            {
                System.out.println("Unnamed social class found, not saved " + p.toString());
            }
        }
    };

    /**
     * Get the XML instance for inputting and outputting files.
     *
     * @return The XML instance for inputting and outputting files.
     */
    public static XML getXML()
    {
        return xml;
    }
}
