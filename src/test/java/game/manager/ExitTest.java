package game.manager;

import static org.junit.Assert.assertTrue;

import game.geography.gui.MapFrame;
import game.interfaces.Coordinator;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Exit saves the window layout to settings.xml in the working folder; the
 * next start restores it. Each start is a program of its own, run in a
 * temporary folder, since Exit ends the program.
 */
public class ExitTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Starts Two Kingdoms through the start menu; given a place, puts the map
	 * there and chooses Exit, otherwise prints where the map is.
	 */
	public static void main(String[] args) {
		// Runs in a child JVM started by start(). With two arguments it places the map at x, y and
		// chooses Exit. With none it only prints the map bounds.
		try {
			StartMenus.load(StartMenus.start(), "Select a scenario", "Select", "Computer only");
			MapFrame map = MapFrame.getInstance();
			if (args.length == 0) {
				System.out.println("map at " + map.getBounds());
			} else {
				// The size is fixed at 300 by 200, which the second start expects to find
				// restored.
				SwingUtilities.invokeAndWait(() -> map.setBounds(Integer.parseInt(args[0]), Integer.parseInt(args[1]), 300, 200));
				// Exit is in the first menu, Game.
				JMenu game = Coordinator.getClashWindow().getJMenuBar().getMenu(0);
				SwingUtilities.invokeAndWait(() -> StartMenus.button(game.getPopupMenu(), "Exit").doClick());
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// Reached only when Exit did not end the program or when no place was given. The exit code
		// is not checked.
		System.exit(2);
	}

	/**
	 * The child gets the same class path and runs in the temporary folder, so settings.xml is
	 * written and read there.
	 */
	private String start(String... args) throws Exception {
		String[] command = new String[4 + args.length];
		command[0] = System.getProperty("java.home") + "/bin/java";
		command[1] = "-cp";
		command[2] = System.getProperty("java.class.path");
		command[3] = ExitTest.class.getName();
		System.arraycopy(args, 0, command, 4, args.length);
		Process process = new ProcessBuilder(command).directory(folder.getRoot()).redirectErrorStream(true).start();
		// Reads the merged output and errors until the child closes them, then waits at most 60 s
		// for it to end. The output becomes the failure message.
		String printed = new String(process.getInputStream().readAllBytes());
		assertTrue(printed, process.waitFor(60, TimeUnit.SECONDS));
		return printed;
	}

	@Test
	public void exitSavesTheLayoutForTheNextStart() throws Exception {
		// The first start places the map at 40, 30 and exits, which saves the layout.
		start("40", "30");
		assertTrue(new File(folder.getRoot(), "settings.xml").exists());

		String printed = start();
		assertTrue(printed, printed.contains("map at java.awt.Rectangle[x=40,y=30,width=300,height=200]"));
	}
}
