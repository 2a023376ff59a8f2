/*
 * Runs one whole AI turn for every civilization when an AITurn is constructed. It prints a turn
 * banner to the three AI output channels, then calls Coordinator.setMapKnowledge, then lets each
 * civilization's AI start its turn and adjust its policies, then calls
 * Coordinator.issueMovementOrders.
 */
package game.ai;

import game.government.Civilizations;
import game.interfaces.AI;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.libraries.output.Output;

import java.util.Iterator;

public class AITurn
{
    public AITurn()
    {
        Output.policiesai.println("--------------------------------------------------");
        Output.policiesai.println(" --- --- ---   ---  AI new turn  ---   --- --- ---");
        Output.policiesai.println("--------------------------------------------------");
        
        Output.navalai.println("--------------------------------------------------");
        Output.navalai.println(" --- --- ---   ---  AI new turn  ---   --- --- ---");
        Output.navalai.println("--------------------------------------------------");

        Output.ai.println("--------------------------------------------------");
        Output.ai.println(" --- --- ---   ---  AI new turn  ---   --- --- ---");
        Output.ai.println("--------------------------------------------------");

        // These three steps always run in this order, so movement orders are issued only after
        // every AI has adjusted its policies.
        Coordinator.setMapKnowledge();
        adjustPolicies();
        Coordinator.issueMovementOrders();
    }

    /**
    *   Starts a new turn for the AI of every civilization and lets it
    *   adjust its policies.
    **/

    private void adjustPolicies()
    {
        for(Iterator i = Civilizations.iterator();i.hasNext();)
        {
            AI ai = ((Civilization)i.next()).getAI();

            // newTurn runs before adjustPolicies for each AI. In AbstractAI it clears the record
            // of built objects, so isBuilt reports only this turn's builds.
            ai.newTurn();
            
            ai.adjustPolicies();
        }

    }

    /**
     * Runnable that issues one AI's orders and then clears that AI's thinking flag, so a caller
     * can poll isThinking to learn when the orders are done.
     */
    class AIThread implements Runnable
    {
        AI ai;

        AIThread(AI in_ai)
        {
            this.ai = in_ai;
        }

        public void run()
        {
            this.ai.issueOrders();

            // The flag is cleared only after issueOrders returns normally.
            this.ai.setIsThinking(false);
        }
    }
}
