/*
 * A Distribution of a province's population, keyed by EthnicGroupUnion and filled in the
 * constructor. The constructor walks every square of the administration and adds each square's
 * ethnic-group populations under a union key. Because union keys compare nationality, ethnicity
 * and culture with equals, groups from different squares that agree on all three share one entry.
 * getPopulation looks up a value with a freshly built key. getSocialGroups expands each entry into
 * one SocialGroup per social class of its ethnicity.
 */
package game.population;

import game.interfaces.Administration;
import game.interfaces.AreaAdministration;
import game.interfaces.Square;
import game.libraries.general.Distribution;
import game.people.EthnicGroup;
import game.people.Ethnicity;
import game.people.SocialClass;
import game.social.SocialGroup;
import game.social.culture.CulturalAttributes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Population of a province, summed over its squares.
 * Ethnic groups with the same nationality, ethnicity
 * and culture are treated as interchangeable.
 */
public class ProvincePopulation extends Distribution {

    /**
     * Kept so that the social groups produced later are tied to this province's administration.
     */
    private AreaAdministration administration;

    public ProvincePopulation(AreaAdministration administration) {
        // build the distribution
        this.administration = administration;

        // Values are filled only here, so they reflect the squares' populations at construction
        // time.
        for (Iterator i = this.administration.squareIterator(); i.hasNext();) {
            Square square = (Square) i.next();
            PopulationData pd = square.getPopulationData();
            for (Iterator j = pd.keyIterator(); j.hasNext();) {
                EthnicGroup key = (EthnicGroup) j.next();
                // A new key is built for every group, and equal keys from different squares land
                // on the same entry.
                addData(new EthnicGroupUnion(key),
                    pd.getPopulation(key));
            }
        }

    }

    /**
     * Returns an iterator over a newly built list; two entries whose ethnicities each have three
     * social classes give six groups. SocialGroups carry only class, ethnicity and administration,
     * so entries that differ only in nationality or culture yield groups with the same settings.
     */
    public Iterator getSocialGroups() {
        List list = new ArrayList();
        for (Iterator i = keyIterator(); i.hasNext();) {
            EthnicGroupUnion egu = (EthnicGroupUnion) i.next();
            for (Iterator j = egu.getSocialGroups(administration); j.hasNext();) {
                list.add(j.next());
            }
        }
        return list.iterator();
   }

   /**
    * Any EthnicGroup with the same nationality, ethnicity and culture finds the entry, not only
    * the instance that was added.
    */
   public float getPopulation(EthnicGroup eg) {
        return getData(new EthnicGroupUnion(eg));
   }

   static class EthnicGroupUnion {
        private String nationality;
        private Ethnicity ethnicity;
        private CulturalAttributes culture;

        EthnicGroupUnion(EthnicGroup eg) {
            this(eg.getNationality(), eg.getEthnicity(),
                eg.getCulturalAttributes());
        }

        EthnicGroupUnion(String nationality, Ethnicity ethnicity,
                CulturalAttributes culture) {
            this.nationality = nationality;
            this.ethnicity = ethnicity;
            this.culture = culture;
        }

        /**
         * All three fields are compared with equals, so a key with a null field throws
         * NullPointerException.
         */
        public boolean equals(Object otherObject) {
            if (otherObject instanceof EthnicGroupUnion) {
                EthnicGroupUnion other = (EthnicGroupUnion) otherObject;
                return other.nationality.equals(nationality) &&
                    other.ethnicity.equals(ethnicity) &&
                    other.culture.equals(culture);
            } else return false;
        }

        /**
         * Sums the three field hashes, which agrees with equals: equal keys give equal hashes.
         */
        public int hashCode() {
            return ethnicity.hashCode() + nationality.hashCode() +
                culture.hashCode();
        }

        /**
         * Builds one SocialGroup for each key of the ethnicity's social-class distribution.
         */
        public Iterator getSocialGroups(Administration administration) {
            List list = new ArrayList();
            for (Iterator i = ethnicity.getSocialClasses().keyIterator();
                    i.hasNext();) {
                SocialClass sc = (SocialClass) i.next();
                SocialGroup sg = new SocialGroup();
                sg.setSocialClass(sc);
                sg.setEthnicity(ethnicity);
                sg.setAdministration(administration);
                list.add(sg);
            }
            return list.iterator();
        }


   }
}
