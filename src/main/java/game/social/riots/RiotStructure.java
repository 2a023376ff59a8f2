/*
 * Public float per kind of unrest outcome, all starting at 0. No logic here.
 */
package game.social.riots;

public class RiotStructure
{
	public float riot=0;
	public float rebelDuke=0;
	public float murder=0;
	public float revolutionaryForces=0;
	public float guerillaForces=0;
	public float armyBetrayal=0;
	public float militaryCoup=0;
	public float independance=0;
}
