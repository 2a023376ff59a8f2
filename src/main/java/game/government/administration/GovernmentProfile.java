/*
 * Holds a government's settings as three parts (power structure, negotiated policies and regime
 * policies) and offers each part's values through flat getters and setters that forward to that
 * part. The part getters create a default part when the field is null, and the forwarding
 * accessors go through them, so those accessors still work after a setter has stored null.
 * Profiles can be combined by weighted sum, merged with a majority profile under a negotiation
 * system, scaled by prorate, turned into a Regime, or named after the nearest known regime. The
 * static maximum and minimum profiles are built once, when the class loads.
 */
package game.government.administration;

import game.government.NegotiatedPolicies;
import game.government.PowerStructure;
import game.government.Regime;
import game.government.RegimePolicies;
import game.libraries.general.Summable;

import java.util.Iterator;

public class GovernmentProfile implements Summable
{

    public final static GovernmentProfile MAXIMIUM;
    public final static GovernmentProfile MINIMIUM;

    static
    {
        MAXIMIUM = getMaximum();
        MINIMIUM = getMinimum();
    }

    /**
     * Uses a fresh default power structure, so only the two policy parts take their maxima;
     * getMinimum follows the same pattern with the minima.
     */
    private static GovernmentProfile getMaximum()
    {
        GovernmentProfile gp = new GovernmentProfile();

        gp.powerStructure = new PowerStructure();
        gp.negotiatedPolicies = NegotiatedPolicies.getMaximum();
        gp.regimePolicies = RegimePolicies.getMaximum();

        return gp;
    }

    private static GovernmentProfile getMinimum()
    {
        GovernmentProfile gp = new GovernmentProfile();

        gp.powerStructure = new PowerStructure();
        gp.negotiatedPolicies = NegotiatedPolicies.getMinimum();
        gp.regimePolicies = RegimePolicies.getMinimum();

        return gp;
    }

    /**
     * Each part starts as a default instance, but a setter may replace it with null, which the
     * matching getter then repairs on its next call.
     */
    protected PowerStructure powerStructure = new PowerStructure();
    protected NegotiatedPolicies negotiatedPolicies = new NegotiatedPolicies();
    protected RegimePolicies regimePolicies = new RegimePolicies();

    public GovernmentProfile()
    {
    }

    /**
     * Builds each part with that part's copy constructor, so the new profile holds its own part
     * objects rather than gp's; gp and its three fields are read directly and must be non-null.
     */
    public GovernmentProfile(GovernmentProfile gp)
    {
        powerStructure = new PowerStructure(gp.powerStructure);
        negotiatedPolicies = new NegotiatedPolicies(gp.negotiatedPolicies);
        regimePolicies = new RegimePolicies(gp.regimePolicies);
    }

    public void setPowerStructure(PowerStructure powerStructure)
    {
        this.powerStructure = powerStructure;
    }

    /**
     * Creates and keeps a default part when the field is null, so callers always get a usable
     * object; the other two part getters work the same way.
     */
    public PowerStructure getPowerStructure()
    {
        if (powerStructure==null)
        {
            powerStructure = new PowerStructure();
        }
        return powerStructure;
    }

    public void setNegotiatedPolicies(NegotiatedPolicies negotiatedPolicies)
    {
        this.negotiatedPolicies = negotiatedPolicies;
    }

    public NegotiatedPolicies getNegotiatedPolicies()
    {
        if (negotiatedPolicies==null)
        {
            negotiatedPolicies = new NegotiatedPolicies();
        }
        return negotiatedPolicies;
    }

    /**
     * Builds a new Regime on every call from this profile's own regime-policy and power-structure
     * objects, fetched through the lazy getters.
     */
    public Regime getRegime()
    {
        Regime r = new Regime();

        r.setRegimePolicies(getRegimePolicies());
        r.setPowerStructure(getPowerStructure());

        return r;
    }

    public void setRegimePolicies(RegimePolicies regimePolicies)
    {
        this.regimePolicies = regimePolicies;
    }

    public RegimePolicies getRegimePolicies()
    {
        if (regimePolicies==null)
        {
            regimePolicies = new RegimePolicies();
        }
        return regimePolicies;
    }

    @Override
	public Object sum(Object obj, float relativeWeight)
    {
        // A non-null argument of another type fails this cast with a ClassCastException; a null
        // argument is summed as a default profile.
        GovernmentProfile gp = (GovernmentProfile) obj;

        if (gp==null)
        {
            gp = new GovernmentProfile();
        }

        getPowerStructure().sum(gp.getPowerStructure(), relativeWeight);
        getRegimePolicies().sum(gp.getRegimePolicies(), relativeWeight);
        getNegotiatedPolicies().sum(gp.getNegotiatedPolicies(), relativeWeight);

        // Returns gp rather than this profile: the argument, or the new default profile when the
        // argument was null.
        return gp;
    }

    /**
     * Starts from a copy of majorityGP. This profile's negotiated and regime policies each run
     * their negotiation against the copy's matching part with powerOfMajority, then the power
     * distribution is updated from majorityGP's power structure and the copy's, and the copy is
     * returned.
     */
    public GovernmentProfile applyNegociationSystem(GovernmentProfile majorityGP, float powerOfMajority)
    {
        GovernmentProfile gp = new GovernmentProfile(majorityGP);

        getNegotiatedPolicies().applyNegociationSystem(gp.getNegotiatedPolicies(),powerOfMajority);
        getRegimePolicies().applyNegociationSystem(gp.getRegimePolicies(),powerOfMajority);
        getPowerStructure().updatePowerDistribution(majorityGP.getPowerStructure(), gp.getPowerStructure());

        return gp;
    }

    @Override
	public String toString()
    {
        return "Government Policies: ----------\r\n"+
            powerStructure.toString()+negotiatedPolicies.toString()+"\r\n"+regimePolicies.toString()+"\r\n";
    }

    /**
     * Nearest-neighbour lookup: measures each known regime's distance to this profile and keeps
     * the name of the closest one.
     */
    public String getName()
    {
        String bestName = "Unknown regime";
        Iterator i = Regime.iterator();
        float bestDistance = Float.MAX_VALUE;
        while (i.hasNext())
        {
            Regime current = (Regime)i.next();
            float distance = current.distance(this);
            // Strict comparison keeps the first regime on a tie, so distances 3, 1, 1 pick the
            // second regime. If the iterator is empty, or no distance falls below Float.MAX_VALUE,
            // the result stays "Unknown regime".
            if (distance < bestDistance)
            {
                bestDistance = distance;
                bestName = current.getName();
            }
        }
        return bestName;
    }

    /**
     * The accessors from here on each forward to one part through its lazy getter: ruler to
     * bureaucracy go to the power structure, tax rate to foreign policy to the negotiated
     * policies, and private property and social policy to the regime policies.
     */
    public float getRuler()
    {
        return getPowerStructure().getRuler();
    }

    public void setRuler(float ruler)
    {
        getPowerStructure().setRuler(ruler);
    }

    public float getWarfare()
    {
        return getPowerStructure().getWarfare();
    }

    public void setWarfare(float warfare)
    {
        getPowerStructure().setWarfare(warfare);
    }

    public float getEthics()
    {
        return getPowerStructure().getEthics();
    }

    public void setEthics(float ethics)
    {
        getPowerStructure().setEthics(ethics);
    }

    public float getCapital()
    {
        return getPowerStructure().getCapital();
    }

    public void setCapital(float capital)
    {
        getPowerStructure().setCapital(capital);
    }

    public float getHuman()
    {
        return getPowerStructure().getHuman();
    }

    public void setHuman(float human)
    {
        getPowerStructure().setHuman(human);
    }

    public float getBureaucracy()
    {
        return getPowerStructure().getBureaucracy();
    }

    public void setBureaucracy(float bureaucracy)
    {
        getPowerStructure().setBureaucracy(bureaucracy);
    }

    public void setTaxRate(float taxRate)
    {
        getNegotiatedPolicies().setTaxRate(taxRate);
    }

    public float getTaxRate()
    {
        return getNegotiatedPolicies().getTaxRate();
    }

    public void setCivilRights(float civilRights)
    {
        getNegotiatedPolicies().setCivilRights(civilRights);
    }

    public float getCivilRights()
    {
        return getNegotiatedPolicies().getCivilRights();
    }

    public void setEthnicDiscrimination( float ethnicDiscrimination)
    {
        getNegotiatedPolicies().setEthnicDiscrimination(ethnicDiscrimination);
    }

    public float getEthnicDiscrimination()
    {
        return getNegotiatedPolicies().getEthnicDiscrimination();
    }

    public void setReligiousDiscrimination( float religiousDiscrimination)
    {
        getNegotiatedPolicies().setReligiousDiscrimination(religiousDiscrimination);
    }

    public float getReligiousDiscrimination()
    {
        return getNegotiatedPolicies().getReligiousDiscrimination();
    }

    public void setSlavery( float slavery)
    {
        getNegotiatedPolicies().setSlavery(slavery);
    }

    public float getSlavery()
    {
        return getNegotiatedPolicies().getSlavery();
    }

    public void setForeignPolicy(float foreignPolicy)
    {
        getNegotiatedPolicies().setForeignPolicy(foreignPolicy);
    }

    public float getForeignPolicy()
    {
        return getNegotiatedPolicies().getForeignPolicy();
    }

    public void setPrivateProperty( float privateProperty)
    {
        getRegimePolicies().setPrivateProperty(privateProperty);
    }

    public float getPrivateProperty()
    {
        return getRegimePolicies().getPrivateProperty();
    }

    public void setSocialPolicy( float socialPolicy)
    {
        getRegimePolicies().setSocialPolicy(socialPolicy);
    }

    public float getSocialPolicy()
    {
        return getRegimePolicies().getSocialPolicy();
    }

    /**
     * Scales all three parts by the same factor, reading the fields directly, so unlike the
     * accessors it needs every part to be non-null.
     */
    public void prorate(float proration)
    {
        powerStructure.prorate(proration);
        negotiatedPolicies.prorate(proration);
        regimePolicies.prorate(proration);
    }

}
