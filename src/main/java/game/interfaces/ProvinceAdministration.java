/*
 * An area administration that also gives a province's riot data.
 */
package game.interfaces;

import game.social.riots.ProvinceRiotData;

public interface ProvinceAdministration extends AreaAdministration{
	public ProvinceRiotData getRiotData ();
}
