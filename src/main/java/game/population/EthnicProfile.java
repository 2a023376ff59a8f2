/*
 * A Distribution that holds one float value per EthnicGroup and regroups those values by wider
 * categories. setData rejects every key that is not an EthnicGroup. The lookup methods find a
 * group by its ethnicity, and cullEthnicGroups drops entries that are empty. Each
 * get...Distribution method builds a new Distribution keyed by ethnicity, culture, religion or a
 * family of these, filled from the group values.
 */
package game.population;

import game.libraries.general.Distribution;
import game.people.EthnicGroup;
import game.people.Ethnicity;

import java.util.Iterator;

public class EthnicProfile extends Distribution {


    /**
     * Throws ClassCastException for any other key type, including null, since instanceof is false
     * for null.
     */
    public void setData(Object key, float value) {
        if (key instanceof EthnicGroup) {
            super.setData(key, value);
        } else {
            throw new ClassCastException("Casting " + key +
                " into an Ethnic Group");
        }
    }

    public EthnicGroup getEthnicGroup(String ethnicityName) {
        return getEthnicGroup(Ethnicity.get(ethnicityName));
    }

    /**
     * Returns the first key whose ethnicity is the same instance, or null if none matches; when
     * several groups share an ethnicity, the one returned depends on key iteration order.
     */
    public EthnicGroup getEthnicGroup(Ethnicity ethnicity) {
         for (Iterator i = keyIterator(); i.hasNext();) {
            EthnicGroup key = (EthnicGroup) i.next();
            if (key.getEthnicity() == ethnicity) {
                return key;
            }
        }
        return null;
    }

    public void cullEthnicGroups() {
        for (Iterator i = iterator(); i.hasNext();) {
            // Entries whose value is zero or negative are removed through the iterator's own
            // remove.
            if (getData(i.next()) <= 0) {
                i.remove();
            }
        }
    }

    public Distribution getEthnicityDistribution() {
        Distribution d = new Distribution();
        for (Iterator i = keyIterator(); i.hasNext();) {
            EthnicGroup key = (EthnicGroup) i.next();
            // Several groups can map to the same ethnicity, so entries are built with addData
            // rather than setData.
            d.addData(key.getEthnicity(), getData(key));
        }
        return d;
    }

    public Distribution getCultureDistribution() {
        Distribution d = new Distribution();
        for (Iterator i = keyIterator(); i.hasNext();) {
            EthnicGroup key = (EthnicGroup) i.next();
            d.addData(key.getEthnicity().getCulture(), getData(key));
        }
        return d;
    }

    public Distribution getReligionDistribution() {
        Distribution d = new Distribution();
        for (Iterator i = keyIterator(); i.hasNext();) {
            EthnicGroup key = (EthnicGroup) i.next();
            d.addData(key.getEthnicity().getReligion(), getData(key));
        }
        return d;
    }

    public Distribution getCultureFamilyDistribution() {
        Distribution d = new Distribution();
        for (Iterator i = keyIterator(); i.hasNext();) {
            EthnicGroup key = (EthnicGroup) i.next();
            // Same pattern as the culture distribution, but one level further up, to the culture's
            // family, which groups more coarsely.
            d.addData(key.getEthnicity().getCulture().getFamily(), getData(key));
        }
        return d;
    }

    public Distribution getReligionFamilyDistribution() {
        Distribution d = new Distribution();
        for (Iterator i = keyIterator(); i.hasNext();) {
            EthnicGroup key = (EthnicGroup) i.next();
            d.addData(key.getEthnicity().getReligion().getFamily(), getData(key));
        }
        return d;
    }

}
