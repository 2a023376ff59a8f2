package game.libraries.parser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**	An element in the xml file, representing
	all information having the same tag name
*/
public class Element {
	private String tag = null;
	private String contents = null;
	private List elements = new ArrayList();
	private Map attributes = new HashMap();
	private boolean invalid = false;
	
	
	public Element() {

	}
	
	public Element(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	/** Add a sub element */
	public void add(Element element) {
		elements.add(element);
		if (invalid)
			System.out.println("Invalidating " + element.tag + " because of " + tag);
		element.invalid = invalid;
	}
	
	public void add(String text) {
		if (contents == null)
			contents = text;
		else 
			contents += " " + text;
	}
	
	public void setAttribute(String name, String value) {
		name = name.toLowerCase();
		attributes.put(name, value);
	}
	
	public String getAttribute(String name) {
		return (String) attributes.get(name);
	}
	
	public String getContents() {
		return contents;
	}
	
	/** Iterate over the elements (used to add
	 * all elements to appropriate parents.
	 * @return the Iterator of added elements
	 */
	public Iterator iterator() {
		return elements.iterator();
	}
	
	public int size() {
		return elements.size();
	}

	/** Flag this element as invalid. All added elements automatically
	 * have this flag.
	 */
	public void invalidate() {
		System.out.println("Invalidating tag \"" + tag + "\"");
		invalid = true;
	}
	
	public boolean isInvalid() {
		return invalid;
	}
	
	public String toString() {
		String out = "Element:";
		if (contents == null) {
			for (Iterator i = iterator(); i.hasNext();) {
				out += "\r\n" + i.next();
			}
		} else {
			out += " " + contents;
		}
		return out;
	}
}
