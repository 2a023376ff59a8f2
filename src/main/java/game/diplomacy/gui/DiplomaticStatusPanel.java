package game.diplomacy.gui;

import game.diplomacy.DebugSwitch;
import game.diplomacy.status.DiplomaticStatus;
import game.diplomacy.status.DiplomaticStatuses;
import game.diplomacy.status.DiplomaticStrength;
import game.government.CivilizationClass;
import game.interfaces.Civilization;
import game.libraries.names.NamedObject;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DiplomaticStatusPanel extends JPanel implements DebugSwitch
{
    // StrinG messages to use with labels that display diplomatic strengths
    private static final String NO_CONTACTS = 
        "<html><B>Your civilization has not established any contacts yet.</B></html>";
    private static final String WAR_MESSAGE =
        "<html><B><font color=red>War</font></B></html>";
    private static final String PEACE_MESSAGE =
        "<html><B><font color=blue>Peace</font></B></html>";
    private static final String ALLIANCE_MESSAGE =
        "<html><B><font color=green>Alliance</font></B></html>";
    
    private Civilization owner;
    private Civilization[] civs;
    /**
     * buttons and labels stay null when the owner knows no civilization; only fillPanel allocates
     * them, one slot per entry of civs.
     */
    private JButton[] buttons;
    private JLabel[] labels;
    private LinkedList listeners = new LinkedList();
    private JPanel contentPane = new JPanel();
    
    /**
     * Constructs a new DiplomaticStatusPanel for a given Civilization
     */
    public DiplomaticStatusPanel(Civilization owner) {
        this.owner = owner;
        // Find the Civilizations the owner knows about
        civs = DiplomaticStatuses.getInstance().findKnown(owner);
        
        // An empty array also takes this branch: GridLayout accepts zero rows when columns are
        // nonzero, so the panel is then blank instead of showing the no-contacts message.
        if (civs != null) {
            fillPanel();
        }
        else {
            // display a message in the center of this panel that this civilization
            // has not established any contacts yet
            JLabel contactsLabel = new JLabel(NO_CONTACTS);
            contentPane.setLayout(new BorderLayout());
            contentPane.add(contactsLabel, BorderLayout.CENTER);
        }
        
        // contentPane sits inside this panel's default FlowLayout, so the grid or message keeps
        // its preferred size instead of stretching.
        this.add(contentPane);
    }
    
    /**
     * Fill in the Panel with the buttons and labels corresponding to
     * Civilizations and their statuses.
     */
    private void fillPanel() {
        // Each row has the Civilization name button on the left and the status
        // label next to it.
        
        buttons = new JButton[civs.length];
        labels = new JLabel[civs.length];
        
        // One row per known civilization and two columns, with 5 pixel horizontal and 10 pixel
        // vertical gaps; four known civilizations give a 4 by 2 grid.
        contentPane.setLayout(new GridLayout(civs.length, 2, 5, 10));
        
        for (int i = 0; i < civs.length; i++) {
            // Create a Button with the Civilization name
            buttons[i] = new JButton(civs[i].getName());
            
            // The status is read from owner towards civs[i], in that argument order.
            DiplomaticStatus status = DiplomaticStatuses.getInstance().getStatus(owner, civs[i]);
            
            if (status.getStrength().equals(DiplomaticStrength.WAR)) 
                labels[i] = new JLabel(WAR_MESSAGE);
            else if (status.getStrength().equals(DiplomaticStrength.PEACE)) 
                labels[i] = new JLabel(PEACE_MESSAGE);
            else if (status.getStrength().equals(DiplomaticStrength.ALLIANCE)) 
                labels[i] = new JLabel(ALLIANCE_MESSAGE);
            
            // Add both the button and label for this Civ to the content pane
            contentPane.add(buttons[i]);
            // Button first, then label, so each grid row shows the name on the left and the status
            // on the right.
            contentPane.add(labels[i]);
        }
    }
    
    /**
     * Main method for testing
     * @param args Space-separated list of command-line parameters
     */
    public static void main(String[] args) {
        // Initialize a few civilations
        CivilizationClass playerCiv = new CivilizationClass(new NamedObject("PlayerCiv"));
        CivilizationClass rome = new CivilizationClass(new NamedObject("Rome"));
        CivilizationClass carthage = new CivilizationClass(new NamedObject("Carthage"));
        CivilizationClass greece = new CivilizationClass(new NamedObject("Greece"));
        CivilizationClass sparta = new CivilizationClass(new NamedObject("Sparta"));
        CivilizationClass unknown = new CivilizationClass(new NamedObject("UnknownCiv"));
        
        // Establish a few diplomatic statuses
        DiplomaticStatuses.getInstance().setPsychotic(rome);
        DiplomaticStatuses.getInstance().setTowardsAll(carthage, 1);
        DiplomaticStatuses.getInstance().setTowardsAll(greece, 0);
        DiplomaticStatuses.getInstance().setTowardsAll(sparta, -1);
        
        // Create a main frame to display the panel
        JFrame mainFrame = new JFrame("Diplomatic Status Panel Test");
        
        // Create a DiplomaticStatusPanel
        DiplomaticStatusPanel dsp = new DiplomaticStatusPanel(playerCiv);
        
        // Add it to the main frame and render the frame
        mainFrame.getContentPane().setLayout(new BorderLayout());
        mainFrame.getContentPane().add(dsp, BorderLayout.CENTER);
        mainFrame.pack();
        mainFrame.setVisible(true);
    }
}
