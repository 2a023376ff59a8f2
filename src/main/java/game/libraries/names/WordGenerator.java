/*
 * Generates random, capitalized words by chaining weighted syllables loaded from an XML resource.
 * The constructor parses "/scenarios/<filename>.xml" with a Parser registered for the "syllables"
 * tag, which fills this instance through its setters. When that element ends, store() calls
 * normalize(), which turns the collected syllables into arrays and a start distribution, and then
 * publishes the generator in a static map. randomWord() works only after normalize() has run, and
 * it picks each next syllable from the current syllable's successor distribution.
 */
package game.libraries.names;

import game.libraries.general.Rand;
import game.libraries.parser.Parser;
import game.libraries.parser.XML;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**	Creates words (syllables for pronouncible names) based upon
 *	the contents of an xml facility specifying the number of syllables
 *	and the probablities of each syllable following another.
 */
public class WordGenerator extends NamedObject { 
	private ProbabilityDistribution wordDistribution;
	private ProbabilityDistribution startProbabilities;
	private java.util.List list = new java.util.ArrayList();
	private Syllable [] syllables;
	/**
	 * Parallel to syllables: one entry per syllable index, passed to editedIndex so that only
	 * syllables allowed to end a word are kept.
	 */
	private boolean[] finishables;
	/**
	 * Shared registry keyed by getName(); a later generator with the same name replaces the
	 * earlier one.
	 */
	private static Map map = new HashMap();

	public WordGenerator(String filename) { 
		InputStream in;
		in =  ( wordGeneratorClass == null 
					? (wordGeneratorClass = classForName( "game.libraries.names.WordGenerator" ))
					: wordGeneratorClass).getResourceAsStream(
						"/scenarios/" + filename + ".xml"
					);
		Parser parser = new Parser(in);
		parser.register(getXML());
		parser.run();
	}

	public void setWordSize(ProbabilityDistribution distribution) {
		wordDistribution = distribution;
	}

	public void setSyllable(Syllable s) {
		list.add(s);
	}
	
	/**
	 * Must run after every setSyllable call. Array positions follow insertion order, so successor
	 * indices refer to this order.
	 */
	private void normalize() {
		syllables = new Syllable[list.size()];
		finishables = new boolean[syllables.length];
		startProbabilities = new ProbabilityDistribution();
		int i = 0;
		for (Iterator it = list.iterator(); it.hasNext();) {
			Syllable syll = (Syllable) it.next();
			finishables[i] = syll.canFinish();
			syllables[i++] = syll;
			startProbabilities.addP(new Float(syll.getStart()));
		}
		list.clear();
		list = null;
		startProbabilities.normalize();
	}

	/**
	 * The word has one start syllable plus numberSyllables more, and possibly extra ones. With
	 * numberSyllables 0, only the start syllable is returned.
	 */
	public String randomWord() {
		int numberSyllables = wordDistribution.randomIndex();
		int i = startProbabilities.randomIndex();
		WordGenerator.Syllable syllable = syllables[i];
		String word = capitalize(syllable.getText());
		for (int syll = 0; syll < numberSyllables; ++syll) {
			// Before the counted syllables are added, keeps appending random successors until the
			// current syllable has at least one successor that can finish a word. Only the sign of
			// editedIndex is used here.
			if (syll == 0) {
				int index = syllable.editedIndex(finishables);
				while (index < 0) {
					syllable = syllables[syllable.nextIndex()];
					word += syllable.getText();
					index = syllable.editedIndex(finishables);
				}
			}
			i = syllable.nextIndex();
			syllable = syllables[i];
			word += syllable.getText();
		}

		return word;
	}

	/**
	 * The text must have at least one character.
	 */
	private String capitalize(String syll) {
		return syll.substring(0,1).toUpperCase() + syll.substring(1);
	}
	
	public static WordGenerator get(String name) {
		return (WordGenerator) map.get(name);
	}
	
	private static void storeWordGenerator(WordGenerator wg) {
		map.put(wg.getName(), wg);
	}
	
	public XML getXML() {
		return new XML() {
			public String getTag() {
				return "syllables";
			}

			// Returns this instance so the parser builds into this generator; the null from
			// getInstance(String) makes Parser fall back to this method.
			public Object getInstance() {
				return WordGenerator.this;
			}

			public Object getInstance(String tag) {
				return null;
			}

			public void store(Object instance) {
				WordGenerator wordGenerator = (WordGenerator) instance;
				wordGenerator.normalize();
				WordGenerator.storeWordGenerator(wordGenerator);
			}
		};
	}

	/**
	 * Lazily cached the first time the constructor needs it to load the resource.
	 */
	static Class wordGeneratorClass;
	
	static Class classForName( String className ) {
		try {
			return Class.forName( className );
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}


	public static class Syllable {
		private String text;
		private float start;
		private boolean finish = false;
		private ProbabilityDistribution successors;

		public void setT(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}

		public void setS(float start) {
			this.start = start;
		}

		public float getStart() {
			return start;
		}

		/**
		 * Marks the syllable as able to finish a word whatever the string's value.
		 */
		public void setS(String finish) {
			this.finish  = true;
		}

		public boolean canFinish() {
			return finish;
		}

		/**
		 * Normalizes at once, so successors must already hold all of its weights.
		 */
		public void addNext(ProbabilityDistribution successors) {
			this.successors = successors;
			this.successors.normalize();
		}
		
		public int nextIndex() {
			return successors.randomIndex();
		}

		public int editedIndex(boolean [] indices) {
			return successors.editedIndex(indices);
		}

	}




	public static class ProbabilityDistribution {
		private java.util.List list = new java.util.ArrayList();
		private float[] distribution = null;

		public void addP(Float p) {
			list.add(p);
		}

		/**
		 * Turns weights into cumulative fractions: weights 1 and 3 give running totals 1 and 4,
		 * stored as 0.25 and 1.0.
		 */
		private void normalize() {
			distribution = new float[list.size()];
			float total = 0;
			int index = 0;
			for (Iterator it = list.iterator(); it.hasNext();) {
				float f = ((Float) it.next()).floatValue();
				total += f;
				distribution[index++] = total;
			}
			list.clear();
			list = null;
			for (int i = 0; i < index; ++i) {
				distribution[i] /= total;
			}
		}

		/**
		 * Returns the first index whose cumulative value is at least f: with 0.25 and 1.0, f=0.2
		 * gives 0 and f=0.5 gives 1.
		 */
		public int randomIndex() {
			float f = Rand.nextFloat();
			int index;
			for (index = 0; index < distribution.length; ++index) {
				if (f <= distribution[index])
					break;
			}
			return index;
		}

		/** Return a single index representing the next index
		 * @param choices A list of allowed choices
		 * @return -1 if the altered distribution has no choices, otherwise an index selected from it
		 */
		public int editedIndex(boolean[] choices) {
			// Copies the stored cumulative value of each allowed entry as its weight. For example,
			// values 0.25 and 1.0 with choices false,true give one entry, normalized to 1.0, so
			// the method returns 1. With no allowed entries it returns -1. choices is indexed like
			// this distribution and must be at least as long.
			ProbabilityDistribution alteredDistribution = new ProbabilityDistribution();
			int n = distribution.length;
			int[] indices = new int[n];
			int index = 0;
			for (int i = 0; i < n; ++i) {
				if (choices[i]) {
					alteredDistribution.addP(new Float(distribution[i]));
					indices[index++] = i;
				}
			}
			alteredDistribution.normalize();
			if (!alteredDistribution.hasChoices())
				return -1;
			return indices[alteredDistribution.randomIndex()];
		}

		public boolean hasChoices() {
			return distribution.length > 0;
		}
	}
}
