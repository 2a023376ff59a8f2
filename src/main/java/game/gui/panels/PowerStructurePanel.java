/*
 * Shows a government's power-structure sliders through SocialRolesPanel with noChange set, under
 * its own border title.
 */
package game.gui.panels;

import game.government.PowerStructure;
import game.interfaces.Government;

public class PowerStructurePanel extends SocialRolesPanel
{
    public PowerStructurePanel(PowerStructure data, Government government)
    {
        super(data, true, government);
    }

    protected String getBorderName()
    {
        return "Power Structure Preferences";
    }
}
