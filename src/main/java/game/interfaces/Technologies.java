/*
 * Declares per-technology state keyed by name: an active flag, a knowledge level that is set or
 * added to with a reason, and an attached AI.
 */
package game.interfaces;

public interface Technologies{
	public AI getAI ();
	public void setAI (AI ai);

	public boolean	isActive		(String technology);
	public void		setActive		(String technology, boolean value);
	public float	getKnowledge	(String technology);
	public void		setKnowledge				(String technology, float value);
	public void		addToResearch	(String technology, float value, String reason);

	public String getDetailedInfo();
}
