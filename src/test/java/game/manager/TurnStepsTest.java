/*
 * Runs each step of a turn by hand on one loaded Two Kingdoms game, with Arvia as the player and
 * Bora as the computer. The scenario is loaded once and every test works on the same static state,
 * so the methods run in name order and later steps rely on earlier ones. The guard's march in step
 * 6 and the fort of step 7 are used in step 13, and the combat of step 6 is looked up in step 11.
 * Small helpers find task forces by name, count units, build armies and count settled squares.
 */
package game.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.ai.AITurn;
import game.data.FileInput;
import game.diplomacy.official.DelayedClause;
import game.diplomacy.official.LumpSumClause;
import game.diplomacy.official.Treaties;
import game.diplomacy.official.Treaty;
import game.economics.CivEconomy;
import game.economics.Economics;
import game.economics.EconomicsTurn;
import game.events.Events;
import game.government.CivilizationClass;
import game.government.Civilizations;
import game.government.GovernmentTurn;
import game.government.administration.ProductionLevel;
import game.gui.GameSettingsDialog;
import game.gui.events.DisplayEvents;
import game.interfaces.AreaAdministration;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Government;
import game.interfaces.ProvinceAdministration;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.libraries.gui.StatusBar;
import game.military.MilitaryTurn;
import game.military.Siege;
import game.military.Wall;
import game.military.gui.ConquerProvinceDialog;
import game.military.lists.Units;
import game.movement.MovementTurn;
import game.movement.RoadBuildingPath;
import game.movement.orders.MovementOrder;
import game.player.Player;
import game.player.PlayerTurn;
import game.population.PopulationTurn;
import game.scenarios.ScenarioFile;
import game.social.SocialModel;
import game.social.SocialTurn;
import game.technology.TechnologyTurn;

import java.awt.Window;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Each step of a turn, in the order Turn.run joins them, on the scenario Two
 * Kingdoms with Arvia as the player and Bora as the computer.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TurnStepsTest {

	/**
	 * Set by loadScenario and also read by EndOfGameTest.
	 */
	static Civilization arvia;
	static Civilization bora;

	/** Loads the scenario as Game does once it is chosen in the menus. */
	@BeforeClass
	public static void loadScenario() {
		GameSettingsDialog.showBulletins = false;
		FileInput.read();
		Coordinator.newGame();
		new ScenarioFile().parseFile("twokingdoms");
		arvia = Coordinator.getCivilization("Arvia");
		bora = Coordinator.getCivilization("Bora");
		Player.setCivilization(arvia);
		// Arvia's orders from the scenario are cancelled once it becomes the player, so its task
		// forces start idle, and step 2 relies on that for the Western Host.
		arvia.getHighCommand().cancelAllOrders();
		Coordinator.setMapKnowledge();
		Coordinator.assignColors();
		Units.mapUnitsToSquares();
		Economics.startUp();
		new TechnologyTurn();
		DisplayEvents.clearList();
		Events.checkEvents();
	}

	/**
	 * Returns the first task force of the civilization with exactly that name, or null when none
	 * matches.
	 */
	static TaskForce taskForce(Civilization civ, String name) {
		for (Iterator i = civ.getHighCommand().taskForceIterator(); i.hasNext();) {
			TaskForce taskForce = (TaskForce) i.next();
			if (name.equals(taskForce.getName()))
				return taskForce;
		}
		return null;
	}

	/**
	 * Sums the units over every task force of the civilization. The steps compare it before and
	 * after a step to see units appear.
	 */
	static int units(Civilization civ) {
		int units = 0;
		for (Iterator i = civ.getHighCommand().taskForceIterator(); i.hasNext();)
			units += ((TaskForce) i.next()).getNumberOfUnits();
		return units;
	}

	@Test
	public void step01NewTurnShowsTheTurnOnTheStatusBar() throws Exception {
		// The StatusBar exists before NewTurn runs. The empty invokeAndWait lets updates queued on
		// the event thread finish before label 1 is read.
		StatusBar bar = new StatusBar();
		new NewTurn();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		String text = ((JLabel) bar.getComponent(1)).getText();
		assertTrue(text, text.startsWith("Arvia population: "));
		assertTrue(text, text.endsWith(TurnId.getCurrent().toString()));
	}

	@Test
	public void step02AITurnGivesOrdersToTheComputerTaskForces() {
		TaskForce riders = taskForce(bora, "Boran Riders");
		TaskForce fleet = taskForce(bora, "Boran Fleet");
		// The riders start without orders. After AITurn at least one Boran task force must have
		// some.
		assertFalse(riders.hasOrders());
		new AITurn();
		boolean ordered = false;
		for (Iterator i = bora.getHighCommand().taskForceIterator(); i.hasNext();)
			ordered |= ((TaskForce) i.next()).hasOrders();
		assertTrue(ordered);
		// the fleet is now under the amphibious AI
		assertSame(bora.getHighCommand().getMilitaryAI().getAmphibiousAI(), fleet.getSuperior());
		// the player's task forces are left alone
		assertFalse(taskForce(arvia, "Western Host").hasOrders());
	}

	@Test
	public void step03GovernmentTurnAppliesTheNegotiatedProfileAndLetsTheRulerLive() {
		Government government = arvia.getGovernment();
		float before = government.getGovernmentProfile().getNegotiatedPolicies().getTaxRate();
		// Holds the ruler's policies for one turn. After the government turn the hold has run out,
		// and the current tax rate has risen to equal that of the future profile.
		government.getRuler().preventPoliciesChange(1);
		new GovernmentTurn();
		float after = government.getGovernmentProfile().getNegotiatedPolicies().getTaxRate();
		assertTrue(before + " -> " + after, after > before);
		assertEquals(government.getFutureGovernmentProfile().getNegotiatedPolicies().getTaxRate(), after, 1e-6);
		assertFalse(government.getRuler().arePoliciesHeld());
	}

	@Test
	public void step04SocialTurnRaisesRiotsThatLowerStability() {
		Government government = arvia.getGovernment();
		// every discontent may now lead to riots
		float minimum = SocialModel.getMinimumRiotProbability();
		// With a zero minimum, riots depend only on discontent. The loop runs up to 40 social
		// turns until stability drops below 1, and the finally restores the minimum for the later
		// steps.
		SocialModel.setMinimumRiotProbability(0f);
		try {
			for (int turn = 0; turn < 40 && government.getEmpireStability() >= 1f; turn++)
				new SocialTurn();
		} finally {
			SocialModel.setMinimumRiotProbability(minimum);
		}
		assertTrue(government.getEmpireStability() < 1f);
		float severity = 0;
		for (Iterator i = government.iterator(); i.hasNext();)
			severity += ((ProvinceAdministration) i.next()).getRiotData().getSocialEventsSeverity();
		assertTrue(severity > 0);
	}

	@Test
	public void step05MilitaryTurnDrawsNewCombatMultipliers() {
		float multiplier = MilitaryTurn.getMultiplier(bora);
		// Two reads in a row agree, so the multiplier is held between calls. MilitaryTurn must
		// then draw a different one.
		assertEquals(multiplier, MilitaryTurn.getMultiplier(bora), 0f);
		new MilitaryTurn();
		assertTrue(MilitaryTurn.getMultiplier(bora) != multiplier);
	}

	/** A task force of the civilization on the square, made of the units. */
	static TaskForce army(Civilization civ, Square square, String[] units) {
		// The first unit creates the task force on the square, and the rest join it, so the array
		// must hold at least one name.
		TaskForce taskForce = Coordinator.createUnit(units[0], civ, square).getCommand();
		for (int i = 1; i < units.length; i++)
			Coordinator.createUnit(units[i], taskForce);
		return taskForce;
	}

	@Test
	public void step06MovementTurnMovesFightsAndConquers() {
		// the guard of Arvos marches west, the Arvian fleet sails south
		TaskForce guard = taskForce(arvia, "Guard of Arvos");
		Square west = Coordinator.getSquare(2, 4);
		guard.addOrder(new MovementOrder(guard, west));
		TaskForce fleet = taskForce(arvia, "Arvian Fleet");
		Square south = Coordinator.getSquare(1, 6);
		fleet.addOrder(new MovementOrder(fleet, south));
		// Boran raiders fall on the Western Host
		TaskForce westernHost = taskForce(arvia, "Western Host");
		float personnel = westernHost.getPersonnel();
		// The Boran raiders get no orders. They fight because they stand on the Western Host's
		// square.
		army(bora, westernHost.getSquare(), new String[] {"Horsemen", "Horsemen", "Spearmen"});
		// another lands south of Dunmore, the capital of Westmarch, and marches on it
		Square dunmore = Coordinator.getSquare(3, 7);
		AreaAdministration westmarch = dunmore.getAdministration().getSuperior();
		// Dunmore is the capital of its area, which is why taking it takes the province.
		assertSame(dunmore, westmarch.getCapital());
		TaskForce host = army(bora, Coordinator.getSquare(4, 8), new String[] {"Horsemen", "Horsemen", "Horsemen",
			"Horsemen", "Spearmen", "Spearmen"});
		host.addOrder(new MovementOrder(host, dunmore));
		// Runs up to three movement turns and stops early once neither the guard nor the host has
		// orders left.
		for (int turn = 0; turn < 3 && (guard.hasOrders() || host.hasOrders()); turn++)
			new MovementTurn();
		assertSame(west, guard.getSquare());
		assertSame(south, fleet.getSquare());
		// the Western Host fought and lost men
		assertTrue(westernHost.getPersonnel() + " of " + personnel, westernHost.getPersonnel() < personnel);
		// the capital falls, and with it the province; the player is told
		assertSame(dunmore, host.getSquare());
		assertSame(bora, dunmore.getCivilization());
		// (4,7) changing hands with Dunmore shows the whole province passed to Bora, not only the
		// square taken.
		assertSame(bora, Coordinator.getSquare(4, 7).getCivilization());
		boolean told = false;
		// The conquest dialog may be any visible window, so all are searched.
		for (Window window : Window.getWindows())
			told |= window instanceof ConquerProvinceDialog && window.isVisible();
		assertTrue(told);
	}

	@Test
	public void step07EconomicsTurnBuildsPlannedRoadsAndWalls() {
		Government government = arvia.getGovernment();
		Square arvos = Coordinator.getSquare(3, 4);
		Square west = Coordinator.getSquare(2, 4);
		assertFalse(arvos.hasRoad(west));
		assertNull(Wall.getWall(west));
		// Queues a road along the moves of the path from Arvos to the square west of it, and a
		// wooden fort on that square. Each setProduction call names one kind of work, so both are
		// needed.
		government.getProductionQueue().addRoads(new RoadBuildingPath(arvos, west).getMoves());
		government.getProductionQueue().addFortification(west, "Wooden fort");
		government.setProduction(new ProductionLevel("Road Building", 5));
		government.setProduction(new ProductionLevel("Wall Building", 5));
		// Up to 20 economics turns, stopping as soon as both the road and the wall exist.
		for (int turn = 0; turn < 20 && (!arvos.hasRoad(west) || Wall.getWall(west) == null); turn++)
			new EconomicsTurn();
		assertTrue(arvos.hasRoad(west));
		assertSame(arvia, Wall.getWall(west).getCivilization());
	}

	@Test
	public void step07EconomicsTurnLetsMerchantsTrade() {
		CivEconomy economy = arvia.getGovernment().getCivilizationEconomy();
		// At least one merchant must be based in Arvia for any deal to happen.
		assertTrue(economy.getAllMerchantsWithHomeHere().hasNext());
		// a glut of manufactured goods in Arvos makes them cheap there
		Coordinator.getSquare(3, 4).getSquareEconomy().addToAmountAvailableOfCommodity("Manufactured Goods", 100);
		for (int turn = 0; turn < 10 && economy.getTwiceMerchantProfits() == 0; turn++)
			new EconomicsTurn();
		// the merchant of Arvos has found a deal with another square
		assertTrue(economy.getTwiceMerchantProfits() != 0);
	}

	@Test
	public void step07EconomicsTurnTaxesAndBuildsUnits() {
		float treasury = bora.getGovernment().getTreasuryValue();
		int units = units(arvia);
		// Up to 20 turns, stopping as soon as Arvia has more units than before.
		for (int turn = 0; turn < 20 && units(arvia) == units; turn++)
			new EconomicsTurn();
		// the standing order for spearmen gives a new unit
		assertTrue(units(arvia) > units);
		// Bora's treasury is taken before the loop, so any change over those turns counts.
		assertTrue(bora.getGovernment().getTreasuryValue() != treasury);
		assertTrue(arvia.getGovernment().getCivilizationEconomy().getEstimatedTaxIncomePerTurn() > 0);
	}

	@Test
	public void step08PopulationTurnGrowsAndSettles() {
		float population = arvia.getGovernment().getPopulation();
		// Counts the squares of both civilizations, so a square settled by either one makes the
		// loop end.
		int squares = settled();
		new PopulationTurn();
		// the food of the economics step feeds new people
		assertTrue(arvia.getGovernment().getPopulation() > population);
		// migrants settle new squares
		for (int turn = 0; turn < 20 && settled() == squares; turn++) {
			new EconomicsTurn();
			new PopulationTurn();
		}
		assertTrue(settled() > squares);
	}

	static int settled() {
		return arvia.getGovernment().getNumberOfSquares() + bora.getGovernment().getNumberOfSquares();
	}

	@Test
	public void step09TechnologyTurnResearches() {
		float knowledge = arvia.getTechnologies().getKnowledge("Agriculture");
		new TechnologyTurn();
		// A single technology turn must add to Arvia's knowledge of Agriculture.
		assertTrue(arvia.getTechnologies().getKnowledge("Agriculture") > knowledge);
	}

	@Test
	public void step10PlayerTurnSelectsTheBiggestTaskForce() {
		// The flag is set only for this call, and the finally turns it off again for the later
		// steps.
		GameSettingsDialog.selectBiggestTaskForce = true;
		try {
			new PlayerTurn();
		} finally {
			GameSettingsDialog.selectBiggestTaskForce = false;
		}
		TaskForce biggest = null;
		for (Iterator i = arvia.getHighCommand().taskForceIterator(); i.hasNext();) {
			TaskForce taskForce = (TaskForce) i.next();
			// Picks the task force with the highest attack strength, keeping the first one on a
			// tie, the same way the selection is expected to.
			if (biggest == null || taskForce.getAttackStrength() > biggest.getAttackStrength())
				biggest = taskForce;
		}
		assertSame(biggest.getSquare(), Coordinator.getSelectedSquare());
	}

	@Test
	public void step11NextTurnAdvancesTheTurnAndFiresItsEvents() {
		int turn = TurnId.getCurrent().getTurnNumber();
		int year = TurnId.getCurrent().getYear();
		int units = units(bora);
		// the combat of the movement step is shown to the player
		new NextTurn();
		// (5,4) is where the combat of step 6 took place, so this depends on that step having run.
		assertTrue(arvia.getAI().getMapAI().hasCombat(Coordinator.getSquare(5, 4)));
		assertEquals(turn + 1, TurnId.getCurrent().getTurnNumber());
		// One NextTurn adds 1 to the turn number and 5 to the year.
		assertEquals(year + 5, TurnId.getCurrent().getYear());
		// on turn 4 mercenaries join Bora
		while (TurnId.getCurrent().getTurnNumber() < 4)
			new NextTurn();
		// units was counted before the first NextTurn, so the gain of exactly 2 holds only if
		// nothing else adds or removes Boran units in these turns.
		assertEquals(units + 2, units(bora));
		assertFalse(Civilizations.gameEnded());
	}

	@Test
	public void step12GovernmentTurnProcessesTheTreaties() {
		// Arvia promises Bora a payment, delayed for two turns
		DelayedClause delayed = new DelayedClause(2);
		delayed.setCivilization((CivilizationClass) arvia);
		delayed.setDelayedClause(new LumpSumClause(10));
		Treaty treaty = new Treaty();
		treaty.addClause(delayed);
		treaty.addCivilization(bora);
		Treaties.getInstance().addTreaty(treaty);
		assertEquals(1, treaty.getClauses().size());
		new GovernmentTurn();
		// the delay is over
		assertEquals(0, treaty.getClauses().size());
	}

	@Test
	public void step13MovementTurnBesiegesTheWalls() {
		// the guard of Arvos holds the fort built west of Arvos; a few Boran riders besiege it
		Square west = Coordinator.getSquare(2, 4);
		Wall fort = Wall.getWall(west);
		// Relies on step 6, which marched the guard west, and on step 7, which built the fort
		// there.
		assertSame(west, taskForce(arvia, "Guard of Arvos").getSquare());
		assertNull(Siege.getSiege(fort));
		// A single horseman on the walled square is enough to start a siege.
		army(bora, west, new String[] {"Horsemen"});
		new MovementTurn();
		assertNotNull(Siege.getSiege(fort));
	}

	@Test
	public void step14SocialTurnRaisesRebels() {
		// every discontent may now lead to riots; poor welfare also to rebels
		float minimum = SocialModel.getMinimumRiotProbability();
		SocialModel.setMinimumRiotProbability(0f);
		try {
			// Runs up to 40 social turns until the rebels of Arvia exist, and the finally restores
			// the minimum.
			for (int turn = 0; turn < 40 && Coordinator.getCivilization("Arvia Rebels") == null; turn++)
				new SocialTurn();
		} finally {
			SocialModel.setMinimumRiotProbability(minimum);
		}
		// the rebels of Arvia, at war with it, have a ruler and the units raised in its province
		Civilization rebels = Coordinator.getCivilization("Arvia Rebels");
		assertTrue(rebels.isEnemy(arvia));
		assertNotNull(rebels.getGovernment().getRuler());
		assertTrue(units(rebels) > 0);
		// The rebels raise no rebels of their own in these turns.
		assertNull(Coordinator.getCivilization("Arvia Rebels Rebels"));
		// and the computer plays them
		new AITurn();
	}
}
