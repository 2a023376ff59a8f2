/*
 * Holds the roles a social group can take, in a map keyed by each role's name. Roles are added,
 * removed and looked up through that name, and a missing role reads as value 0.
 */
package game.people;

import java.util.HashMap;
import java.util.Iterator;

/**
 * SocialRoles represents the abilities of one social group to assume various roles, keyed by role name.
 */
public class SocialRoles
{

    private HashMap theSocialRoles;

    public SocialRoles()
    {
        theSocialRoles = new HashMap();
    }

    /**
     * Initialize social roles with the given three. Null roles are skipped.
     */
    public SocialRoles(SocialRole role1, SocialRole role2, SocialRole role3)
    {
        theSocialRoles = new HashMap();
        if (role1 != null)
        {
            addSocialRole(role1);
        }
        if (role2 != null)
        {
            addSocialRole(role2);
        }
        if (role3 != null)
        {
            addSocialRole(role3);
        }
    }

    public void addSocialRole(SocialRole role)
    {
        // Because the key is the name, adding a role whose name is already present replaces the
        // earlier role.
        theSocialRoles.put(role.getName(), role);
    }

    public void removeSocialRole(SocialRole role)
    {
        if (role != null)
        {
            // Removal goes by name, so a different role object with the same name is removed too.
            theSocialRoles.remove(role.getName());
        }
    }

    public int getNumberOfSocialRoles()
    {
        return theSocialRoles.size();
    }

    public SocialRole getSocialRole(String name)
    {
        return (SocialRole) theSocialRoles.get(name);
    }

    public float getSocialRoleValue(String name)
    {
        SocialRole sr = (SocialRole) theSocialRoles.get(name);
        if (sr == null)
        {
            // An absent role scores 0, so callers can query any name without checking existence
            // first.
            return 0;
        }
        else
        {
            return sr.getValue();
        }
    }

    public Iterator getNamesOfAllSocialRoles()
    {
        return theSocialRoles.keySet().iterator();
    }

    public Iterator getAllSocialRoles()
    {
        return theSocialRoles.values().iterator();
    }

    public boolean socialRoleExists(String name)
    {
        if ((SocialRole) theSocialRoles.get(name) != null)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public String toString()
    {
        Iterator i = getAllSocialRoles();
        String returnString = "";
        while (i.hasNext())
        {
            SocialRole sr = (SocialRole) i.next();
            // Each role is followed by CRLF, in HashMap iteration order, which is unspecified; an
            // empty set yields an empty string.
            returnString += sr.toString() + "\r\n";
        }
        return returnString;
    }
}
