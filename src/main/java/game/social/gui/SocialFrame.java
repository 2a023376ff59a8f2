/*
 * Shows the social make-up of a province administration or of a whole civilization's government as
 * social class, ethnicity and religion pie charts, next to a list of estimated riot causes and an
 * AI-proposed policy and autonomy plan. setContext is the entry point: it saves the player's ruler
 * preferences and province autonomy levels the first time it runs, then gathers per-square
 * population data into normalized distributions and collects riot causes. It then asks PoliciesAI
 * for a proposal and rebuilds the layout. The two buttons write either the proposal or the saved
 * values back into the player's government, then call setContext again through refresh. getPolicy
 * and getAutonomyLevels must run before showPies, because showPies adds the panels they build.
 */
package game.social.gui;

import game.ai.PoliciesAI;
import game.data.LayoutSettings;
import game.government.administration.GovernmentProfile;
import game.gui.events.EventList;
import game.gui.panels.PowerBlockProfilePanel;
import game.interfaces.Administration;
import game.interfaces.AreaAdministration;
import game.interfaces.Civilization;
import game.interfaces.Government;
import game.interfaces.ProvinceAdministration;
import game.interfaces.Square;
import game.libraries.general.Distribution;
import game.libraries.gui.CustomButton;
import game.libraries.gui.PieChart;
import game.people.EthnicGroup;
import game.people.Ethnicity;
import game.people.SocialClass;
import game.people.SocialClassProfile;
import game.player.Player;
import game.population.PopulationData;
import game.social.SocialGroup;
import game.social.SocialModel;
import game.social.riots.Cause;
import game.social.riots.PoliciesConstraints;
import game.social.riots.RiotData;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class SocialFrame extends JInternalFrame {
  final static private String LAYOUT_NAME = "Social";
  /**
   * The object last passed to setContext, reused by refresh and by getAutonomyLevels to decide
   * which provinces get a row.
   */
  private Object context;
  private JPanel contentPanel;
  private PieChart socialClassPie;
  private PieChart ethnicityPie;
  private PieChart religionPie;
  private JScrollPane socialEventsScroller;
  /**
   * Kept for the frame's lifetime; resetGraphics clears it and riotData refills it on each
   * display.
   */
  private EventList eventsList = new EventList("Possible Riots",
                                               0);
  private JPanel socialEventsList;
  private JPanel policyPanel;
  /**
   * Replaced on each setContext so causes from an earlier context do not pile up.
   */
  private RiotData riotData;
  private JPanel autonomyLevelsPanel;
  private JButton applyPolicyButton;
  private JButton restorePolicyButton;

  // These are shown in a Panel
  private GovernmentProfile suggestedPolicies;

  // These is what we need to restore if the user refuses the propositions
  private GovernmentProfile currentPolicies;
  /**
   * Maps each ProvinceAdministration to its Float autonomy as it was when first saved;
   * restorePolicies writes these back.
   */
  private Map currentAutonomyLevels;
  /**
   * Filled by proposePolicies; addAutonomyLevelsLine calls toString on the entry for every
   * province it shows, so each shown province needs an entry here.
   */
  private Map suggestedAutonomyLevels;

  public SocialFrame() {
    // Title, resizable, closable, not maximizable, iconifiable.
    super(LAYOUT_NAME, true, true, false, true);
    contentPanel = new JPanel();
    contentPanel.setLayout(new GridBagLayout());
    getContentPane().setLayout(new GridBagLayout());
    setBackground(new Color(165, 158, 250));
    LayoutSettings.register(LAYOUT_NAME, this);
    // The default size applies only when the frame still has zero width or height after
    // registration.
    if (getSize().width == 0 || getSize().height == 0) {
      setSize(500, 300);
    }
    applyPolicyButton = CustomButton.getButton("Apply proposed AI policy to fix riots",
                                               new ActionListener() {
                                                 public void actionPerformed(ActionEvent e) {
                                                   applyPolicies();
                                                 }
                                               });
    restorePolicyButton = CustomButton.getButton("Restore player policy",
                                                 new ActionListener() {
                                                   public void actionPerformed(ActionEvent e) {
                                                     restorePolicies();
                                                   }
                                                 });

    show();
  }

  public void setContext(Object object) {
    // Save policies for resume
    Government govt = Player.getCivilization().getGovernment();
    govt.initGovernmentProfile();
    // Only the first call saves the profile; later calls, including those from refresh after a
    // proposal is applied, keep the player's own policy so restore can return to it.
    if (currentPolicies == null) {
      currentPolicies = new GovernmentProfile(govt.getRuler().getPreferences());
    }
    // Same rule for autonomy: saved once, before any proposal has been written into the provinces.
    if (currentAutonomyLevels == null) {
      initializeAutonomyLevels(govt);
    }

    context = object;
    riotData = new RiotData();
    resetGraphics();
    if (object instanceof ProvinceAdministration) {
      setAdministration((ProvinceAdministration) object);
    } else if (object instanceof Civilization) {
      setCivilization((Civilization) object);
    } else {
      System.err.println("Impossible to set SocialFrame for " + object);
    }
    // Order matters: getPolicy fills suggestedAutonomyLevels, which getAutonomyLevels reads, and
    // both build the panels that showPies then adds.
    getPolicy();  // Getting AI policy
    getAutonomyLevels();
    showPies();
  }

  private void resetGraphics() {
    socialClassPie = null;
    ethnicityPie = null;
    religionPie = null;
    eventsList.clear();
  }

  /**
   * The population data iterates entries mapping an EthnicGroup to its Float population; the three
   * distributions passed in are filled for this one square.
   */
  private void setSquareDistribution(Square square, Distribution ethnicities,
                                     Distribution religions,
                                     Distribution socialClasses) {
    PopulationData pd = square.getPopulationData();

    if (pd != null) {
      for (Iterator i = pd.iterator(); i.hasNext(); ) {
        Map.Entry entry = (Map.Entry) i.next();
        EthnicGroup ethnicGroup = (EthnicGroup) entry.getKey();
        Ethnicity ethnicity = ethnicGroup.getEthnicity();
        float population = ((Float) entry.getValue()).floatValue();

        // Each ethnic group is stored under its own name with setData, while religion and social
        // class use addData so groups sharing a religion or class add together.
        ethnicities.setData(ethnicGroup.getName(), population);
        religions.addData(ethnicity.getReligion().getName(),
                          population);
        SocialClassProfile scp = ethnicity.getSocialClasses();
        for (Iterator iter = ethnicGroup.getSocialGroups(); iter.hasNext(); ) {
          SocialGroup socialGroup = (SocialGroup) iter.next();
          SocialClass sc = socialGroup.getSocialClass();
          // Class weight is the group's population times that class's share in its ethnicity's
          // profile, e.g. 1000 people with a class share of 0.2 add 200.
          socialClasses.addData(sc.getName(),
                                population * scp.getData(sc));
        }
      }
    }
  }

  private void setAdministration(AreaAdministration aa) {
    setTitle("Social information for " + aa.getName());

    // gather pie chart data
    Distribution ethnicities = new Distribution();
    Distribution religions = new Distribution();
    Distribution socialClasses = new Distribution();

    for (Iterator i = aa.squareIterator(); i.hasNext(); ) {
      Square square = (Square) i.next();
      // Fresh distributions per square, combined into the area totals with the square's population
      // passed to sum.
      Distribution eth = new Distribution();
      Distribution rel = new Distribution();
      Distribution sc = new Distribution();
      setSquareDistribution(square, eth, rel, sc);
      float population = square.getPopulation();
      eth.sum(ethnicities, population);
      rel.sum(religions, population);
      sc.sum(socialClasses, population);
    }

    // Normalized only after all squares are combined, so the pies show shares of the whole area.
    ethnicities.normalize();
    religions.normalize();
    socialClasses.normalize();
    ethnicityPie = new PieChart(ethnicities);
    religionPie = new PieChart(religions);
    socialClassPie = new PieChart(socialClasses);

    // gather riot data
    for (Iterator i = SocialModel.estimateRiots(aa);
         i.hasNext(); ) {
      // Each Cause is kept in riotData and later listed in eventsList by showPies.
      Cause cause = (Cause) i.next();
      riotData.add(cause);
    }
  }

  /**
   * A civilization is shown through its government, handled by the same area logic as a province.
   */
  private void setCivilization(Civilization civ) {
    setAdministration(civ.getGovernment());
  }

  private void showPies() {
    // Cleared first so repeated refreshes do not stack pies in contentPanel; components added
    // again to the content pane are detached from their current parent by Container.add.
    contentPanel.removeAll();
    socialEventsList = eventsList.display();
    socialEventsScroller = new JScrollPane(socialEventsList);
    riotData.fillEventList(eventsList);

    // Row 0 holds the three pies, two columns each across six columns; below, the events list
    // spans four columns and two rows, while the policy and autonomy panels stack in columns 4 and
    // 5.
    contentPanel.add(socialClassPie,
                     new GridBagConstraints(0, 0, 2, 1,
                                            1.0, 0.5,
                                            GridBagConstraints.CENTER,
                                            GridBagConstraints.BOTH,
                                            new Insets(0, 0, 0, 0), 0, 0));
    contentPanel.add(ethnicityPie,
                     new GridBagConstraints(2, 0, 2, 1,
                                            1.0, 0.5,
                                            GridBagConstraints.CENTER,
                                            GridBagConstraints.BOTH,
                                            new Insets(0, 0, 0, 0), 0, 0));
    contentPanel.add(religionPie,
                     new GridBagConstraints(4, 0, 2, 1,
                                            1.0, 0.5,
                                            GridBagConstraints.CENTER,
                                            GridBagConstraints.BOTH,
                                            new Insets(0, 0, 0, 0), 0, 0));
    // Zero vertical weight, so extra height goes to the pies and the side panels.
    contentPanel.add(socialEventsScroller,
                     new GridBagConstraints(0, 1, 4, 2,
                                            1.0, 0,
                                            GridBagConstraints.CENTER,
                                            GridBagConstraints.BOTH,
                                            new Insets(0, 0, 0, 0), 0, 0));
    contentPanel.add(policyPanel,
                     new GridBagConstraints(4, 1, 2, 1,
                                            1.0, 1.0,
                                            GridBagConstraints.CENTER,
                                            GridBagConstraints.BOTH,
                                            new Insets(0, 0, 0, 0), 0, 0));
    contentPanel.add(autonomyLevelsPanel,
                     new GridBagConstraints(4, 2, 2, 1,
                                            1.0, 1.0,
                                            GridBagConstraints.CENTER,
                                            GridBagConstraints.BOTH,
                                            new Insets(0, 0, 0, 0), 0, 0));
    getContentPane().add(contentPanel,
                         new GridBagConstraints(0, 0, 3, 1,
                                                1.0, 1.0,
                                                GridBagConstraints.CENTER,
                                                GridBagConstraints.BOTH,
                                                new Insets(0, 0, 0, 0), 0, 0));
    // Buttons sit in row 1 with zero vertical weight, leaving extra height to contentPanel.
    getContentPane().add(applyPolicyButton,
                         new GridBagConstraints(0, 1, 1, 1,
                                                1.0, 0.0,
                                                GridBagConstraints.CENTER,
                                                GridBagConstraints.BOTH,
                                                new Insets(0, 0, 0, 0), 0, 0));
    getContentPane().add(restorePolicyButton,
                         new GridBagConstraints(1, 1, 1, 1,
                                                1.0, 0.0,
                                                GridBagConstraints.CENTER,
                                                GridBagConstraints.BOTH,
                                                new Insets(0, 0, 0, 0), 0, 0));
  }

  private void getPolicy() {
    PoliciesAI ai = new PoliciesAI(Player.getCivilization());
    PoliciesConstraints constraints = new PoliciesConstraints();

    // The proposal is built with the tax flag cleared on its constraints.
    constraints.tax = false;
    ai.setConstraints(constraints);
    suggestedAutonomyLevels = new HashMap();
    // The empty map passed in is read afterwards as the province-to-autonomy proposal.
    suggestedPolicies = ai.proposePolicies(suggestedAutonomyLevels);
    policyPanel = new PowerBlockProfilePanel(suggestedPolicies,
                                             "These policies should help lower unrest.");
  }

  private void initializeAutonomyLevels(Government government) {
    currentAutonomyLevels = new HashMap();

    // Every element of the government is cast to ProvinceAdministration and its autonomy stored
    // boxed as a Float.
    for (Iterator i = government.iterator(); i.hasNext(); ) {
      ProvinceAdministration province = (ProvinceAdministration) i.next();
      currentAutonomyLevels.put(province,
                                new Float(province.getAutonomy()));
    }
  }

  private void getAutonomyLevels() {
    autonomyLevelsPanel = new JPanel();
    // Zero rows means any number of rows with three columns, so the header and each
    // addAutonomyLevelsLine call fill exactly one row.
    GridLayout gl = new GridLayout(0, 3);
    autonomyLevelsPanel.setLayout(gl);
    autonomyLevelsPanel.add(new Label("Province "));
    autonomyLevelsPanel.add(new Label("Current Autonomy"));
    autonomyLevelsPanel.add(new Label("Proposal"));

    // A province context gets a single row; a civilization gets one row per administration in its
    // government.
    if (context instanceof ProvinceAdministration) {
      addAutonomyLevelsLine((Administration) context);
    } else if (context instanceof Civilization) {
      for (Iterator i = ((Civilization) context).getGovernment().iterator();
           i.hasNext(); ) {
        Administration province = (Administration) i.next();
        addAutonomyLevelsLine(province);
      }
    }
  }

  private void addAutonomyLevelsLine(final Administration province) {
    autonomyLevelsPanel.add(new Label(province.getName()));
    // Edits in this field change the province at once, without going through the apply or restore
    // buttons.
    JTextField textField = new JTextField(String.valueOf(province.getAutonomy()));
    autonomyLevelsPanel.add(textField);
    autonomyLevelsPanel.add(new Label(suggestedAutonomyLevels.get(province).toString()));
    textField.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        JTextField field = (JTextField) e.getSource();
        String s = field.getText();

        try {
          // Text that does not parse is ignored; the field is then reset to the province's value,
          // so typing "abc" brings back the previous number and typing "0.5" shows 0.5 after it is
          // set.
          float f = Float.parseFloat(s);
          province.setAutonomy(f);
        } catch (NumberFormatException exc) {}
        field.setText(String.valueOf(province.getAutonomy()));
      }
    });
  }

  /**
   * Writes the proposal into the ruler and the provinces, then rebuilds, which also asks the AI
   * again from the new state; the saved values are untouched.
   */
  private void applyPolicies() {
    Player.getCivilization().getGovernment().
        getRuler().setPreferences(suggestedPolicies);
    setAutonomyLevels(suggestedAutonomyLevels);
    refresh();
  }

  private void restorePolicies() {
    // Hands the ruler a new profile built from the saved one rather than the saved object itself.
    Player.getCivilization().getGovernment().
        getRuler().setPreferences(new GovernmentProfile(currentPolicies));
    setAutonomyLevels(currentAutonomyLevels);
    refresh();
  }

  /**
   * Re-runs setContext on the same context to rebuild data, proposal and layout; validate is
   * needed because showPies replaced components.
   */
  private void refresh() {
    setContext(context);
    validate();
    repaint();
  }

  private void setAutonomyLevels(Map autonomyLevels) {
    // Keys are cast to ProvinceAdministration and values to Float, matching both the saved map and
    // the AI's proposal map.
    for (Iterator i = autonomyLevels.entrySet().iterator(); i.hasNext(); ) {
      Map.Entry entry = (Map.Entry) i.next();
      ProvinceAdministration province = (ProvinceAdministration) entry.getKey();
      province.setAutonomy(((Float) entry.getValue()).floatValue());
    }
  }

}
