package game.economics.infrastructure;

import game.economics.SquareEconomy;
import game.economics.orders.GovtEconOrdersInfo;
import game.economics.settlement.Sector;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The infrastructure of one square, by type name.
 */
public class InfrastructureList {

	private Map infrastructure = new LinkedHashMap();

	/**
	 * Creates the kapital of every sector of the economy's settlement plan, with the
	 * plan's kapital, and every other continuous type of the catalogue that has
	 * a non-kapital order, empty. The plan is already scaled to the population (allFactor).
	 */
	public void addAllInfrastructureAtStart(SquareEconomy econ, float allFactor) {
		Iterator i = econ.getSettlementPlan().getSectorList().getAllSectors();
		while (i.hasNext()) {
			Sector sector = (Sector) i.next();
			addInfraToEconomy(Infrastructure.factory(sector.getInfraName(), sector.getKapital(), econ));
		}
		i = InfrastructureInfo.getAllInfrastructureNames();
		while (i.hasNext()) {
			String name = (String) i.next();
			if (infrastructureExistsHere(name) || InfrastructureInfo.canBeCompleted(name)) continue;
			GovtEconOrdersInfo order = GovtEconOrdersInfo.getGovtEconOrdersInfo(name);
			if (order == null || order.isKapitalOrder()) continue;
			addInfraToEconomy(Infrastructure.factory(name, 0.0, econ));
		}
	}

	public void applyMultiplyerToAllInfra(float multiplyer) {
		for (Iterator i = getInfrastructure(); i.hasNext();)
			((Infrastructure) i.next()).multValueBy(multiplyer);
	}

	public void applyDepreciationToInfra() {
		for (Iterator i = getInfrastructure(); i.hasNext();)
			((Infrastructure) i.next()).applyDecay();
	}

	public Iterator getInfrastructure() { return infrastructure.values().iterator(); }

	/** null if there is none of this type here */
	public Infrastructure getInfrastructure(String infraTypeName) {
		return (Infrastructure) infrastructure.get(infraTypeName);
	}

	public void addInfraToEconomy(Infrastructure infra) { infrastructure.put(infra.getName(), infra); }

	/** false if there is no infrastructure of this type here */
	public boolean addToInfrastructureXUnits(String infraTypeName, float unitsToAdd) {
		Infrastructure infra = getInfrastructure(infraTypeName);
		if (infra == null) return false;
		infra.addToValue(unitsToAdd);
		return true;
	}

	/** Adds (or, if negative, removes) value; nothing happens if the type is absent. */
	public void addToInfrastructure(String infraTypeName, float valueToAdd) {
		addToInfrastructureXUnits(infraTypeName, valueToAdd);
	}

	public boolean infrastructureExistsHere(String infraTypeName) { return infrastructure.containsKey(infraTypeName); }

	public void removeInfrastructure(String infraTypeName) { infrastructure.remove(infraTypeName); }
}
