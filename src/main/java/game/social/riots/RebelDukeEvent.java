/*
 * Represents local leaders taking more control of their administration. The effect is a single
 * autonomy increase on the group's province. The text depends on grammar: it either reports the
 * fact or explains the intent through the event's cause.
 */
package game.social.riots;

import game.libraries.general.Grammar;
import game.social.SocialGroup;

public class RebelDukeEvent extends SocialModelEvent
{
	/**
	 * Probability stays 0 with this constructor; applyEffects does not read it.
	 */
	public RebelDukeEvent(SocialGroup group)
	{
		super(group);
	}

	public RebelDukeEvent(SocialGroup group, float probability)
	{
		super(group,probability);
	}

	public void applyEffects()
	{
		getProvince().increaseAutonomy();
	}

	public String shortString(Grammar grammar)
	{
		if (Grammar.INDICATIVE.equals(grammar)) return new StringBuffer().append("The local leaders have increased their effective control over the local administration in ").append(socialGroup.getAdministration().getName()).append(", without our consent. This will increase the efficiency of the local government, but will reduce our control over it from the central government.").toString();
		// Non-indicative text needs setCause to have been called, since getCause() is
		// dereferenced.
		return new StringBuffer().append("The local leaders want to increase their control over the local administration in ").append(socialGroup.getAdministration().getName()).append(", without our consent because they ").append(getCause().detailString(grammar)).toString();
	}
}
