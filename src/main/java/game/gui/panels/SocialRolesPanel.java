/*
 * Builds one slider per power-structure block, skipping the block named Worker, each backed by an
 * adapter over the supplied PowerStructure. With a government, writes are dropped while its ruler
 * holds policies, and getRealData reads the block from the re-initialised future profile. With no
 * government, writes always go through and the real value equals the edited one.
 */
package game.gui.panels;

import game.government.PowerStructure;
import game.interfaces.Government;
import game.libraries.gui.CustomBorder;
import game.libraries.gui.MultiSlider;
import game.libraries.gui.MultiSliderModel;

import java.awt.BorderLayout;
import java.util.Iterator;

import javax.swing.JPanel;

public class SocialRolesPanel extends JPanel
{
    protected SocialRolesPanel(final PowerStructure data, boolean noChange, final Government government)
    {
        MultiSlider slider = new MultiSlider(noChange, government != null);

        Iterator classes = PowerStructure.blocksIterator();
        while (classes.hasNext())
        {
            // Final, so the anonymous adapter can capture the block of this pass.
            final PowerStructure.Block block = (PowerStructure.Block) classes.next();
            if (block.getName().equals("Worker")) continue;
            MultiSliderModel.Data dataModel = new MultiSliderModel.Data()
            {
                public float getData()
                {
                    return data.getData(block);
                }


                public void setData(float dataPoint)
                {
                    if (government == null || !government.getRuler().arePoliciesHeld())
                    data.setData(block, dataPoint);
                }

                public float getRealData()
                {
                    if (government != null)
                    {
                        government.initGovernmentProfile();
                        PowerStructure futurePolicies = government.getFutureGovernmentProfile().getPowerStructure();

                        return futurePolicies.getData(block);
                    }
                    else
                    {
                        return getData();
                    }
                }
            };

            slider.addSlider(block.getName(), dataModel);
        }
        // getBorderName is called during construction, so an override such as
        // PowerStructurePanel's runs before that subclass's own fields are initialised.
        setBorder(CustomBorder.createBorder(getBorderName(), 2));
        setLayout(new BorderLayout());
        add(slider, "Center");
    }

    /**
     * Public form with no government: noChange is off and the slider's second flag is false.
     */
    public SocialRolesPanel(PowerStructure data)
    {
        this(data, false, null);
    }

    protected String getBorderName()
    {
        return "Preferred social roles";
    }
}
