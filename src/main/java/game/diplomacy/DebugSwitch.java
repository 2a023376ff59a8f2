package game.diplomacy;

/**
 * This interface is supposed to be implemented by the classes that
 * use debugging into the standard error messges.
 * It should be used only for debugging and removed from the
 * code before delivery.
 */
public interface DebugSwitch
{
	/** The boolean valuse to be used ina call to if
	 *  statement that generates debug messages 
	 *  to the standard error.
	 */
	public static final boolean bDEBUG = false;
}
