/*
 * Declares the operations a map square must offer: setters and getters for its terrain, city,
 * owning civilization and name, plus access to its province, government, administration, economy,
 * population, riot data and per-civilization visibility. It extends PathDestination, exposes
 * integer X and Y coordinates and a next square, and builds and tests roads to another Square.
 */
package game.interfaces;

import game.economics.Economy;
import game.economics.SquareEconomy;
import game.geography.City;
import game.geography.InfrastructureData;
import game.geography.physical.Terrain;
import game.geography.physical.TerrainData;
import game.movement.PathDestination;
import game.population.PopulationData;
import game.social.riots.ProvinceRiotData;

import java.awt.Image;
import java.awt.image.BufferedImageOp;
import java.util.Iterator;

public interface Square extends PathDestination{
	public void		setTerrain		(Terrain terrain);
	public void		setCity			(City city);
	public boolean	hasCity		();
	public String	getCityName	();
	public String	getCityOrSquareName ();

	/**
	 * Images come in three forms: unfiltered, passed through a caller-supplied BufferedImageOp, or
	 * produced from a MapInformation argument; an implementation must provide all three.
	 */
	public Image	getImage (					);
	public Image	getFilteredImage (BufferedImageOp filter);
	public Image	getImage (MapInformation info);
	public void		buildRoad(Square destination);

	public TerrainData			getTerrainData			();
	public InfrastructureData	getInfrastructureData	();

	public boolean	hasRoad		(Square destination);

	public void				setCivilization		(Civilization civilization);
	public Civilization		getCivilization	();
	
	public ProvinceAdministration getProvince();
	
	public String	getProvinceName	() ;
	public Government		getGovernment		();

	public SquareAdministration 	getAdministration ();

	public void				economicsTurn	();
	public SquareEconomy	getSquareEconomy();
	public SquareEconomy	generateNewSquareEconomy ();

	public Economy			getEconomy		();

	public void				clearGovtEconOrders ();

	/**
	 * getSites is queried per civilization, whereas setSites stores a value by site name alone.
	 */
	public float	getSites					(String site, Civilization civilization);
	public void		setSites					(String site, float sites);

	public float	getEconomicValue();
	public float	getPotentialEconomicValue (Civilization homeCiv);

	public float	getPopulation	();

	public PopulationData getPopulationData ();

	/**
	 * Visibility is kept per civilization; besides setVisible for this square there are variants
	 * for the surrounding squares, for two squares out and for an explicit integer range.
	 */
	public void		setVisible (Civilization civ);
	public boolean	isVisible (Civilization civilization);

	public boolean isExplored (Civilization civ);

	public void		setSurroundingVisible (Civilization civilization);

	/**
	 * Returns a raw Iterator, so callers must cast each element.
	 */
	public Iterator	getSurroundingSquares 				();
	public void		setTwoAwayVisible					(Civilization civilization);
	
	public void		setSurroundingVisible (Civilization civilization, int range);

	public ProvinceRiotData getRiotData ();
	
	public int				getX			();
	public int				getY			();
	
	public Square nextSquare();
	
	public boolean isPort();
	
	public String getName ();
	public void setName (String name);
}
