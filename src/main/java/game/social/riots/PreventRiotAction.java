/*
 * Builds a tree of riot-prevention steps that applies or undoes policy changes on a government
 * profile. Each node first passes the call to its weighted children, multiplying the incoming
 * weight by each child's weight, then runs its own policy change if one is set.
 */
package game.social.riots;

import game.government.administration.GovernmentProfile;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class PreventRiotAction {
	private List subactions=new LinkedList();
	private ChangePolicyAction action;
	
	private class Entry {
		public PreventRiotAction action;
		public float weight;
		public Entry(PreventRiotAction subaction, float weight) {
			action=subaction;
			this.weight=weight;
		}
	}
	
	public void aggregate(PreventRiotAction subaction, float weight) {
		subactions.add(new Entry(subaction,weight));
	}
	
	public void setAction(ChangePolicyAction action) {
		this.action=action;
	}
	
	public void apply(GovernmentProfile profile, PoliciesConstraints constraints) {
		apply(profile,1,constraints);
	}

	public void restore(GovernmentProfile profile, PoliciesConstraints constraints) {
		restore(profile,1,constraints);
	}
	
	/**
	 * Weights compound down the tree: with w of 1 and child weights of 0.5 and 0.4 on two levels,
	 * the grandchild receives 0.2.
	 */
	public void apply(GovernmentProfile profile, float w, PoliciesConstraints constraints) {
		for (Iterator i=subactions.iterator(); i.hasNext(); ) {
			Entry e=(Entry)i.next();
			e.action.apply(profile,w*e.weight,constraints);
		}
		if (action!=null) action.apply(profile,constraints);
	}

	/**
	 * Visits children in the same order as apply, not in reverse, and this node's own action is
	 * undone last.
	 */
	public void restore(GovernmentProfile profile, float w, PoliciesConstraints constraints) {
		for (Iterator i=subactions.iterator(); i.hasNext(); ) {
			Entry e=(Entry)i.next();
			e.action.restore(profile,w*e.weight,constraints);
		}
		if (action!=null) action.restore(profile,constraints);
	}
	
	public String toString() {
		return toString("");
	}
	
	private String toString(String indent) {
		StringBuffer b=new StringBuffer();
		b.append(indent).append("PreventRiotAction");
		if (action!=null)	b.append("\n").append(indent).append(action);
		for (Iterator i=subactions.iterator(); i.hasNext(); ) {
			Entry e=(Entry)i.next();
			// Each nesting level adds two spaces of indent to the child's text.
			b.append("\n").append(indent).append("Subaction").append("\n").append(e.action.toString(new StringBuffer().append(indent).append("  ").toString()));
		}
		return b.toString();
	}
}
