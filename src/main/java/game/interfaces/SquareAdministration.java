/*
 * Declares a square's administration: its province, capital flags, owning civilization, and
 * joining a province under a name and civilization.
 */
package game.interfaces;

public interface SquareAdministration extends Administration{
	public ProvinceAdministration getProvince ();
	public String					getProvinceName ();
	
	public boolean	isProvincialCapital	();
	public boolean 	isCapital ();



	public void setCivilization (Civilization civilization);

	public void addToProvince(AreaAdministration province, String name, Civilization civilization);
}
