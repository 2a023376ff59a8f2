/*
 * Declares the operations of a single combatant unit: its name, civilization and owning task
 * force, personnel, cost and ethnic makeup, archetypes, carrying and sea abilities, proportional
 * damage, detaching and disbanding, and a simulated copy made against a given task force.
 */
package game.interfaces;

import game.libraries.general.Distribution;
import game.population.PopulationElement;

import java.awt.Image;
import java.util.Iterator;
import java.util.Set;

public interface Unit extends Combatant{
	public void setName (String name);
	public void setCommand (TaskForce tf);
	public void setEthnicDistribution (Distribution ethnicDistribution);
	public void setEthnicity (String ethnicity);

	public String getName ();
	public Civilization getCivilization ();
	public TaskForce getCommand ();
	public void detach();
	public void disband ();

	public Image getImage();
	public float getPersonnel ();
	public float getCost ();
	public Distribution getEthnicDistribution ();
	public float getCarryingPersonnel ();

	public Set getArchetypeSet ();

	/**
	 * Settlers are handled as PopulationElement values; removeSettlers matches an element and
	 * takes a proportion, and settlersIterator returns a raw Iterator.
	 */
	public boolean hasSettlers();
	public void addSettlers(PopulationElement pe);
	public void removeSettlers(PopulationElement elementToMatch, float proportion);
 	public Iterator settlersIterator();

	public boolean canCarry ();
	public boolean isSeaGoing ();
	public boolean isCoastal ();

	public void takeDamageRatio (float percent);

	public Unit simulateUnit(TaskForce origin);
}
