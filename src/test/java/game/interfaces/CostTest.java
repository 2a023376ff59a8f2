/*
 * Checks Cost arithmetic on its four components: food, production, services and recruits. Each
 * test builds its values through the cost helper and compares floats within DELTA, since sums and
 * ratios of floats need not be exact.
 */
package game.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CostTest{
	private static final float DELTA = 1e-5f;

	/**
	 * Builds a Cost through its setters in the fixed order food, production, services, recruits,
	 * so the four arguments of each call below follow that order.
	 */
	private static Cost cost (float food, float production, float services, float recruits){
		Cost c = new Cost();
		c.setFood(food);
		c.setProduction(production);
		c.setServices(services);
		c.setRecruits(recruits);
		return c;
	}

	@Test
	public void addAccumulatesEachComponent (){
		Cost total = new Cost();
		total.add(cost(1, 2, 3, 4));
		total.add(cost(10, 20, 30, 40));
		assertEquals(11, total.getFood(), DELTA);
		assertEquals(22, total.getProduction(), DELTA);
		assertEquals(33, total.getServices(), DELTA);
		assertEquals(44, total.getRecruits(), DELTA);
	}

	@Test
	public void subtractDeductsOnlyWhenAffordable (){
		Cost funds = cost(0, 10, 5, 0);
		// Production of 11 exceeds the 10 held, so subtract returns false. The asserts that follow
		// show that neither component changed, not even services, where 1 of 5 would have fit.
		assertFalse(funds.subtract(cost(0, 11, 1, 0)));
		assertEquals(10, funds.getProduction(), DELTA);
		assertEquals(5, funds.getServices(), DELTA);

		// 4 of 10 and 5 of 5 both fit, leaving 6 and 0, so an amount equal to the funds counts as
		// affordable.
		assertTrue(funds.subtract(cost(0, 4, 5, 0)));
		assertEquals(6, funds.getProduction(), DELTA);
		assertEquals(0, funds.getServices(), DELTA);
	}

	@Test
	public void normalizedCostIsANewCostSummingToOne (){
		// The components 0, 30, 10 and 0 sum to 40. Normalizing gives 30/40 = 0.75 and 10/40 =
		// 0.25 in a separate object, and wall keeps its 30. Multiplying the unit cost by 8 gives 6
		// and 2.
		Cost wall = cost(0, 30, 10, 0);
		Cost unit = wall.getNormalizedCost();
		assertNotSame(wall, unit);
		assertEquals(0.75f, unit.getProduction(), DELTA);
		assertEquals(0.25f, unit.getServices(), DELTA);
		assertEquals(0f, unit.getFood(), DELTA);
		assertEquals(30, wall.getProduction(), DELTA);

		unit.multiply(8);
		assertEquals(6, unit.getProduction(), DELTA);
		assertEquals(2, unit.getServices(), DELTA);
	}
}
