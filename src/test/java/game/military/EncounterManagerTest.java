package game.military;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.data.FileInput;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.interfaces.Unit;
import game.military.lists.UnitList;
import game.scenarios.ScenarioFile;

import java.util.Iterator;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * In the scenario "Two Kingdoms", Bora attacks a fort of Arvia: a weak
 * force (settlers) besieges it when its army holds it, a force more than
 * three times as strong as its occupiers (settlers) storms it instead.
 */
public class EncounterManagerTest {

	private static Civilization arvia, bora;

	@BeforeClass
	public static void readScenario() {
		Coordinator.newGame();
		FileInput.read();
		new ScenarioFile().parseFile("twokingdoms");
		arvia = Coordinator.getCivilization("Arvia");
		bora = Coordinator.getCivilization("Bora");
	}

	/**
	 * Gathers the units of every task force whose name occurs in the comma-joined string. Matching
	 * is by substring, so names must be given exactly as they stand.
	 */
	private static UnitList units(Civilization civ, String taskForces) {
		UnitList list = new UnitList(civ);
		for (Iterator i = civ.getHighCommand().taskForceIterator(); i.hasNext();) {
			TaskForce taskForce = (TaskForce) i.next();
			if (taskForces.contains(taskForce.getName()))
				for (Iterator u = taskForce.unitIterator(); u.hasNext();)
					list.add(u.next());
		}
		return list;
	}

	/**
	 * Each call puts a fresh wooden fort of Arvia on Arvos at (3,4). It returns the siege on that
	 * fort, or null when the attackers stormed it instead.
	 */
	private static Siege attackFort(String besiegers, String occupiers) {
		Square square = Coordinator.getSquare(3, 4);
		Wall wall = new Wall(WallArchetype.get("Wooden fort"), arvia, 1f);
		Wall.addWall(wall, square);
		new EncounterManager(false).meet(units(bora, besiegers), units(arvia, occupiers), square, wall);
		return Siege.getSiege(wall);
	}

	@Test
	public void onlyBesiegersWeakerThanThreeTimesTheOccupiersBesiege() {
		assertNotNull(attackFort("Boran Settlers", "Guard of Arvos, Western Host"));
		// Guard and riders together are more than three times the settlers, so no siege is left.
		assertNull(attackFort("Guard of Borat, Boran Riders", "Arvian Settlers"));
	}

	@Test
	public void anArmyMeetingANeutralSideWins() {
		Square arvos = Coordinator.getSquare(3, 4);
		// An empty defending list stands for the neutral side, and no wall means open ground.
		assertSame(bora, new EncounterManager(false).meet(units(bora, "Guard of Borat"), new UnitList(), arvos, null));
	}

	@Test
	public void attackerSupportFiresInAFieldBattle() {
		// the Boran spearmen stand behind the riders
		BattleMatching matching = new BattleMatching(units(bora, "Guard of Borat, Boran Riders").listElements(true),
				units(arvia, "Arvian Settlers").listElements(true), Coordinator.getSquare(3, 4), false, null);
		matching.fireSupport();
		// Support fire from the spearmen behind the riders must come out above zero.
		assertTrue(matching.fireSupport1 > 0);
	}

	/** After a drawn fight, a task force holds its orders for a tick. */
	@Test
	public void delayedOrdersWaitATick() {
		// The command of the guard's first unit is the Guard of Arvos task force.
		TaskForce guard = ((Unit) units(arvia, "Guard of Arvos").get(0)).getCommand();
		guard.delayOrders();
		assertTrue(guard.hasOrders());
		// One carryOutOrders call spends the held tick, after which no orders remain.
		guard.carryOutOrders();
		assertFalse(guard.hasOrders());
	}
}
