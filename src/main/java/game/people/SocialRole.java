/*
 * Pairs a social role name with a float value, and keeps a static sorted set of the seven known
 * role names; the constructor does not check names against that set.
 */
package game.people;

import game.libraries.general.Conversion;

import java.util.Iterator;
import java.util.TreeSet;

/**
 * SocialRole is an entity representing the contributions that different ethnic social groups can make to taking different roles in society.
 *
 * Names are: Warfare, Ethics, Capital, Labor, Human, Administrative, Ruler
 */
public class SocialRole
{

    public static final String WARFARE = "Warfare";
    public static final String ETHICS = "Ethics";
    public static final String CAPITAL = "Capital";
    public static final String LABOR = "Labor";
    public static final String HUMAN = "Human";
    public static final String ADMINISTRATIVE = "Administrative";
    public static final String RULER = "Ruler";

    /**
     * Sorted alphabetically, so iteration yields Ruler before Warfare despite the insertion order
     * below.
     */
    private static TreeSet theSocialRoleNames = new TreeSet();

    public static Iterator getAllSocialRoleNames()
    {
        // Iterates the shared set itself, so removal through it affects every later caller.
        return theSocialRoleNames.iterator();
    }

    static
    {
        theSocialRoleNames.add(ADMINISTRATIVE);
        theSocialRoleNames.add(CAPITAL);
        theSocialRoleNames.add(ETHICS);
        theSocialRoleNames.add(HUMAN);
        theSocialRoleNames.add(LABOR);
        theSocialRoleNames.add(WARFARE);
        theSocialRoleNames.add(RULER);
    }
    /**
     * The only constructor assigns both fields, so these defaults are always replaced.
     */
    String name = "None";
    float value = 0;

    public SocialRole(String name, float value)
    {
        this.name = name;
        this.value = value;
    }

    public String getName()
    {
        return name;
    }

    public float getValue()
    {
        return value;
    }

    public String toString()
    {
        // The value is written with two digits by Conversion.
        return name + ": " + Conversion.doubleToStringWithXDigits(value, 2);
    }
}
