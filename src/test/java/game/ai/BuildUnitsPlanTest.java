package game.ai;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import game.data.FileInput;
import game.economics.Economics;
import game.economics.orders.GovtEconOrders;
import game.government.administration.ProductionLevel;
import game.gui.GameSettingsDialog;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.military.AbilityArmyProfile;
import game.military.AbilityLevel;
import game.military.UnitAbilities;
import game.player.Player;
import game.scenarios.ScenarioFile;

import org.junit.Test;

/**
 * A category of the Military production window, on Two Kingdoms as Arvia,
 * replaces the standing unit orders.
 */
public class BuildUnitsPlanTest {

	static Civilization arvia;

	/** Starts the scenario, then orders as the window does: 'Bows' at 100, all the spending, orders enabled. */
	static BuildUnitsPlan orderBows() {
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
		AbilityLevel level = new AbilityLevel(bows);
		level.level = 1;
		AbilityArmyProfile profile = new AbilityArmyProfile();
		profile.addProduction(level);
		BuildUnitsPlan plan = ((AbstractAI) arvia.getAI()).getBuildOrders();
		plan.setProfile(profile);
		plan.setMilitaryProduction(1);
		((PlayerAI) arvia.getAI()).setAutoBuildOrders(true);
		return plan;
	}

	@Test
	public void replacesTheStandingUnitOrderAndKeepsTheOthers() {
		BuildUnitsPlan plan = orderBows();
		arvia.getGovernment().setProduction(new ProductionLevel("Road Building", 1));
		plan.issueOrders();
		GovtEconOrders orders = arvia.getGovernment().getEconomy().getGovtEconOrders();
		assertNull(orders.getGovtEconOrder("Spearmen"));
		assertNotNull(orders.getGovtEconOrder("Archers"));
		assertNotNull(orders.getGovtEconOrder("Road Building"));
	}
}
