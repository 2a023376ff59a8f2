/*
 * Turns a riot of a given severity into an economic penalty on every square of the group's
 * administration. The riot is also logged. The text differs between a riot in progress and a
 * threatened one.
 */
package game.social.riots;

import game.interfaces.Square;
import game.libraries.general.Grammar;
import game.libraries.output.Output;
import game.social.SocialGroup;

import java.util.Iterator;

public class RiotEvent extends SocialModelEvent
{
	public RiotEvent(SocialGroup group, float proba)
	{
		super(group,proba);
	}

	public void applyEffects()
	{
		Output.economics.println(new StringBuffer().append("Riots of severity ").append(getProbability()).toString());
		for (Iterator i=socialGroup.getAdministration().squareIterator(); i.hasNext(); )
		{
			Square square=(Square)i.next();
			// The factor passed is 1 minus a fifth of the severity: severity 0.5 gives 0.9, and
			// severity 1 gives 0.8.
			square.getSquareEconomy().socialEventEffects(1-getProbability()/5.0f);
		}
	}

	public String shortString(Grammar grammar)
	{
		if (Grammar.INDICATIVE.equals(grammar)) return new StringBuffer().append("People of ").append(socialGroup).append(" are riotting because they ").append(getCause().detailString(grammar)).toString();
		return new StringBuffer().append("People of ").append(socialGroup).append(" would riot because they ").append(getCause().detailString(grammar)).toString();
	}
}
