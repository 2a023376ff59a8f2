/*
 * Wraps one Ethnicity for use under an Administration, taking its initial cultural attributes and
 * nationality from the ethnicity's culture when one is set. setAdministration builds one
 * SocialGroup per social class of the ethnicity on its first call and, on later calls, only passes
 * the new administration on to those groups. The ethnicity must be set before setAdministration.
 * The administration must be set before the discrimination, population and social group queries,
 * since they read it or the set it creates. Equality requires the same administration and
 * ethnicity objects, while the remaining fields only need to agree where both sides have a value.
 */
package game.people;

import game.interfaces.Administration;
import game.social.SocialGroup;
import game.social.culture.CulturalAttributes;
import game.social.culture.Culture;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Corresponds to a group of people of the same ethnicity, culture, and religion living in a province (or as subcomponents of a province).
 * Groups of the same culture in different civilizations or provinces will have different attributes.
 */
public class EthnicGroup
{
    public EthnicGroup()
    {
        ;
    }

    public EthnicGroup(Ethnicity eth)
    {
        setEthnicity(eth);
    }

    Ethnicity ethnicity;

    public String getName()
    {
        return ethnicity.getName();
    }
    private String nationality;
    private Administration administration;
    private CulturalAttributes culturalAttributes;
    private CulturalAttributes tendencies;

    public void setNationality(String str)
    {
        nationality = str;
    }

    public String getNationality()
    {
        // With no explicit nationality, the ethnicity's name stands in, so callers always get a
        // usable label.
        if (nationality == null)
        {
            return getName();
        }
        else
        {
            return nationality;
        }
    }

    public void setEthnicity(Ethnicity ethn)
    {
        ethnicity = ethn;
        // The argument must not be null. If the culture is null, the previous cultural attributes
        // and nationality are left as they were.
        Culture culture = ethnicity.getCulture();
        if (culture != null)
        {
            culturalAttributes = culture.getCulturalPrototype();
            nationality = culture.getNationality();
        }
    }

    public Ethnicity getEthnicity()
    {
        return ethnicity;
    }

    public void setCulturalAttributes(CulturalAttributes ca)
    {
        culturalAttributes = ca;
    }

    public CulturalAttributes getCulturalAttributes()
    {
        return culturalAttributes;
    }

    public void setCulturalTendencies(CulturalAttributes ct)
    {
        tendencies = ct;
    }

    public CulturalAttributes getCulturalTendencies()
    {
        return tendencies;
    }

    public void setAdministration(Administration adm)
    {
        administration = adm;
        // The social group set is created lazily here, so it stays null until the first
        // administration is assigned.
        if (socialGroups == null)
        {
            socialGroups = new HashSet();
            // The keys of the ethnicity's social class collection are the SocialClass objects, and
            // each one yields a group sharing this ethnicity and administration.
            Iterator i = ethnicity.getSocialClasses().keyIterator();
            while (i.hasNext())
            {
                SocialClass sc = (SocialClass) i.next();
                SocialGroup sg = new SocialGroup();
                sg.setSocialClass(sc);
                sg.setEthnicity(getEthnicity());
                sg.setAdministration(administration);
                socialGroups.add(sg);
            }
        }
        else
        {
            // Later calls reuse the existing groups rather than rebuilding them, so each group
            // keeps its own state and only its administration changes.
            Iterator iterator = getSocialGroups();
            while(iterator.hasNext())
            {
                ((SocialGroup) iterator.next()).setAdministration(administration);
            }
        }
    }

    public Administration getAdministration()
    {
        return administration;
    }

    public String toString()
    {
        return "Ethnic Group: " + this.ethnicity;
    }

    public float getEthnicDiscrimination(boolean track)
    {
        return administration.getEthnicDiscrimination(ethnicity, track);
    }

    public float getReligiousDiscrimination(boolean track)
    {
        return administration.getReligiousDiscrimination(ethnicity.getReligion(), track);
    }

    public float getImportanceOfReligion()
    {
        return culturalAttributes.getImportanceOfReligion();
    }

    public float getPopulationEffectMultiplier()
    {
        // Isolation and the product of both discriminations each scale the result down. For
        // example, isolation 0.2, religious discrimination 0.5 and ethnic discrimination 0.4 give
        // 0.8 × (1 − 0.2) = 0.64.
        return (1.0f - administration.getIsolation()) * (1.0f - getReligiousDiscrimination(true) * getEthnicDiscrimination(true));
    }

    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        if (other == null || !(other instanceof EthnicGroup))
        {
            return false;
        }
        EthnicGroup that = (EthnicGroup) other;
        if (that.getAdministration() != this.getAdministration() || that.getEthnicity() != this.getEthnicity())
        {
            return false;
        }
        // A field that is null on either side counts as matching, so an unset nationality or
        // attribute set never makes two groups unequal.
        return checkEquality(this.nationality, that.nationality)
            && checkEquality(this.culturalAttributes, that.culturalAttributes)
            && checkEquality(this.tendencies, that.tendencies);
    }

    private boolean checkEquality(Object one, Object other)
    {
        if (one == null || other == null)
        {
            return true;
        }
        else
        {
            return one.equals(other);
        }
    }

    public int hashCode()
    {
        // Only the ethnicity and administration are used, the two fields equals compares by
        // identity, and both must be non-null here.
        return ethnicity.hashCode() + administration.hashCode();
    }

    public int getSocialGroupsNumber()
    {
        return socialGroups.size();
    }

    private Set socialGroups;

    public Iterator getSocialGroups()
    {
        return socialGroups.iterator();
    }
}
