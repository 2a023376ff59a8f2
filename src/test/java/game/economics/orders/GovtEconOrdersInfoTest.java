package game.economics.orders;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Orders of the kapital class, special ones included, are grouped under
 * kapital, not under military.
 */
public class GovtEconOrdersInfoTest {

	@Test
	public void kapitalAndSpecialOrdersGroupUnderKapital() {
		assertEquals(GovtEconOrdersInfo.KAPITAL, GovtEconOrdersInfo.getTopOrderClass(GovtEconOrdersInfo.KAPITAL));
		// Special orders belong to the kapital class, so they also group under kapital.
		assertEquals(GovtEconOrdersInfo.KAPITAL, GovtEconOrdersInfo.getTopOrderClass(GovtEconOrdersInfo.SPECIAL));
	}
}
