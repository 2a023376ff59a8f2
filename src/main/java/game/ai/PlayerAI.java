/*
 * Turns AI callbacks into messages for the human player through DisplayEvents instead of acting on
 * them: technologies, newly buildable units, building results, riots, combat, economics and
 * merchants. completeTurn posts the combat, economics and merchant reports before handing over to
 * the superclass. The applications field keeps the units seen by the last studyApplications call,
 * so only new ones are announced. Build orders go out only when autoBuildOrders is set, and
 * adjustPolicies leaves policy to the player.
 */
package game.ai;

import game.economics.CivEconomy;
import game.gui.events.DisplayEvents;
import game.interfaces.Administration;
import game.interfaces.Buildable;
import game.interfaces.Civilization;
import game.interfaces.CombatReport;
import game.interfaces.Square;
import game.libraries.general.Conversion;
import game.libraries.names.NamedObjectInterface;
import game.libraries.output.Output;
import game.military.UnitArchetype;
import game.social.riots.SocialModelEvent;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
* An AI that does nothing but alert the human player in
* each situation
*/
public class PlayerAI extends AbstractAI {

	/**
	* Whether to automatically give orders to cities and sections, etc.
	*/
	private boolean autoBuildOrders = false;


	/**
	* The collection of applications the player is aware of
	* at this point.
	*/
	private Collection applications;


	public PlayerAI(Civilization civ) {
		super(civ);
		initialize ();
	}

	protected MapAI initializeMapAI() {
		return new MapAI ();
	}
	
	/**
	* Only issue orders if autoBuildOrders is true
	*/
	public void issueOrders() {
		// Both checks are needed: the flag defaults to false, and the inherited buildOrders is
		// skipped when null, so by default nothing is issued.
		if (autoBuildOrders && null != buildOrders) buildOrders.issueOrders();
	}
	
	
	public void newTechnologyLevel(String technology, String message, String message2) {
		DisplayEvents.addTechnology(message, message2);
	}
	
	public void activatedTechnology(String technology) {
		String msg = new StringBuffer()
								.append(technology)
								.append(" has been activated")
								.toString();
		// The same text serves as both messages, e.g. "Bronze has been activated".
		DisplayEvents.addTechnology(msg, msg);
	}

	public void studyApplications() {
		// Rebuilt on every call and then swapped in, so a unit that stops being buildable drops
		// out of the known set and is announced again if it returns.
		Collection c = new HashSet ();
		Iterator it = UnitArchetype.buildableUnits(getCivilization());
		while (it.hasNext()) {
			Object o = it.next();
			// On the first call applications is null, so every buildable unit is announced; later
			// calls announce only units missing from the previous set.
			if (applications == null || ! applications.contains(o)) {
				String s;
				if (o instanceof NamedObjectInterface) {
					NamedObjectInterface noi = (NamedObjectInterface) o;
					s = "New application available: " + noi.getName();
					// The second message repeats the headline and adds the description after a
					// CRLF line break.
					DisplayEvents.addTechnology(s,
										s + "\r\n" + noi.getDescription());
				} else {
					s = "New application available: " + o;
					DisplayEvents.addTechnology(s, s);
				}
			}
			// Added whether or not it was announced, so the next call treats it as known.
			c.add(o);
		}
		applications = c;
	}

	/**
	* Called when a Buildable is built or fails to be built.
	* The superclass handles the army.
	*/
	public void notifyBuilding(Buildable b, Object newObject, Square location, boolean success) {
		// location is dereferenced below, so it must not be null.
		super.notifyBuilding(b, newObject, location, success);

		String loc = location.getCityOrSquareName();
		String msgLong;
		String msgShort;

		if (success) {
			msgLong = b.getName() + " built in " + loc;
			msgShort = msgLong;
		} else {
			// On failure the first message gives only the cause and the second adds the place,
			// e.g. "Not enough population to build Archers Rome".
			msgLong = "Not enough population to build " + b.getName();
			msgShort = msgLong + " " + loc;
		}

		// Successes and failures both go to the military channel.
		DisplayEvents.addMilitary(msgLong, msgShort);
	}
	
	
	public void notifyRiot(SocialModelEvent ev, Administration province) {
		super.notifyRiot(ev, province);
		String msgLong = "Riots in " + province.getName();
		String msgShort;
		// Reference comparison: for its own province the player sees the event itself; for another
		// civilization's province a fixed text is shown.
		if (getCivilization() == province.getCivilization()) {
			msgShort = msgLong + ": " + ev;
		} else {
			msgShort = msgLong + ": Friendly troops try to take control!";
		}
		DisplayEvents.addRiot(msgLong, msgShort);
	}
	
	
	
	public void adjustPolicies() {
		// The human player is in charge of this.
	}
	
	
	
	
	/**
	 * Reports are posted before super.completeTurn, in the order combat, economics, merchants.
	 */
	public synchronized void completeTurn() {
		
		displayCombatReports();
		displayEconomicsReport();
		displayMerchantReport();
		
		super.completeTurn();
	}
	
	
	
	
	public void displayCombatReports() {

		Iterator combatReportsIt = combatReports.iterator();
		while (combatReportsIt.hasNext()) {
			CombatReport cr = (CombatReport) combatReportsIt.next();
			Square square = cr.getSquare();

			// Display only the reports pertaining to something we can see or in which we participated
			if (! isVisible(square) && ! cr.wasInvolved(getCivilization())) continue;

			String msgLong = cr.briefDescription();
			String msgShort = cr.toString();
			DisplayEvents.addMilitary(msgLong, msgShort, square);
			// Visible or involved combats are also marked on the map AI at their square.
			getMapAI().addCombat(square);
		}
		// Cleared after the loop, so every report is shown at most once and skipped ones are
		// dropped, not kept for later turns.
		combatReports.clear();
	}



	private synchronized void displayEconomicsReport() {

		CivEconomy econ = getCivilizationEconomy();

		// These getters return float, since Math.round of a float yields the int assigned here;
		// all figures are shown rounded.
		int treasuryVal = Math.round(econ.getTreasuryValue());
		int income = Math.round(econ.getEstimatedTaxIncomePerTurn());
		int spending = Math.round(econ.getSpending());
		int growthRate = Math.round(econ.getGrowthRateInPercent());

		String msgLong = "Treasury: " + Conversion.doubleToShortString(treasuryVal)
							+ ",  Growth Rate: " + growthRate + "%";
		// Net income comes from the rounded values, e.g. income 120 and spending 95 give "Net
		// Income: 25".
		String msgShort = "Treasury: " + Conversion.doubleToShortString(treasuryVal)
							+ "\r\nTax Income: " + income
							+ "\r\nSpending: " + spending 
							+ "\r\nNet Income: " + (income - spending)
							+ "\r\nGrowth Rate: " + growthRate +"%";

		DisplayEvents.addEconomics(msgLong, msgShort); 


		// The cast truncates, e.g. a factor of 0.857 gives 85, which is below 100 and triggers the
		// supply warning in both the economics output and the military display.
		int supplyPC = (int) (100.0f * econ.getSupplyFactor());
		if (supplyPC < 100) {
			String suppliesReqMsg = "Supplies Required for 100% = "
				+ Conversion.doubleToShortString(econ.getArmySuppliesNeeded());

			String suppliesUnitMsg = "Military efficiency down to " + supplyPC + "%"
				+ " due to low supplies";

			Output.economics.println("\r\n" + suppliesUnitMsg);
			Output.economics.println("\r\n" + suppliesReqMsg);
			DisplayEvents.addMilitary(suppliesUnitMsg, suppliesReqMsg);
		}
	}


	private void displayMerchantReport() {

		CivEconomy econ = getCivilizationEconomy();

		// Report on the merchant situation.
		float merchantVal = econ.getTwiceMerchantProfits();
		// The cast drops the fraction; the text always goes to the economics output but is
		// displayed only when the value is above zero.
		String merchantValMsg = "Merchant Value to " + getCivilization().getName() + " is "
									+ ((int) merchantVal);
		String merchantList = econ.getMerchantDescription();
		Output.economics.println("\r\n" + merchantValMsg);
		Output.economics.println("\r\n" + merchantList);
		
		if (merchantVal > 0.0f) {
			DisplayEvents.addEconomics(merchantValMsg, merchantList);
		}
	}


	private  CivEconomy getCivilizationEconomy() {
		// Reaches the economy through the government, which must be set.
		return getCivilization().getGovernment().getCivilizationEconomy();
	}



	public void setAutoBuildOrders(boolean b) {
		autoBuildOrders = b;
	}
	
	 public boolean isAutoBuildOrders() { return autoBuildOrders; }
}
