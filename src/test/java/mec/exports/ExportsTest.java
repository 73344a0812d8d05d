/*
 * Checks the two DOT exporters on the door.mec sample. Mec2Dot, given a folder and a file name,
 * writes name + ".dot" beside the result. It gives initial and final states their own node styles,
 * and puts each part of a compound label on its own line. MectoDot writes the system's name +
 * ".dot" into the working folder with a single node style and one-line labels, so that test
 * deletes the file afterwards.
 */
package mec.exports;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExportsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void mec2DotWritesBesideTheResultWithStateStyles() throws Exception {
		File dir = tmp.getRoot();
		Files.copy(Paths.get("examples", "door.mec"), dir.toPath().resolve("door.mec"));
		// The output is named by appending ".dot" to the whole file name, giving door.mec.dot.
		Mec2Dot.main(new String[] { dir.getPath() + "/", "door.mec" });
		String dot = Files.readString(dir.toPath().resolve("door.mec.dot"));

		assertTrue(dot, dot.startsWith("digraph \"Door\" {\n"));
		assertTrue(dot, dot.endsWith("}\n"));
		// initial, final (also a deadlock, final comes first) and plain states
		assertTrue(dot, dot.contains("\"e(idle.closed)\" [\n" + Mec2Dot.nodestyleinit + "label = \"e(idle.closed)\"\n]\n"));
		assertTrue(dot, dot.contains("\"e(done.closed)\" [\n" + Mec2Dot.nodestylefinal + "label = \"e(done.closed)\"\n]\n"));
		assertTrue(dot, dot.contains("\"e(busy.open)\" [\n" + Mec2Dot.nodestyle + "label = \"e(busy.open)\"\n]\n"));
		// compound labels: one line a label, "___" breaks a label in two
		assertTrue(dot, dot.contains(" \"e(idle.closed)\" -> \"e(busy.open)\" [\n" + Mec2Dot.edgestyle
				+ "label = \"(push.\\nlock___\\n open)\"\n]\n"));
		assertTrue(dot, dot.contains(" \"e(busy.open)\" -> \"e(done.closed)\" [\n" + Mec2Dot.edgestyle + "label = \"(pull)\"\n]\n"));
	}

	@Test
	public void mectoDotWritesTheSystemNameInTheWorkingFolder() throws Exception {
		// A relative path, so this is the working folder and not the temporary one.
		Path out = Paths.get("Door.dot");
		try {
			MectoDot.main(new String[] { "examples/", "door.mec" });
			String dot = Files.readString(out);
			assertTrue(dot, dot.startsWith("digraph \"Door\" {\n"));
			// No node uses a polygon shape, so special state styles are absent.
			assertFalse(dot, dot.contains("polygon"));
			assertTrue(dot, dot.contains("\"e(done.closed)\" [\n" + MectoDot.nodestyle + "label = \"e(done.closed)\"\n]\n"));
			assertTrue(dot, dot.contains(" \"e(idle.closed)\" -> \"e(busy.open)\" [\n" + MectoDot.edgestyle
					+ "label = \"(push.lock___open)\"\n]\n"));
		} finally {
			// Removed even when an assertion fails, since the file is outside the temporary
			// folder.
			Files.deleteIfExists(out);
		}
	}
}
