/*
 * Decides at construction whether a plot against the ruler succeeds, so the report text and the
 * effects always agree. On success, applyEffects replaces the ruler's preferences with the
 * plotting group's negotiated policies and its preferred regime's policies and power structure. It
 * then blocks policy changes with a count of 3.
 */
package game.social.riots;

import game.government.Regime;
import game.government.administration.GovernmentProfile;
import game.libraries.general.Grammar;
import game.libraries.general.Rand;
import game.people.Person;
import game.social.SocialGroup;

public class MurderEvent extends SocialModelEvent
{
	private boolean success=false;

	public MurderEvent(SocialGroup group)
	{
		super(group);
		// t falls as internal intelligence rises: intelligence 0.4 gives 0.7-0.2=0.5, and
		// intelligence 1 gives 0.2.
		float t=0.7f-0.5f*group.getAdministration().getGovernment().getInternalIntelligence();
		success=Rand.nextBoolean(t);
	}

	public MurderEvent(SocialGroup group, float probability)
	{
		super(group,probability);
		success=Rand.nextBoolean(0.7f-0.5f*group.getAdministration().getGovernment().getInternalIntelligence());
	}

	public void applyEffects()
	{
		// A failed plot has no effect on the government; only the busted message differs.
		if (success)
		{
			Person ruler=socialGroup.getAdministration().getGovernment().getRuler();
			GovernmentProfile profile=ruler.getPreferences();
			profile.setNegotiatedPolicies(socialGroup.getNegotiatedPolicies());
			profile.setNegotiatedPolicies(socialGroup.getNegotiatedPolicies());
			Regime regime=socialGroup.getPreferredRegime();
			profile.setRegimePolicies(regime.getRegimePolicies());
			profile.setPowerStructure(regime.getPowerStructure());
			ruler.preventPoliciesChange(3);
		}
	}

	public String shortString(Grammar grammar)
	{
		if (Grammar.INDICATIVE.equals(grammar))
		{
			// Describes the outcome, which depends on success.
			if (success) return new StringBuffer().append("Members of ").append(socialGroup).append(" in ").append(socialGroup.getAdministration().getName()).append(" have murdered the ruler! They create a regime of ").append(socialGroup.getPreferredRegime()).toString();
			return new StringBuffer().append("Attempt to murder the ruler busted! Members of ").append(socialGroup).append(" in ").append(socialGroup.getAdministration().getName()).append(" were caught intriguing against you.").toString();
		}
		// Any grammar other than INDICATIVE describes the plot before it happens and dereferences
		// getCause(), so setCause must have been called first.
		return new StringBuffer().append("Members of ").append(socialGroup).append(" in ").append(socialGroup.getAdministration().getName()).append(" are plotting to murder the ruler because they ").append(getCause().detailString(grammar)).toString();
	}
}
