/*
 * Declares what the game asks of an artificial player tied to one civilization. It covers turn
 * steps (initialize, new turn, adjusting policies, issuing and carrying out orders, completing the
 * turn) and its map and military influence data. It also covers exploration and visibility by
 * square or civilization, and notifications of combat reports, technologies, riots and building
 * outcomes.
 */
package game.interfaces;

import game.ai.MapAI;
import game.military.influence.MilitaryInfluence;
import game.social.riots.SocialModelEvent;

public interface AI{
	public Civilization getCivilization ();

	public void initialize		();
	public void newTurn			();
	public void adjustPolicies	();
	public void issueOrders		();
	public void carryOutOrders	();
	public void completeTurn	();
	public void setIsThinking	(boolean thinking);

	public MapAI				getMapAI				();
	public MilitaryInfluence	getMilitaryInfluence	();
	public void					resetMilitaryInfluence	();

	public boolean	isExplored		(Civilization civilization);
	public boolean	isExplored		(Square square);
	public boolean	isCityExplored	(Civilization civilization);
	public boolean	isVisible		(Square square);
	/**
	 * Visibility can be set for one square, or for every square at once with setAllVisible.
	 */
	public void		setVisible		(Square square, boolean visible);
	public void		setAllVisible	(boolean visible);
	public boolean	isBuilt			(String name);

	public void studyApplications	();
	public void studyCombatReport	(CombatReport report);
	public void newTechnologyLevel	(String technology, String shortMessage, String message);
	public void activatedTechnology	(String technology);

	public void notifyRiot		(SocialModelEvent event, Administration administration);
	public void notifyBuilding	(Buildable buildable, Object building, Square square, boolean success);
}
