/*
 * Plan for the owner civilization's command to capture a target square, requesting reinforcements
 * when the command alone would fail. simulate runs a FightSimulation against what the AI can see
 * on the square and folds each result into one CombatSuccess, weighting old and new by their
 * confidence. When a simulated fight fails and no reinforcements are pending, it estimates the
 * extra unit abilities needed, wall breaching included, and may re-simulate with those units
 * merged in. issueOrders simulates if nothing has been simulated yet, then either asks for the
 * pending reinforcements or orders the command onto the square.
 */
package game.ai;

import game.interfaces.Civilization;
import game.interfaces.Command;
import game.interfaces.Square;
import game.libraries.output.Output;
import game.military.MilitaryConstants;
import game.military.NoUnitException;
import game.military.UnitAbilities;
import game.military.Wall;
import game.movement.Destination;
import game.movement.orders.CommandOrder;

/**
 * Takes over a square. Takes into account the reinforcements which must
 * be built to take the square.
 */
public class TakeSquarePlan extends AbstractPlan implements Plan {

    /** Square to take over. */
    protected Destination target;

    /** Resources available to take over the square. */
    protected Resources resources;

    /** The civilization with this square in mind. */
    protected Civilization ownerCiv;

    /** Success of this plan. */
    private CombatSuccess success;

    /**
     * Multiplies the map AI's value of the square in getMaxValue, and also weights the
     * reinforcement cost when the gained value is computed.
     */
    protected float value = 1f;

    /** Resources to acquire in order to take the square. */
    private UnitAbilities requestedReinforcements;

    /** Comment for debugging purposes. */
    protected String comment;

    /**
     * Constructor.
     * @param resources Resources which the civilization has to take over the
     *  square.
     * @param target Square to take.
     * @param value  Value of the square.
     */
    public TakeSquarePlan(Resources resources, Destination target, float value) {
        this.target = target;
        this.resources = resources;
        // The resources must already hold a command, since the owner civilization is read from it
        // here.
        this.ownerCiv = this.resources.getCommand().getCivilization();
        this.value = value;
    }


    /** Constructor. */
    public TakeSquarePlan(Resources resources, Destination destination, float value,
        String comment) {
        this(resources, destination, value);
        this.comment = comment;
    }

    public void setValue(float value) {
        this.value = value;
    }


    /**
     * Return the maximal expected value of the plan: the value of the square
     * for the map AI, multiplied by the value of this plan.
     * @return Max value of the plan.
     */
    public float getMaxValue() {
        MapAI mapAI = ownerCiv.getAI().getMapAI();
        return value * mapAI.getValue(target.square, resources);
    }

    public Success getSuccess() {
        if (success == null) return null;
        // Hands out a new CombatSuccess built from the stored one and its damage taken, not the
        // stored object itself.
        return new CombatSuccess(success, success.getDamageTaken());
    }

    public void simulate() {
        Resources simulationResources = resources.getSimulationData();
        updateTarget();
        // A square the AI cannot see is passed to CommandResources as null instead of the real
        // square.
        Square visibleTarget = ownerCiv.getAI().isVisible(target.square)? target.square : null;
        CommandResources territory = new CommandResources(visibleTarget);
        CombatSuccess simSuccess = new FightSimulation(simulationResources.getCommand(), territory.getCommand(), target.square,
                simulationResources.getWall(), territory.getWall()).simulate();
        simSuccess = updateSuccessWithReinforcements(simSuccess, territory);
        if (success == null) {
            success = simSuccess;
        }
        else {
            // Later runs are blended with earlier ones, each weighted by its own confidence, so
            // the estimate builds up over several runs.
            success = (CombatSuccess) success.weightedAverage(simSuccess, success.getConfidence(), simSuccess.getConfidence());
        }
        // Value drops as the square gets further away: a max value of 20 with 10 ticks to go gives
        // 20 / (10 + 10) = 1.
        success.setValue(getMaxValue()/(10f + target.ticks));
    }

    private CombatSuccess updateSuccessWithReinforcements(CombatSuccess simSuccess, CommandResources territory) {
        // No new request while one is pending or while the command wins alone, so
        // requestedReinforcements stays as it is.
        if (resources.getCommand().awaitsReinforcements() || simSuccess.succeeded()) {
            // Already waiting for reinforcements, or no need for them.
            return simSuccess;
        }

        UnitAbilities requestedAbilities = territory.getAbilities();
        // Breaching starts at zero and is set again only when the square has a wall.
        requestedAbilities.setBreach(0f);
        Wall wall = territory.getWall();
        if (wall != null) {
            // Breaching needed.
            needBreachers(wall, requestedAbilities);
        }
        // Lets the civilization pick a unit set for the requested abilities; when no unit fits,
        // the NoUnitException is caught inside estimateCost.
        estimateCost(requestedAbilities);
        if (requestedReinforcements == null) {
            requestedReinforcements = requestedAbilities;
        }
        else {
            // Average the requested abilities, weighted by the ratio of the confidences.
            float previousConfidence = success == null? 1f : success.getConfidence();
            // With a previous confidence of 0.5 and a new one of 0.25, the ratio is 0.5. With no
            // stored success yet, the previous confidence counts as 1.
            float ratio = simSuccess.getConfidence()/previousConfidence;
            requestedReinforcements.average(requestedAbilities, ratio);
        }
        // The current command is simulated and the requested units are merged into it, so the
        // second fight uses both together.
        Command combinedCommand = resources.getCommand().simulateCommand(null);
        combinedCommand.merge(new AbilitiesResources(requestedReinforcements, ownerCiv).getCommand());
        Resources combinedResources = new CommandResources(combinedCommand, 0);
        // The fight is simulated again only when the square is worth more than the reinforcements
        // cost; otherwise the failed first result is returned.
        if (target.square.getEconomicValue() > requestedReinforcements.getCost()) {
            Resources simulationResources = combinedResources.getSimulationData();
            Square visibleTarget = ownerCiv.getAI().isVisible(target.square)? target.square : null;
            CommandResources visibleTerritory = new CommandResources(visibleTarget);
            simSuccess = new FightSimulation(simulationResources.getCommand(), visibleTerritory.getCommand(), target.square,
                    simulationResources.getWall(), visibleTerritory.getWall()).simulate();
            float success = simSuccess.getSuccess();
            if (success > 0) {
                // With success 0.8, value 1 and cost 0.3, the gain is 0.5, so the value set is 1 *
                // 0.5 / 0.8 = 0.625.
                float gainedValue = success - value * requestedReinforcements.getCost();
                simSuccess.setValue(value * gainedValue/success);
            }
        }
        return simSuccess;
    }


    private void needBreachers(Wall wall, UnitAbilities abilities) {
        float breachNeeded = evaluateBreachNeeded(wall);
        abilities.setBreach(breachNeeded);
        if (breachNeeded > 0f) {
            // When breaching is needed, attack and support are scaled by the same breach factor as
            // well.
            abilities.setAttack(abilities.getAttack() * AIConstants.getBreachFactor());
            abilities.setSupport(abilities.getSupport() * AIConstants.getBreachFactor());
        }
    }

    private float evaluateBreachNeeded(Wall wall) {
        // The need grows with the wall's health, size and defense: 10 * 2 * 3 = 60, then
        // multiplied by the breach factor.
        float value = wall.getHealth() * wall.getSize() * wall.getDefense();
        MilitaryConstants.getMaxRoundsOfFight();
        return value * AIConstants.getBreachFactor();
    }

    private float estimateCost(UnitAbilities abilities) {
        try {
            abilities.findBestUnitSet(ownerCiv);
            return abilities.getCost();
        }
        catch (NoUnitException e) {
            // When no unit can supply the abilities, the cost counts as the largest float.
            return Float.MAX_VALUE;
        }
    }


    public void issueOrders() {
        // Makes sure a success exists, since the log line below reads it.
        if (getSuccess() == null) {
            simulate();
        }
        Output.ai.println("For " + resources.getCommand() + ", Success = " +
                getSuccess().getSuccess());
        // A pending request takes priority; the command is sent to the square only when no
        // reinforcements are awaited.
        if (requestedReinforcements != null) {
            Output.ai.println("Asking for reinforcements");
            askForReinforcements();
        }
        else {
            Output.ai.println("NOT asking for reinforcements");
            updateTarget();
            new CommandOrder(resources.getCommand(), target.square);
        }
    }

    public boolean isComplete() {
        if (target == null || target.square == null) return true;
        return target.square.getCivilization() == ownerCiv;
    }

    /**
     * Empty hook run before each simulation and before the move order; subclasses can override it
     * to move the target.
     */
    protected void updateTarget() {}


    private void askForReinforcements() {
        UnitAbilities wishList = new UnitAbilities(requestedReinforcements);
        // The request sent out is a copy with cost and movement set to zero;
        // requestedReinforcements keeps its own values.
        wishList.setCost(0);
        wishList.setMovement(0);
        AbilitiesResources resources = new AbilitiesResources(wishList, ownerCiv);
        Output.ai.println("Ask for reinforcements: " + resources + ", " + requestedReinforcements.displayName());
        Plan plan = new AskForResourcesPlan(this.resources, resources);
        plan.simulate();
        plan.issueOrders();
        // The request is cleared only once the asking plan reports complete, so each later
        // issueOrders asks again until then.
        if (plan.isComplete()) {
            requestedReinforcements = null;
        }
    }

    public String toString() {
        // When the three-argument constructor was used, comment is null and is printed as "null".
        return comment + " " + getClass().getName() + ": " + target.square;
    }



}
