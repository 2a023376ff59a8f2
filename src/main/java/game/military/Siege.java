package game.military;

import game.interfaces.Square;
import game.libraries.output.Output;

import java.util.Collection;
import java.util.HashMap;

/** This static class keeps the information about every siege.
 */

public class Siege {
	private static final float SIEGE_UPPER_FACTOR = 3.0f;
	private static final float SIEGE_LOWER_FACTOR = 0.5f;

	private static HashMap sieges = new HashMap();

	/** Checks if the besiegers think of sieging the place.
	 */
	public static void checkSiege( Wall w, Collection attackers, Collection occupiers) {
		if ( w == null) return;
		// If the attackers are weaker than the upper factor times the occupiers
		if ( checkOdds( attackers, occupiers, SIEGE_UPPER_FACTOR)) {
			if ( badMorale( w)) {
				// And the attackers don't feel they can win the siege
				if ( checkOdds( attackers, occupiers, SIEGE_LOWER_FACTOR))
					surrender( attackers);
			}
			besiege( w, true);
		} else {
			besiege( w, false);
		}
	}

	/**
	 * True when the strength of a is below f times that of d; with occupiers rated 10 and factor
	 * 3, attackers rated under 30 pass.
	 */
	private static boolean checkOdds( Collection a, Collection d, float f) {
		float aStrength = BattleMatching.appraiseStrength( d.iterator());
		float dStrength = BattleMatching.appraiseStrength( a.iterator());

		return dStrength < f * aStrength;
	}

	/** Returns true if the morale of the attackers is so bad that they
	 *  don't want to besiege anymore. Currently always false.
	 */
	private static boolean badMorale( Wall w) {
		return false;
	}

	/** Done when attackers are determined not to move further.
	 */
	private static void surrender( Collection a) {
		Output.combat.println( "Besieged armies would like to surrender");
		throw new RuntimeException("Not yet implemented");
	}

	private static void besiege( Wall w, boolean b) {
		if ( b) {
			// An existing siege is kept, so its manoeuvre and fort bonus are not reset on every
			// check.
			if ( sieges.get( w) == null) {
				sieges.put( w, new Siege( w, w.getSquare()));
			}
		} else {
			sieges.remove( w);
		}
	}

	public static Siege getSiege( Wall w) {
		return (Siege) sieges.get( w);
	}

	/////////////////////////////// non static //////////////////////////////////////

	private float manoeuvre;
	private boolean assault;
	private float attackerFortBonus;
	private Wall wall;
	private Square square;

	private Siege( Wall wall, Square s) {
		manoeuvre = 0.0f;
		assault = false;
		attackerFortBonus = 0.0f;
		this.square = s;
		this.wall = wall;
	}

	/** Adjusts the manoeuvre bonus, unless the assault has already begun.
	 *  @param incBonus = the bonus for that unit. Only positive values
	 *       are added. Returns the new bonus.
	 */
	public float adjustManoeuvreOutput( float incBonus) {
		if ( assault) return manoeuvre;
		if ( incBonus > 0 ) {
			manoeuvre += incBonus;
		}
		return manoeuvre;
	}

	/** The attacking ranged siege unit's bonus. The biggest wins.
	 */
	public float adjustFortBonus( float incBonus) {
		// Keeps the largest bonus rather than a sum: bonuses 2 then 1.5 leave 2.
		attackerFortBonus = (attackerFortBonus >= incBonus) ? attackerFortBonus : incBonus;
		return attackerFortBonus;
	}

	public boolean assault() {
		// The assault starts only after some manoeuvre has been gained, and nothing here switches
		// it back off.
		if ( !assault && manoeuvre > 0) {
			assault = true;
		}
		if ( assault && Wall.getWall(square) == wall) {
			Output.combat.println( "Attackers assault enemy fortifications.");
		}
		return assault;
	}

	public float getDefenderFortBonus() {
		return wall.getDefense();
	}

	public void breachWall( Element attacker) {
		if ( isBreached()) {
			return;
		}
		float breach = attacker.getBreach();
		float pen = attacker.getArmorPen();

		float armor = wall.getArmor() - pen;
		// Clamped at 1 so penetration above the armor cannot make the divisor zero or negative;
		// breach 6, armor 5, pen 2, defense 2 gives damage 1.
		if ( armor < 1.0f) armor = 1.0f;
		float damage = breach / (armor * wall.getDefense());
		wall.takeDamage( damage);

		if ( isBreached()) {
			// Because several elements could have damaged this wall
			if ( Wall.getWall( square) == wall) {
				Output.combat.println("Wall has been breached");
				CombatReports.addBreachWallEvent( square);
			}
			Wall.removeWall( square, wall);
			// Dropping the siege makes getSiege return null for this wall afterwards.
			sieges.remove( wall);
		}
	}

	public boolean isBreached() {
		return wall.isBreached();
	}

}
