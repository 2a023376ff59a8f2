package game.government;

import game.libraries.general.Distribution;
import game.libraries.general.Summable;

import java.util.Iterator;

/**
 *
 * This class reports how strong various regimes are throughout a civilization
 *
 * It can be summed up from the regimes of many cities or sub-regions
 *
 */

public class CivilizationRegimes implements Summable {

	private Distribution distribution = new Distribution();

	public CivilizationRegimes() {
	}

	public Regime getFavoredRegime() {
		return (Regime) distribution.getLargest();
	}

	public void addSupport(Regime regime, float activities) {
		distribution.addData(regime, activities);
	}

	public Object sum(Object sum, float weight) {
		CivilizationRegimes regimes = (CivilizationRegimes)sum;
		if (regimes == null)
			regimes = new CivilizationRegimes();
		this.distribution.sum(regimes.distribution, weight);
		return regimes;
	}

	public Iterator iterator() {
		return this.distribution.iterator();
	}

	public void normalize() {
		this.distribution.normalize();
	}

}
