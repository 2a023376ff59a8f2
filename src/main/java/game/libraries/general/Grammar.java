package game.libraries.general;

/* class to separate strings as per what part of a particular sentence they belong to:
 *	eg: indicative >> will do or doesn't; conditional >> would do or would not do;
 */
 
public class Grammar{

	private Grammar() {}	//not allowed to instantiate

	public static final Grammar CONDITIONAL = new Grammar();
	public static final Grammar INDICATIVE = new Grammar();
}
