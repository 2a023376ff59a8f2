/*
 * Reads a small scenario from an inline XML string through the parser and checks what Coordinator
 * then answers about the map size, squares, terrain, a named location and the civilizations. The
 * scenario is read once for the class after Coordinator.newGame, and both tests read that same
 * state.
 */
package game.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.geography.Location;
import game.geography.MapFile;
import game.geography.physical.Terrain;
import game.government.CivilizationClass;
import game.libraries.parser.Parser;

import java.io.StringReader;
import java.util.Iterator;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Coordinator answers the map and the civilizations of a scenario read
 * through the parser, as ScenarioFile does.
 */
public class CoordinatorTest {

	/**
	 * The map is 5 wide and 6 high. Each row string gives one terrain abbreviation per column, s
	 * for sea and p for plains, with rows in y order. Row 1, sppps, therefore has plains at x 2
	 * and sea at x 4, and Harbour names the square (2,1).
	 */
	private static final String SCENARIO = "<xml>\n"
			+ "<terrain><name>plains</name><abbreviation>p</abbreviation></terrain>\n"
			+ "<terrain><name>sea</name><abbreviation>s</abbreviation><water/></terrain>\n"
			+ "<map>\n  <width>5</width>\n  <height>6</height>\n"
			+ "  <row>sssss</row>\n  <row>sppps</row>\n  <row>spppp</row>\n"
			+ "  <row>spppp</row>\n  <row>sppps</row>\n  <row>sssss</row>\n</map>\n"
			+ "<location><name>Harbour</name><x>2</x><y>1</y></location>\n"
			+ "<civilization><name>Rome</name></civilization>\n"
			+ "<civilization><name>Carthage</name></civilization>\n"
			+ "</xml>\n";

	@BeforeClass
	public static void readScenario() {
		Coordinator.newGame();
		Parser parser = new Parser(new StringReader(SCENARIO));
		parser.register(Location.getXML());
		parser.register(Terrain.getXML());
		parser.register(CivilizationClass.getXML());
		parser.register(MapFile.getXML());
		parser.run();
	}

	@Test
	public void answersMapSizeAndSquares() {
		assertEquals(5, Coordinator.getMapWidth());
		assertEquals(6, Coordinator.getMapHeight());
		Square square = Coordinator.getSquare(2, 1);
		assertEquals(2, square.getX());
		assertEquals(1, square.getY());
		assertFalse(square.getTerrainData().isWater());
		assertTrue(Coordinator.getSquare(4, 1).getTerrainData().isWater());
		// Columns run from 0 to 4, so x 5 lies past the width and gives null.
		assertNull(Coordinator.getSquare(5, 0));
		assertSame(square, Coordinator.getSquare("Harbour"));
		int count = 0;
		// The loop advances with i.next() in its update part and counts one per square; 5 times 6
		// gives 30.
		for (Iterator i = Coordinator.mapIterator(); i.hasNext(); i.next())
			count++;
		assertEquals(30, count);
	}

	@Test
	public void answersCivilizations() {
		// The lookup ignores case, since rome finds the civilization named Rome.
		Civilization rome = Coordinator.getCivilization("rome");
		assertEquals("Rome", rome.getName());
		assertEquals("Carthage", Coordinator.getCivilization("Carthage").getName());
		assertNull(Coordinator.getCivilization("Babylon"));
		// The iterator gives the civilizations in the order the scenario declares them, and gives
		// only those two.
		Iterator i = Coordinator.civilizationIterator();
		assertSame(rome, i.next());
		assertEquals("Carthage", ((Civilization) i.next()).getName());
		assertFalse(i.hasNext());
	}
}
