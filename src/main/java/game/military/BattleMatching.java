package game.military;

import game.interfaces.Civilization;
import game.interfaces.Square;
import game.libraries.general.Rand;
import game.libraries.output.Output;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * This class will take care of all actual fighting part of a battle. This will basically take care of everything some time is spent to in the fight.
 *
 */
public class BattleMatching {
	/**
	 * Collections of the forces engaged in combat 
	 */
	private ArrayList attackerFrontLine= new ArrayList(), defenderFrontLine= new ArrayList();
	private ArrayList attackerSupport= new ArrayList(), defenderSupport= new ArrayList();
	private ArrayList breachers= new ArrayList();
	private ArrayList attackerReserve= new ArrayList(), defenderReserve= new ArrayList();
	private ArrayList elementsToRemove= new ArrayList();
	/**
	 * Civilization affiliation, used to build the Combat reports 
	 */	
	private Civilization civ1, civ2;
	/**
	 * Storing the supporting fire strength, since it might alter during the combat.
	 */
	float fireSupport1 = 0.0f, fireSupport2 = 0.0f;
	/**
	 * Smallest frontage indicates how many units fit in to the same field.
	 */
	private float smallest = 1000000;
	/**
	 * Square on which the fight takes place. 
	 */
	private Square square;
	/**
	 * Siege, that keeps track of wall damage and breaches. Can be Null, if not used to assault a city.
	 */
	private Siege siege;
	/**
	 * Current range for ranged weapons. Markes the range on which everything shoots currently.
	 * LONG_RANGE should be the farthest range. Everything that get's lovely hit by a LONG_RANGE projectile is marked for closer investigation (of swords and stuff).
	 */
	private BattleRange range = BattleRange.LONG_RANGE;

	/**
	 * Long range weaponry might bring the battle forward, fuelling it with intensity, like fireballs into an emotional fire.
	 * note that a battle can only start at LONG_RANGE
	 */
	private float moveInRange = 0.0f;
	/**
	 * Counter on howmany rounds the fight has already lasted.
	 */
	private int round = 0;
	/**
	 * Memory for the amount of health power, that was lost while fighting at distance. Used to build the Combat reports.
	 */
	private float longRangeDamage1 = 0.0f, longRangeDamage2 = 0.0f;
	/**
	 * If the input is a calculated combat, not a real one, isReal will be set to false, to prevent bonusses to be applied or kept.
	 */
	boolean isReal;

	/**
	 * the Battle matching takes care of the internal combat. 
	 * It will sensbly depoy the forces into Battle lines and try to survive if one unit collapses.
	 * It can change its disposition to the circumstances.
	 * @param attackers	Collection of Elements: the attacking army 
	 * @param defenders	Collection of Elements: the defending army 
	 * @param current	the square, on which the combat takes place
	 * @param takeWeath	whether this is a real fought battle and not a calculated one
	 * @param sieg 		The Siege, which needs to be untiden before an assault on a city is possible 
	 */
	public BattleMatching(Collection attackers, Collection defenders, Square current,boolean takeWeath, Siege sieg) {
		isReal = takeWeath;
		square = current;
		siege = sieg;
		deploy(attackers,defenders);
		Iterator it = attackers.iterator();
		// Each side's civilization is taken from its first element.
		if(it.hasNext()) civ1 = ((Element)it.next()).getCivilization();
		it = defenders.iterator();
		if(it.hasNext()) civ2 = ((Element)it.next()).getCivilization();
	}
	/**
	 * Deploy both army for combat.
	 * @param attackers	Collection of Elements: the attacking army 
	 * @param defenders	Collection of Elements: the defending army 
	 */
	private void deploy(Collection attackers, Collection defenders) {
		int attAm = attackers.size();
		int defAm = defenders.size();
		// With an empty side all lines stay empty, so combat returns false at once and winner
		// falls back to civ2.
		if(attAm==0 || defAm==0) return;	//no fight without armies
		//Initializing the attributes to fit the armies into their places
		attackerFrontLine = new ArrayList(attAm);
		attackerSupport = new ArrayList(attAm);
		attackerReserve = new ArrayList(attAm);
		defenderFrontLine = new ArrayList(defAm);
		defenderSupport = new ArrayList(defAm);
		defenderReserve = new ArrayList(defAm);
		int diff = defAm - attAm;
		if(diff>0) { } else { diff = 1-diff; }
		//should they really fight?
		if (!shouldTheyFight(attackers, defenders)) { return; } 
		
		//Can't start fighting without setting all up before
		initialSetup(defenders,defenderFrontLine,defenderSupport,defenderReserve,null);
		//During a siege the attackers need to to breach the wall, the order by which a unit tries to does so is order of attacking
		if(null!=siege) {
			// Under siege the attackers are not matched here, but combat calls matchThem every
			// round.
			initialSetup(attackers,attackerFrontLine,attackerSupport,attackerReserve,breachers);
		} else { //Neutral fight, can already fire at each other
			initialSetup(attackers,attackerFrontLine,attackerSupport,attackerReserve,null);
			//now they have to match each other
			matchThem();			
		}
	}	
	/**
	 * Check, whether they should fight against each other.
	 * @param attackers	Collection of Elements: the attacking army 
	 * @param defenders	Collection of Elements: the defending army 
	 * @return if they want to fight.
	 */
	private boolean shouldTheyFight(Collection attackers, Collection defenders) {
		Iterator it1 = attackers.iterator();
		Iterator it2 = defenders.iterator();
		float ap = appraiseStrength(it1), dp = appraiseStrength(it2);
		boolean stillItis = false;
		// Both strengths are non-zero here, so both ratios below are finite.
		if (ap!=0 && dp!=0 ) { //Absurd to try to "fight" somebody that is completely eaten up
			//Check on attacker's morale are reduced since he has to percive his chances rather high
			if(checkAttacker(attackers, ap/dp)) {
				//defenders morale is relevant if he wants to hide behind city walls etc.
				if(checkDefender(defenders, dp/ap)) { stillItis = true; }
			}
		}
		return stillItis;
	}
	/**
	 * These two methods simply compute the respective factors and decide, 
	 * if the units want to do what they should, i.e. attack or defend.
	 */
	private boolean checkAttacker(Collection attackers, float ratio) {
		boolean willedToAttack = false;
		if(true == wantsToFight(attackers,ratio,true)) willedToAttack = true;
		else willedToAttack = Rand.nextBoolean(0.75f);
		return willedToAttack;
	}	
	private boolean wantsToFight(Collection elements, float ratio, boolean attacker) {
		Iterator it = elements.iterator();
		float opinion = 0.0f;
		if (attacker) {
			while(it.hasNext()) {
				opinion += ((Element)it.next()).getCurrentOrder().getOddsToAttack();
			}
		} else {
			while(it.hasNext()) {
				opinion += ((Element)it.next()).getCurrentOrder().getOddsToDefend();
			}
		}
		// Callers pass only non-empty collections, so this never divides by zero.
		opinion/=elements.size();
		boolean willedToFight = false; 
		// A side fights when its average order odds are at most its strength ratio. For example,
		// average odds 1.5 against ratio 2 means it fights.
		if(opinion<=ratio) willedToFight = true;
		return willedToFight;
	}
	private boolean checkDefender(Collection defenders, float ratio) {
		//So far it's no option for the defenders morale not to fight.
		return true;
	}	
	/**
	 * Distribute the attacking and defending elements into all three lines.
	 * @param elements	Collection of Elements: the army to be distributed 
	 * @param front		ArrayList of Elements: the front line 
	 * @param support	ArrayList of Elements: the supporting second back line 
	 * @param reserve	ArrayList of Elements: the defending third back line 
	 * @param breach	ArrayList of Elements: the breaching units, who order themselves to breach the wall 
	 */
	private void initialSetup(Collection elements, ArrayList front, ArrayList support, ArrayList reserve, ArrayList breach) {
		Iterator it = elements.iterator();
		Element currElem;
		while(it.hasNext()) {
			currElem = (Element)it.next();
			// Breachers also keep their place in the battle lines.
			if(breach!=null) if(currElem.allows(BreachOrder.ORDER)) { breach.add(currElem); }
			int place=currElem.getCurrentOrder().getPreferredPosition();
			if(place==0) {
				front.add(currElem);	//simply add it to the front
			} else if(place==1) {	//side forces into second row
				support.add(currElem);
			} else {
				reserve.add(currElem);
			}
		}
		int frontSize=front.size(), 
		supportSize=support.size(), 
		reserveSize=reserve.size();
		Element temp=null;
		// The army is non-empty, so when support is empty the reserve must hold someone.
		if(frontSize==0) { //Empty front line: someone has to move forward
			if (supportSize==0 && reserveSize>0) { 
				front.add(reserve.get(0)); 
				reserve.remove(0); 
				reserveSize--; 
			} else { //otherwise, the vanguard takes first place
				front.add(support.get(0));	
				support.remove(0); 
				supportSize--;
			}
		}
		// An empty support line is filled from the reserve.
		if(supportSize==0 && reserveSize>0) { 
			support.add(reserve.get(0)); 
			reserve.remove(0); 
		}
	}
	/**
	 * Try to find a combat setting that suits both armies an decides how to settle in best for the combat and how to use it's surrounding terrain.
	 */
	private void matchThem() {
		// This resets the minimum before the two getFrontage calls below lower it again to the
		// narrowest front-line element.
		smallest = 500; //TODO: Set to real value sometime later. At the moment treat as always fitting
		float attFr = getFrontage(attackerFrontLine), defFr = getFrontage(defenderFrontLine);
		boolean change = false;
		if(attFr>defFr+smallest) {
			change = bringBackSupport(defenderFrontLine,defenderSupport,(attFr-defFr));
		} else if (defFr>attFr+smallest) {
			change = bringBackSupport(attackerFrontLine,attackerSupport,(defFr-attFr));
		}
		// A true result means at least one element moved, since this is only reached when the gap
		// exceeds smallest. Recursion therefore ends once the gap closes or support runs out.
		if(change) { matchThem(); }
	}
	/**
	 * Try to extend the frontLine by bringing back some support force units.
	 * @param front		ArrayList of Elements: the front line 
	 * @param support	ArrayList of Elements: the supporting second back line 
	 * @param length 	needed frontage length 
	 */
	private boolean bringBackSupport(ArrayList front, ArrayList support, float length) {
		int ssize;
		float left = length;
		Element temp;
		// Support elements are pulled from the end of the list until the remaining gap is no wider
		// than the narrowest element.
		while(!support.isEmpty() && left>smallest) {
			ssize = support.size()-1;
			temp = (Element) support.get(ssize);
			left-=getFrontage(temp);
			front.add(temp);
			support.remove(ssize);
		}
		if(left>smallest) { //failed
			return false;
		} else {
			return true;
		}
	}
	/**
	 * @param e	Element: an element
	 * @return the frontage of this element
	 */
	private float getFrontage(Element e) {
		return e.getDispersion();
	}
	/**
	 * @param e	Element: an element
	 * @return the flanking frontage of this element
	 */
	private float getFlankingFrontage(Element e) {
		return e.getFlankingDispersion();
	}
	/**
	 * @param c Collection of Elements, that have frontages
	 * @return their summed up frontage
	 */
	private float getFrontage(Collection c) {
		Iterator it = c.iterator();
		float front=0.0f, temp;
		Element e;
		while(it.hasNext()) {
			e = (Element)it.next();
			temp = getFrontage(e);
			front+=temp;
			// This is a side effect: every frontage sum can lower smallest.
			if(smallest>temp) smallest = temp;
		}
		return front;
	}
	/**
	 * Support fired into the front fight and shall thus be added to the fight's strength.
	 */
	public void fireSupport() {
		Element e;
		fireSupport1 = 0;
		Iterator it = attackerSupport.iterator();
		while(it.hasNext()) {
			e = (Element) it.next();
			// While the wall stands, attacker breachers in support add no fire.
			if(siege==null || siege.isBreached() || !breachers.contains(e)) {
				fireSupport1+= e.getDistanceStrength();
			}
		}
		int fsize = attackerFrontLine.size();
		// Fire support is spread per front-line element.
		if(0!=fsize) fireSupport1/=(float)fsize;
		fireSupport2 = 0;
		it = defenderSupport.iterator();
		while(it.hasNext()) {
			e = (Element) it.next();
			fireSupport2+= e.getDistanceStrength();
		}
		fsize = defenderFrontLine.size();
		if(0!=fsize) fireSupport2/=(float)fsize;
	}
	/**
	 * Do one round of the actual combat 
	 * @param ablt1 Strength modifier in percent. Positive values strengthen the attacker, negative ones the defender.
	 * @param ablt2 Defense bonus. Positive values go to the attacker, negative ones to the defender.
	 * @return if the combat can continue
	 */
	public boolean combat(float ablt1, float ablt2) {
		round++;
		if(attackerFrontLine==null || defenderFrontLine==null) return false;
		if(attackerFrontLine.isEmpty() || defenderFrontLine.isEmpty()) return false;
		// A fight ends once the round limit is reached, even if both lines still hold elements.
		if(round > MilitaryConstants.getMaxRoundsOfFight()) return false; //Round limit reached

		if(attackerFrontLine.isEmpty() || defenderFrontLine.isEmpty()) return false;
		
		matchThem();
		if(isReal) Output.combat.println("Fight at range "+range+" with "+attackerFrontLine.size()+" vs "+defenderFrontLine.size()+" elements."); 
		frontFight(ablt1, ablt2);
		
		
		ArrayList att = new ArrayList();	att.addAll(attackerFrontLine);	att.addAll(attackerSupport);	att.addAll(attackerReserve);
		ArrayList def = new ArrayList();	def.addAll(defenderFrontLine);	def.addAll(defenderSupport);	def.addAll(defenderReserve);
		Iterator iter1 = att.iterator(), iter2 = def.iterator();
		Element temp;
		float strength1 = 0.0f, strength2 = 0.0f;
		while(iter1.hasNext()) {
			temp = (Element)iter1.next();
			strength1+=temp.getAttackStrength(range);
		}
		while(iter2.hasNext()) {
			temp = (Element)iter2.next();
			strength2+=temp.getAttackStrength(range);
		}		
		//Used to compute influx needed to change range.
		BattleRange rangeTemp = range.getNextRange();
		float attsum2 =0.0f, defsum2 = 0.0f;
		iter1 = att.iterator();
		iter2 = def.iterator();
		while(iter1.hasNext()) {
			temp = (Element)iter1.next();
			attsum2+=temp.getAttackStrength(rangeTemp);
		}
		while(iter2.hasNext()) {
			temp = (Element)iter2.next();
			defsum2+=temp.getAttackStrength(rangeTemp);
		}
		
		float prop = 1.0f;
		//TODO: Remember to prevent range changes of the melee occurs, since this is no actual range.
		if(0.0f!=strength2 && 0.0f!=strength1) prop = strength1/strength2;
		iter1 = attackerFrontLine.iterator();
		iter2 = defenderFrontLine.iterator();
		//Initiate morale check
		while(iter1.hasNext()) {
			checkMorale((Element)iter1.next(), prop);
		}
		// Defenders are judged by the inverse ratio.
		if(0.0f!=prop) prop = 1.0f/prop;
		while(iter2.hasNext()) {
			checkMorale((Element)iter2.next(), prop);
		}
		range = changeRange(strength1, attsum2, strength2, defsum2, ablt1);
		clearDeadAndFled();
		return true;
	}
	
	private void frontFight(float ablt1, float ablt2) {
		int asize = attackerFrontLine.size(), dsize = defenderFrontLine.size();
		int i=0, j=0;
		Element atte, deff; 
		float offset1 = 0.0f, offset2 = 0.0f, front1, front2, front;
		int i2 = 0,  j2 = 0;
		// Both front lines are walked in order, like a merge, pairing overlapping stretches of
		// width. Whichever element's width is used up advances.
		while(i<asize && j<dsize) {
			atte = (Element) attackerFrontLine.get(i);
			deff = (Element) defenderFrontLine.get(j);
			front1 = getFrontage(atte);
			front2 = getFrontage(deff);
			// A partly used element keeps its place, and only its unused width counts. Only one
			// side's remainder is subtracted per step.
			if(i2==i) { front1-=offset1; }
			else if(j2==j) { front2-=offset2; }
			front = (front1<front2) ? front1 : front2;
			if(front!=0) {
				// The narrower side gets ratio 1 and the wider side more than 1. For example,
				// widths 3 and 1 give ratios 3 and 1, so the wide element hits with a third of its
				// weight.
				partialFight(atte,deff,front1/front,front2/front, ablt1, ablt2);
			} else {
				System.out.println("Fight with frontage-less units aborted!");
				// Zero shared frontage would make the ratios above divide by zero, so the round is
				// aborted with an exception.
				throw new NullPointerException("Null army: no frontage available");
			}
			
			offset1+=front;
			offset2+=front;
			i2 = i;
			j2 = j;
			if(offset1>=front1) { i++; offset1=0.0f; }
			if(offset2>=front2) { j++; offset2=0.0f; }
		}
		if(null==siege) {
			if(i<asize) {
				flankAttack(attackerFrontLine,i,defenderSupport,defenderFrontLine,defenderReserve,  ablt1, ablt2 );
			}
			if(j<dsize) {
				// Defender overlap flanks too, with both modifiers negated because the roles are
				// swapped in partialFight.
				flankAttack(defenderFrontLine,j,attackerSupport,attackerFrontLine,attackerReserve, -ablt1,-ablt2 );
			}
		} else { //try breaching the wall
			Element e;
			Iterator it = breachers.iterator();
			while(it.hasNext()) {
				e = (Element)it.next();
				siege.breachWall(e);
			}
		}
	}
	
	/**
	 * Elements left over in the front line attack the opponent's support, then its front line from the other end,
	 * then its reserve.
	 */
	private void flankAttack(	ArrayList flanking, int start, ArrayList unintFlank, 
  								ArrayList uninterFront, ArrayList uninterReserve, 
  								float ablt1, float ablt2 	) {	
		int count2 = 0;
		int lastCount1 = start, lastCount2 = 0;
		
		int asize = flanking.size();
		float offset1 = 0.0f, offset2 = 0.0f;
		
		Element ae, ue;
		float front, temp1, temp2, ratio1, ratio2;
		ArrayList current = unintFlank;
		
		for(int i=start;i<asize;) {
			ae = (Element) flanking.get(i);
			if(current==unintFlank) {
				if(count2>=current.size()) {
					current = uninterFront;
					// This reverses the opponent's real front line in place, so the flank works
					// from its far end. The new order persists into the other flankAttack call and
					// into later rounds.
					Collections.reverse(uninterFront);
					count2 = 0;
					lastCount2 = -1;
				}
			}
			if(current==uninterFront) {
				if(count2>=current.size()) {
					current = uninterReserve;
					count2 = 0;
					lastCount2 = -1;
				}
			}
			if(current==uninterReserve) {
				// Support, front and reserve are all exhausted, so the leftover flankers have
				// nothing left to hit.
				if(count2>=current.size()) return;
			}
			ue = (Element) current.get(count2);
			temp1 = getFlankingFrontage(ae);
			temp2 = getFrontage(ue);
			if(lastCount1==i) { temp1-=offset1; } 
			else if(lastCount2==count2) { temp2-=offset2; } 
			front = (temp1<temp2) ? temp1 : temp2;
			ratio1 = temp1/front;
			ratio2 = temp2/front;
			// Front-line elements hit from the flank get defense 0, so partialFight skips their
			// counter-hit.
			if (current==uninterFront) { ratio2 = 0.0f; }
			partialFight(ae,ue,ratio1,ratio2,ablt1,ablt2);
			offset1+=front;
			offset2+=front;
			lastCount1 = i;
			lastCount2 = count2;
			if(offset1>=temp1) { i++; offset1 = 0.0f; }
			if(offset2>=temp2) { count2++; offset2 = 0.0f; }
			if(lastCount1!=i && lastCount2!=count2) { offset1 = 0.0f; offset2 = 0.0f; }
		}

	}
	
	static float appraiseStrength(Iterator it) {
		float temp, out = 0;
		Element e;
		while(it.hasNext()) {
			e = (Element)it.next();
			temp = e.getAttackStrength();
			temp = Math.max(temp, e.getDistanceStrength());
			// The appraisal is the better of melee and distance strength, times defence, armour
			// and health.
			temp*=e.getDefenseStrength()*e.getArmor()*e.getHealth();
			out+=temp;
		}
		return out;
	}
	
	/**
	 * Direct combat between 2 elements. The strength should not just be the number of elements.
	 * @param attacker The attacking element
	 * @param defender The defending element
	 * @param offense The strength of the offensive
	 * @param defense	The strength of the defense
	 */
	private void partialFight(Element attacker, Element defender, float offense, float defense, float ablt1, float ablt2) {
		//TODO: *=TerrainBonus
		float atk = attacker.getAttackStrength(range) * attacker.getMobility(square)/attacker.getMobility() + (civ1.equals(attacker.getCivilization()) ? fireSupport1 : fireSupport2);
		float def = defender.getAttackStrength(range) * defender.getMobility(square)/defender.getMobility() + (civ1.equals(defender.getCivilization()) ? fireSupport1 : fireSupport2);
		if (isReal) {
			atk*= MilitaryTurn.getMultiplier( attacker.getCivilization() );
			def*= MilitaryTurn.getMultiplier( defender.getCivilization() );
		}
		// Positive ablt1 raises attack, for example 20 gives ×1.2. Negative ablt1 raises defence
		// instead, for example -20 gives def ×1.2.
		if(ablt1>0) {	atk*= 1+ablt1/100.0f;	} else {	def*= 1-ablt1/100.0f;	}
		float atkBonus = (ablt2>0) ? ablt2 : 0.0f;
		float defBonus = (ablt2<0) ? -1*ablt2 : 0.0f;
		//an unbreached wall replaces the defender's bonus
		if(siege!=null && !siege.isBreached()) {
			defBonus = siege.getDefenderFortBonus();
		}
		float atkmatch = (attacker.getDefenseStrength()+attacker.getTraining()+attacker.getExperience()+attacker.getCurrentOrder().getDefenseBonus()+atkBonus)
				* computeArmor(attacker.getArmor(), defender.getArmorPen());
		float defmatch = (defender.getDefenseStrength()+defender.getTraining()+defender.getExperience()+defender.getCurrentOrder().getDefenseBonus()+defBonus)
				* computeArmor(defender.getArmor(), attacker.getArmorPen());
		//As a note: I am rather uncertain about how this computation really turns out. So please be careful with changes with this.
		if(offense!=0) hit(attacker, defender, atk / defmatch / offense / MilitaryConstants.getDamageDivider() );
		if(defense!=0) hit(defender, attacker, def / atkmatch / defense / MilitaryConstants.getDamageDivider() );
	}
	
	private void hit(Element att, Element defe, float damage) {
		if(siege!=null && !siege.isBreached()) {
			// Breachers deal no damage while the wall is unbreached.
			if(breachers.contains(att)) {
				//breached? odds to beat wall with bare hands are simply too low
				return;
			}
		}
		
		// Each hit lands with odds 0.3 plus 0.04 per point of training and experience. For
		// example, training 3 and experience 2 give 0.5.
		float odds = 0.3f + 0.04f*(att.getTraining()+att.getExperience());
		if(Rand.nextBoolean(odds)) {
			float temp = defe.takeDamage(damage);
			if( BattleRange.MELEE != range.getNextRange() ) {
				if(civ1.equals(defe.getCivilization())) {
					longRangeDamage1+=damage-temp;
				} else {
					longRangeDamage2+=damage-temp;
				}
			}
			if(defe.isDead()) {
				// Dead elements stay in their lines until clearDeadAndFled at the end of the
				// round. Duplicate entries are harmless there.
				elementsToRemove.add(defe);
			}
		}
	}
	
	private void checkMorale(Element e, float prop) {
		float morale = e.getModifiedMorale(square)+e.getHealthRatio();
		// Only elements whose modified morale plus health ratio is below 1 can flee.
		if(morale<1.0f) {
			float odds = 0.0f;
			if(prop!=0) {
				// Flight odds fall as this side's strength ratio rises: prop 1 gives 0.6, prop 2
				// gives 0.35. A zero ratio gives no flight.
				odds = 0.1f + 0.5f/prop;
			}
			if(Rand.nextBoolean(odds)) {
				elementsToRemove.add(e);
			}
		}
		
	}
	
	private float computeArmor(float arm, float pen) {
		float armor;
		armor = arm-pen;
		// The armour factor never drops below 1, so penetration can't zero or flip the divisor in
		// partialFight.
		return (armor>1) ? armor : 1;
	}
	
	private String deploymentInfo() {
		String out = "Deployment for battle:\nFront line:";
		Iterator it = attackerFrontLine.iterator();
		while(it.hasNext()) {
			out+="\t"+it.next();
		}
		it = attackerSupport.iterator();
		if(it.hasNext()) {
			out+="\nSupported by:";
			while(it.hasNext()) {
				out+="\t"+it.next();
			}
		}
		it = attackerReserve.iterator();
		if(it.hasNext()) {
			out+="\nWith reserves:";
			while(it.hasNext()) {
				out+="\t"+it.next();
			}
		}
		
		out+="\nAgainst frontLine:";
		it = defenderFrontLine.iterator();
		while(it.hasNext()) {
			out+="\t"+it.next();
		}
		it = defenderSupport.iterator();
		if(it.hasNext()) {
			out+="\nSupported by:";
			while(it.hasNext()) {
				out+="\t"+it.next();
			}
		}
		it = defenderReserve.iterator();
		if(it.hasNext()) {
			out+="\nWith reserves:";
			while(it.hasNext()) {
				out+="\t"+it.next();
			}
		}
		return out;
	}
	
	public Civilization winner() {
		// An empty front line loses regardless of support or reserve.
		if(attackerFrontLine==null || attackerFrontLine.isEmpty()) { return civ2; }
		if(defenderFrontLine==null || defenderFrontLine.isEmpty()) { return civ1; }
		
		ArrayList att = new ArrayList();	att.addAll(attackerFrontLine);	att.addAll(attackerSupport);	att.addAll(attackerReserve);
		ArrayList def = new ArrayList();	def.addAll(defenderFrontLine);	def.addAll(defenderSupport);	def.addAll(defenderReserve);
		float ap = appraiseStrength(att.iterator()), dp = appraiseStrength(def.iterator());
		if(0.0f==dp) return civ1;
		if(0.0f==ap) return civ2;
		float prop = ap/dp;
		if(wantsToFight(att,prop,true))  {
			if(false==wantsToFight(def,1/prop,false)) return civ1;
		} else return civ2;
		// Null means both sides still want to fight.
		return null;
	}
	
	private BattleRange changeRange(float a1, float a2, float d1, float d2, float ran ) {
		if(BattleRange.MELEE==range) return range;
		// A side whose strength at the next range is at least its current strength advances by its
		// front line's average mobility. The defender adds 1 more.
		if(a1<=a2) { moveInRange+=getMobility(attackerFrontLine); }
		if(d1<=d2) { moveInRange+=getMobility(defenderFrontLine)+1; }
		// Once the accumulated advance exceeds the gap between ranges, the fight steps one range
		// closer, and the excess carries over.
		if(moveInRange>MilitaryConstants.getDistanceBetweenRanges()) {
			moveInRange-= MilitaryConstants.getDistanceBetweenRanges();
			if(BattleRange.MELEE==range.getNextRange()) showEndDistanceInfo();
			return range.getNextRange();
		} else {
			return range;	
		}
	}
	
	private void clearDeadAndFled() {
		attackerFrontLine.removeAll(elementsToRemove);
		defenderFrontLine.removeAll(elementsToRemove);
		attackerSupport.removeAll(elementsToRemove);
		defenderSupport.removeAll(elementsToRemove);		
		attackerReserve.removeAll(elementsToRemove);
		defenderReserve.removeAll(elementsToRemove);
		breachers.removeAll(elementsToRemove);
		elementsToRemove.clear();
	}
	
	private float getMobility(ArrayList elements) {
		Iterator iter = elements.iterator();
		int count = 0;
		float mobility = 0.0f;
		Element e;
		while(iter.hasNext()) {
			e = (Element)iter.next();
			mobility+= e.getMobility(square);
			count++;
		}
		if(0!=count) {
			return mobility/(float)count;
		} else {
			return mobility;
		}
	}
	
	private void showEndDistanceInfo() {
		if(isReal) CombatReports.addEndDistanceEvent(square,civ1,longRangeDamage1,civ2,longRangeDamage2);
	}
}
