/*
 * Collects each turn's combat events into one shared static CombatReports instance, grouped by
 * square into SquareReport objects. Each SquareReport records, per civilization, the summed combat
 * data at the start and at the end of fighting, long-range losses, militia turnout and deaths,
 * wall breaches and the winner. addEvent, addMilitiaEvent, endTickEvent and addBreachWallEvent
 * create the shared instance when it is missing; the end, winner and distance entry points assume
 * it already exists. distribute passes every square report to every civilization's AI, then logs
 * the text through getReport, which also clears the shared instance.
 */
package game.military;

import game.interfaces.AreaAdministration;
import game.interfaces.Civilization;
import game.interfaces.CombatReport;
import game.interfaces.Combatant;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.libraries.general.Conversion;
import game.libraries.output.Output;
import game.manager.TurnId;
import game.military.gui.ConquerProvinceDialog;
import game.player.Player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CombatReports {
	/**
	 * Instance collecting the current combat; null until the first event after the last getReport
	 * call.
	 */
	public static CombatReports current = null;
	public static void distribute() {
		if (current != null) {
			current.distributeReports();
		}
	}
	
	public static void addEvent(Square sq, Combatant comb) {
		if (current == null) current = new CombatReports();
		current.add(sq, comb);
	}
	/**
	 * Must follow an addEvent for the same square, since both current and that square's report are
	 * dereferenced without a check.
	 */
	public static void addEndEvent(Square sq, Combatant comb) {
		current.addEnd(sq, comb);
	}
	public static void addWinner(Square sq, Civilization civ) {
		current.addWinnerForSquare(sq, civ);
	}
	public static void addEndDistanceEvent(Square sq, Civilization civ, float distance, Civilization civ2, float distance2) {
		current.addEndDistance(sq, civ, distance, civ2, distance2);
	}
	public static void addMilitiaEvent(Square sq, MilitiaElement el) {
		if (current == null) current = new CombatReports();
		current.addMilitia(sq, el);
	}
	public static void addEndMilitiaEvent(Square sq, MilitiaElement el) {
		current.addEndMilitia(sq, el);
	}
	public static void endTickEvent(Square sq) {
		if (current == null) current = new CombatReports();
		current.endTick(sq);
	}
	public static void addBreachWallEvent(Square sq) {
		if (current == null) current = new CombatReports();
		current.breachWall(sq);
	}
	
	/**
	 * Renders the collected report and resets current to null, so the next event starts a fresh
	 * report with a new turn id.
	 */
	public static String getReport() {
		if (current == null) {
			return "No combat has occurred";
		}
		CombatReports r = current;
		current = null;
		return r.toString();
	}
	
	/**
	 * newOwner holds the area's current civilization; the dialog opens only when it differs from
	 * the conqueror's civilization and a player controls either side.
	 */
	public static void conquerProvince(AreaAdministration area, Civilization conqueror) {
		Civilization newOwner = area.getCivilization();
		if (conqueror.getCivilization() != newOwner) {
			if (Player.has(conqueror) || Player.has(newOwner)) {
				new ConquerProvinceDialog(area, conqueror).setVisible(true);
			}
		}
	}
	
	/**
	 * Raw map from Square to its SquareReport.
	 */
	private Map locations = new HashMap();
	
	/**
	 * Captured at construction, so the report header names the turn of the first recorded event.
	 */
	private TurnId turnId = TurnId.getCurrent();
	
	private CombatReports() {}
	
	public void add(Square sq, Combatant comb) {
		SquareReport sr;
		sr = (SquareReport) locations.get(sq);
		if (sr == null) {
			sr = new SquareReport(sq);
			locations.put(sq, sr);
		}
		sr.add(comb);
	}
	
	/**
	 * Requires a report already created for sq by add or addMilitia.
	 */
	public void addEnd(Square sq, Combatant comb) {
		SquareReport sr;
		sr = (SquareReport) locations.get(sq);
		sr.addEnd(comb);
	}
	public void addMilitia(Square sq, MilitiaElement el) {
		SquareReport sr;
		sr = (SquareReport) locations.get(sq);
		if (sr == null) {
			sr = new SquareReport(sq);
			locations.put(sq, sr);
		}
		sr.addMilitia(el);
	}
	public void addEndMilitia(Square sq, MilitiaElement el) {
		SquareReport sr;
		sr = (SquareReport) locations.get(sq);
		sr.addEndMilitia(el);
	}
	
	/**
	 * Needs a report for sq; creating current in the static wrapper does not create one.
	 */
	public void breachWall(Square sq) {
		SquareReport sr = (SquareReport) locations.get(sq);
		sr.breachWall();
	}
	
	/**
	 * Squares that never had combat or militia events are skipped.
	 */
	public void endTick(Square sq) {
		SquareReport sr = (SquareReport) locations.get(sq);
		if (sr != null) {
			sr.endTick();
		}
	}
	
	public void addWinnerForSquare(Square sq, Civilization civ) {
		SquareReport sr = (SquareReport) locations.get(sq);
		if (sr == null) return;
		sr.wonBy(civ);
	}
	public void addEndDistance(Square sq, Civilization civ, float strength, 
			Civilization civ2, float strength2) {
		SquareReport sr = (SquareReport) locations.get(sq);
		if (sr == null) return;
		sr.endDistance(civ, strength);
		sr.endDistance(civ2, strength2);
	}

	/**
	 * Every civilization's AI sees every square, including squares it was not involved in. The log
	 * call goes through getReport, which clears the static current after rendering.
	 */
	public void distributeReports() {
		Iterator it2;
		Civilization civ;
		SquareReport sr;
		
		it2 = locations.values().iterator();
		while (it2.hasNext()) {
			sr = (SquareReport) it2.next();
			Iterator it = Coordinator.civilizationIterator();
			while (it.hasNext()) {
				civ = (Civilization) it.next();
				civ.getAI().studyCombatReport(sr);
			}
		}
		Output.log.println(getReport());
	}

	public String toString() {
		String str = new StringBuffer().append("COMBAT ").append(turnId).toString();
		Iterator it2 = locations.values().iterator();
		SquareReport sr;
		while (it2.hasNext()) {
			sr = (SquareReport) it2.next();
			str = new StringBuffer().append(str).append("\r\n").append(sr).toString();
		}
		return str;
	}

	/**
	 * Report for one square, comparing each civilization's summed combat data before and after the
	 * fight.
	 */
	public class SquareReport implements CombatReport {
		Square square;
		/**
		 * Maps each civilization to a CombatEntity whose data sums all its combatants at the
		 * start; startCombatants serves as a set so a combatant is counted once.
		 */
		Map start = new HashMap();
		Map startCombatants = new HashMap();
		Map militiaMap = new HashMap();
		HashMap finish = new HashMap();

		Map endDistance = new HashMap();
		
		private Civilization winner;
		
		/**
		 * Set by the first addEnd, so a later add knows the earlier end snapshot is stale.
		 */
		private boolean initialized = false;
		
		private boolean breachedWalls = false;
		
		public SquareReport(Square sq) {
			this.square = sq;
		}
		
		public Square getSquare() {
			return square;
		}
	
		public void wonBy(Civilization civ) {
			winner = civ;
		}
			
		public void add(Combatant comb) {

			// A new combatant after end data was recorded means fighting continues, so the old end
			// snapshot is discarded before the new one is built.
			if (initialized) {
				finish.clear();
			}
			// A combatant already counted is ignored, though the finish map may still have been
			// cleared above.
			if (null != startCombatants.get(comb)) return;
			
			Civilization civ = comb.getCivilization();
			startCombatants.put(comb, comb);
			CombatEntity ce = new CombatEntity(comb);
			// accumulate merges the new data into the civilization's first stored entity and
			// returns that same entity.
			CombatEntity toAdd = (CombatEntity) start.get(civ);
			if (toAdd != null) {				
				start.put(civ, toAdd.accumulate(ce));
			} else {
				start.put(civ, ce);
			}
		}
	
		public void addEnd(Combatant comb) {
			CombatEntity ce = new CombatEntity(comb);
			Civilization civ = comb.getCivilization();
			CombatEntity toAdd = (CombatEntity) finish.get(civ);
			if (toAdd != null) {				
				finish.put(civ, toAdd.accumulate(ce));
			} else {
				finish.put(civ, ce);
			}
			initialized = true;
		}
		
		/**
		 * Sums repeated long-range losses per civilization, for example 2.5 then 1.0 gives 3.5.
		 */
		public void endDistance(Civilization civ, float strength) {
			float loss = strength;
			Float f = (Float) endDistance.get(civ);
			if (f != null) {
				loss += f.floatValue();
			}
			f = new Float(loss);
			endDistance.put(civ, f);
		}
		public void addMilitia(MilitiaElement el) {
			Civilization civ = el.getCivilization();
			MilitiaReport report = (MilitiaReport) militiaMap.get(civ);
			if (report != null) {
				report.addNew(el);
			} else {
				militiaMap.put(civ, new MilitiaReport(el));
			}
		}
		
		/**
		 * Assumes addMilitia already registered a report for this element's civilization.
		 */
		public void addEndMilitia(MilitiaElement el) {
			Civilization civ = el.getCivilization();
			MilitiaReport report = (MilitiaReport) militiaMap.get(civ);
			report.addEnd(el);
		}
		
		/**
		 * Closes the current tick on each civilization's militia report, turning that tick's
		 * manpower drop into casualties.
		 */
		public void endTick() {
			Iterator it = militiaMap.values().iterator();
			MilitiaReport report;
			while (it.hasNext()) {
				report = (MilitiaReport) it.next();
				report.endTick();
			}
		}
	
		
		public String briefDescription() {	
			// A square counts as a siege whenever a wall exists there, breached or not.
			boolean siege = Wall.getWall(square) != null;
			String event = (siege == true) ? "Siege " : "Combat ";
			if (null == winner) {		
				return new StringBuffer().append(event).append(" in ").append(square).append(" ").append(square.getCityName()).toString();
			}
			return new StringBuffer().append(event).append(" won by ").append(winner.getAdjective()).append(" in ").append(square).append(" ").append(square.getCityName()).toString();
		}

		/**
		 * Involvement is judged only from the start snapshot.
		 */
		public boolean wasInvolved(Civilization civ) {
			return start.get(civ) != null;
		}
		
		public void breachWall() {
			breachedWalls = true;
		}
		
		public String toString() {
			Civilization civ;
			CombatEntity ce;		
			String str = new StringBuffer().append("Combat in ").append(square).append(" ").append(square.getCityName()).append(" ").toString();
			CombatData before = null, 
				after = null;
			if (null != winner) {
				str = new StringBuffer().append(str).append("won by ").append(winner.getAdjective()).append("s\r\n").toString();
			}
			
			if (breachedWalls) {
				str += "Walls have been breached by besiegers.\r\n";
			}
			
			// Health is scaled to a whole percentage and truncated, so 0.734 prints as 73 %.
			Wall wall = Wall.getWall(square);
			if (wall != null && !breachedWalls) {
				int p = (int) (wall.getHealth() * 100f);
				str = new StringBuffer().append(str).append("  Wall health at ").append(p).append(" %\r\n").toString();
			}
			
			Iterator it2 = start.values().iterator();
			while (it2.hasNext()) {
				ce = (CombatEntity) it2.next();
				before = ce.getCombatData();
				civ = ce.getCombatant().getCivilization();
				String str2 = new StringBuffer().append(str).append("\r\n  ").append(civ.getAdjective()).append(" armies ").toString();
				Float totLoss = (Float) endDistance.get(civ);
				if (null != totLoss) {
					float s = totLoss.floatValue();
					// Losses of 1 or less are not printed.
					if (s > 1f) {
						String s1 = Conversion.doubleToShortString(s);
						str2 = new StringBuffer().append(str2).append("\r\n   lost ").append(s1).append(" health in long-range fights").toString();
					}
				}
				
				ce = (CombatEntity) finish.get(civ);
				if (ce == null) {
					// after holds the previous civilization's start data, so this text is added
					// unless the same CombatData object repeats. No finish entry for a
					// civilization that started means it was vanquished.
					if (before != after) {
						after = before;
						str2 = new StringBuffer().append(str2).append("\r\n").append(after).append("\r\n      vanquished").toString();
					}					
				} else {
					CombatData finishData = ce.getCombatData();
					// Equal start and end data prints unharmed; otherwise the start data renders
					// itself against the end data.
					if (before.equals(finishData)) {
						if (before != after) {
							after = before;
							str2 = new StringBuffer().append(str2).append("\r\n").append(after).append("\r\n      unharmed").toString();
						}					
					} else {
						if (before != after) {
							after = before;
							str2 = new StringBuffer().append(str2).append("\r\n").append(after.toString(finishData)).toString();
						}					
					}
					// Militia details appear only for civilizations that still have end data.
					MilitiaReport mr = (MilitiaReport) militiaMap.get(civ);
					if (mr != null) { 
						str2 = new StringBuffer().append(str2).append("\r\n").append(mr.getReport()).toString();
					}
				}				
				str = new StringBuffer().append(str2).append("\r\n").toString();
			}
			return str;
		}
	} // class
	/**
	 * Tracks militia manpower for one civilization on one square across ticks.
	 */
	private class MilitiaReport {
		private float maxPopulation;
		private float startPopulation;
		private float endPopulation;
		
		private float casualties;
		private ArrayList ethnicities;
		
		public MilitiaReport(MilitiaElement el) {
			this.maxPopulation = el.getManPower();
			this.startPopulation = maxPopulation;
			this.endPopulation = 0f;
			this.casualties = 0f;
			this.ethnicities = new ArrayList();
			ethnicities.add(el.getEthnicity());
		}
		
		/**
		 * Only an unseen ethnicity raises maxPopulation, so a repeated ethnicity adds to this
		 * tick's start without growing the total.
		 */
		public void addNew(MilitiaElement el) {
			if (ethnicities.contains(el.getEthnicity())) {
				this.startPopulation += el.getManPower();
			} else {
				maxPopulation += el.getManPower();
				startPopulation += el.getManPower();
				ethnicities.add(el.getEthnicity());
			}
		}
		
		public void addEnd(MilitiaElement el) {
			endPopulation += el.getManPower();
		}
		
		public void endTick() {
			// For example, 500 at the start and 420 at the end of a tick add 80 casualties; both
			// counters then reset for the next tick.
			casualties += startPopulation - endPopulation;
			startPopulation = 0f;
			endPopulation = 0f;
		}
		
		public String getReport() {
			// Keeps the reported turnout from being smaller than the death count.
			if (maxPopulation < casualties) maxPopulation = casualties; // paranoid test
			String s = new StringBuffer().append("At least ").append((int) maxPopulation).append(" ").toString();
			String ethnicities;
			// Ethnicities are joined with commas after the manpower figure.
			if (this.ethnicities.size() == 1) {
				ethnicities = new StringBuffer().append(s).append(this.ethnicities.get(0).toString()).toString();
			} else {
				Iterator it = this.ethnicities.iterator();
				ethnicities = new StringBuffer().append(s).append(it.next().toString()).toString();
				while (it.hasNext()) {
					ethnicities = new StringBuffer().append(ethnicities).append(", ").append(it.next().toString()).toString();
				}
			}
			return new StringBuffer().append(ethnicities).append(" fought in militias, ").append((int) casualties).append(" died.").toString();
		}
		
	}

	/**
	 * Pairs a combatant with its combat data so data from several combatants can be merged under
	 * one civilization.
	 */
	private class CombatEntity {
		Combatant combatant;
		
		CombatData combatData;
		public CombatEntity(Combatant comb) {
			combatant = comb;
			combatData = comb.getCombatData();
		}
		
		/**
		 * Merges ce's data into this entity's data and returns this, so the stored map entry keeps
		 * the running total.
		 */
		public CombatEntity accumulate(CombatEntity ce) {
			combatData.accumulate(ce.combatData);
			return this;
		}
		
		public Combatant getCombatant() {
			return combatant;
		}

		public CombatData getCombatData() {
			return combatData;
		}
	}

}
