/*
 * Builds a two-column view of a government profile under a label holding the message. One
 * MultiSlider holds a disabled slider per power block, the other one per policy, each with a
 * titled border. Every slider is backed by a data object that returns a fixed value and ignores
 * writes, so the panel shows the values as they were when it was built and never changes the
 * profile.
 */
package game.gui.panels;

import game.government.PowerStructure;
import game.government.administration.GovernmentProfile;
import game.libraries.gui.CustomBorder;
import game.libraries.gui.MultiSlider;
import game.libraries.gui.MultiSliderModel;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

/**
 * Shows, without allowing changes, the power blocks and policies of a government profile
 * under a message.
 */
public class PowerBlockProfilePanel extends JPanel
{
    public PowerBlockProfilePanel(GovernmentProfile profile, String message)
    {
        MultiSlider blocks = new MultiSlider(false);
        PowerStructure powerStructure = profile.getPowerStructure();
        // The block list comes from a static iterator over all blocks, while each value is read
        // from this profile's power structure.
        Iterator i = PowerStructure.blocksIterator();
        while (i.hasNext())
        {
            PowerStructure.Block block = (PowerStructure.Block) i.next();
            // The block named Worker is left out, so it gets no slider.
            if (block.getName().equals("Worker")) continue;
            addValue(blocks, block.getName(), powerStructure.getValue(block));
        }
        blocks.setBorder(CustomBorder.createBorder("Power blocks", 2));

        MultiSlider policies = new MultiSlider(false);
        addValue(policies, "Tax rate", profile.getTaxRate());
        addValue(policies, "Civil rights", profile.getCivilRights());
        addValue(policies, "Ethnic discrim.", profile.getEthnicDiscrimination());
        addValue(policies, "Religious discrim.", profile.getReligiousDiscrimination());
        addValue(policies, "Slavery", profile.getSlavery());
        addValue(policies, "Foreign policy", profile.getForeignPolicy());
        addValue(policies, "Private property", profile.getPrivateProperty());
        addValue(policies, "Social policy", profile.getSocialPolicy());
        policies.setBorder(CustomBorder.createBorder("Policies", 2));

        JPanel sliders = new JPanel(new GridLayout(1, 2));
        sliders.add(blocks);
        sliders.add(policies);
        setLayout(new BorderLayout());
        add(new JLabel(message), "North");
        add(sliders, "Center");
    }

    /**
     * Adds one disabled slider under the title. Its data returns the same captured value from
     * getData and getRealData, and setData does nothing, so no slider movement can reach the
     * profile.
     */
    private static void addValue(MultiSlider slider, String title, final float value)
    {
        JSlider s = new JSlider();
        s.setEnabled(false);
        slider.addSlider(s, title, new MultiSliderModel.Data()
        {
            public float getData()
            {
                return value;
            }

            public void setData(float data)
            {
            }

            public float getRealData()
            {
                return value;
            }
        });
    }
}
