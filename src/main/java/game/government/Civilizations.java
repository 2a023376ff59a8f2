package game.government;

import game.ai.HighCommandPlan;
import game.ai.MapAI;
import game.ai.MilitaryAttitude;
import game.gui.Pictures;
import game.interfaces.Civilization;
import game.interfaces.TaskForceList;
import game.libraries.gui.DisplayList;
import game.libraries.names.CombinedNameList;
import game.manager.Exit;
import game.manager.Victory;
import game.military.command.HighCommandClass;
import game.people.Person;
import game.player.Player;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A <code>Civilizations</code>
 *
 */
public class Civilizations {
	private static CombinedNameList newCivilizations = new CombinedNameList("Empire");
	private static CombinedNameList barbarians = new CombinedNameList("Tribe");
	private static List civilizations = new ArrayList();  // don't use a set, varies over time

	public static Iterator iterator() {
		return civilizations.iterator();
	}

	/**
	* finds a civilization by name, ignoring case
	*
	* @param name - the name of the civilization
	* @return the named Civilization, or null
	*/
	public static Civilization get(String name) {
		for (Iterator i=iterator(); i.hasNext(); ) {
			Civilization civ = (Civilization)i.next();
			if (civ.getName().equalsIgnoreCase(name))
				return civ;
		}
		return null;
	}

	/**
	* returns the requested civilization name if it is free, otherwise a new name
	*
	* @param name - the requested name
	* @return either the name or a newly generated name
	*/
	public static String getNewCivilization(String name) {
		if (get(name) == null) {
			// if the name is not taken, just leave it alone
			return name;
		} else {
			// otherwise, make a new name
			return newCivilizations.getName();
		}
	}

	public static void issueOrders() {
		for (Iterator i = iterator(); i.hasNext(); ) {
			Civilization civilization = (Civilization) i.next();
			if (civilization.isAlive())
				civilization.getAI().issueOrders();
		}
	}

	public static void setMapKnowledge() {
		MapAI.setMapKnowledge();
	}

	public static void carryOutOrders() {
		for (Iterator i = iterator(); i.hasNext(); ) {
			Civilization civilization = (Civilization) i.next();
			civilization.getAI().carryOutOrders();
		}
	}

	public static boolean gameEnded() {
		// the game-wide victory condition
		Victory gameVictory = Victory.getInstance();
		if (gameVictory != null && gameVictory.gameEnded()) {
			return true;
		}
		// the victory conditions of each civilization
		boolean won = false;
		boolean lost = false;
		for(Iterator i = iterator(); i.hasNext(); ) {
			Civilization civilization = (Civilization)i.next();
			Victory victory  = civilization.getVictory();
			if ((victory != null) && victory.gameEnded()) {
				won = true;
				lost = lost || victory.civilizationHasLost();
			}
		}
		if (lost) {
			return true;
		}
		return won;
	}

	public static void listBySquares(TaskForceList list) {
		for (Iterator i = iterator(); i.hasNext(); ) {
			Civilization civilization = (Civilization) i.next();
			civilization.getHighCommand().addTaskForceToList(list);
		}
	}

	///////////////////////////////////////////////////////////////
	//
	// START UP
	//
	///////////////////////////////////////////////////////////////

	public static Object select() {
		Object scenario = new DisplayList(Pictures.getLogo(), "Select the scenario", civilizations, new String[] { "Computer only" }).getResult();
		if (scenario == null)
			Exit.direct();
		return scenario;
	}

	public static void add(Civilization civilization) {
		civilizations.add(civilization);
	}

	public static void newGame() {
		civilizations.clear();
	}

	private static final Color PURPLE = new Color(128, 0, 255);
	private static final Color ORANGE = new Color(255, 165, 0);
	private static final Color GREEN = new Color(0, 128, 0);
	private static final Color DARKGREEN = new Color(0, 100, 0);
	private static final Color LIME = new Color(0, 255, 0);
	private static final Color AQUAMARINE = new Color(127, 255, 212);
	private static final Color ALICEBLUE = new Color(240, 248, 255);
	private static final Color BEIGE = new Color(245, 245, 220);
	private static final Color GOLD = new Color(255, 215, 0);
	private static final Color HOTPINK = new Color(255, 105, 180);
	private static Color[] colors = new Color[] {GREEN, ORANGE, Color.cyan, Color.magenta, Color.yellow, LIME, Color.black, Color.pink, Color.white, PURPLE, DARKGREEN, BEIGE, ALICEBLUE, AQUAMARINE, Color.darkGray, GOLD, HOTPINK};

	public static void assignColors() {
		int index = 0;
		for (Iterator i = iterator(); i.hasNext(); ) {
			CivilizationClass civilization = (CivilizationClass)i.next();
			if (Player.has(civilization)) {
				// this is the player, give him the blue color
				civilization.setColor(Color.blue);
			} else {
				// this is a computer, assign one of the colors
				civilization.setColor(colors[index++]);
				if (index >= colors.length) index = 0;
			}
		}
	}

	// gives a new civilization a high command with a random military attitude, a ruler and a color
	public static void initNewCiv(CivilizationClass civilization) {
		HighCommandClass highCommand = new HighCommandClass();
		highCommand.setCivilization(civilization);
		MilitaryAttitude attitude = MilitaryAttitude.random();
		HighCommandPlan plan = new HighCommandPlan(attitude);
		highCommand.addPlan(plan);
		civilization.setHighCommand(highCommand);

		Person ruler = new Person();
		ruler.setName(new StringBuffer().append("Ruler of the ").append(civilization.getName()).toString());
		civilization.getGovernment().setRuler(ruler);

		int index = civilizations.size();
		if (index >= colors.length) index = 0;
		civilization.setColor(colors[index]);
	}

}
