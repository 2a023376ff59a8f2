/*
 * Builds a two-slider panel for a government's private property and social policy attitudes. Each
 * adapter reads and writes the supplied regime policies directly, with no hold check. getRealData
 * re-initialises the government profile before reading the same field from the future profile's
 * regime policies.
 */
package game.gui.panels;

import game.government.RegimePolicies;
import game.interfaces.Government;
import game.libraries.gui.CustomBorder;
import game.libraries.gui.MultiSlider;
import game.libraries.gui.MultiSliderModel;

import javax.swing.JPanel;

public class RegimePoliciesPanel extends JPanel
{
    public RegimePoliciesPanel(final RegimePolicies policies, final Government government)
    {
        MultiSlider slider = new MultiSlider(false, true);

        slider.addSlider("Private property", new MultiSliderModel.Data()
        {
            public float getData()
            {
                return policies.getPrivateProperty();
            }

            public void setData(float data)
            {
                policies.setPrivateProperty(data);
            }

            public float getRealData()
            {
                government.initGovernmentProfile();
                RegimePolicies futurePolicies = government.getFutureGovernmentProfile().getRegimePolicies();

                return futurePolicies.getPrivateProperty();
            }
        });

        slider.addSlider("Social policy", new MultiSliderModel.Data()
        {
            public float getData()
            {
                return policies.getSocialPolicy();
            }

            public void setData(float data)
            {
                policies.setSocialPolicy(data);
            }

            public float getRealData()
            {
                government.initGovernmentProfile();
                RegimePolicies futurePolicies = government.getFutureGovernmentProfile().getRegimePolicies();

                return futurePolicies.getSocialPolicy();
            }
        });

        // No layout is set, so the slider is placed by JPanel's default FlowLayout rather than
        // filling the centre as in the other policy panels.
        setBorder(CustomBorder.createBorder("Regime policies attitude", 2));
        add(slider);
    }
}
