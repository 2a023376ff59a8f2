/*
 * Parses a string with three commodities and one infrastructure entry after registering the
 * handlers for both kinds. The test then checks the entry's lookups and prices a purchase against
 * a marketplace where only manufactured goods are set, at 2.
 */
package game.economics.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import game.economics.market.CommoditiesInfo;
import game.economics.market.Marketplace;
import game.libraries.parser.Parser;

import java.io.StringReader;

import org.junit.Test;

public class InfrastructureInfoTest {
	private static final float DELTA = 1e-4f;

	/**
	 * Each commodity is its own basic commodity at a conversion rate of 1.
	 */
	private static String commodity(String name) {
		return "<commodityinfo><commodityname>" + name + "</commodityname><basiccommodityitbecomes>" + name
			+ "</basiccommodityitbecomes><commodityconversionrate>1</commodityconversionrate></commodityinfo>\n";
	}

	@Test
	public void readsAnEntryAndPricesAPurchase() {
		Parser parser = new Parser(new StringReader(commodity("Food") + commodity("Manufactured Goods")
			+ commodity("Services")
			+ "<infrastructureinfo>\n  <infratypename>Wall Building</infratypename>\n"
			+ "  <cost><production>30</production><services>10</services></cost>\n"
			+ "  <decayrate>0.1</decayrate>\n</infrastructureinfo>\n"));
		// Both handlers are registered before run, so the infrastructure entry can refer to the
		// commodities.
		parser.register(CommoditiesInfo.getXML());
		parser.register(InfrastructureInfo.getXML());
		parser.run();

		InfrastructureInfo info = InfrastructureInfo.getInfrastructureInfo("Wall Building");
		assertEquals("Wall Building", info.getBuildable().getName());
		assertFalse(InfrastructureInfo.canBeCompleted("Wall Building"));
		assertEquals(0.1f, InfrastructureInfo.getDecayRate("Wall Building"), DELTA);
		// The total is the 30 production plus the 10 services in the cost.
		assertEquals(40, InfrastructureInfo.getTotalUnitsRequiredToBuild("Wall Building"), DELTA);

		Marketplace market = new Marketplace(null);
		// The marketplace has no square. The 1.75 below is 0.75 × 2 + 0.25 × 1, which puts
		// services at a price of 1.
		market.getMarketForCommodity("Manufactured Goods").setFinalPriceAndAmountForBasicCommodity(2f);
		// a unit is 0.75 manufactured goods and 0.25 services
		assertEquals(1.75f, InfrastructureInfo.getPriceOfOneUnitOf("Wall Building", market.getBasicPrices()), DELTA);

		GovtInfraPurchaseDetails purchase = InfrastructureInfo.getPurchaseDetailsForXUnitsOf("Wall Building", 8, market);
		assertEquals(8, purchase.getUnitsToBePurchased(), DELTA);
		// Eight units are 6 manufactured goods at 2 plus 2 services at 1, which is 14.
		assertEquals(6 * 2f + 2 * 1f, purchase.getCostToPurchase(), DELTA);
		// The bundle holds its quantities as negatives, so at the same prices its value is −14.
		assertEquals(-14f, market.getValueOfBundleUsingFinalPrices(purchase.getBundle_RememberQuantitiesAreNegative()), DELTA);
	}
}
