/*
 * Serves as the base for unrest events raised by one social group. It supplies the group, its
 * province and ethnicity, a probability that subclasses read as strength, and a cause set after
 * construction. Subclasses supply applyEffects and their own text. Rebel units come from
 * createMilitiaUnit and createRevolutionaryUnit. Both pick the rebel civilization and then use
 * createUnit, which sizes the force from probability and recruitable population.
 */
package game.social.riots;

import game.diplomacy.status.DiplomaticStatuses;
import game.diplomacy.status.DiplomaticStrength;
import game.government.CivilizationClass;
import game.government.Civilizations;
import game.government.FeudalCivilization;
import game.government.Regime;
import game.government.RevolutionaryCivilization;
import game.interfaces.Administration;
import game.interfaces.Civilization;
import game.interfaces.Square;
import game.libraries.general.Grammar;
import game.libraries.names.NamedObject;
import game.libraries.output.Output;
import game.military.UnitArchetype;
import game.people.Ethnicity;
import game.social.SocialGroup;

public abstract class SocialModelEvent
{
	protected SocialGroup socialGroup;
	/**
	 * Left at 0 by the one-argument constructor.
	 */
	protected float probability;
	/**
	 * Set through setCause; subclass texts dereference it.
	 */
	private Cause cause;

	protected SocialModelEvent(SocialGroup socialGroup)
	{
		this.socialGroup=socialGroup;
	}

	protected SocialModelEvent(SocialGroup socialGroup, float probability)
	{
		this.socialGroup=socialGroup;
		this.probability=probability;
	}

	public SocialGroup getSocialGroup()
	{
		return socialGroup;
	}

	public Ethnicity getEthnicity()
	{
		return socialGroup.getEthnicity();
	}

	public Administration getProvince()
	{
		return socialGroup.getAdministration();
	}

	public abstract void applyEffects();

	protected void checkCivilWar()
	{
	}

	protected void createMilitiaUnit(Civilization civ, Civilization from, float proba)
	{
		String reference=socialGroup.getEthnicity().getName();
		Civilization riotCivilization=null;
		// With no source civilization, a new one named after the ethnicity is made. It has no
		// contact with anyone, then is set to war with civ. The war must be set after
		// setTowardsAll, or it would be overwritten.
		if (from==null)
		{
			riotCivilization=new CivilizationClass(new NamedObject(reference));
			Civilizations.initNewCiv((CivilizationClass)riotCivilization);
			DiplomaticStatuses.getInstance().setTowardsAll(riotCivilization,DiplomaticStrength.NOCONTACT);
			DiplomaticStatuses.getInstance().setStatus(riotCivilization,civ,DiplomaticStrength.WAR);
		}
		else riotCivilization=FeudalCivilization.getCivilization(from,civ);
		createUnit(civ,riotCivilization,proba);
	}

	protected void createUnit(Civilization civ, Civilization riotCivilization, float proba)
	{
		// Probability 0 or below creates nothing. A missing riot unit name or archetype also
		// returns silently.
		if (proba>0)
		{
			String riotName=UnitArchetype.getRiotUnit(civ);
			if (riotName==null) return;
			UnitArchetype riotUnit=UnitArchetype.get(riotName);
			if (riotUnit==null) return;
			Administration admin=getProvince();
			// For example, proba 0.5 gives (0.7*5)=3.5, truncated to 3; proba 1 gives 6.
			int unitsCreatedNbr=(int)((0.2f+proba)*5.0f);
			int createdNbr=0;
			// Limit the wanted units by the population that can be recruited
			int possibleNbr=(int)(admin.getPopulation(getEthnicity())*civ.getRecruitment()/riotUnit.getManpower());
			// The wanted count is cut down to what the recruitable population allows.
			if (possibleNbr>unitsCreatedNbr) possibleNbr=unitsCreatedNbr;

			if (possibleNbr>0)
			{
				// Units are made only when the rebels form a separate civilization; otherwise this
				// is just logged.
				if (riotCivilization!=civ)
				{
					// All units of one event appear on the same random square.
					Square square=admin.getRandomSquare();
					Output.social.println(new StringBuffer().append("Want to create ").append(possibleNbr).append(" units for civ ").append(riotCivilization).append(" in ").append(square.getCityOrSquareName()).append(": Riotting ethnicity is: ").append(getEthnicity().getName()).toString());
					
					for (int i=possibleNbr; i>0; i--)
					{
						boolean b=admin.removeRecruits(riotUnit.getCost().getRecruits(),socialGroup.getEthnicity());
						// The population check above is expected to guarantee recruits, so a
						// failed removal is treated as an error.
						if (b==false) throw new RuntimeException("RemoveRecruits failed but checks had been made!");
						Object unit = riotUnit.createInstance(riotCivilization,square);
						riotCivilization.getAI().notifyBuilding(riotUnit,unit,square,b);
					}
				}
				else
				{
					Output.social.println("Riotters prevent unit creation.");
				}
			}
		}
	}

	protected void createRevolutionaryUnit(Civilization civ, float proba, Regime regime)
	{
		Civilization revCiv=RevolutionaryCivilization.get(civ,regime);
		createUnit(civ,revCiv,proba);
	}

	public String shortString()
	{
		return shortString(Grammar.INDICATIVE);
	}

	public String toString()
	{
		return shortString(Grammar.INDICATIVE);
	}

	/**
	 * Default text is empty; toString and shortString() use the INDICATIVE form.
	 */
	public String shortString(Grammar grammar)
	{
		return "";
	}

	public float getProbability()
	{
		return probability;
	}

	public void setCause(Cause cause)
	{
		this.cause=cause;
	}

	public Cause getCause()
	{
		return cause;
	}
}
