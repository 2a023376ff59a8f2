/*
 * Starts a player turn by refreshing map knowledge and then, if the setting is on, selecting the
 * strongest task force.
 */
package game.player;

import game.gui.GameSettingsDialog;
import game.interfaces.Coordinator;

public class PlayerTurn {


    public PlayerTurn() {
        Coordinator.setMapKnowledge();

        if (GameSettingsDialog.selectBiggestTaskForce)
            Player.selectBiggestTaskForce();
    }

}
