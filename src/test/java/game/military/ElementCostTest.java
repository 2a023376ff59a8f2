package game.military;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The cost of an element at a training level holds the training once, with the services.
 */
public class ElementCostTest {

	@Test
	public void costAtTrainingTotalsTheCostOfThatTraining() {
		ElementCost cost = new ElementCost();
		cost.setFood(1f);
		cost.setProduction(2f);
		cost.setServices(3f);
		cost.setTraining(4f);
		ElementCost trained = cost.costAtTraining(0.5f);
		assertEquals(5f, trained.getServices(), 0f);
		assertEquals(cost.totalCostInK(0.5f), trained.totalCostInK(0.5f), 0f);
	}
}
