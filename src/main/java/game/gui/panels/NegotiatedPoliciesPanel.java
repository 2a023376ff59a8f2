/*
 * Builds a slider panel for six negotiated policy attitudes of a government, each slider backed by
 * an anonymous MultiSliderModel.Data adapter. getData and setData read and write the supplied
 * policies object directly, with no check on whether the ruler holds policies. getRealData instead
 * re-initialises the government profile and reads the same field from the future profile, so each
 * slider pairs the edited value with the value that profile reports. An optional hero image is
 * shown as a button below the sliders.
 */
package game.gui.panels;

import game.government.NegotiatedPolicies;
import game.interfaces.Government;
import game.libraries.gui.CustomBorder;
import game.libraries.gui.MultiSlider;
import game.libraries.gui.MultiSliderModel;

import java.awt.BorderLayout;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

public class NegotiatedPoliciesPanel extends JPanel
{
    public NegotiatedPoliciesPanel(Image heroImage, 
                                   final NegotiatedPolicies policies,
                                   final Government government)
    {
        // These flags sit in the positions that SocialRolesPanel fills with its noChange flag and
        // with whether a government is given.
        MultiSlider slider = new MultiSlider(false, true);

        slider.addSlider("Tax rate", new MultiSliderModel.Data()
        {
            public float getData()
            {
                return policies.getTaxRate();
            }

            public void setData(float data)
            {
                policies.setTaxRate(data);
            }

            public float getRealData()
            {
                // initGovernmentProfile runs on every read and always before
                // getFutureGovernmentProfile, in each of the six adapters.
                government.initGovernmentProfile();
                NegotiatedPolicies futurePolicies = government.getFutureGovernmentProfile().getNegotiatedPolicies();

                return futurePolicies.getTaxRate();
            }
        });

        slider.addSlider("Civil rights", new MultiSliderModel.Data()
        {
            public float getData()
            {
                return policies.getCivilRights();
            }

            public void setData(float data)
            {
                policies.setCivilRights(data);
            }

            public float getRealData()
            {
                government.initGovernmentProfile();
                NegotiatedPolicies futurePolicies = government.getFutureGovernmentProfile().getNegotiatedPolicies();

                return futurePolicies.getCivilRights();
            }
        });

        slider.addSlider("Ethnic discrim.", new MultiSliderModel.Data()
        {
            public float getData()
            {
                return policies.getEthnicDiscrimination();
            }

            public void setData(float data)
            {
                policies.setEthnicDiscrimination(data);
            }

            public float getRealData()
            {

                government.initGovernmentProfile();
                NegotiatedPolicies futurePolicies = government.getFutureGovernmentProfile().getNegotiatedPolicies();

                return futurePolicies.getEthnicDiscrimination();
            }

            // Describes the current profile's negotiated policies, not the future profile that
            // getRealData reads.
            public String toString() { 
              return new StringBuffer().append("Ethnic Discr data ").
                      append(government.getGovernmentProfile().
                             getNegotiatedPolicies()).toString();
            }
        });

        slider.addSlider("Religious discrim.", new MultiSliderModel.Data()
        {
            public float getData()
            {
                return policies.getReligiousDiscrimination();
            }

            public void setData(float data)
            {
                policies.setReligiousDiscrimination(data);
            }

            public float getRealData()
            {
                government.initGovernmentProfile();
                NegotiatedPolicies futurePolicies = government.getFutureGovernmentProfile().getNegotiatedPolicies();

                return futurePolicies.getReligiousDiscrimination();
            }
        });

        slider.addSlider("Slavery", new MultiSliderModel.Data()
        {
            public float getData()
            {
                return policies.getSlavery();
            }

            public void setData(float data)
            {
                policies.setSlavery(data);
            }

            public float getRealData()
            {
                government.initGovernmentProfile();
                NegotiatedPolicies futurePolicies = government.getFutureGovernmentProfile().getNegotiatedPolicies();

                return futurePolicies.getSlavery();
            }
        });

        slider.addSlider("Foreign policy", new MultiSliderModel.Data()
        {
            public float getData()
            {
                return policies.getForeignPolicy();
            }

            public void setData(float data)
            {
                policies.setForeignPolicy(data);
            }

            public float getRealData()
            {
                government.initGovernmentProfile();
                NegotiatedPolicies futurePolicies = government.getFutureGovernmentProfile().getNegotiatedPolicies();

                return futurePolicies.getForeignPolicy();
            }
        });

        setLayout(new BorderLayout());
        setBorder(CustomBorder.createBorder("Negotiated policies attitude", 2));        
        add(slider, "Center");
        // With no image there is no button; the button has no action attached.
        if (heroImage != null)
        {
          JButton heroButton = new JButton(new ImageIcon(heroImage));    
          add(heroButton, "South");
        }
    }
}
