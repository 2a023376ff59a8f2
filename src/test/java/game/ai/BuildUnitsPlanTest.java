/*
 * Each test starts a fresh Two Kingdoms game through orderBows, which also points Arvia's build
 * plan at a one-ability profile and turns on automatic build orders. The tests then either issue
 * the plan's orders once and inspect the government's economic orders, or run up to five rounds of
 * AI, government and economics turns and count units. The units helpers count units by archetype
 * name over every task force of a civilization. The static arvia field is shared between orderBows
 * and units(String), so orderBows must run before any count of Arvia's units.
 */
package game.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import game.data.FileInput;
import game.economics.Economics;
import game.economics.EconomicsTurn;
import game.economics.orders.GovtEconOrder;
import game.economics.orders.GovtEconOrders;
import game.government.GovernmentTurn;
import game.government.administration.ProductionLevel;
import game.gui.GameSettingsDialog;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.TaskForce;
import game.military.AbilityArmyProfile;
import game.military.AbilityLevel;
import game.military.UnitAbilities;
import game.military.UnitClass;
import game.player.Player;
import game.scenarios.ScenarioFile;

import java.util.Iterator;

import org.junit.Test;

/**
 * A category of the Military production window, on Two Kingdoms as Arvia,
 * replaces the standing unit orders and builds its units.
 */
public class BuildUnitsPlanTest {

	/**
	 * Set only by orderBows; it is null until then, and units(String) needs it.
	 */
	static Civilization arvia;

	/** Starts the scenario, then orders as the window does: 'Bows' at 100, all the spending, orders enabled. */
	static BuildUnitsPlan orderBows() {
		// A static setting, so it stays changed for any later test run in the same JVM.
		GameSettingsDialog.showBulletins = false;
		FileInput.read();
		Coordinator.newGame();
		new ScenarioFile().parseFile("twokingdoms");
		arvia = Coordinator.getCivilization("Arvia");
		Player.setCivilization(arvia);
		Economics.startUp();
		UnitAbilities bows = new UnitAbilities();
		bows.setName("Bows");
		bows.setSupport(1);
		// The profile asks for the ability at level 1 and nothing else.
		AbilityLevel level = new AbilityLevel(bows);
		level.level = 1;
		AbilityArmyProfile profile = new AbilityArmyProfile();
		profile.addProduction(level);
		// Casting to AbstractAI throws ClassCastException if Arvia's AI is of another kind.
		BuildUnitsPlan plan = ((AbstractAI) arvia.getAI()).getBuildOrders();
		plan.setProfile(profile);
		plan.setMilitaryProduction(1);
		((PlayerAI) arvia.getAI()).setAutoBuildOrders(true);
		return plan;
	}

	static int units(String archetype) {
		return units(arvia, archetype);
	}

	/** The civilization's units of the archetype, or all of them for null. */
	static int units(Civilization civ, String archetype) {
		// Walks every unit of every task force; a null filter counts them all.
		int units = 0;
		for (Iterator i = civ.getHighCommand().taskForceIterator(); i.hasNext();)
			for (Iterator j = ((TaskForce) i.next()).listUnits().iterator(); j.hasNext();) {
				String name = ((UnitClass) j.next()).getArchetype().getName();
				if (archetype == null || archetype.equals(name))
					units++;
			}
		return units;
	}

	@Test
	public void replacesTheStandingUnitOrderAndKeepsTheOthers() {
		BuildUnitsPlan plan = orderBows();
		// An order outside the military category, set before issueOrders so the test can check
		// that it survives.
		arvia.getGovernment().setProduction(new ProductionLevel("Road Building", 1));
		plan.issueOrders();
		GovtEconOrders orders = arvia.getGovernment().getEconomy().getGovtEconOrders();
		// The standing Spearmen order is gone, the Archers order of the Bows category is there,
		// and Road Building is kept.
		assertNull(orders.getGovtEconOrder("Spearmen"));
		assertNotNull(orders.getGovtEconOrder("Archers"));
		assertNotNull(orders.getGovtEconOrder("Road Building"));
	}

	@Test
	public void buildsTheUnitsOfTheCategory() {
		orderBows();
		int spearmen = units("Spearmen");
		int archers = units("Archers");
		// Stops early once the Archers count changes, and gives up after five rounds; the
		// assertion below then fails if none were built.
		for (int turn = 0; turn < 5 && units("Archers") == archers; turn++) {
			new AITurn();
			new GovernmentTurn();
			new EconomicsTurn();
		}
		assertTrue(units("Archers") > archers);
		// Only the ordered category grows; the Spearmen count is unchanged.
		assertEquals(spearmen, units("Spearmen"));
	}

	@Test
	public void theComputerBuildsFromItsPlanOnceItsForcesAskForReinforcements() {
		orderBows();
		// Bora is not the player's civilization, so its AI decides its own orders.
		Civilization bora = Coordinator.getCivilization("Bora");
		TaskForce guard = (TaskForce) bora.getHighCommand().taskForceIterator().next();
		UnitAbilities wish = new UnitAbilities();
		wish.setAttack(1000);
		// Asks for reinforcements worth an attack of 1000 for Bora's first task force.
		new AskForResourcesPlan(new CommandResources(guard, 0), new AbilitiesResources(wish, bora)).issueOrders();
		int units = units(bora, null);
		new AITurn();
		// the plan's orders replace the standing one, which spends five times the taxes
		GovtEconOrder spearmen = bora.getGovernment().getEconomy().getGovtEconOrders().getGovtEconOrder("Spearmen");
		// A missing Spearmen order also passes.
		assertTrue(spearmen == null || spearmen.getPartOfLocalTaxesToUse() <= 1);
		// AITurn already ran once above, so each round here starts with the government and
		// economics turns.
		for (int turn = 0; turn < 5 && units(bora, null) == units; turn++) {
			new GovernmentTurn();
			new EconomicsTurn();
			new AITurn();
		}
		assertTrue(units(bora, null) > units);
	}

	@Test
	public void aForceAskingAgainForReinforcementsAddsItsRequestOnce() {
		orderBows();
		Civilization bora = Coordinator.getCivilization("Bora");
		TaskForce guard = (TaskForce) bora.getHighCommand().taskForceIterator().next();
		UnitAbilities wish = new UnitAbilities();
		wish.setAttack(1000);
		AskForResourcesPlan ask = new AskForResourcesPlan(new CommandResources(guard, 0), new AbilitiesResources(wish, bora));
		ask.issueOrders();
		ask.issueOrders();
		// Two calls with a wish of 1000 leave 2000 of requested attack, compared with no
		// tolerance.
		assertEquals(2000, bora.getHighCommand().getRequestedReinforcements().getAttack(), 0);
	}
}
