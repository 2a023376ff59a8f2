/*
 * Singleton sentry order with defend odds 0.5 and a heal rate of 1.0.
 */
package game.military;

public class SentryOrder extends UnitOrder {
  public static SentryOrder ORDER = new SentryOrder();

	private SentryOrder() {
	  super("Sentry");
	  setOddsToDefend( 0.5f);
	}

	public float healRate() {
		return 1.0f;
	}

	public String getName() {
		return "Sentry";
	}

}
