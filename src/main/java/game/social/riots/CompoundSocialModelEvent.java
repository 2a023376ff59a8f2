/*
 * Groups several events of one social group and applies them together.
 */
package game.social.riots;

import game.social.SocialGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Several events of one social group that happen together.
 */
public class CompoundSocialModelEvent extends SocialModelEvent
{
	private List events=new ArrayList();

	public CompoundSocialModelEvent(SocialGroup group)
	{
		// The group is passed to the parent event.
		super(group);
	}

	public void add(SocialModelEvent event)
	{
		events.add(event);
	}

	public void applyEffects()
	{
		// Applies the events in the order they were added; with none added, nothing happens.
		for (Iterator i=events.iterator(); i.hasNext(); )
		{
			((SocialModelEvent)i.next()).applyEffects();
		}
	}
}
