/*
 * Something a civilization can build, with its cost and category; it creates its own instance on a
 * square and picks the square for an administration.
 */
package game.interfaces;

public interface Buildable{
	public String	getName				();
	public Cost		getCost				();
	public String	getBuildableCategory	();
	public String	getObsolete			();

	public Object	createInstance	(Civilization civilization, Square square);
	public Square	buildSquare		(Administration administration);
}
