package game.economics;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import game.data.FileInput;
import game.economics.orders.GovtEconOrder;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.scenarios.ScenarioFile;

import org.junit.Test;

/**
 * The civilization drops an order that is not valid on the square that
 * holds it: a galley cannot be built inland.
 */
public class CivEconomyTest {

	@Test
	public void dropsInvalidSquareOrders() {
		Coordinator.newGame();
		FileInput.read();
		new ScenarioFile().parseFile("twokingdoms");
		Economics.startUp();
		Civilization arvia = Coordinator.getCivilization("Arvia");
		// Square (4, 4) is inland, so a galley is not a valid order there.
		SquareEconomy inland = Coordinator.getSquare(4, 4).getSquareEconomy();
		// The square takes the order without checking it; only removeInvalidOrders drops it.
		inland.addGovtEconOrder(new GovtEconOrder("Galley"));
		assertNotNull(inland.getGovtEconOrders().getGovtEconOrder("Galley"));
		arvia.getGovernment().getCivilizationEconomy().removeInvalidOrders();
		assertNull(inland.getGovtEconOrders().getGovtEconOrder("Galley"));
	}
}
