package game.military;

/** The exception class for retrieving the best set of units for a given set
 *  of abilities
 */

public class NoUnitException extends Exception {


}
