/*
 * Represents a group revolting for a given regime. Its effect spawns rebel units for a
 * revolutionary civilization derived from the province's civilization and that regime. The event's
 * probability sets how many units appear.
 */
package game.social.riots;

import game.government.Regime;
import game.libraries.general.Grammar;
import game.social.SocialGroup;

public class RevolutionEvent extends SocialModelEvent
{
	private Regime regime;

	/**
	 * Probability stays 0 here, and createUnit only acts when it is above 0.
	 */
	public RevolutionEvent(SocialGroup group, Regime regime)
	{
		super(group);
		this.regime=regime;
	}

	public RevolutionEvent(SocialGroup group, Regime regime, float probability)
	{
		super(group,probability);
		this.regime=regime;
	}

	public void applyEffects()
	{
		// The event's probability is the unit-count input to createUnit.
		createRevolutionaryUnit(getProvince().getCivilization(),getProbability(),regime);
	}

	public String shortString(Grammar grammar)
	{
		return new StringBuffer().append("People of ").append(socialGroup).append(" are revolting because they ").append(getCause().detailString(grammar)).append("\r\nThey want a regime of ").append(regime).toString();
	}
}
