/*
 * Chooses orders for a land task force from a table of weights, one per kind of action. Attitudes
 * are parsed from XML under the "attitude" tag and kept in a static map by name, from which get
 * and the weighted random() pick them. issueOrders switches on the static oldImplementation flag.
 * The old path draws one action by weighted roll and replaces the task force's orders. The new
 * path first tries merging or disbanding, then gathers weighted sub plans into an ORPlan that
 * picks one. manageNewUnit merges newly created units into compatible task forces or into their
 * target.
 */
package game.ai;

import game.interfaces.Civilization;
import game.interfaces.HighCommand;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.interfaces.Unit;
import game.libraries.general.Rand;
import game.libraries.output.Output;
import game.libraries.parser.XML;
import game.military.lists.CivilizationData;
import game.military.lists.Units;
import game.movement.CheckableSquare;
import game.movement.Destination;
import game.movement.Nearest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
	This represents a preferences weighting for actions to take.
	We have a list of actions, each with a preferability:
	How much we prefer moving hordes to our capital,
	our nearest city, our nearest square,
	enemy targets, the horde to merge,
	or nothing.
*/
public class MilitaryAttitude
{

    private String name;
    /**
     * Relative weight for random(): an attitude with weight 3 is three times as likely to be drawn
     * as one with weight 1.
     */
    private float random = 0.0f;

    /**
     * In old mode every caller shares this instance; otherwise the new instance copies name,
     * random weight and order weights into its own array, so later setter calls on one do not
     * change the other. newOrder and isDead start at their defaults in the copy.
     */
    public MilitaryAttitude getAttitude() {
        if (oldImplementation)
            return this;

        MilitaryAttitude m = new MilitaryAttitude();
        m.random = random;
        m.name = name;
        m.orderWeights = new float[NUMBER_OF_PLANS];
        for (int i =0;i<NUMBER_OF_PLANS;i++) {
            m.orderWeights[i] = orderWeights[i];
        }
        return m;
    }

    public String toString()
    {
        return name;
    }
    public void setName(String s) {
        name = s;
    }
    public String getName() {
        return name;
    }

    public void  setRandom(float f) {
        random = f;
    }
    private float getRandom() {
        return random;
    }

    /**
     * Indexes into orderWeights, one slot per kind of action; NUMBER_OF_PLANS is the array length,
     * so a new action needs an index below a raised count.
     */
    private static final int OWN_CAPITAL = 0;
	private static final int OWN_CITY = 1;
	private static final int OWN_SQUARE = 2;
    private static final int OWN_ARMY = 3;
	private static final int NOTHING = 4;
	private static final int ENEMY_CAPITAL = 5;
	private static final int ENEMY_CITY = 6;
	private static final int ENEMY_SQUARE = 7;
    private static final int ENEMY_PROVINCE = 8;
	private static final int ENEMY_ARMY = 9;
	private static final int MERGE = 10;
	private static final int EXPLORE = 11;
	private static final int DISBAND = 12;
	private static final int NUMBER_OF_PLANS = 13;

    /**
     * Relative preference per action; the old path draws an action in proportion to these, the new
     * path hands each to its matching sub plan as its weight.
     */
    private float[] orderWeights = new float[NUMBER_OF_PLANS];
    private boolean isDead = false;

	public void setOwnCapital(float a) {
        orderWeights[OWN_CAPITAL] = a;
    }
    public void setOwnCity(float a) {
        orderWeights[OWN_CITY] = a;
    }
    public void setOwnSquare(float a) {
        orderWeights[OWN_SQUARE] = a;
    }
    public void setOwnArmy(float a) {
        orderWeights[OWN_ARMY] = a;
    }
    public void setWait(float a) {
        orderWeights[NOTHING] = a;
    }
    public void setEnemyCapital(float a) {
        orderWeights[ENEMY_CAPITAL] = a;
    }
    public void setEnemyCity(float a) {
        orderWeights[ENEMY_CITY] = a;
    }
    public void setEnemySquare(float a) {
        orderWeights[ENEMY_SQUARE] = a;
    }
    public void setEnemyProvince(float a) {
        orderWeights[ENEMY_PROVINCE] = a;
    }
    public void setEnemyArmy(float a) {
        orderWeights[ENEMY_ARMY] = a;
    }
    public void setMerge(float a) {
        orderWeights[MERGE] = a;
    }
    public void setExplore(float a) {
        orderWeights[EXPLORE] = a;
    }
    public void setDisband(float a) {
        orderWeights[DISBAND] = a;
    }

    /**
     * Decides what replaces a finished order in addOrder: true moves toward the nearest enemy
     * square, false waits.
     */
    public boolean newOrder = false;
    public void setDefault(String s) {
        // Only "stay" and "move" change the flag; any other string leaves it as it was, and a null
        // string throws a NullPointerException.
        if (s.equals("stay")) {
            newOrder = false;
        } else if (s.equals("move")) {
            newOrder = true;
        }
    }

    /**
     * Static, so it switches every attitude between the two order paths and also decides whether
     * getAttitude copies.
     */
    private static boolean oldImplementation = false;
    public static void setOldImplementation(boolean b) {
        oldImplementation = b;
    }

	/*
		Used to issue orders.
	*/
	public void issueOrders(TaskForce command) {
        if (oldImplementation)
            issueOrdersOldImplementation(command);
        else {
            long time = System.currentTimeMillis();
            issueOrdersNewImplementation(command);
            long time2 = System.currentTimeMillis();
            Output.ai.println("Issuing orders for "+command+" by "+name+" took "+(time2 - time)+" ms.");
        }
    }


    public void issueOrdersNewImplementation(TaskForce command)
    {
            // A merge or disband has already set the task force's order, so no plan is built this
            // turn.
            if (mergeOrDisband(command))
                return;
            ORPlan orPlan = new ORPlan();
            issueLandOrders(orPlan, command);

            orPlan.issueOrders();
            Output.ai.println("Issued "+orPlan+" for "+command);
    }

    void issueLandOrders(ORPlan orPlan, TaskForce command) {
        // One CommandResources instance is shared by every sub plan added below.
        CommandResources resources = new CommandResources(command, 0);

        Civilization civilization = command.getCivilization();
        addDefensiveSubPlans(civilization, orPlan, resources, command);


        // Offensive sub plans are added only when an enemy civilization is found; defensive ones
        // always are.
        Civilization minCiv = civilization.findEnemy();
        if (minCiv == null) {
            Output.ai.println("No enemy found.");
        } else {
            addOffensiveSubPlans(minCiv, orPlan, resources, command);
        }
        // Splitting is offered only to a task force with more than one unit that is not awaiting
        // reinforcements, and only while its civilization has fewer task forces in the square than
        // the AI maximum, e.g. with a maximum of 3 and two present a split is allowed. SplitPlan
        // receives the sub plans added so far.
        if (command.getNumberOfUnits()  > 1 && !command.awaitsReinforcements())
        {
            Square s = command.getSquare();
            // mapUnitsToSquares runs before each getSquareData read in this class.
            Units.mapUnitsToSquares();
            if (Units.getSquareData(s).getData(command.getCivilization()).size() < AIConstants.getMaxTaskForcesInSquare())
                orPlan.addSubPlan(new SplitPlan(command, orPlan.subPlans()));
        }

    }

    private boolean mergeOrDisband(TaskForce command) {
        // A task force with a target gets a merge order toward the target's square and nothing
        // else this turn.
        if (command.getTarget() != null) {
            Output.ai.println("Merging for "+command);
            command.addOrder(new game.movement.orders.MergeOrder(command, command.getTarget().getSquare()));
            // first handle merge orders from other taskforces
            return true;
        }
        // The checks run in fixed order, a pending target merge, then merging in a crowded square,
        // then disbanding; the first that applies ends the turn.
        if (tryToMerge(command)) {
            return true;
        }
        if (shouldDisband(command))
        {
            Output.ai.println(command+"should disband");
            return true;
        }
        return false;
    }

    private void addDefensiveSubPlans(Civilization civilization, ORPlan orPlan, Resources resources, TaskForce command) {
        // Capital, city, square and army plans are added whenever their target exists, even with a
        // zero weight; only the wait and explore options are skipped at zero.
        if (civilization.getGovernment().getCapital() != null)
            orPlan.addSubPlan(
                new TakeSquarePlan(resources, new Destination(civilization.getGovernment().getCapital()),
                orderWeights[OWN_CAPITAL], "Own capital"));

        Destination dest = Nearest.getNearestCity(civilization, command);
        if (dest != null && dest.square != null)
            orPlan.addSubPlan(
                new TakeSquarePlan(resources, dest,
                orderWeights[OWN_CITY], "Own city"));

        dest = Nearest.getNearestSquare(civilization, command);
        if (dest != null && dest.square != null)
            orPlan.addSubPlan(
                new TakeSquarePlan(resources, dest,
                orderWeights[OWN_SQUARE], "Own square")
                );
        TaskForce c = Nearest.getNearestUnit(civilization, command);
        if (c != null) {
            orPlan.addSubPlan(new PursueUnit(resources, c, orderWeights[OWN_ARMY], "Own army"));
            // Identity comparison: merging is offered only when the nearest own army holds this
            // very attitude object.
            if (c.getAttitude(c) == this)
            {
                // the nearest own army shares this attitude, so merging is an option
                Output.ai.println("ADDING Merge to ORPlan");
                orPlan.addSubPlan(new game.ai.MergePlan(
                    resources.getCommand(), orderWeights[MERGE]));
            }
        }
        Square s = command.getSquare();//Better to add a "don't move" order.
        // While awaiting reinforcements the wait weight is scaled, e.g. weight 2 with a factor of
        // 0.5 becomes 1; a result of exactly zero adds no wait plan.
        float f = orderWeights[NOTHING];
        if (command.awaitsReinforcements())
            f *= AIConstants.getMoveBeforeReinforced();
        if (f != 0f) {
            orPlan.addSubPlan(new TakeSquarePlan(resources, new Destination(s), f, "Don't move"));
        }
        if (orderWeights[EXPLORE] != 0f) {
            issueExplorePlan(command, resources, orPlan);
        }

    }

    private void addOffensiveSubPlans(Civilization minCiv, ORPlan orPlan, Resources resources, TaskForce command) {
        Output.ai.println("Chosen enemy:"+minCiv);

        Square s = minCiv.getGovernment().getCapital();
        // The enemy capital is targeted only if it exists and this civilization's AI has explored
        // it.
        if (null != s && command.getCivilization().getAI().isExplored(s)) {
            orPlan.addSubPlan(
                new TakeCapitalPlan(resources, minCiv, orderWeights[ENEMY_CAPITAL]));
        }

        TaskForce c = null;
        // An enemy city is targeted only once this civilization's AI reports a city of that enemy
        // as explored.
        if (command.getCivilization().getAI().isCityExplored(minCiv))
        {
            Destination dest = Nearest.getNearestCity(minCiv, command);
            if (dest != null && dest.square != null) {
                orPlan.addSubPlan(
                    new TakeSquarePlan(resources, dest, orderWeights[ENEMY_CITY], "Enemy city"));
            }
        }

        // The province-capital and second-nearest-square plans are tried only after a nearest
        // enemy square is found.
        Destination dest = Nearest.getNearestSquare(minCiv, command);
        if (dest != null && dest.square != null) {
            orPlan.addSubPlan(
                new TakeSquarePlan(resources, dest, orderWeights[ENEMY_SQUARE], "Enemy square"));

            // The province comes from the nearest enemy square, and its capital must also be
            // explored to become a target.
            Square provinceCapital = dest.square.getProvince().getCapital();
            if (null != provinceCapital && command.getCivilization().getAI().isExplored(provinceCapital))
            {
                Destination provDest = new Destination(provinceCapital);
                orPlan.addSubPlan(new TakeProvinceCapitalPlan(resources, provDest, orderWeights[ENEMY_PROVINCE]));
            }
            dest = Nearest.getNextNearestSquare(minCiv, command);
            if (dest != null && dest.square != null) {
                orPlan.addSubPlan(
                    new TakeSquarePlan(resources, dest, orderWeights[ENEMY_SQUARE], "Second nearest enemy square"));
            }
        }
        // Pursuit of the chosen civilization's nearest unit is added whenever one is found, with
        // no exploration check.
        c = Nearest.getNearestUnit(minCiv, command);
        if (c != null) {
            Square square = c.getSquare();

            orPlan.addSubPlan(new PursueUnit(resources, c, orderWeights[ENEMY_ARMY], "Enemy army")); // should also make sure that the unit is really an enemy

        }

    }


    private void issueExplorePlan(TaskForce command, Resources resources, ORPlan orPlan) {
        Destination destination = getDestinationToExplore(command);
        // No explore plan is added when no candidate square was found.
        if (destination.square != null) {
            orPlan.addSubPlan(new ExploreSquarePlan(resources, destination, orderWeights[EXPLORE], command.getCivilization()));
        }
    }
    public static Destination getDestinationToExplore(final TaskForce command)
    {
        Square close = command.getSquare();
        // Accepts only grid squares that this civilization's AI has not yet explored;
        // getFavoriteSquare offers no preferred square.
        CheckableSquare checkable = new CheckableSquare()
        {
            public boolean accept(Square s) {
                if (!needExploring(s))
                    return false;
                else
                    return !command.getCivilization().getAI().isExplored(s);
            }
            public Square getFavoriteSquare() {
                return null;
            }
        };
        Destination goal = Nearest.getNearestSquare(command, command.getSquare(), checkable);
        return goal;
    }

    /** Only every third square in each direction is a candidate for exploring. */
    private static boolean needExploring(Square s) {
        // E.g. (6, 9) is a candidate while (7, 9) is not.
        return s.getX()%3 == 0 &&
            s.getY()%3 == 0;
    }




    private boolean tryToMerge(TaskForce command)
    {
        Square s = command.getSquare();
        Units.mapUnitsToSquares();
        CivilizationData data = Units.getSquareData(s).getData(command.getCivilization());
        // Merging is tried only when the square already holds at least the AI maximum of this
        // civilization's task forces.
        if (data.size() >= AIConstants.getMaxTaskForcesInSquare())
        {
                 for (Iterator i = data.iterator(); i.hasNext(); )
                {
                    TaskForce c = (TaskForce)i.next();
                // The first other task force with the same attitude object and a compatible makeup
                // receives this one as reinforcement, and the search stops there.
                if (c != command && c.getAttitude(c) == this && command.mergeCompatible(c))
                {
                    c.dispatchReinforcement(command);
                    Output.ai.println(command+" tries to merge with "+c);
                    return true;
                }
            }
        }
        return false;
    }


    private boolean shouldDisband(TaskForce command) {
        // Disbanding needs a positive disband weight, no enemy in the square, a square owner that
        // is not an enemy and equals the task force's own civilization; only then is a disband
        // order added.
        if (orderWeights[DISBAND] > 0f) {
            Square s = command.getSquare();
            Civilization own = command.getCivilization();
            if (!Units.hasEnemy(s, own)) {
                Civilization c = s.getCivilization();
                if (!own.isEnemy(c)) {
                    if (own.getCivilization().equals(c)) {
                        command.addOrder(new game.movement.orders.DisbandOrder(command));
                        return true;
                    }
                }
            }
        }
        return false;
    }
	public void remove() {
        isDead = true;
    }



    public void remove(game.interfaces.TaskForce c) {
    }
    public void issueOrdersOldImplementation(game.interfaces.TaskForce command) {
        // Roulette selection: a random value in 0..total is reduced by each weight in index order,
        // and the first slot that brings it to zero or below wins. With weights 2, 1, 1 in the
        // first three slots, total 4 and a roll of 2.5, subtracting 2 leaves 0.5 and subtracting 1
        // leaves -0.5, so OWN_CITY is chosen.
        float total = 0f;
        int length = orderWeights.length;
        for (int i = 0; i< length;i++)
        {
            total+=orderWeights[i];
        }
        float rand = Rand.nextRange(0,total);
        for (int i = 0; i< length;i++)
        {
            rand -= orderWeights[i];
            if (rand <= 0f)
            {
                // NOTHING, ENEMY_PROVINCE, EXPLORE and DISBAND have no case, so drawing them
                // issues no order and leaves current orders in place.
                switch (i)
                {
                    case OWN_CAPITAL: gotoOwnCapital(command); break;
                    case OWN_CITY: gotoOwnCity(command); break;
                    case OWN_SQUARE: gotoOwnSquare(command); break;
                    case OWN_ARMY: gotoOwnArmy(command); break;
                    case ENEMY_CAPITAL: gotoEnemyCapital(command); break;
                    case ENEMY_CITY: gotoEnemyCity(command); break;
                    case ENEMY_SQUARE: gotoEnemySquare(command); break;
                    case ENEMY_ARMY: gotoEnemyArmy(command); break;
                    case MERGE: merge(command); break;
                }
                break;
            }
        }
    }
    /**
            Move to your own capital.
    */
    protected void gotoOwnCapital(game.interfaces.TaskForce command) {
        addOrder(command, new game.movement.orders.MoveToCapital(command));
    }

    protected void gotoOwnCity(game.interfaces.TaskForce command) {
        game.interfaces.Civilization c = command.getCivilization();
        addOrder(command, new game.movement.orders.MoveToNearestCity(command, c));
    }
    protected void gotoOwnSquare(game.interfaces.TaskForce command) {
        game.interfaces.Civilization c = command.getCivilization();
        addOrder(command, new game.movement.orders.MoveToNearestSquare(command, c));
    }
    protected void gotoOwnArmy(game.interfaces.TaskForce command){
        game.interfaces.Civilization c = command.getCivilization();
        addOrder(command, new game.movement.orders.MoveToNearestArmy(command, c));
    }
    protected void gotoEnemyCapital(game.interfaces.TaskForce command){
        // Each enemy variant does nothing when findEnemy returns no civilization.
        game.interfaces.Civilization c = command.getCivilization().findEnemy();
        if (c != null) {
            addOrder(command, new game.movement.orders.MoveToCapital(command, c));
        }
    }
    protected void gotoEnemyCity(game.interfaces.TaskForce command){
        game.interfaces.Civilization c = command.getCivilization().findEnemy();
        if (c != null) {
            addOrder(command, new game.movement.orders.MoveToNearestCity(command, c));
        }
    }
    protected void gotoEnemySquare(game.interfaces.TaskForce command) {
        game.interfaces.Civilization c = command.getCivilization().findEnemy();
        if (c != null) {
            addOrder(command, new game.movement.orders.MoveToNearestSquare(command, c));
        }
    }
    protected void gotoEnemyArmy(game.interfaces.TaskForce command){
        game.interfaces.Civilization c = command.getCivilization().findEnemy();
        if (c != null) {
            addOrder(command, new game.movement.orders.MoveToNearestArmy(command, c));
        }
    }

    private void merge(game.interfaces.TaskForce command) {
        command.addOrder(new game.movement.orders.MergeOrder(command));
    }

    /** Replaces all orders of the task force; a finished order is replaced by a move or wait order. */
    private void addOrder(game.interfaces.TaskForce command, game.movement.orders.Order r) {
        if (r != null) {
            // An order already finished when created is swapped for a move toward the nearest
            // enemy square or a wait order, depending on newOrder and on whether an enemy exists.
            if (r.isFinished()) {
                if (newOrder) {
                    Civilization c = command.getCivilization().findEnemy();
                    if (c != null) {
                        r = new game.movement.orders.MoveToNearestSquare(command, c);
                    } else
                        r = new game.movement.orders.WaitOrder(command);
                } else
                    r = new game.movement.orders.WaitOrder(command);
            }
            // Existing orders are cancelled only once a non-null replacement is in hand.
            command.cancelAllOrders();
            command.addOrder(r);
        }
    }
    public void manageNewUnit(Unit u) {
        TaskForce command = u.getCommand();
        HighCommand highCommand = command.getHighCommand();
        // A pending reinforcement request is served by the new unit's task force before any
        // merging.
        if (highCommand.getRequestedReinforcements() != null) {
            highCommand.dispatchReinforcement(command);
        }
        TaskForce target = command.getTarget();
        // Without a target, the new task force merges with every other task force in its square
        // that has the same attitude object and a compatible makeup, not just the first; with a
        // target it merges only when the target shares its square.
        if (target == null) {
            Square s = command.getSquare();
            Units.mapUnitsToSquares();
            CivilizationData data = Units.getSquareData(s).getData(command.getCivilization());
            for (Iterator i = data.iterator(); i.hasNext(); )
            {
                TaskForce c = (TaskForce)i.next();

                if (c != command && c.getAttitude(c) == this && command.mergeCompatible(c)) {
                    c.dispatchReinforcement(command);
                    Output.ai.println("Upon creation: "+command+" merges with "+c);

                    c.merge(command);
                }
                }
            } else if (target.getSquare() == command.getSquare()) {
                Output.ai.println("Upon creation: "+command+" reinforces "+target+" as it's created in same square.");
                target.merge(command);
            }
    }

    /**
     * Registry filled by the XML store callback; a later attitude with an existing name replaces
     * the earlier one in the map.
     */
    private static Map map = new HashMap();

    public static MilitaryAttitude get(String name)
    {
        // Returns null for a name that was never registered.
        return (MilitaryAttitude)map.get(name);
    }
    public static MilitaryAttitude random() {
        // Weighted draw on each attitude's random value, e.g. weights 1 and 3 with a roll of 2
        // give 2-1=1 then 1-3=-2, so the second is returned. HashMap order decides which attitude
        // is tried first, and null comes back if the loop ends without a pick, as with an empty
        // registry.
        float sum = 0f;
        for (Iterator i =map.values().iterator(); i.hasNext(); )
            sum += ((MilitaryAttitude)i.next()).getRandom();
        float rand = Rand.nextRange(0, sum);
        for (Iterator i =map.values().iterator(); i.hasNext(); ) {
            MilitaryAttitude ma = (MilitaryAttitude)i.next();
            rand -= ma.getRandom();
            if (rand <= 0)
                return ma;
        }
        return null;
    }
    /**
     * Parser hooks: fresh instances come from the no-argument constructor, name references resolve
     * through get, and store registers each parsed attitude by name, skipping unnamed ones.
     */
    static private XML xml = new XML()
    {
        public String getTag() { return "attitude"; }
        public Object getInstance() { return new MilitaryAttitude(); }
        public Object getInstance(String s) {  return MilitaryAttitude.get(s); }
        public void store(Object o)
        {
            MilitaryAttitude mc = (MilitaryAttitude)o;
            String name = mc.getName();
            if (name != null)
                map.put(name, mc);
            else
                System.out.println("Unnamed military attitude found, not saved.");
        }
    };
    static public XML getXML() { return xml; }
}
