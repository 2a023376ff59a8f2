/*
 * Declares what a civilization's government offers on top of the area administration it extends:
 * its current and future profile, ruler, regime, preferred ethnicity and state religion, empire
 * stability, intelligence and research figures, the economy and treasury, the production queue and
 * named provinces.
 */
package game.interfaces;

import game.economics.CivEconomy;
import game.government.ProductionQueue;
import game.government.Regime;
import game.government.administration.GovernmentProfile;
import game.government.administration.ProductionLevel;
import game.people.Ethnicity;
import game.people.Person;
import game.social.culture.Religion;

public interface Government extends AreaAdministration{
	public void setCivilization (Civilization civilization);

	public GovernmentProfile	getGovernmentProfile		();
	public GovernmentProfile	getFutureGovernmentProfile	();
	public void					initGovernmentProfile		();
	public void					updateCurrentProfile		();

	public Person	getRuler	();
	public void		setRuler	(Person ruler);
	public Regime	getRegime	();
	public void		setRegime	(Regime regime);

	public Ethnicity	getPreferredEthnicity	();
	public Religion		getStateReligion		();

	/**
	 * Stability is read as a float and changed only through separate raise and lower calls, each
	 * taking a float amount.
	 */
	public float	getEmpireStability		();
	public void		increaseEmpireStability	(float amount);
	public void		lowerEmpireStability	(float amount);
	public float	getInternalIntelligence	();
	public float	getResearchMultiplier	();

	public CivEconomy	getCivilizationEconomy	();
	/**
	 * Returns a float, unlike the other changers here, which return nothing.
	 */
	public float		addToTreasury			(float amount);
	public float		getTreasuryValue		();

	public ProductionQueue	getProductionQueue	();
	public void				setProduction		(ProductionLevel level);
	public void				productionCycle		();

	/**
	 * Provinces are looked up and set by their name string.
	 */
	public AreaAdministration	getProvince	(String provinceName);
	public AreaAdministration	setProvince	(String provinceName);
}
