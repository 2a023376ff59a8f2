/*
 * A Distribution whose keys are social classes. A class can be set directly or from a name-value
 * pair whose name is resolved through SocialClass.get.
 */
package game.people;

import game.libraries.general.Distribution;

public class SocialClassProfile extends Distribution
{

    public static class NameValue
    {
        public String name;
        public float value;
    }

    public void setSocialClass(NameValue nv)
    {
        setData(SocialClass.get(nv.name), nv.value);
    }

    public void setSocialClass(SocialClass sc, float value)
    {
        setData(sc, value);
    }
}
