/*
 * Declares a governed area: its name, civilization, government and superior, and the squares it
 * covers with its capital and port. It also declares its economy and economic orders, its
 * population in total or by ethnic group or ethnicity, and its policy levels: autonomy, isolation,
 * effectiveness, tax rate and discrimination.
 */
package game.interfaces;

import game.economics.Economy;
import game.economics.orders.GovtEconOrders;
import game.people.EthnicGroup;
import game.people.Ethnicity;
import game.social.culture.Religion;

import java.util.Iterator;

public interface Administration{
	public String	getName	();
	public void		setName	(String name);

	public Civilization			getCivilization	();
	public Government			getGovernment	();
	/**
	 * The superior is typed as an AreaAdministration, the kind that takes subordinates, so
	 * administrations nest under area administrations.
	 */
	public AreaAdministration	getSuperior		();
	public void					setSuperior		(AreaAdministration superior);

	public Square	getSquare	();
	public void		setSquare	(Square square);
	public Square	getCapital	();
	public Square	getPort		();
	public void		setPort		(Square port);
	/**
	 * No setter is declared for the capital, so through this interface the capital changes only by
	 * moveCapital.
	 */
	public void		moveCapital	(Square newCapital);

	public Economy			getEconomy			();
	public void				setEconomy			(Economy economy);
	public GovtEconOrders	getGovtEconOrders	();
	public void				economicsTurn		();

	public Iterator	iterator			();
	public Iterator	squareIterator		();
	public int		getNumberOfSquares	();
	public Square	getRandomSquare		();

	public float	getPopulation	();
	public float	getPopulation	(EthnicGroup ethnicGroup);
	public float	getPopulation	(Ethnicity ethnicity);
	public boolean	removeRecruits	(float amount, Ethnicity ethnicity);

	public float	getAutonomy				();
	public void		setAutonomy				(float level);
	public void		increaseAutonomy		();
	public float	getIsolation			();
	public float	getEffectivenessLevel	();
	public float	getTaxRate				();
	public void		setTaxRate				(float taxRate);

	public float	getEthnicDiscrimination		(Ethnicity ethnicity, boolean denied);
	public float	getReligiousDiscrimination	(Religion religion, boolean denied);
	public void		addEthnicPopulation			(Ethnicity ethnicity, float population);
	public void		setupEthnicPopulations		();
}
