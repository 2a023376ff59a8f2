package game.libraries.parser;

import game.libraries.output.ErrorDisplay;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
	This class parses the xml files and instantiates instances of objects which
	are listed in the xml files.
	Objects must implement the XML inteface and be registered so that the parser
	can find the xml information relative to that class.
	Unregistered top-level elements are discarded.
*/
public class Parser {
	private static boolean listAll = false;
	
	public static void setListAll()
	{
		listAll = true;
	}
	
	private Map registrations = new HashMap();
	private List elements = null;
	private State state;
	private Reader reader;
	
	/** Make a Parser using an arbitrary reader*/
	public Parser(Reader reader) {
		this.reader = reader;
	}

	/**	Make a parser using an input stream */
	public Parser(InputStream is) { 
		this.reader = new InputStreamReader(is);
	}
	
	/**	Register an instance of XML for parsing.
	 *	It will be used to instantiate objects
	 *	when a tag with the same name as returned by the
	 *	getTag() method is found in the xml file.
	 * @param xml the interface for instantiating objects 
	 * and setting object's fields
	 */
	public void register(XML xml) {
		// Keys are lower-cased, so tag lookup ignores case; the lookup in saveElement lower-cases
		// the tag as well.
		registrations.put(xml.getTag().toLowerCase(), xml);
	}
	
	/**	Creates an object from the given element
		and the XML instance, of the same tag name.
	 */
	public void saveElement(Element element, Object parent) {
		// Unregistered head elements were invalidated in checkTag, so the registrations lookup
		// below only runs for registered tags.
		if (element.isInvalid())
			return;
		String tag = element.getTag();
		if ("xml".equalsIgnoreCase(tag))	// xml header tag
			return;
		XML xml = (XML) registrations.get(tag.toLowerCase());
		Object instance = xml.getInstance(tag);
		if (instance == null)
			instance = xml.getInstance();
		// The object is filled from the element and its children before store() sees it.
		new ObjectBuilder(element, parent, instance);
		xml.store(instance);
	}
	
	/**	Parse the input stream and create the registered objects
	 *	by calling their getInstance() methods and storing their objects using their have been set using their setter
	 *	methods.
	 *	These objects may have other objects embedded which are also set using the methods or fields.
	 *	Objects not registered will be discarded, and if an embedded object is inside
	 *	an unregistered object, the embedded object will be discarded as well.
	 */
	public void run() {
		state = new EmptyState();
		try {
			for (int c = reader.read(); c != -1; c = reader.read()) {
				if (listAll)
					System.out.print("" + (char) c);
				// A state returns false to have the same character fed to the new state, so it
				// must change state whenever it returns false.
				while (!state.checkCharacter((char) c)) {}
			}
			// More than one open element at the end of input means a nested tag was never closed;
			// this is only reported, nothing is saved.
			if (elements != null && elements.size() > 1) {
				Element unmatchedElement = (Element) elements.get(elements.size() - 1);
				System.out.println("Unmatched tag found: " + "<" + unmatchedElement.getTag() + ">");
			}
		} catch (IOException e) {
			abort(e);
		} catch (Illegal e) {
			abort(e);
		}
	
	}
	
	private void abort(Exception e) {
		ErrorDisplay.exit("Abort", e);
	}
	
	private abstract class State {
		private StringBuffer buffer = new StringBuffer(20);

		public State() {
		}
		
		public State(State prev) {
			// Contents and QuotedString share one buffer this way, so quoted text joins the
			// surrounding text; every other new state starts empty.
			buffer = prev.buffer;
		}
		
		/** Check the next character and transition to
		 * the next state
		 * @param c the next received character
		 * @return true if this character should be pulled from the stream,
		 * false if recheck the character in the next state.
		 * @throws Illegal
		 */
		protected boolean checkCharacter(char c) throws Illegal {
			if (Character.isIdentifierIgnorable(c))
				return true;
			return addCharacter(c);
		}
		
		/** Add a character to this state, or transition
		 * @param c the next received character
		 * @return true if this character should be pulled from the stream,
		 * false if recheck the character in the next state.
		 * @throws Illegal
		 */
		protected abstract boolean addCharacter(char c) throws Illegal;
		
		protected void add(char c) {
			buffer.append(c);
		}
		
		protected String getBuffer() {
			return buffer.toString();
		}
		
		protected boolean hasCharacters() {
			return (buffer.length() > 0);
		}

		protected Element lastElement() {
			return (Element) elements.get(elements.size() - 1);
		}
		
		/**
		 * elements is the stack of open elements, head first; a new element becomes a child of the
		 * innermost one.
		 */
		protected void addElement(String tag) {
			Element element = new Element(tag);
			if (elements.size() > 0)
				lastElement().add(element);
			elements.add(element);
		}

		protected void addContents(String contents) {
			lastElement().add(contents);
		}

		protected void setAttribute(String name, String value) {
			lastElement().setAttribute(name, value);
		}

		protected void saveNewElement() {
			// Closing the head element saves the whole tree, and null marks that the parser is
			// back at top level.
			if (elements.size() == 1) {
				saveElement((Element) elements.get(0), null);
				elements = null;
			} else {
				elements.remove(elements.size() - 1);
			}
		}
	}

	
	private class EmptyState extends State {
		private int tagStackDepth;
		
		public EmptyState() { }
		
		protected boolean addCharacter(char c) {
			if (c == '<') {
				state = new Tag();
				return true;
			}
			return true;
		}
	}

	private class Tag extends State {
		public Tag() { }
		
		protected boolean addCharacter(char c) throws Illegal {
			// "<name/" may be an empty element, while "</" starts an end tag; an end tag with no
			// open element is skipped.
			if (c == '/') {
				if (elements == null) {
					state = new EmptyState();
					return true;
				}
				if (hasCharacters()) {
					if (checkTag()) {
						state = new PotentialEmptyElement();
					} else {
						state = new EmptyState();
					}
				} else {
					state = new EndTag();
				}
				return true;
			} else if (c == '>') {
				if (checkTag()) {
					state = new Contents();
				} else {
					state = new EmptyState();
				}
				return true;
			} else if ((c == '!' || c == '?') && !hasCharacters()) {
				// A comment '<!--'  or similar
				state = new Comment();
				return true;
			} else if (isNormal(c)) {
				add(c);
				return true;
			} else if (Character.isWhitespace(c)) {
				if (checkTag()) {
					state = new PotentialAttribute();
				} else {
					state = new EmptyState();
				}
				return true;
			} else {
				return false;
			}
		}
		
		private boolean checkTag() {
			String tag = getBuffer();
			if (elements == null) {	// The head element
				// The xml header is not pushed, so elements stays null until the real head
				// element.
				if ("xml".equalsIgnoreCase(tag)) { // The xml header
					return false;
				}
				elements = new ArrayList();
				addElement(tag);
				if (registrations.get(tag.toLowerCase()) == null) {
					System.out.println("Uninteresting tag \"" + tag + "\" found");
					// The element is still pushed so its subtree is parsed and matched, then
					// discarded as a whole when saved.
					lastElement().invalidate();
					return true;
				}
			} else {
				addElement(tag);
			}
			return true;
		}
	}

	private class Comment extends State {
		public Comment() { }
		
		protected boolean addCharacter(char c) throws Illegal {
			// Ends at the first '>', not specifically at '-->'
			if (c == '>') {
				if (elements == null) {
					state = new EmptyState();
				} else {
					state = new Contents();
				}
			}
			return true;
		}
	}

	private class PotentialEmptyElement extends State {
		public PotentialEmptyElement() { }
		
		protected boolean addCharacter(char c) throws Illegal {
			if (c == '>') {
				saveNewElement();
				if (elements != null && elements.size() > 0)
					state = new Contents();
				else
					state = new EmptyState();
				return true;
			} else {
				return false;
			}
		}
	}

	private class EndTag extends State {
		public EndTag() { }
		
		protected boolean addCharacter(char c) throws Illegal {
			if (c == '>') {
				if (!hasCharacters())
					return false;
				// The name must match the innermost open tag exactly, including case; otherwise
				// the '>' reaches the check below and raises Illegal.
				if (getBuffer().equals(lastElement().getTag())) {
					saveNewElement();
					if (elements == null)
						state = new EmptyState();
					else
						state = new Contents();
					return true;
				} 
			}
			if (isNormal(c)) {
				add(c);
				return true;
			} else {
				throw new Illegal(Parser.this, "Unmatched end tag: </" + getBuffer() + c);
			}
		}
	}
	
	
	private class Contents extends State {
		public Contents() { }
		
		public Contents(State prev) {
			super(prev);
		}
		
		protected boolean addCharacter(char c) throws Illegal {
			if (c == '<') {
				// Text that is only whitespace is dropped; text is flushed at each '<', so text
				// split by child elements is added as separate pieces.
				if (getBuffer().trim().length() > 0) {
					addContents(getBuffer());
				}
				state = new Tag();
			} else if (c == '>') {
				add(c);
			} else if (c == '"') {
				// The quote marks themselves are not kept; inside quotes '<' is plain text.
				state = new QuotedString(this);
			} else if (c < ' ') {
				add(' ');
			} else {
				add(c);
			} 
			return true;
		}
	}

	private class QuotedString extends State {
		public QuotedString(State prev) {
			super(prev);
		}
		
		protected boolean addCharacter(char c) throws Illegal {
			if (c == '"') {
				state = new Contents(this);
			} else if (c < ' ') {
				add(' ');
			} else {
				add(c);
			}
			return true;
		}
	}
	
	private class PotentialAttribute extends State {
		public PotentialAttribute() { }
		
		protected boolean addCharacter(char c) throws Illegal {
			if (c == '/') {
				// A bare name with no '=' is recorded with a null value.
				setAttribute();
				state = new PotentialEmptyElement();
				return true;
			} else if (c == '>') {
				setAttribute();
				state = new Contents();
				return true;
			} else if (c == ',') {	// a comma may separate attribute declarations
				setAttribute();
				return true;
			} else if (c == '=') {
				setAttribute();
				// The buffered name is handed on; the value is collected in a fresh buffer.
				state = new AttributeValue(getBuffer());
				return true;
			} else if (isNormal(c)) {
				add(c);
				return true;
			} else if (Character.isWhitespace(c)) {
				return true;
			} else {
				return false;
			}
		}
		
		private void setAttribute() {
			if (hasCharacters())
				setAttribute(getBuffer(), null);
		}
	}
	
	private class AttributeValue extends State {
		String name;
		char quote = 0;
		
		public AttributeValue(String name) {
			this.name = name;
		}
		
		protected boolean addCharacter(char c) throws Illegal{
			// Inside quotes every character, including whitespace, '/' and '>', is part of the
			// value until the closing quote.
			if (quote != 0) {
				if (c == quote) {
					setAttribute();
					state = new PotentialAttribute();
					return true;
				} else {
					add(c);
					return true;
				}
			} else if (c == '"') {
				if (quote != 0)
					return false;
				quote = c;
				return true;
			} else if (c == '/') {
				setAttribute();
				state = new PotentialEmptyElement();
				return true;
			} else if (c == '>') {
				setAttribute();
				state = new Contents();
				return true;
			} else if (c == ',') {	// comma has meaning between attributes
				setAttribute();
				state = new PotentialAttribute();
				return true;
			} else if (isNormal(c)) {
				add(c);
				return true;
			} else if (Character.isWhitespace(c)) {
				// Whitespace before an unquoted value starts is skipped.
				if (hasCharacters()) {
					setAttribute();
					state = new PotentialAttribute();
				}
				return true;
			} else {
				return false;
			}
		}
		
		private void setAttribute() {
			String value = getBuffer();
			setAttribute(name, value);
		}
	}

	private static boolean isNormal(char c) {
		// Only these characters may appear in tag names, attribute names and unquoted values.
		return Character.isLetterOrDigit(c) || c == '_' || c == '.';
	}

	public static class Illegal extends Exception {
		private final Parser parent;

		public Illegal(Parser parent, String message)
		{
			super(message);
			this.parent = parent;
		}

		protected boolean addCharacter(char c) throws Illegal
		{
			return false;
		}
	}
}
