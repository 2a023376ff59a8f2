/*
 * Builds or finds a separate Civilization that splits off from a parent civilization under another
 * Regime, for a revolution or an independent state. get reuses a civilization from the
 * Civilizations registry, looked up by a name built from the regime and the parent.
 * getIndependants always builds a new one. Both go through getCivilization, which fills the new
 * civilization in a fixed order: name, copied technologies, war with the parent, a ruler whose
 * preferences come from the regime, then the regime itself. Only then is it passed to
 * Civilizations.initNewCiv.
 */
package game.government;

import game.diplomacy.status.AttitudeStrength;
import game.diplomacy.status.DiplomaticStatuses;
import game.diplomacy.status.DiplomaticStrength;
import game.government.administration.GovernmentProfile;
import game.interfaces.Civilization;
import game.interfaces.Technologies;
import game.people.Person;
import game.technology.TechnologyData;

import java.util.Iterator;

public class RevolutionaryCivilization{
    // Returns the Civilization for the Revolutionary government, creating it if needed.
    public static Civilization get(Civilization civ, Regime regime) {
        // If the parent already has this regime, no split is needed, so the parent itself is
        // returned.
        if ( regime.equals( civ.getGovernment().getRegime() ) )
            return civ;

        // The registry key is the regime name, " of ", then the parent's name, so later calls with
        // the same pair return the civilization made the first time.
        String name = regime.getName() + " of " + civ.getName();
        Civilization c = Civilizations.get( name);
        if (c == null) {
            c = getCivilization( name, civ, regime);
        }
        return c;
    }

    // Creates a Civilization for an independant State
    public static Civilization getIndependants( Civilization civ, Regime regime) {
        // The name comes from Civilizations.getNewCivilization, and the result is never looked up
        // first, so each call builds another civilization.
        String name = Civilizations.getNewCivilization( civ.getName() );
        return getCivilization( name, civ, regime);
    }

    /**
     * Walks every technology name in TechnologyData and copies both the active flag and the
     * knowledge value, so the new civilization starts at the parent's technical level.
     */
    private static void setTechnologies( Civilization nc, Civilization civ) {
        Technologies techno = civ.getTechnologies();
        Technologies ntechno = nc.getTechnologies();
        Iterator i=TechnologyData.technologyNames();
        while(i.hasNext()){
            String t=(String)i.next();
            ntechno.setActive(t,techno.isActive(t));
            ntechno.setKnowledge(t,techno.getKnowledge(t));
        }
    }

    private static void setDiplomacy( Civilization nc, Civilization civ) {
        // The new civilization is hostile to its parent and is registered with no contact toward
        // others. Only then is its status with the parent set to war.
        nc.setAttitude( civ, AttitudeStrength.HOSTILE);
        DiplomaticStatuses diplo = DiplomaticStatuses.getInstance();
        diplo.addCivilization( nc, DiplomaticStrength.NOCONTACT);
        diplo.setStatus( nc, civ, DiplomaticStrength.WAR);
    }

    private static void setRegime( Civilization nc, Regime regime) {
        nc.getGovernment().setRegime( regime);
    }

    /**
     * The leader's preferences mirror each trait of the regime, while negotiated policies start at
     * NegotiatedPolicies.getAverage().
     */
    private static void setRuler( Civilization nc, Regime regime) {
        Person leader = new Person();
        GovernmentProfile preferences = new GovernmentProfile();
        preferences.setWarfare( regime.getWarfare());
        preferences.setEthics( regime.getEthics());
        preferences.setCapital( regime.getCapital());
        preferences.setHuman( regime.getHuman());
        preferences.setBureaucracy( regime.getBureaucracy());
        preferences.setPrivateProperty( regime.getPrivateProperty());
        preferences.setSocialPolicy( regime.getSocialPolicy());
        preferences.setNegotiatedPolicies( NegotiatedPolicies.getAverage());
        leader.setPreferences( preferences);
        nc.getGovernment().setRuler( leader);
    }

    private static Civilization getCivilization( String name, Civilization civ,
        Regime regime) {
        // The name is set before the other steps, and initNewCiv runs last, once the civilization
        // is fully configured.
        CivilizationClass nc=new CivilizationClass();
        nc.setName(name);
        setTechnologies( nc, civ);
        setDiplomacy( nc, civ);
        setRuler( nc, regime);
        setRegime( nc, regime);
        Civilizations.initNewCiv( nc);
        return nc;
    }
}
