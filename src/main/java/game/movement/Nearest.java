package game.movement;

import game.interfaces.Civilization;
import game.interfaces.HighCommand;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.military.ElementArchetype;
import game.military.UnitArchetype;
import game.military.UnitClass;
import game.military.command.SimulatedCommand;
import game.military.command.TaskForceCommand;
import game.technology.Parameter;

import java.util.HashSet;
import java.util.Iterator;

/**
 * A class for finding the nearest City, Square or TaskForce of a given
 * civilization.
 */

public class Nearest {


    /**
     * Finds the nearest explored City of a given Civilization.
     *
     * @param civ     The City will stay within a Civilization
     * @param command The TaskForce from whose Square the search begins
     * @return Destination The nearest square.  If none is found, the
     * Destination.square is null.
     */

    public static Destination getNearestCity(final Civilization civ,
                                             final TaskForce command) {
        return getNearest(command,
                new CheckableSquare() {
                    public boolean accept(Square s) {
                        if (s.isExplored(command.getCivilization())) {
                            return s.getCivilization() == civ && s.hasCity();
                        } else {
                            return false;
                        }
                    }

                    public Square getFavoriteSquare() {
                        return civ.getCivilization().getGovernment().getCapital();
                    }
                }
        );
    }

    public static Destination getNearestSquare(final Civilization civ,
                                               final TaskForce command) {
        CheckableSquare checkable =
                new CheckableSquare() {
                    public boolean accept(Square s) {
                        if (s.isExplored(command.getCivilization())) {
                            return s.getCivilization() == civ;
                        } else {
                            return false;
                        }
                    }

                    public Square getFavoriteSquare() {
                        return civ.getCivilization().getGovernment().getCapital();
                    }
                };

        return getNearest(command, checkable);
    }

    public static Destination getNextNearestSquare(final Civilization civ,
                                                   final TaskForce command) {
        CheckableSquare checkable =
                new CheckableSquare() {
                    public boolean accept(Square s) {
                        if (s.isExplored(command.getCivilization())) {
                            return s.getCivilization() == civ;
                        } else {
                            return false;
                        }
                    }

                    public Square getFavoriteSquare() {
                        return civ.getCivilization().getGovernment().getCapital();
                    }
                };

        return getNextNearest(command, checkable);
    }


    /**
     * Find the nearest TaskForce.  To simplify the pathfinding algorithm,
     * only TaskForces that have the same coastal and seagoing
     * condition are researched.
     *
     * @param civ          Civilization of the search
     * @param taskForce    Initial TaskForce for path calculation
     * @return The Nearest TaskForce. null if none is found.
     */
    public static TaskForce getNearestUnit(Civilization civ,
                                           TaskForce taskForce) {
        float fastest = Float.MAX_VALUE;
        TaskForce closest = null;
        Square initial = taskForce.getSquare();
        HighCommand c = civ.getHighCommand();
        boolean coastal = taskForce.isCoastal();
        boolean seaGoing = taskForce.isSeaGoing();
        Civilization myCiv = taskForce.getCivilization();
        HashSet lastSquares = new HashSet();
        Iterator tfs = c.taskForceIterator();
        while (tfs.hasNext()) {
            TaskForce candidate = (TaskForce) tfs.next();
            if (candidate.isCoastal() != coastal) continue;
            if (candidate.isSeaGoing() != seaGoing) continue;
            Square target = candidate.getSquare();
            if (initial != target) {
                if (!lastSquares.contains(target)
                        && target.isVisible(myCiv)) {
                    lastSquares.add(target);
                    UnitPath path =
                            new UnitPath(taskForce, initial, target, true);
                    float distance = path.getTime();
                    if (closest == null || distance < fastest) {
                        fastest = distance;
                        closest = candidate;
                    }
                }
            }
        }
        return closest;
    }

    public static Destination[] getNearestSquares(final TaskForce command,
                                                  final CheckableSquare checkable) {
        final Destination[] result = new Destination[2];
        result[0] = getNearestSquare(command, command.getSquare(), checkable);
        if (result[0].square != null) {
            CheckableSquare chCk =
                    new CheckableSquare() {
                        public boolean accept(Square s) {
                            if (result[0].square.equals(s)) {
                                return false;
                            }
                            return checkable.accept(s);
                        }

                        public Square getFavoriteSquare() {
                            return checkable.getFavoriteSquare();
                        }
                    };

            result[1] = getNearestSquare(command,
                    result[0].square, chCk);
        } else {
            result[1] = null;
        }
        return result;
    }

    /*
     * Finds the Square nearest to the given beginning square
     *
     * @return A Destination instance representing the nearest square
     */

    public static Destination getNearestSquare(
            TaskForce taskForce,
            Square begin,
            CheckableSquare checkable) {
        PathDestination destination = new AreaDestination(checkable);
        Path path = new UnitPath(taskForce, begin, destination, true);
        Destination nearest = new Destination();
        nearest.square = destination.getDestination();
        nearest.ticks = path.getTime();
        return nearest;
    }

    /**
     * Finds the nearest square from the Square of a TaskForce,
     * giving a Destination instance with the ticks/time
     * required to get to the nearest square
     *
     * @return A Destination instance representing the Square and time
     */

    public static Destination getNearest(TaskForce taskForce,
                                         CheckableSquare toCheckable) {
        return getNearestSquare(taskForce, taskForce.getSquare(), toCheckable);
    }

    /**
     * Finds the next nearest square from the Square of a TaskForce,
     * giving a Destination instance with the ticks/time
     * required to get to the nearest square
     *
     * @return A Destination instance representing the Square and time
     */

    public static Destination getNextNearest(TaskForce taskForce,
                                             CheckableSquare toCheckable) {
        return getNearestSquares(taskForce, toCheckable)[1];
    }

    static TaskForceCommand dummyShip = null;

    /**
     * Finds the nearest Square of a Civilization reachable by sea
     * from a Square, using a dummy naval TaskForce
     *
     * @return The nearest Square
     */
    public static Square getNearestBySea(Square start, Civilization civ) {
        if (dummyShip == null) {
            dummyShip = new TaskForceCommand(false);
            UnitArchetype ship = new UnitArchetype();
            ElementArchetype e = new ElementArchetype();
            Parameter p = new Parameter();
            p.setValue(1.f);
            e.setMovement(p);
            e.setCategory("naval");
            ship.addElements(e, 1.f);
            dummyShip.addNewUnit(new UnitClass("dummy", ship));
        }
        dummyShip.setSuperior(new SimulatedCommand(civ));
        dummyShip.setDummySquare(start);
        dummyShip.setPreviousSquare(null);
        Destination d =
                Nearest.getNearestSquare(civ, dummyShip);
        return d.square;
    }

}
