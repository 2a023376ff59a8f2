/*
 * Builds one slider panel covering six negotiated policies and two regime policies of a
 * government. Each slider's adapter reads the edited value from the supplied negotiated or regime
 * policies object. It writes to that object only while the government's ruler does not hold
 * policies; when they are held, slider changes are dropped without notice. getRealData
 * re-initialises the government profile and then reads the matching field from the future profile,
 * using its negotiated or regime part as fits the slider.
 */
package game.gui.panels;

import game.government.NegotiatedPolicies;
import game.government.RegimePolicies;
import game.interfaces.Government;
import game.libraries.gui.CustomBorder;
import game.libraries.gui.MultiSlider;
import game.libraries.gui.MultiSliderModel;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class PoliciesPanel extends JPanel
{
    public PoliciesPanel(final NegotiatedPolicies negotiatedPolicies, 
                         final RegimePolicies regimePolicies, 
                         final Government government)
    {
        MultiSlider slider = new MultiSlider(false, true);

        // Sliders appear in the order they are added here: six negotiated policies, then two
        // regime policies.
        slider.addSlider("Tax rate", new MultiSliderModel.Data()
        {
            public float getData()
            {
                // Reads are not guarded, so the slider still shows the edited value while policies
                // are held.
                return negotiatedPolicies.getTaxRate();
            }

            public void setData(float data)
            {
                // The ruler is looked up on every write, so a hold that takes effect after the
                // panel is built still blocks later changes.
                if (!government.getRuler().arePoliciesHeld())
                {
                    negotiatedPolicies.setTaxRate(data);
                }
            }

            public float getRealData()
            {
                // In every adapter here, initialisation comes before the future-profile lookup.
                government.initGovernmentProfile();
                
                NegotiatedPolicies futurePolicies = 
                  government.getFutureGovernmentProfile().
                             getNegotiatedPolicies();

                return futurePolicies.getTaxRate();
            }
        });

        slider.addSlider("Civil rights", new MultiSliderModel.Data()
        {
            public float getData()
            {
                return negotiatedPolicies.getCivilRights();
            }

            public void setData(float data)
            {
                if (!government.getRuler().arePoliciesHeld())
                {
                    negotiatedPolicies.setCivilRights(data);
                }
            }

            public float getRealData()
            {
                government.initGovernmentProfile();
                
                NegotiatedPolicies futurePolicies = 
                  government.getFutureGovernmentProfile().
                             getNegotiatedPolicies();

                return futurePolicies.getCivilRights();
            }
        });

        slider.addSlider("Ethnic discrim.", new MultiSliderModel.Data()
        {
            public float getData()
            {
                return negotiatedPolicies.getEthnicDiscrimination();
            }

            public void setData(float data)
            {
                if (!government.getRuler().arePoliciesHeld())
                {
                    negotiatedPolicies.setEthnicDiscrimination(data);
                }
            }

            public float getRealData() {
                government.initGovernmentProfile();
                NegotiatedPolicies futurePolicies =
                government.getFutureGovernmentProfile().
                           getNegotiatedPolicies();

                return futurePolicies.getEthnicDiscrimination();
            }

            // Shows the current profile's negotiated policies, unlike getRealData, which reads the
            // future profile.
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
                return negotiatedPolicies.getReligiousDiscrimination();
            }

            public void setData(float data)
            {
                if (!government.getRuler().arePoliciesHeld())
                {
                    negotiatedPolicies.setReligiousDiscrimination(data);
                }
            }

            public float getRealData()
            {
                government.initGovernmentProfile();
                
                NegotiatedPolicies futurePolicies = 
                  government.getFutureGovernmentProfile().
                             getNegotiatedPolicies();

                return futurePolicies.getReligiousDiscrimination();
            }
        });

        slider.addSlider("Slavery", new MultiSliderModel.Data()
        {
            public float getData()
            {
                return negotiatedPolicies.getSlavery();
            }

            public void setData(float data)
            {
                if (!government.getRuler().arePoliciesHeld())
                {
                    negotiatedPolicies.setSlavery(data);
                }
            }

            public float getRealData()
            {
                government.initGovernmentProfile();
                
                NegotiatedPolicies futurePolicies = 
                  government.getFutureGovernmentProfile().
                             getNegotiatedPolicies();

                return futurePolicies.getSlavery();
            }
        });

        slider.addSlider("Foreign policy", new MultiSliderModel.Data()
        {
            public float getData()
            {
                return negotiatedPolicies.getForeignPolicy();
            }

            public void setData(float data)
            {
                if (!government.getRuler().arePoliciesHeld())
                {
                    negotiatedPolicies.setForeignPolicy(data);
                }
            }

            public float getRealData()
            {
                government.initGovernmentProfile();
                
                NegotiatedPolicies futurePolicies = 
                  government.getFutureGovernmentProfile().
                             getNegotiatedPolicies();

                return futurePolicies.getForeignPolicy();
            }
        });

        // The two regime sliders write to regimePolicies under the same hold check and read the
        // regime part of the future profile.
        slider.addSlider("Private property", new MultiSliderModel.Data()
        {
            public float getData()
            {
                return regimePolicies.getPrivateProperty();
            }

            public void setData(float data)
            {
                if (!government.getRuler().arePoliciesHeld())
                {
                    regimePolicies.setPrivateProperty(data);
                }
            }

            public float getRealData()
            {
                government.initGovernmentProfile();

                RegimePolicies futurePolicies = 
                  government.getFutureGovernmentProfile().
                             getRegimePolicies();

                return futurePolicies.getPrivateProperty();
            }
        });

        slider.addSlider("Social policy", new MultiSliderModel.Data()
        {
            public float getData()
            {
                return regimePolicies.getSocialPolicy();
            }

            public void setData(float data)
            {
                if (!government.getRuler().arePoliciesHeld())
                {
                    regimePolicies.setSocialPolicy(data);
                }
            }

            public float getRealData()
            {
                government.initGovernmentProfile();
                
                RegimePolicies futurePolicies = 
                  government.getFutureGovernmentProfile().
                             getRegimePolicies();

                return futurePolicies.getSocialPolicy();
            }
        });

        setLayout(new BorderLayout());
        add(slider, "Center"); 
        setBorder(CustomBorder.createBorder("Policies attitude", 2));
    }
}
