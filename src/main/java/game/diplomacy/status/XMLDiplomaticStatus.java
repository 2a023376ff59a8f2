/*
 * Collects one diplomatic-status entry from XML, made of two civilizations and a strength, then
 * registers it in the shared DiplomaticStatuses store.
 */
package game.diplomacy.status;

import game.government.Civilizations;
import game.interfaces.Civilization;
import game.libraries.parser.XML;

public class XMLDiplomaticStatus
{
    private Civilization civ1;
    private Civilization civ2;
	private DiplomaticStatus ds = new DiplomaticStatus();
	
    
    /**
     * The first name fills civ1 and the second fills civ2; any later name is looked up but
     * dropped.
     */
    public void addCivilization(String name)
    {
        Civilization c = Civilizations.get(name);
        if (civ1 == null)
            civ1 = c;
        else if (civ2 == null)
            civ2 = c;
    }
	
    
    public void setStrength(int strength)
    {
        ds.setStrength(strength);
    }

    
    
    /**
     * Handler for the diplomaticstatus tag: getInstance makes an empty holder for the parser to
     * fill, and the tagged variant supplies no child objects.
     */
    private static XML xml = new XML()
    {
        public String getTag()
        {
            return "diplomaticstatus";
        }
        
        public Object getInstance()
        {
            return new XMLDiplomaticStatus();
        }

        public Object getInstance(String tag)
        {
            return null;
        }
        public void store(Object o) 
        {
            XMLDiplomaticStatus status = (XMLDiplomaticStatus)o;
            // The cast throws ClassCastException unless the holder's status has a
            // DiplomaticStrength.
            DiplomaticStatuses.getInstance().setStatus(
                                       status.civ1, status.civ2,
                                       (DiplomaticStrength) status.ds.getStrength());
         }
    };

    public static XML getXML()
    { return xml; }

}
