/*
 * Collects riot causes and renders them as text or event-list entries. Both renderings first group
 * the causes by ethnicity. Grouping runs over a HashMap, so the order of ethnicity groups is not
 * fixed. Within a group, causes keep the order they were added.
 */
package game.social.riots;

import game.gui.events.EventList;
import game.libraries.general.Conversion;
import game.libraries.general.Grammar;
import game.people.Ethnicity;
import game.social.SocialModel;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class RiotData
{
	/**
	 * Null causes may be added; both readers skip them.
	 */
	private LinkedList causes=new LinkedList();

	public void add(Cause cause)
	{
		causes.add(cause);
	}

	/**
	 * Lists the conditional text of each cause with severity above 0. Each entry ends with CRLF.
	 * Causes with empty text are left out.
	 */
	public String description()
	{
		StringBuffer b=new StringBuffer();
		Map m=new HashMap();
		for (Iterator i=causes.iterator(); i.hasNext(); )
		{
			Cause cause=(Cause)i.next();
			if (cause==null) continue;
			Ethnicity ethnicity=cause.getEthnicity();
			Collection l=(Collection)m.get(ethnicity);
			if (l==null)
			{
				l=new LinkedList();
				m.put(ethnicity,l);
			}
			l.add(cause);
		}
		for (Iterator i=m.keySet().iterator(); i.hasNext(); )
		{
			Ethnicity ethnicity=(Ethnicity)i.next();
			Collection l=(Collection)m.get(ethnicity);
			for (Iterator j=l.iterator(); j.hasNext(); )
			{
				Cause cause=(Cause)j.next();
				if (cause.getSeverity()>0)
				{
					String reason=cause.shortString(Grammar.CONDITIONAL);
					if (reason.length()!=0) b.append(reason).append("\r\n");
				}
			}
		}
		return b.toString();
	}

	public void fillEventList(EventList list)
	{
		Map m=new HashMap();
		for (Iterator i=causes.iterator(); i.hasNext(); )
		{
			Cause cause=(Cause)i.next();
			if (cause==null) continue;
			Ethnicity ethnicity=cause.getEthnicity();
			Collection l=(Collection)m.get(ethnicity);
			if (l==null)
			{
				l=new LinkedList();
				m.put(ethnicity,l);
			}
			l.add(cause);
		}
		for (Iterator i=m.keySet().iterator(); i.hasNext(); )
		{
			Ethnicity ethnicity=(Ethnicity)i.next();
			Collection l=(Collection)m.get(ethnicity);
			for (Iterator j=l.iterator(); j.hasNext(); )
			{
				Cause cause=(Cause)j.next();
				// Only the part above the minimum riot probability counts. For example, severity
				// 0.35 with minimum 0.1 shows 0.25 as a percentage, and causes at or under the
				// minimum are dropped.
				float severity=cause.getSeverity()-SocialModel.getMinimumRiotProbability();
				if (severity>0)
				{
					String reason=cause.shortString(Grammar.CONDITIONAL);
					// Label reads as ethnicity, province and the excess severity.
					String s=new StringBuffer().append(ethnicity.getName()).append(" in ").append(cause.getProvince().getName()).append(": ").append(Conversion.toPercent(severity)).toString();
					// Causes with empty conditional text add no entry.
					if (reason.length()!=0) list.add(s,reason);
				}
			}
		}
	}
}
