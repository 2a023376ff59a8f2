/*
 * A water square is faked with dynamic proxies, and two kinds of infrastructure are registered,
 * one of each order class. A settlement plan with one farm sector is served through a
 * SquareEconomy subclass, and the test checks the values an InfrastructureList starts with, then
 * the values after an addition and one round of depreciation. The registrations are static, so
 * they remain for later tests in the same JVM.
 */
package game.economics.infrastructure;

import static org.junit.Assert.assertEquals;

import game.economics.SquareEconomy;
import game.economics.orders.GovtEconOrdersInfo;
import game.economics.settlement.Sector;
import game.economics.settlement.SettlementPlan;
import game.geography.physical.Terrain;
import game.geography.physical.TerrainData;
import game.interfaces.Cost;
import game.interfaces.Square;
import game.interfaces.SquareAdministration;
import game.population.PopulationData;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;

public class InfrastructureListTest {
	private static final float DELTA = 1e-4f;

	/** A water square: its settlement plan starts without sectors, and it is unpopulated. */
	private static Square square() {
		// The array is filled after the handler is built; the handler reads it only at call time,
		// when the square, administration and terrain data are all in place.
		final Object[] objects = new Object[3];
		InvocationHandler handler = new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				String name = method.getName();
				if (name.equals("getAdministration")) return objects[1];
				if (name.equals("getSquare")) return objects[0];
				if (name.equals("getTerrainData")) return objects[2];
				// A new PopulationData is made on each call, so nothing set on it is kept.
				if (name.equals("getPopulationData")) return new PopulationData((Square) objects[0]);
				// Primitive return types get zero or false, because returning null for them would
				// throw when unboxed; every other method returns null.
				Class type = method.getReturnType();
				if (type == float.class) return 0f;
				if (type == boolean.class) return false;
				if (type == int.class) return 0;
				return null;
			}
		};
		ClassLoader loader = InfrastructureListTest.class.getClassLoader();
		objects[0] = Proxy.newProxyInstance(loader, new Class[] {Square.class}, handler);
		objects[1] = Proxy.newProxyInstance(loader, new Class[] {SquareAdministration.class}, handler);
		Terrain sea = new Terrain();
		// The terrain is water, so the square counts as a water square.
		sea.setWater(Boolean.TRUE);
		TerrainData terrainData = new TerrainData((Square) objects[0]);
		terrainData.setTerrain(sea);
		objects[2] = terrainData;
		return (Square) objects[0];
	}

	/**
	 * Registers both the infrastructure entry and an order of the given order class under the same
	 * name, with a production cost of 1.
	 */
	private static void register(String name, String orderClass, float decayRate) {
		Cost cost = new Cost();
		cost.setProduction(1);
		InfrastructureInfo info = new InfrastructureInfo(new BuildableInfrastructure(name, cost));
		info.setDecayRate(decayRate);
		InfrastructureInfo.addToInfrastructureInfo(info);
		GovtEconOrdersInfo.addToGovtEconOrdersInfo(GovtEconOrdersInfo.factory(name, orderClass, "", "", false));
	}

	@Test
	public void holdsTheKapitalOfTheSettlementPlanAndDecaysIt() {
		register("farm kapital", "kapital", 0.1f);
		register("consumer stuff", "civilian", 0.5f);
		Square square = square();
		final SettlementPlan plan = new SettlementPlan(square, 10, 20, null);
		plan.getSectorList().add(new Sector("farm", plan, 10, 5, 20, 5.1));
		// The override supplies the test's plan in place of the economy's own.
		SquareEconomy econ = new SquareEconomy(square) {
			public SettlementPlan getSettlementPlan() { return plan; }
		};

		InfrastructureList list = new InfrastructureList();
		list.addAllInfrastructureAtStart(econ, 0.1f);
		// Farm kapital starts at 20 and consumer stuff at zero.
		assertEquals(20, list.getInfrastructure("farm kapital").getValue(), DELTA);
		assertEquals(0, list.getInfrastructure("consumer stuff").getValue(), DELTA);

		list.addToInfrastructure("consumer stuff", 4);
		list.applyDepreciationToInfra();
		// One round of depreciation removes the decay rate's share: 20 × (1 − 0.1) = 18 and 4 × (1
		// − 0.5) = 2.
		assertEquals(18, list.getInfrastructure("farm kapital").getValue(), DELTA);
		assertEquals(2, list.getInfrastructure("consumer stuff").getValue(), DELTA);
	}
}
