/*
 * Declares a tag name, ways to obtain instances (optionally by pathname), and storing one.
 */
package game.libraries.parser;

public interface XML {
	//--------
	public String getTag();
	//--------
	public Object getInstance();	
	//--------
	public Object getInstance(String pathname);	
	//--------
	public void store(Object instance);	
}
