/*
 * Provides shared static log channels, each a LogOutput bound to its own file name, and a method
 * that sends System.err to "error.txt". AbstractOutput builds every print and println form on one
 * abstract output hook. LogOutput implements that hook by opening its file on the first write and
 * flushing after each write, so a channel that is never used never opens its file.
 */
package game.libraries.output;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Iterator;

/**	Manages the creation and use of log files.<br>
	<code>Output.log.println("text");</code><br>
	writes to the log file "log.txt"; each LogOutput writes to its own file.
*/
public class Output {
	public static LogOutput log = new LogOutput("log.txt");
	public static LogOutput combat = new LogOutput("combat.txt");
	public static LogOutput economics = new LogOutput("economics.txt");
	public static LogOutput population = new LogOutput("population.txt");
	public static LogOutput social = new LogOutput("social.txt");
	public static LogOutput tech = new LogOutput("tech.txt");
	public static LogOutput government = new LogOutput("government.txt");
	public static LogOutput ai = new LogOutput("ai.txt");
	public static LogOutput navalai = new LogOutput("navalai.txt");
	public static LogOutput policiesai = new LogOutput("policiesai.txt");
	public static LogOutput event = new LogOutput("event.txt");
	private static PrintStream errorOutput;

	public static void setErrorFile() {
		try {
			errorOutput = new PrintStream( new FileOutputStream( "error.txt" ) );
		} catch ( FileNotFoundException e ) {
			System.out.println( e );
		}
		System.setErr( errorOutput );
	}


	public static abstract class AbstractOutput {
		/**	Put out a line of text followed by a newline
		*/
		public void println(Object out) {
			print(out);
			// Lines always end with CR LF, whatever the platform.
			print("\r\n");
		}

		public void println() {
			print("\r\n");
		}

		public void print(Object out) {
			// A null argument is written as the text "null".
			if (out == null)
				output("null");
			else
				output(out);
		}

		public void printline()
		{
			println("-----------------------------------------");
		}

		/**
		 * Writes the header, then each element of the collection on its own line, then a blank
		 * line.
		 */
		public void print(String header, Collection list) {
			println(header);
			for (Iterator i = list.iterator(); i.hasNext();)
				println(i.next());
			println();
		}

		/**	Put out an object (will be converted to a string)
		*/
		protected abstract void output(Object out);
	}





	public static class LogOutput extends AbstractOutput {
		PrintWriter writer = null;
		private String fileName;

		public LogOutput( String name ) {
			fileName = name;
		}

		protected void output(Object out) {
			// The file opens lazily on first output. FileWriter is not in append mode, so the file
			// starts empty for each run.
			if (writer == null)
				openFile();
			writer.print((out == null) ? "null" : out.toString());
			// Flushing after every write keeps the file current even if the program ends abruptly.
			writer.flush();
		}

		protected void openFile() {
			try {
				writer = new PrintWriter(new FileWriter( fileName ));
			} catch (IOException e) {
				// When the file cannot be opened, the message and exception go to
				// ErrorDisplay.exit.
				ErrorDisplay.exit("Output: Failure opening file " + fileName, e);
			}
		}
	}
}
