/*
 * Keeps the unrest events recorded for one administration. It also reports their severity as the
 * highest single value rather than a sum. One severity comes from events already recorded. The
 * other comes from a fresh estimate of riot causes.
 */
package game.social.riots;

import game.interfaces.AreaAdministration;
import game.social.SocialModel;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

public class ProvinceRiotData
{
	private Collection socialEvents=new LinkedList();
	private AreaAdministration administration;

	public ProvinceRiotData(AreaAdministration administration)
	{
		this.administration=administration;
	}

	public void addSocialEvent(SocialModelEvent event)
	{
		socialEvents.add(event);
	}

	public void removeAllSocialEvents()
	{
		socialEvents.clear();
	}

	/**
	 * Returns the largest event probability, or 0 when no events are held.
	 */
	public float getSocialEventsSeverity()
	{
		float result=0;
		for (Iterator i=socialEvents.iterator(); i.hasNext(); )
		{
			SocialModelEvent event=(SocialModelEvent)i.next();
			float p=event.getProbability();
			if (p>result) result=p;
		}
		return result;
	}
	
	/**
	 * Reads the Cause objects yielded by SocialModel.estimateRiots and returns the highest
	 * severity among them. Returns 0 when none are yielded.
	 */
	public float predictSocialEventsSeverity()
	{
		float result=0;
		for (Iterator i=SocialModel.estimateRiots(administration); i.hasNext(); )
		{
			Cause cause=(Cause)i.next();
			float p=cause.getSeverity();
			if (p>result) result=p;
		}
		return result;
	}
}
