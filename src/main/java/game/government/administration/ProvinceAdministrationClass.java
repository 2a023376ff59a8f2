/*
 * Province-level administration that adds a province economy and riot data to the area
 * administration it extends.
 */
package game.government.administration;

import game.economics.ProvEconomy;
import game.interfaces.ProvinceAdministration;
import game.social.riots.ProvinceRiotData;

public class ProvinceAdministrationClass extends AreaAdministrationClass implements ProvinceAdministration
{

    private ProvEconomy economy;
    /**
     * Created with each instance, holding a reference back to this administration.
     */
    private ProvinceRiotData riotData = new ProvinceRiotData(this);



    /**
     * Returns the stored reference unchanged, with no lazy creation.
     */
    public ProvEconomy getProvinceEconomy()
    {
        return economy;
    }


    public ProvinceRiotData getRiotData()
    {
        return riotData;
    }


}
