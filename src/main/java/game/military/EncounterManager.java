package game.military;

import game.interfaces.Civilization;
import game.interfaces.Combatant;
import game.interfaces.Coordinator;
import game.interfaces.Government;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.interfaces.Unit;
import game.libraries.general.Rand;
import game.libraries.output.Output;
import game.military.lists.UnitList;
import game.military.lists.Units;
import game.movement.orders.MovementOrder;
import game.people.Ethnicity;
import game.population.PopulationElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

/**
 *  This class is used to manage the conflict in a given square
 *  which an encounter which may involve skirmishes, a siege,
 *  building of forts, and a pitched battle, and generates the events to
 *  follow the progress.
 */
public class EncounterManager extends Observable implements Observer {
   /**
    *  Determines whether militia appear in conflicts
    */
    public static boolean PATROL = true;
   /**
    *  Determines whether this game is real, or simply tentative trial
    *  of what would happen if combat really did occur.
    */
       private boolean isReal = true;
   /**
    *  Attackers in field
    */
    private ArrayList attackers;
   /**
    *  Defender in field
    */
    private ArrayList defenders;

    public EncounterManager() {}
    /**
     *  Parametrized Constructor
     */
    public EncounterManager(boolean r) { isReal = r; }

    /**
     * Units are mapped to squares once per tick, before any square is managed.
     */
    public void newTick() {
       Units.mapUnitsToSquares();
       Iterator squares = Coordinator.mapIterator();
       while (squares.hasNext()) {
          Square theSquare = (Square) squares.next();
          manageSquare(theSquare);
       }
    }

    public void manageSquare(Square theSquare) {
          // A land encounter takes precedence; the sea is checked only when there is none.
          Units.Encounter encounter = Units.getLandEncounter(theSquare);
          boolean onLand = true;
          if (encounter == null) {
          // check for naval combat.
             encounter = Units.getSeaEncounter(theSquare);
             if (encounter == null) {
                return;
             } else {
                onLand = false; // check for sea
             }
          }
             UnitList tf0 = encounter.tf0;
             UnitList tf1 = encounter.tf1;
          // Check for patrol
             Militias militias = checkPatrol(tf0, tf1, theSquare);
             Iterator army0Militia = militias.army0Militia;
             Iterator army1Militia = militias.army1Militia;

             Wall wall = Wall.getWall(theSquare);
             // A trial fights against a new Wall built from the real one, so the square's own Wall
             // object is not the one passed on.
             if (!isReal) wall = new Wall(wall);
          // If either defenders or militia, proceed
             if (tf1.isEmpty() && !army1Militia.hasNext()) {
                return;
             }

             Iterator sh0, sh1;
             sh0 = tf0.iterator();
             sh1 = tf1.iterator();
          // tell report listener about this event
             while (sh0.hasNext()) {
                CombatReports.addEvent(theSquare,
                 (Combatant) sh0.next());
             }
             while (sh1.hasNext()) {
                CombatReports.addEvent(theSquare,
                 (Combatant) sh1.next());
             }

          // Now we have a list off attackers, and a list of defenders
          // This function turns them into a list of elements
             attackers = tf0.listElements(true);
             defenders = tf1.listElements(true);

          // Do the same for civilizations
             Civilization c0, c1;
             c0 = tf0.getCivilization();
             c1 = tf1.getCivilization();
          // Add the militia in
             addMilitia(attackers, army0Militia, theSquare, c0);
             addMilitia(defenders, army1Militia, theSquare, c1);
          // Conflict!
             Civilization winner =
              meet(theSquare, wall, c0, c1, army0Militia, army1Militia);
             CombatReports.addWinner(theSquare, winner);
          // tell report listener about end of this event
             sh0 = tf0.iterator();
             sh1 = tf1.iterator();
             while (sh0.hasNext()) {
                CombatReports.addEndEvent(theSquare, (Combatant) sh0.next());
             }
             while (sh1.hasNext()) {
                CombatReports.addEndEvent(theSquare, (Combatant) sh1.next());
             }
    }

   /**
    *  Starts a fight. Built so that other classes can get a prediction of
    * what might happen in combat.
    *
    *  @return the winner of combat
    */
          public Civilization meet(UnitList tf0, UnitList tf1, 
                                   Square theSquare,
                                   Wall wall) {
             // Overwrites the attackers and defenders fields, which the private meet and its
             // helpers read, so calls on one instance must not overlap.
             attackers = tf0.listElements(true);
             defenders = tf1.listElements(true);
             Civilization c0, c1;
             c0 = tf0.getCivilization();
             c1 = tf1.getCivilization();
          // Check for patrol
             Militias militias = checkPatrol(tf0, tf1, theSquare);
             Iterator army0Militia = militias.army0Militia;
             Iterator army1Militia = militias.army1Militia;

             if (tf0.isEmpty() && !army1Militia.hasNext()) {
                return c1;
             }
          // Add the militia in
             addMilitia(attackers, army0Militia, theSquare, c0);
             addMilitia(defenders, army1Militia, theSquare, c1);
          // Conflict!
             return meet(theSquare, wall, c0, c1, army0Militia, army1Militia);
          }

   /**
    *   Fights. Arrays of elements in question are class variable.
    */
    private Civilization meet(Square theSquare,
                                Wall wall,
                                Civilization c0, Civilization c1,
                                Iterator army0Militia, Iterator army1Militia) {
          Iterator fighters;
          fighters = attackers.iterator();
          float force0, force1;
       // Calculate pre-battle military strengths
          {
             // Pre-battle strengths are summed before any side swap, so force0 always belongs to
             // c0 and force1 to c1, as distributeResearchPoints expects.
             float strength = 0f;
             while (fighters.hasNext()) {
                Element theElement = (Element) fighters.next();
                strength += theElement.getCost();
             }
             force0 = strength;
             strength = 0f;
             fighters = defenders.iterator();
             while (fighters.hasNext()) {
                strength += ((Element) fighters.next()).getCost();
             }
             force1 = strength;
          }
       // if either of the civs are neutral, the other side wins
          if (c0 == null) return c1;
          if (c1 == null) return c0;

       // get the civ that controls this square.
       // The default is that it is neutral -- that's
       // why we can initialize to "null".
          Civilization sqCiv = theSquare.getCivilization();
       // But if there is a wall, its controller is the default.
          if (wall != null) {
             sqCiv = wall.getCivilization();
          }
       // Now that we know who controls the square, we can order the
       // sides. The convention will be attackers, defenders.
          int combatSkill = 0;
       // If one of the two sides now controls the square
       // then put them as the defenders.
          if (c1.equals( sqCiv )) {
             combatSkill = -1;
          } else {
             if (c0.equals( sqCiv )) {
                combatSkill = -1;
                // switch sides.
                ArrayList temp = defenders;
                defenders = attackers;
                attackers = temp;
             } else {
                // neither one controls -- it's free game to everyone
             }
          }
       // Tell the reporting system who surrendered and who got the surrender.
          Civilization surrenderedTo = null;
          Civilization surrendered = null;
          // The controller of the square is the surrendering side, and the other civ receives the
          // surrender. The siege check runs before the defenders are tested for emptiness.
          if (combatSkill == -1) {
             if (sqCiv.equals( c0 )) {
                surrenderedTo = c1;
             } else {
                surrenderedTo = c0;
             }
             surrendered = sqCiv;
             checkSiege(wall);
          }

          if (isReal)
         Output.combat.println("==== Beginning of combat ====");
          String place = "Combat in "+theSquare;
          if (isReal)
         Output.combat.println(place);

       // If there are no defenders, we can stop right here.
          if (defenders.isEmpty()) {
             if (isReal) {
                Output.combat.println("Defenders "+surrendered+
                   " surrendered to "+surrenderedTo);
                Output.combat.println(
                   "==== End of combat ====");
                CombatReports.endTickEvent(theSquare);
             }
          // in this case, I know the winner.
             return surrenderedTo;
          }

       // If a siege is present, and the res of siege scans false,
       // then there will only be skirmishes around the wall.
          Siege theSiege = Siege.getSiege(wall);

      // Calculate variables used for scouting output and strength bonus.
          float scoutOutput = 0f, mNormalize = 0f;
          scoutOutput = scout(theSquare, combatSkill);
          if (isReal)
         Output.combat.println("Scout output phase: "+scoutOutput);

      // Calculate variables used in manoeuvre rounds.
          mNormalize = manoeuvre(theSquare, scoutOutput);
          // An active siege reshapes the manoeuvre output before it decides who builds forts.
          if (theSiege != null) {
             mNormalize =
              theSiege.adjustManoeuvreOutput(mNormalize);
          }

             if (isReal)
             Output.combat.println("Manoeuver output phase: "+
                      mNormalize);
             if (isReal)
         Output.combat.println();

          // Runs after manoeuvre because the sign of mNormalize picks which side builds.
          float totalFortNorm = buildForts(mNormalize, theSiege);

       // Battles now occur
          Civilization winner = null;
       // Signed square root of the scout output
          float scoutRoot = (float) (scoutOutput > 0f
                ? Math.sqrt(scoutOutput) : -Math.sqrt(-scoutOutput));
          // Without a siege the main battle is always fought; under siege only when assault() is
          // true, otherwise the winner stays null.
          if (theSiege == null) winner =
            fight(attackers, defenders,
            scoutRoot + mNormalize, totalFortNorm,
             true, theSquare, theSiege);
          else {
             if(theSiege.assault())
                winner =
                fight(attackers, defenders,
                scoutRoot + mNormalize,
                   totalFortNorm,
                   true, theSquare, theSiege);
             else {
                if (isReal) 
                    Output.combat.println(
                    "Siege proceeds with little or fights.");
             }
          }
       // Disband broken militia
          disbandMilitia(defenders, theSquare);
          disbandMilitia(attackers, theSquare);

          // force0 and force1 still follow c0 and c1 even when the lists were swapped.
          if (isReal)
          distributeResearchPoints(c0, c1, force0, force1, winner, surrendered,
                                   theSiege, theSquare);
          // These are the lists after any swap, so a0Elements may hold c1's elements.
          healWounded(winner,
                    attackers.iterator(),
                    defenders.iterator(),
                    surrenderedTo, surrendered);
          if (isReal) learn(attackers.iterator());
          if (isReal) learn(defenders.iterator());
          if (isReal) {
             CombatReports.endTickEvent(theSquare);
             Output.log.println("Outcome: winner is "+winner);
             Output.combat.println("==== End of combat ====");
          }
       return winner;
          }

         /**
          *  Fight a battle for a round
          */
          private Civilization fight(Collection c0, Collection c1,
                                     float mResult, float totalFortNorm,
                                     boolean last, Square theSquare,
                                     Siege theSiege) {
          // If there are no defenders, we can stop right here.
             if (attackers.isEmpty() || defenders.isEmpty()) return null;
             Civilization winner = assault(c0, c1, mResult, totalFortNorm, last,
                     theSquare, theSiege);
             // Only the decisive fight, with last true, moves units: the loser retreats, or with
             // no winner every side's orders are delayed. Skirmish rounds pass false and leave
             // orders alone.
             if (last) {
                if (winner != null)
                   retreat(c0, c1, winner, theSquare, theSiege);
                else 
                   delayOrders(c0, c1);
             } 
             return winner;
          }

         private void retreat(Collection c0, Collection c1, Civilization winner,
                              Square theSquare,
                              Siege  theSiege) {
             Collection vic = null;
             if (c0.isEmpty()) return;
             // The winner is compared with the civ of the first element of c0, which may be a
             // militia. If c0 won, c1 retreats, except under siege where nobody retreats;
             // otherwise c0 retreats.
             if (winner == ((Element) c0.iterator().next()).getCivilization())
                if (theSiege == null) vic = c1;
                else return;
             else vic = c0;
             Iterator iterator = vic.iterator();
             while (iterator.hasNext()) {
                Object o = iterator.next();
                Element theElement = (Element) o;
                if (theElement.isMilitia()) continue;
                Unit theUnit = theElement.getUnit();
                TaskForce owner = theUnit.getCommand();
                Square previous = owner.getPreviousSquare();
                Square final_destination = owner.getFinalSquare();
                if (previous == final_destination) {
                // If your previous square was your final destination,
                // then don't retreat.
                   continue;
                }
                // Existing orders are dropped first, so the retreat order is the only one. A unit
                // falls back to its previous square only if that square is neutral or not held by
                // an enemy; otherwise it is ordered to hold its current square.
                owner.cancelAllOrders();
                if (previous != null && 
                   ( previous.getCivilization() == null ||
                  !owner.getCivilization().isEnemy(
                                  previous.getCivilization())
                  )) {
                   owner.addOrder(new MovementOrder(owner, previous, true));
                   if (isReal)
                     Output.combat.println(""+owner.getName()+
                            " retreating to "+previous);
                } else {
                   owner.addOrder(new MovementOrder(owner, 
                                                    owner.getSquare(), 
                                                    true));
                }
             }
          }

          /**
           * Called when the decisive fight has no winner; each task force on both sides delays its
           * orders once.
           */
          private void delayOrders(Collection c0, Collection c1) {
              Iterator iterator = getCommandsFromElements(c0);
             while (iterator.hasNext()) {
                 TaskForce owner = (TaskForce) iterator.next();

                 owner.delayOrders();

                }
              iterator = getCommandsFromElements(c1);
                    while (iterator.hasNext()) {
                        TaskForce owner = (TaskForce) iterator.next();

                        owner.delayOrders();

                       }
          }

         /**
          *  Collects the distinct commands of the non-militia elements.
          */
           private Iterator getCommandsFromElements(Collection c) {
                      HashSet commands = new HashSet();
                      HashSet units = new HashSet();
                      Iterator iterator = c.iterator();
                      while (iterator.hasNext()) {
                             Object o = iterator.next();
                             Element theElement = (Element) o;
                             if (theElement.isMilitia()) continue;
                             Unit theUnit = theElement.getUnit();
                             // Several elements can share a unit and several units a task force;
                             // the sets make each task force appear once, so its orders are
                             // delayed only once.
                             if (!units.add(theUnit)) continue;
                                TaskForce owner = theUnit.getCommand();
                                commands.add(owner);
                      }
                      return commands.iterator();
            }

          private Civilization assault(Collection c0, Collection c1,
                                     float mResult, float totalFortNorm,
                                     boolean last, Square theSquare,
                                     Siege theSiege) {
          // Copy the collections into lists.
             ArrayList v0 = new ArrayList();
             ArrayList v1 = new ArrayList();
             Iterator elements = c0.iterator();
             while (elements.hasNext()) 
             {
                v0.add((Element) elements.next());
             }
             elements = c1.iterator();
             while (elements.hasNext()) 
             {
                v1.add((Element) elements.next());
             }

             BattleMatching matching = 
                new BattleMatching( v0, v1, theSquare, isReal, theSiege );
             matching.fireSupport();
          // Only the last fight keeps going until combat ends; otherwise one round is fought.
             while (matching.combat( mResult, totalFortNorm ) && last) {
             }
             // Observers hear only about the decisive fight.
             if (last) notifyObservers("Fight won by "+
                                   matching.winner());
             return matching.winner();
          }

   /**
    *  Scout for enemies
    */
          private float scout(Square theSquare, int combatSkill) {
             if (attackers.isEmpty() || defenders.isEmpty()) {
                Output.combat.println("Scout but no armies here");
                return 0f;
             }

             ScoutOrder order = ScoutOrder.ORDER;
             int victim0 = 0, victim1 = 0;
             Element theElement;
             Iterator fighters = attackers.iterator();

             Collection c0 = new ArrayList();
             Collection c1 = new ArrayList();
             while (fighters.hasNext()) {
                theElement = (Element) fighters.next();
                if (theElement.allows(order)) {
                   c0.add(theElement);
                }
                ++victim0;
             }
             fighters = defenders.iterator();
             while (fighters.hasNext()) {
                theElement = (Element) fighters.next();
                if (theElement.allows(order)) {
                   c1.add(theElement);
                }
                ++victim1;
             }

       // Calculate the strength of the scouting
             float force0 = computeScoutStrength(c0, theSquare) +
                victim0+(victim1/2);
             float force1 = computeScoutStrength(c1, theSquare) +
                victim1+(victim0/2);
             force0 = (float) Math.sqrt( force0 );
             force1 = (float) Math.sqrt( force1 );
          // Advantage bonus for combat
             float advantageBonus = 15f;
             if (combatSkill > 0)
                force0 += advantageBonus;
             else if (combatSkill < 0)
                force1 += advantageBonus;
          // Return the difference for explicit combat
             return force0 - force1;
          }

         /**
          *  Sum of mobility and health of the given elements.
          */
          private float computeScoutStrength( Collection c, Square theSquare )
          {
             float retValue = 0f;
             Element theElement = null;
             Iterator fighters = c.iterator();
             while (fighters.hasNext()) 
             {
                theElement = (Element) fighters.next();
                retValue +=
                   theElement.getMobility(theSquare)
                    + theElement.getHealth();
             }
             return retValue;
          }


   /**
    *  Manoeuvre
    */
          private float manoeuvre(Square theSquare, float scoutOutput) {
             if (attackers.isEmpty() || defenders.isEmpty()) {
                if (isReal)
                Output.combat.println("Manoeuvre but no armies here");
                return 0f;
             }
             SkirmishOrder order = SkirmishOrder.ORDER;
             Element theElement;
             Iterator fighters = attackers.iterator();

             ArrayList c0 = new ArrayList();
             ArrayList c1 = new ArrayList();
             while (fighters.hasNext()) {
                theElement = (Element) fighters.next();
                if (theElement.allows(order)) {
                   c0.add(theElement);
                }
             }
             fighters = defenders.iterator();
             while (fighters.hasNext()) {
                theElement = (Element) fighters.next();
                if (theElement.allows(order)) {
                   c1.add(theElement);
                }
             }

       // Perform skirmish rounds.
             int myRounds = numberOfManoeuvreRounds();
             if (isReal) {
                if (c0.size() + c1.size() > 0) {
                   Output.combat.println("Skirmishing between "+
                      c0.size()
                       +" and "+c1.size()+
                           " elements. "+myRounds+" rounds of fighting");
                }
            }
             for (int i = 1; i <= myRounds; ++i) {
                // Each skirmish round is a single round, since last is false, with no fort bonus
                // and one hundredth of the scout output: 20 becomes 0.2.
                fight(c0, c1, scoutOutput / 100, 0f, false, theSquare, null);
             }
       // Calculate the strength of the skirmishing
             float m0 = manoeuvreValue(c0, attackers, scoutOutput, theSquare);
             // The defenders see the scout output with the opposite sign.
             float m1 = manoeuvreValue(c1, defenders, -scoutOutput, theSquare);
             m0 = (float) Math.sqrt( m0 );
             m1 = (float) Math.sqrt( m1 );
       // Return the difference for explicit combat
             float m = m0-m1;
             if (isReal)
            Output.combat.println("Manoeuvre output = "+m);
             return m;
          }


   /**
    *  Specifies how many rounds of fighting between elements of an army
    *  take place, by soldiers scrapping
    */
          private int numberOfManoeuvreRounds() {
             int rounds = 1;
             float strength = 0.3f;
             float accel = 0.1f;
             // At least one round is fought; the strength passed to Rand.nextBoolean starts at 0.3
             // and grows by 0.1 with each extra round.
             while (!Rand.nextBoolean(strength)) {
                strength+=accel;
                rounds++;
             }
             return rounds;
          }

   /**
    *  Manoeuvre value
    */
          private float manoeuvreValue(Collection a, Collection d, float s,
                                       Square theSquare) {
             float value = 0f;
             {
                Iterator iterator = a.iterator();
                while (iterator.hasNext()) {
                   Object o = iterator.next();
                   Element theElement = (Element) o;
                   if (!theElement.isDead()) {
                      value += theElement.getMobility(theSquare)/2f;
                   }
                }
             }

             {
                Iterator iterator = d.iterator();
                while (iterator.hasNext()) {
                   Object o = iterator.next();
                   Element theElement = (Element) o;
                   if (!theElement.isDead()) {
                      value += 2f;
                   }
                }
             }

             // Living skirmishers add half their mobility and each living member of the whole army
             // adds 2; the sum is scaled by 1 + s/100, so s = 20 multiplies it by 1.2.
             return value * (1f + (s / 100f));
          }

   /**
    *  Fortification
    *
    *  @param scoutOutput
    *  @param theSiege
    *   Siege wall. If this parameter is non-null, it adjusts the fortification bonus.
    */
          private float buildForts(float scoutOutput, Siege theSiege) {
             float skirmishBonus = 0f;
             // Receives the manoeuvre output. At zero or above, the attackers' forts count as a
             // positive bonus; below zero, the defenders' forts count negatively.
             if (scoutOutput >= 0f)
                skirmishBonus = buildForts(attackers);
             else if (scoutOutput <= 0f)
                skirmishBonus = -1 * buildForts(defenders);
             if (isReal)
             if (skirmishBonus != 0f)
                Output.combat.println("Fortifications built. "+
                   "Bonus of "+skirmishBonus+
                   " added to defense.");
           // If this is a siege, use another parameter.
             if (theSiege != null) {
                skirmishBonus = theSiege.adjustFortBonus(skirmishBonus);
             }
             return skirmishBonus;
          }

   /**
    *  Build forts
    */
    private float buildForts(Collection fighters) {
       float reg = 0f;
          Iterator iterator = fighters.iterator();
       // This applies to any element which is allowed to build.
          while (iterator.hasNext()) {
             Object o = iterator.next();
             Element theElement = (Element) o;
             if (theElement.allows(BuildOrder.ORDER)) {
                reg += theElement.getManPower();
             }
          }
       // Builders' manpower over the engineer divider: 500 men with a divider of 100 give 5.
       return reg / MilitaryConstants.getEngineerDivider();
    }

           /**
            * Observable only notifies observers once its changed flag is set, so setChanged must
            * come first.
            */
           public void notifyObservers(Object o) {
              setChanged();
              super.notifyObservers(o);
              if(isReal) Output.combat.println(o.toString());
          }
          /**
           * Relays whatever observed objects report to this manager's own observers.
           */
          public void update(Observable o, Object arg) {
              notifyObservers(arg);
          }
         /**
          *  Disband all militia units, returning them to the square.
          */
    private void disbandMilitia(Collection c, Square theSquare) {
          Iterator iterator = c.iterator();
          while (iterator.hasNext()) {
             Object o = iterator.next();
             Element theElement = (Element) o;
             if (theElement.isMilitia()) {
                // Removing through the iterator keeps the loop valid. Only real runs return the
                // men to the square, matching addMilitia, which only takes them from the
                // population in real runs.
                iterator.remove(); // all militia end their lives
                MilitiaElement theMilitia = (MilitiaElement) theElement;
                if (isReal) {
                CombatReports.addEndMilitiaEvent(theSquare, theMilitia);
                  Output.combat.println("Militia disbanded: "+
                      (theMilitia.getManPower())+" men.");
                  theMilitia.rejoinSquare( theSquare );
                }
             }
          }
    }

   /**
    *  Population elements willing to form militia for either side.
    */
    private static class Militias {
       // I'm returning iterators so that dueling entities
       // can sort out who really wants a member of the militia before
       // adding that member to their armies.
       public Iterator army0Militia, army1Militia;
       Militias(Iterator a0, Iterator a1) {
       army0Militia = a0;
       army1Militia = a1;
    }
   }

   /**
    *  Check for patrol
    */
    private Militias checkPatrol(UnitList tf0, UnitList tf1,
                                 Square theSquare) {
    // Compute the army strengths
       {
          float str0 = BattleMatching.appraiseStrength(
               tf0.listElements(false).iterator());
          float str1 = BattleMatching.appraiseStrength(
               tf1.listElements(false).iterator());
       // Then compute their respective ethnic group discriminations.
          Civilization a = tf0.getCivilization();
          Civilization d = tf1.getCivilization();
          // Either side may be neutral; a missing government counts as zero discrimination.
          Government    governorA = a == null ? null : a.getGovernment();
          Government    governorD = d == null ? null : d.getGovernment();
          Iterator popElements = theSquare.getPopulationData().populationIterator();
          Collection army0Reserve = new ArrayList();
          Collection army1Reserve = new ArrayList();
          while (popElements.hasNext()) 
          {
             PopulationElement anElement = (PopulationElement) popElements.next();
             Ethnicity anEthnicity =  anElement.getEthnicity();
             
             float discriminationA = governorA==null?0:governorA.getEthnicDiscrimination(anEthnicity, true);
             float discriminationD = governorD==null?0:governorD.getEthnicDiscrimination(anEthnicity, true);
             // A government that discriminates more than twice as much as the other loses the
             // ethnicity to the other side: 3 against 1 offers it to the defenders. The rules run
             // in order, and each element lands in at most one reserve.
             if (discriminationA > 2 * discriminationD) {
                if (wantMilitia(d, anElement, str0, str1)) {
                   army1Reserve.add(anElement);
                }
                continue;
             }
             if (discriminationD > 2 * discriminationA) {
                if (wantMilitia(a, anElement, str1, str0)) {
                   army0Reserve.add(anElement);
                }
                continue;
             }
             // An ethnicity preferred by a non-discriminating government
             // sides with that government.
             if ((discriminationD == 0)
                && governorD != null 
                && (anEthnicity == governorD.getPreferredEthnicity())) {
                   if (wantMilitia(d, anElement, str0, str1)) {
                      army1Reserve.add(anElement);
                   }
                   continue;
             }
             if ((discriminationA == 0)
                && governorA != null 
                && (anEthnicity == governorA.getPreferredEthnicity())) {
                if (wantMilitia(a, anElement, str1, str0)) {
                   army0Reserve.add(anElement);
                }
                continue;
             }

             // PATROL is static, so switching it affects every manager. When it is off, only
             // discrimination and preferred ethnicity recruit militia.
             if (PATROL) {
             Civilization sitCiv = theSquare.getCivilization();
             if (sitCiv != null) {
             // If the civ at the square is one of our fighters,
             // join up with this side.
                if (sitCiv.equals( a )
                    && wantMilitia(a, anElement, str1, str0)) {
                      army0Reserve.add(anElement);
                } else
                   if (sitCiv.equals( d )
                       && wantMilitia(d, anElement, str0, str1)) {
                             army1Reserve.add(anElement);
                 }
             }
             } // using-PATROL switch
          }
          return new Militias(army0Reserve.iterator(), army1Reserve.iterator());
    }
   }

   /**
    *  Determine if a group wants a militia. This is determined
    *  by whether the inclusion of this element will push the
    *  strength over the top or under it. Both sides may
    *  want the same element.
    */
    private boolean wantMilitia(Civilization a, PopulationElement anElement,
                                  float str0, float str1) {
      final float disproportion = 1.75f;
      // 20% of the fighting population, so 500 fighters give 100 men. addMilitia uses the same
      // share, so the men removed match the militia formed.
      float ManPower = anElement.getFightingPopulation() * 0.20f;
          // This is a magic number, for now.
          if (ManPower <= 0f || a == null) {
             return false;
          }

       ElementArchetype militiaElement = ElementArchetype.getMilitia(a);
          if (militiaElement == null) {
             return false;
          }
       float militiaWeight = militiaElement.getEffectivity(a) * ManPower;
       float strAfter = str1+militiaWeight;
       // str0 is the opposing side's strength and str1 this side's. The element joins only while
       // this side is below 1.75 times the enemy and a random draw plus the new ratio passes 1.75.
       // With enemy 100, side 100 and militia weight 50, the ratios are 1.0 then 1.5, so it joins
       // when Rand.nextFloat() exceeds 0.25. An enemy of zero strength makes both ratios 1.75, so
       // then no militia is wanted.
       float percentBefore = ((float) str0 == 0) ?
                                disproportion :
                                           (str1 / (float) str0 );
       float percentAfter =  ((float) str0 == 0) ?
                               disproportion :
                                          (strAfter / (float) str0 );
       if ((percentBefore < disproportion)
           && (Rand.nextFloat() + percentAfter > disproportion)) {
          return true;
       }
       return false;
    }

   /**
    *  This function merges all of the militia into the arrays.
    */
    private void addMilitia(ArrayList army, Iterator armyWillingToRecruit,
                                         Square theSquare, Civilization c) {
       while(armyWillingToRecruit.hasNext())
       {
          PopulationElement aWillingPatriot = (PopulationElement) armyWillingToRecruit.next();
          float ManPower = aWillingPatriot.getFightingPopulation() * 0.20f;
          // This is a magic number, for now.
          if (ManPower <= 0f) {
             continue;
          }
          ElementArchetype militiaElement = ElementArchetype.getMilitia(c);
          MilitiaElement newMilitia = new MilitiaElement(militiaElement, c, ManPower, aWillingPatriot.getEthnicity());
          // A trial run leaves the square's population unchanged.
          if (isReal) {
             theSquare.getPopulationData().removePopulation(
                 new PopulationElement(aWillingPatriot.getEthnicity(), ManPower),
                 theSquare.getAdministration());
          }
       // Rather than adding the militia elements to the end of the
       // list, make them go first.
          army.add(0, newMilitia);
          if (isReal) {
             CombatReports.addMilitiaEvent(theSquare, newMilitia);
             Output.combat.println(
                "Militia formed: "+(ManPower)+" men.");
          }
       }
   }

         private void checkSiege(Wall wall) {
          Siege.checkSiege(wall, attackers, defenders);
    }
   /**
    *  Reward scientifics with research points
    */
        private void distributeResearchPoints(
            Civilization c0, Civilization c1,
            float strength0, float strength1,
            Civilization winner,
            Civilization surrendered, Siege theSiege,
            Square theSquare) {
        // A NullPointerException anywhere ends the award with no output; points already given to
        // c0 stay when c1's call throws.
        try {
            if (null != winner) {
               String basis = "Ground Combat";
               if (theSiege != null) {
                  basis = "Siege Combat";
               } else if (theSquare.getTerrainData().isWater()) {
                  basis = "Naval Combat";
               }
               float preRequisite = 0f;
               float deadTroops = 0f;
               // Research rests on the loser's pre-battle strength. Both sides get the same
               // amount, doubled for a side that surrendered and lost: loser strength 200 with a
               // divider of 10 gives 20 each, or 40 for a surrendered loser.
               if (c0 == winner) {
                  deadTroops = strength1;
               } else {
                  deadTroops = strength0;
               }
               float totalResearch =
             deadTroops / MilitaryConstants.getResearchDivider();
               float r0 = totalResearch;
               float r1 = totalResearch;
               if (winner != c0 && surrendered == c0) {
                    r0 *= 2; // the victor doesn't get the best conditions
               } else if (winner != c1 && surrendered == c1) {
                    r1 *= 2; // the victor doesn't get the best conditions
               }
               c0.getTechnologies()
                .addToResearch(basis, r0, "Combat");
               c1.getTechnologies()
                .addToResearch(basis, r1, "Combat");
         }
        } catch (NullPointerException e) {}
    }

   /**
    *  Learning
    */
    private void learn(Iterator elements) {
          while (elements.hasNext()) {
             Element theElement = (Element) elements.next();
             theElement.increaseExperience();
          }
    }

    /**
    *  Elements wounded in combat heal themselves to some degree,
    *  depending on the outcome of the fight.
    */
    private void healWounded(Civilization winner,
                    Iterator a0Elements,
                    Iterator a1Elements,
                    Civilization surrenderedTo,
                    Civilization surrendered) {
       // The first list is skipped when the winner is the surrendered civ, the second when the
       // winner is the civ surrendered to. With no winner and no surrender both tests compare null
       // with null, so neither list heals.
       if (winner != surrendered)
       healElements(a0Elements);
       if (winner != surrenderedTo)
       healElements(a1Elements);
    }

    private void healElements(Iterator elements) {
          while (elements.hasNext()) {
             Element theElement = (Element) elements.next();
             theElement.heal();
          }
    }
   }
