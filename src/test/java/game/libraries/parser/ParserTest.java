/*
 * Drives Parser over in-memory text with one handler registered for the fort tag, and checks the
 * beans it builds. Each parse hands every finished top-level Fort to the handler's store, which
 * appends it to the stored list. The assertions then read the private fields directly, which the
 * enclosing class may do. Fort and Commander expose only setters and an adder, so the tests show
 * which element names reach which members.
 */
package game.libraries.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The parser builds registered objects from a data text written as the data
 * files are: no header, no attributes, plain nested elements.
 */
public class ParserTest {

	/** A top-level bean with values, a nested object and a repeated child. */
	public static class Fort {
		private String name;
		private int guards;
		private float strength;
		private Commander commander;
		/**
		 * A raw list that starts empty and receives each gate element through addGate.
		 */
		private List gates = new ArrayList();

		public void setName(String name) { this.name = name; }
		public void setGuards(int guards) { this.guards = guards; }
		public void setStrength(float strength) { this.strength = strength; }
		public void setCommander(Commander commander) { this.commander = commander; }
		public void addGate(String gate) { gates.add(gate); }
	}

	public static class Commander {
		private String name;
		private int age;

		public void setName(String name) { this.name = name; }
		public void setAge(int age) { this.age = age; }
	}

	/**
	 * JUnit makes a new test instance for each method, so stored starts empty in every test, and
	 * parseOne relies on that when it expects exactly one entry.
	 */
	private List stored = new ArrayList();

	private void parse(String text) {
		Parser parser = new Parser(new StringReader(text));
		// Only the fort tag is registered. getInstance supplies a new Fort for each element, and
		// store receives each finished one.
		parser.register(new XML() {
			public String getTag() { return "fort"; }
			public Object getInstance() { return new Fort(); }
			public Object getInstance(String pathname) { return null; }
			public void store(Object instance) { stored.add(instance); }
		});
		// run is called directly on this thread, so every stored object is in place when it
		// returns.
		parser.run();
	}

	private Fort parseOne(String text) {
		parse(text);
		// Fails the test when the text produced no top-level fort or more than one.
		assertEquals(1, stored.size());
		return (Fort) stored.get(0);
	}

	@Test
	public void setsValuesFromContents() {
		// The element texts reach the setters converted to the int and float they take: "12"
		// becomes 12 and "2.5" becomes 2.5f, compared with zero tolerance.
		Fort fort = parseOne("<fort>\n  <name>North Gate Fort</name>\n  <guards>12</guards>\n  <strength>2.5</strength>\n</fort>\n");
		assertEquals("North Gate Fort", fort.name);
		assertEquals(12, fort.guards);
		assertEquals(2.5f, fort.strength, 0f);
	}

	@Test
	public void buildsNestedObject() {
		// A commander element inside fort is built as a Commander, filled from its own children,
		// and handed to setCommander.
		Fort fort = parseOne("<fort>\n  <commander>\n    <name>Marcus</name>\n    <age>40</age>\n  </commander>\n</fort>\n");
		assertNotNull(fort.commander);
		assertEquals("Marcus", fort.commander.name);
		assertEquals(40, fort.commander.age);
	}

	@Test
	public void addsEachRepeatedChild() {
		// A repeated child is passed to addGate once for each occurrence instead of being set as a
		// single value.
		Fort fort = parseOne("<fort>\n  <gate>east</gate>\n  <gate>west</gate>\n  <gate>south</gate>\n</fort>\n");
		assertEquals(3, fort.gates.size());
		// Index 1 holding west shows that the children are added in document order.
		assertEquals("west", fort.gates.get(1));
	}

	@Test
	public void storesEveryTopLevelElementInsideXmlWrapper() {
		// The xml wrapper itself is not stored. Each fort inside it is stored separately, in
		// order.
		parse("<xml>\n<fort><name>A</name></fort>\n<fort><name>B</name></fort>\n</xml>\n");
		assertEquals(2, stored.size());
		assertEquals("B", ((Fort) stored.get(1)).name);
	}

	@Test
	public void skipsCommentsAndUnregisteredElements() {
		// The comment and the unregistered tower, together with its name child, are passed over,
		// so only F reaches stored.
		parse("<!-- forts of the north -->\n<tower><name>T</name></tower>\n<fort><name>F</name></fort>\n");
		assertEquals(1, stored.size());
		assertEquals("F", ((Fort) stored.get(0)).name);
	}

	/**
	 * The timeout makes the test fail after ten seconds if run does not return on text that starts
	 * with a declaration.
	 */
	@Test(timeout = 10000)
	public void skipsTheXmlDeclaration() {
		Fort fort = parseOne("<?xml version=\"1.0\"?>\n<fort><name>A</name></fort>\n");
		assertEquals("A", fort.name);
	}
}
