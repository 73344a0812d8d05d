/*
 * Tests GarraTec against the door.mec sample, either as written or with one piece of its text
 * replaced by loadVariant. The checks cover the graph that loadMecRes builds, state sharing and
 * flags, the text dump printed by main, and how main finds its file from preferences in a fresh
 * JVM. The remaining tests check how errors surface: lexer and missing-file errors are thrown to
 * the caller, while syntax errors are printed with line:column and parsing goes on. capture swaps
 * System.out or System.err for a buffer around a call and always restores it.
 */
package mec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import antlr.TokenStreamException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import mec.graph.FSMTransition;
import mec.graph.MecRes;
import mec.graph.MecResLTS;
import mec.graph.MecResState;
import mec.graph.MecResTransition;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GarraTecTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static final Path SAMPLE = Paths.get("examples", "door.mec");

	@Test
	public void loadsTheSampleIntoTheGraph() throws Exception {
		// The folder argument ends in "/" and getFileName is the two arguments joined.
		MecRes res = GarraTec.loadMecRes("examples/", "door.mec");
		assertEquals("examples/door.mec", res.getFileName());
		assertEquals("Door", res.getSts().getName());
		MecResLTS lts = res.getSts().getLts();
		assertEquals(3, lts.getNbFSMTransition());
		assertEquals(3, lts.getNbFSMState());

		MecResTransition push = (MecResTransition) lts.getFSMTransition(0);
		// The label written as (push.lock___open) is split at the '.' into two parts; the "___"
		// stays inside the second.
		assertEquals("[push, lock___open]", push.getCompoundLabel().toString());
		assertEquals("(fair)", ((MecResTransition) lts.getFSMTransition(2)).getProp());

		// the flags sit on the very states that the transitions point to
		MecResState idle = (MecResState) push.getSource();
		MecResState done = (MecResState) lts.getFSMTransition(2).getTarget();
		assertSame(idle, lts.getFSMTransition(1).getTarget());
		// States are registered under an id such as "[idle, closed]", unlike the e(idle.closed)
		// form the dump prints.
		assertSame(idle, lts.getFSMState("[idle, closed]"));
		assertTrue(idle.isInit() && !idle.isFinal() && !idle.isDeadlockf());
		assertTrue(done.isFinal() && done.isDeadlockf() && !done.isInit() && !done.isDeadf());
		MecResState busy = (MecResState) push.getTarget();
		assertTrue(!busy.isInit() && !busy.isFinal() && !busy.isDeadlockf() && !busy.isDeadf());
		// Each transition's source is the very object registered under its id, not a copy.
		for (FSMTransition t : lts.getFSMFSMTransition())
			assertSame(t.getSource(), lts.getFSMState(t.getSource().getId()));

		String dump = res.toString();
		// The dump prints every line of the result behind "//", with counts such as three
		// transitions under "*".
		assertTrue(dump, dump.contains("//initial : 1\n") && dump.contains("//* : 3\n"));
		assertTrue(dump, dump.contains("//--- Transitions : \n//* : 3\n"));
		assertTrue(dump, dump.contains("//initial : { e(idle.closed) }"));
		assertTrue(dump, dump.contains("//deadlockf : { e(done.closed) }"));
		assertTrue(dump, dump.contains("//deadf : {  }"));
	}

	@Test
	public void mainPrintsTheDump() throws Exception {
		// With two arguments, main loads examples/door.mec directly and prints the dump.
		String out = capture(false, () -> GarraTec.main(new String[] { "examples/", "door.mec" }));
		assertTrue(out, out.contains(" MecRes contents : "));
		assertTrue(out, out.contains("version();\n//MEC 4 version beta 2.1\n//dts(Door);\n"));
		assertTrue(out, out.contains("//transition_system Door\n//< width = 2; list = (User, Lock) >;\n"));
		assertTrue(out, out.contains("//e(idle.closed)|- \n//   (push.lock___open)  -> e(busy.open);\n"));
		assertTrue(out, out.contains("//>.\n//stoplog();\n"));
	}

	/** Fewer than three arguments: the base folder comes from MecRes.userprefs in the working folder. */
	@Test
	public void preferencesGiveTheBaseFolder() throws Exception {
		// The working folder of a running JVM cannot be changed, so these runs go through runIn in
		// a new JVM started inside work.
		File work = tmp.newFolder("work");
		Files.createDirectories(work.toPath().resolve("lin/ann/workspace/spec"));
		Files.copy(SAMPLE, work.toPath().resolve("lin/ann/workspace/spec/door.mec"));
		Files.createDirectories(work.toPath().resolve("win/bob/workspace/other"));
		Files.copy(SAMPLE, work.toPath().resolve("win/bob/workspace/other/door.mec"));
		String base = work.getPath() + "/";

		prefs(work, "linux", "ann", base);
		String out = runIn(work);
		// For linux, the base dir is mec.Linbasedir + user + "workspace/", and the file adds
		// mec.specdir and mec.sts: here lin/ann/workspace/spec/door.mec.
		assertTrue(out, out.contains("The base dir is " + base + "lin/ann/workspace/\n"));
		assertTrue(out, out.contains("The file is " + base + "lin/ann/workspace/spec/door.mec"));
		assertTrue(out, out.contains("//transition_system Door"));

		// an argument replaces the spec folder of the preferences
		prefs(work, "windows", "bob", base);
		out = runIn(work, "other/");
		assertTrue(out, out.contains("The file is " + base + "win/bob/workspace/other/door.mec"));
		assertTrue(out, out.contains("//transition_system Door"));
	}

	@Test
	public void errorsReachTheCaller() throws Exception {
		try {
			// A missing file is thrown as FileNotFoundException rather than printed.
			GarraTec.loadMecRes(tmp.getRoot().getPath() + "/", "missing.mec");
			fail("missing file loaded");
		} catch (FileNotFoundException e) {
		}

		try {
			loadVariant("bad.mec", "(wait)", "(wa#it)");
			fail("refused character read");
		} catch (TokenStreamException e) {
			assertTrue(e.toString(), e.toString().contains("line 9:"));
		}
	}

	/** A syntax error is reported at its own line and column, and parsing goes on. */
	@Test
	public void syntaxErrorNamesItsLine() throws Exception {
		// A local cannot be assigned inside a lambda, so a one-element array carries the result
		// out.
		MecRes[] res = new MecRes[1];
		String err = capture(true, () -> res[0] = loadVariant("header.mec", "MEC 4", "MEC four"));
		assertTrue(err, err.contains("line 2:5: "));
		assertEquals("Door", res[0].getSts().getName());
	}

	/** A malformed state is reported, and only what rests on it is left out. */
	@Test
	public void malformedStatesAreSkipped() throws Exception {
		MecRes[] res = new MecRes[1];
		// "e" is at column 1 and "done" at column 3, where '(' was expected. Nothing leaves that
		// state, so the count stays 3.
		String err = capture(true, () -> res[0] = loadVariant("source.mec", "e(done.closed) |-", "e done.closed) |-"));
		assertTrue(err, err.contains("line 11:3: "));
		assertEquals(3, res[0].getSts().getLts().getNbFSMTransition());

		err = capture(true, () -> res[0] = loadVariant("target.mec", "(wait) -> e(idle.closed)", "(wait) -> e idle.closed)"));
		assertTrue(err, err.contains("line 9:67: "));
		// The transition whose target is malformed is dropped, leaving 2 of 3.
		assertEquals(2, res[0].getSts().getLts().getNbFSMTransition());

		err = capture(true, () -> res[0] = loadVariant("set.mec", "initial = {e(idle.closed)}", "initial = {e idle.closed)}"));
		assertTrue(err, err.contains("line 12:16: "));
		// The set's one member is malformed, so it is printed empty.
		assertTrue(res[0].toString().contains("//initial : {  }"));
	}

	/** Each transition of a line has only the properties written after it. */
	@Test
	public void propertiesStayWithTheirTransition() throws Exception {
		MecResLTS lts = loadVariant("props.mec", "e(busy.open), (wait)", "e(busy.open) < property = (hot) >, (wait)").getSts().getLts();
		assertEquals("(hot)", ((MecResTransition) lts.getFSMTransition(0)).getProp());
		// A transition with no property written shows "()".
		assertEquals("()", ((MecResTransition) lts.getFSMTransition(1)).getProp());
	}

	/** Loads a copy of the sample, named name, in which from is replaced by to. */
	private MecRes loadVariant(String name, String from, String to) throws Exception {
		// String.replace changes every occurrence of from, so each from used here must be a text
		// that appears just once in the sample.
		Files.writeString(tmp.newFile(name).toPath(), Files.readString(SAMPLE).replace(from, to));
		return GarraTec.loadMecRes(tmp.getRoot().getPath() + "/", name);
	}

	private static void prefs(File work, String archi, String user, String base) throws Exception {
		// Keys are written one per line in properties form, with both base folders set so that
		// only archi and user pick between them.
		Files.writeString(work.toPath().resolve("MecRes.userprefs"), "mec.archi=" + archi + "\nmec.user=" + user
				+ "\nmec.Linbasedir=" + base + "lin/\nmec.Winbasedir=" + base + "win/\nmec.specdir=spec/\nmec.sts=door.mec\n");
	}

	/** Runs GarraTec.main in its own JVM with working folder dir, and returns what it printed. */
	private static String runIn(File dir, String... args) throws Exception {
		java.util.List<String> cmd = new java.util.ArrayList<String>();
		cmd.add(System.getProperty("java.home") + "/bin/java");
		cmd.add("-cp");
		cmd.add(System.getProperty("java.class.path"));
		cmd.add("mec.GarraTec");
		cmd.addAll(java.util.Arrays.asList(args));
		// The child uses the same java binary and class path. Error output is merged in, so errors
		// appear in the returned text.
		Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
		// The output is read to the end before waitFor, so a full pipe cannot block the child.
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(out, 0, p.waitFor());
		return out;
	}

	/**
	 * Like Runnable, but run may throw checked exceptions, which reach the test unchanged.
	 */
	interface Body {
		void run() throws Exception;
	}

	/** What body prints on System.out, or on System.err when err. */
	static String capture(boolean err, Body body) throws Exception {
		PrintStream old = err ? System.err : System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// The stream flushes on each println and encodes as UTF-8, matching the decoding at the
		// end.
		PrintStream ps = new PrintStream(buf, true, "UTF-8");
		if (err) System.setErr(ps); else System.setOut(ps);
		try {
			body.run();
		} finally {
			// Restored in finally, so a failing body does not leave later tests writing into the
			// buffer.
			if (err) System.setErr(old); else System.setOut(old);
		}
		return buf.toString("UTF-8");
	}
}
