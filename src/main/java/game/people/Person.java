package game.people;

import game.government.administration.GovernmentProfile;
import game.gui.Picture;

import java.awt.Image;

/**
 * A Person represents a leader or other individual of note.
 *
 */
public class Person
{
    private String name;
    private int policiesHeld = 0;
    String pictureName = null;
    GovernmentProfile preferredPolicies = new GovernmentProfile();
    private int age = 100;

    /**
     * Set the name of the Person.
     *
     * @param n Name of the Person.
     */
    public void setName(String n)
    {
        name = n;
    }

    /**
     * Get the name of the Person.
     *
     * @return Name of the Person.
     */
    public String getName()
    {
        return name;
    }

    /**
     * Set the image of the person. This should be the Picture name in the Picture library.
     * @param n Picture name of the person.
     */
    public void setImage(String n)
    {
        pictureName = n;
    }

    /**
     * Get the image of the person.
     * @return Image of the person.
     */
    public Image getImage()
    {
        return Picture.get(pictureName);
    }

    /**
     * Set the age of the person.
     * @param n Age of the person.
     */
    public void setAge(int n)
    {
        age = n;
    }

    /**
     *
     * @return Age of the person.
     */
    public int getAge()
    {
        return age;
    }

    /**
     * Specify the person's government profile preferences.
     */
    public void setPreferences(GovernmentProfile pref)
    {
        preferredPolicies = pref;
    }

    /**
     * Get the person's government profile preferences.
     *
     * @return the person's policies preferences.
     */
    public GovernmentProfile getPreferences()
    {
        return preferredPolicies;
    }

    public void preventPoliciesChange(int pholdings)
    {
        policiesHeld = pholdings;
    }

    public boolean arePoliciesHeld()
    {
        return policiesHeld > 0;
    }

    public String toString()
    {
        return this.getName();
    }

    /**
     * Things that should happen periodically to the person.
     */
    public void oneTurn()
    {
        if (policiesHeld > 0)
        {
            policiesHeld--;
        }
    }
}
