/*
 * Runs the Load Mec Result popup action on a copy of the door.mec sample in a temporary folder,
 * and checks the messages it shows and the files it writes. EclipseHost.runAction selects the file
 * and runs the action on the test's shell. A self-repeating display timer records each dialog's
 * message in order and closes the dialog so the action can return. With preferences, the .dot file
 * gets .ps1 and .svg layouts beside it; without them, or with an unreadable result, a failure
 * message comes before the final one.
 */
package garratec.popup.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import garratec.host.EclipseHost;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs under a display (xvfb-run where there is none); each dialog is closed and its message kept. */
public class LoadMecResultActionTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Display display;
	private Shell shell;
	/**
	 * Messages in the order the dialogs appeared; each test compares the whole list.
	 */
	private final List<String> messages = new ArrayList<String>();

	@Before
	public void open() {
		display = new Display();
		shell = new Shell(display);
		// Armed before any test runs, so the very first dialog is caught.
		closeDialogs();
	}

	@After
	public void close() {
		// Disposing the display also ends the timer chain that closeDialogs keeps renewing.
		display.dispose();
	}

	private void closeDialogs() {
		// SWT runs timer runnables only while an event loop is dispatching, so a dialog waiting
		// for input is found and closed here.
		display.timerExec(100, () -> {
			for (Shell s : display.getShells()) {
				if (s != shell && s.isVisible()) {
					messages.add(message(s));
					s.close();
				}
			}
			// Rescheduling keeps the check alive for the whole test, every 100 ms.
			closeDialogs();
		});
	}

	/**
	 * Depth-first search for the first Label with non-empty text; returns null when the dialog has
	 * none.
	 */
	private static String message(Composite c) {
		for (Control child : c.getChildren()) {
			if (child instanceof Label && !((Label) child).getText().isEmpty())
				return ((Label) child).getText();
			if (child instanceof Composite) {
				String m = message((Composite) child);
				if (m != null)
					return m;
			}
		}
		return null;
	}

	/**
	 * The copy is always named door.mec in the temp root, and outputs are named by appending to
	 * it, e.g. door.mec.dot.
	 */
	private File copy(String content, boolean prefs) throws Exception {
		Path dir = tmp.getRoot().toPath();
		Files.writeString(dir.resolve("door.mec"), content);
		if (prefs)
			Files.copy(Paths.get("examples", "Kml2latex.userprefs"), dir.resolve("Kml2latex.userprefs"));
		return dir.resolve("door.mec").toFile();
	}

	@Test
	public void writesDotAndLaysItOut() throws Exception {
		File mec = copy(Files.readString(Paths.get("examples", "door.mec")), true);
		EclipseHost.runAction(shell, EclipseHost.file(mec));
		assertEquals(Arrays.asList("Load Mec Result was executed."), messages);
		assertTrue(new File(mec + ".dot").isFile());
		assertTrue(Files.readString(Paths.get(mec + ".ps1")).startsWith("%!PS"));
		assertTrue(Files.readString(Paths.get(mec + ".svg")).contains("<svg"));
	}

	@Test
	public void withoutPreferencesWritesOnlyTheDot() throws Exception {
		File mec = copy(Files.readString(Paths.get("examples", "door.mec")), false);
		EclipseHost.runAction(shell, EclipseHost.file(mec));
		assertEquals(Arrays.asList("Load Mec Result failed.", "Load Mec Result was executed."), messages);
		assertTrue(new File(mec + ".dot").isFile());
		assertFalse(new File(mec + ".ps1").exists());
		assertFalse(new File(mec + ".svg").exists());
	}

	@Test
	public void unreadableResultReportsTheFailure() throws Exception {
		// '#' has no rule in the lexer, so reading this result fails before any .dot file is
		// written.
		File mec = copy("version(); #", true);
		EclipseHost.runAction(shell, EclipseHost.file(mec));
		assertEquals(Arrays.asList("Load Mec Result failed.", "Load Mec Result was executed."), messages);
		assertFalse(new File(mec + ".dot").exists());
	}
}
