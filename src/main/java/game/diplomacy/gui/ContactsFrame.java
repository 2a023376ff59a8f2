/*
 * Builds an internal window that shows the diplomatic contacts of one civilization by placing a
 * DiplomaticStatusPanel in its center. It then registers itself with FrameDimensions and
 * LayoutSettings under the key "contactlist". The no-argument constructor uses the player's
 * civilization. main sets up sample civilizations and statuses and shows the frame inside a plain
 * JFrame for a manual check.
 */
package game.diplomacy.gui;

import game.data.LayoutSettings;
import game.diplomacy.status.DiplomaticStatuses;
import game.government.CivilizationClass;
import game.gui.FrameDimensions;
import game.interfaces.Civilization;
import game.libraries.names.NamedObject;
import game.player.Player;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;

public class ContactsFrame extends JInternalFrame {
    private DiplomaticStatusPanel statusPanel;
    
    public ContactsFrame() {
        this(Player.getCivilization());
    }
    
    public ContactsFrame(Civilization civ) {
        // The flags make the frame resizable, closable and iconifiable, but not maximizable.
        super("Known Civilizations", true, true, false, true);
        
        this.statusPanel = new DiplomaticStatusPanel(civ);
        
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(statusPanel, BorderLayout.CENTER);
        
        // These registrations run only after the panel has been added, so both calls get a fully
        // built frame.
        FrameDimensions.setContactFrame(this);
        LayoutSettings.register("contactlist", this);
    }
    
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
        // Three civilizations get the values 1, 0 and -1 toward all others, and one is set
        // psychotic; UnknownCiv gets no status.
        DiplomaticStatuses.getInstance().setTowardsAll(carthage, 1);
        DiplomaticStatuses.getInstance().setTowardsAll(greece, 0);
        DiplomaticStatuses.getInstance().setTowardsAll(sparta, -1);
        
        // Create a main frame to display an internal frame
        JFrame mainFrame = new JFrame("Contacts Frame Test");
        
        // Create a ContactsFrame
        ContactsFrame cf = new ContactsFrame(playerCiv);
        
        // Add it to the main frame and render the frame
        mainFrame.getContentPane().setLayout(new BorderLayout());
        mainFrame.getContentPane().add(cf, BorderLayout.CENTER);
        mainFrame.pack();
        mainFrame.setVisible(true);
        cf.pack();
        cf.validate();
        // An internal frame starts hidden, so show is required, and the final pack then resizes
        // the outer window to fit the internal frame.
        cf.show();
        mainFrame.pack();
    }
}
