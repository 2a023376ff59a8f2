package game.economics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.data.FileInput;
import game.economics.market.Marketplace;
import game.interfaces.Coordinator;
import game.scenarios.ScenarioFile;

import org.junit.Test;

/**
 * Emigrants take their share of the square's kapital with them, and no more:
 * kapital at or below zero turned the economy, then research, into NaN.
 */
public class SquareEconomyTest {

	@Test
	public void emigrantsLeaveKapitalBehind() {
		Coordinator.newGame();
		FileInput.read();
		new ScenarioFile().parseFile("twokingdoms");
		Economics.startUp();
		SquareEconomy mountain = Coordinator.getSquare(8, 3).getSquareEconomy();
		// Twenty trims of 500 people each; the kapital must stay above zero throughout, not reach
		// zero or go below it.
		for (int turn = 0; turn < 20; turn++)
			mountain.trimEconomy(500f);
		assertTrue(mountain.getTotalKapital() > 0);
	}

	@Test
	public void taxesBeyondTheServicesReachTheTreasury() {
		Coordinator.newGame();
		FileInput.read();
		new ScenarioFile().parseFile("twokingdoms");
		Economics.startUp();
		SquareEconomy arvos = Coordinator.getSquare(3, 4).getSquareEconomy();
		// Taxes are 100 more than the services on offer, so buying services cannot use them all
		// up.
		arvos.addToTaxesAvailable(arvos.getAmountAvailableOfCommodity("Services") + 100f);
		// The spending available is read before the purchase, because the purchase changes it.
		float spending = arvos.getPublicSector().getTotalSpendingAvailable();
		arvos.getPublicSector().buyServicesWithRemainingTaxesAvailable();
		assertEquals(spending, arvos.getCivEconomy().getTreasuryValue(), 0.5f);
	}

	@Test
	public void foodBoughtBelowThreeAndAHalfPerHeadCostsOneEach() {
		Coordinator.newGame();
		FileInput.read();
		new ScenarioFile().parseFile("twokingdoms");
		Economics.startUp();
		SquareEconomy arvos = Coordinator.getSquare(3, 4).getSquareEconomy();
		Marketplace market = arvos.getMarketplace();
		float population = arvos.getPopulation();
		// This sets the food to exactly 5 per head, whatever amount was there before.
		market.addToAmountAvailableOfCommodity("Food", 5 * population - market.getAmountAvailableOfCommodity("Food"));
		// from 5 down to 3.5 per head, then one more per head at the price of one
		double downTo = market.getCostToBuy(1.5f * population, "Food");
		// The tolerance is 1% of the population, so it grows with the size of the square.
		assertEquals(downTo + population, market.getCostToBuy(2.5f * population, "Food"), 0.01 * population);
	}
}
