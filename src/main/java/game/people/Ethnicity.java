package game.people;

import game.libraries.parser.XML;
import game.social.culture.Culture;
import game.social.culture.Religion;

import java.util.HashMap;
import java.util.Map;

/**
 * An ethnicity has a name and a few other attributes.
 *
 */
public class Ethnicity
{
    String name;
    Religion religion;
    Culture culture;
    private SocialClassProfile socialClassProfile;

    public void setCulture(Culture c)
    {
        culture = c;
    }

    public Culture getCulture()
    {
        return culture;
    }

    public void setReligion(String rel)
    {
        religion = Religion.get(rel);
    }

    public Religion getReligion()
    {
        return religion;
    }

    public void setName(String str)
    {
        name = str;
    }

    public String getName()
    {
        return name;
    }

    public void setAbbreviation(String abbr)
    {
        map.put(abbr, this);
    }

    public void setSocialClasses(SocialClassProfile scp)
    {
        socialClassProfile = scp;
    }

    public SocialClassProfile getSocialClasses()
    {
        return socialClassProfile;
    }

    public void addSocialClass(NameValue nv)
    {
        SocialClass sc = SocialClass.get(nv.name);
        socialClassProfile.setSocialClass(sc, nv.value);
    }

    public class NameValue
    {
        String name;
        float value;
    }

    public String toString()
    {
        return getName();
    }
    /**
     * Library of ethnicities, keyed by name or abbreviation.
     */
    private static Map map = new HashMap();

    /**
     * Get an ethnicity by name or abbreviation.
     * @param identificationString Name or abbreviation of the ethnicity.
     * @return The matching ethnicity, or null if none is stored.
     */
    public static Ethnicity get(String identificationString)
    {
        return (Ethnicity) map.get(identificationString);
    }

    private static XML xml = new XML()
    {
        public String getTag()
        {
            return "Ethnicity";
        }

        public Object getInstance()
        {
            return new Ethnicity();
        }

        public Object getInstance(String name)
        {
            return Ethnicity.get(name);
        }

        public void store(Object object)
        {
            Ethnicity p = (Ethnicity) object;
            String s = p.getName();
            if (s != null)
            {
                map.put(s, p);
            }
            else
            {
                System.out.println("Unnamed Ethnicity found, not saved " + p.toString());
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
