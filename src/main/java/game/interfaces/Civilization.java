/*
 * Declares a selectable civilization with its own AI, government, high command, technologies and
 * victory state. It also declares relations to other civilizations through enmity and attitudes,
 * turn hooks for economics and choosing a starting square, and event conditions that can be added
 * to it and queried.
 */
package game.interfaces;

import game.diplomacy.status.AttitudeStrength;
import game.events.conditions.Condition;
import game.libraries.gui.Selectable;
import game.manager.Victory;

import java.awt.Color;

public interface Civilization extends Selectable{
	public String		getAdjective	();
	public Color		getColor		();
	public AI			getAI			();
	public void			setPlayerAI		();
	public Government	getGovernment	();
	public HighCommand	getHighCommand	();
	public Technologies	getTechnologies	();
	public Civilization	getCivilization	();
	public Victory		getVictory		();

	public boolean		isEnemy		(Civilization enemy);
	public Civilization	findEnemy	();
	public void			setAttitude	(Civilization civilization, AttitudeStrength attitude);

	public boolean	isAlive			();
	public float	getRecruitment	();
	public float	getDispersal	();
	public void		economicsTurn	();
	public void		selectStartingSquare ();

	public void		addCondition	(Condition condition);
	public boolean	hasCondition	(Condition condition);
}
