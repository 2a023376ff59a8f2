/*
 * Hands out names from a duplicate-free list in insertion order, cycling back to the start after
 * each full pass and appending a growing series number. Both addName and addN add a name only if
 * it is not already present, and getXML returns an XML handler whose getInstance creates a new,
 * empty list.
 */
package game.libraries.names;

import game.libraries.parser.XML;

import java.util.Set;

/**	A list of names which is used in order, then repeats with a series
	number appended to it.
*/
public class StaticNameList extends AbstractNameList {
	private java.util.List list = new java.util.ArrayList();
	/**
	 * Position of the next name to return; it wraps to zero when it passes the end of the list.
	 */
	private int index = 0;
	private int series = 0;

	public void addName(String name) {
		if (!list.contains(name))
			list.add(name);
	}

	public void addN(String name) {
		if (!list.contains(name))
			list.add(name);
	}

	public String getName() {
		// An empty list returns the literal "empty" and leaves index and series unchanged.
		if (list.isEmpty())
			return "empty";
		// For the list [A, B], successive calls give A, B, A1, B1, A2.
		if (index >= list.size()) {
			index = 0;
			series++;
		}
		String name = (String) list.get(index++);
		if (series > 0)
			name += series;
		return name;
	}

	public static XML getXML(final String tag, Set nameLists) {
		XML xml = new XML() {
			public String getTag() {
				return tag;
			}

			public Object getInstance() {
				return new StaticNameList();
			}

			public Object getInstance(String name) {
				return null;
			}

			public void store(Object instance) {
			}
		};

		return xml;
	}

}
