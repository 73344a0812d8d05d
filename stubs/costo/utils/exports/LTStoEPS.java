/*
 * Stand-in for the layout tool costo.utils.exports.LTStoEPS, which is outside code that cannot be
 * had. It keeps the one member that LoadMecResultAction calls and hands the work to Graphviz's dot.
 */
package costo.utils.exports;

import java.io.IOException;
import java.util.Properties;

public class LTStoEPS {

	/**
	 * Lays out file.dot with Graphviz's dot into file.format, and waits for dot.
	 * @param file : the result's file name between double quotes; file.dot must exist
	 * @param format : a Graphviz output type, or "ps1" for PostScript
	 * @param p : the property dot names the dot program, "dot" on the PATH when absent
	 * @throws IOException when dot cannot be started or fails
	 */
	public static void LayoutDotFile(String file, String format, Properties p) throws IOException {
		String name = file.replace("\"", "");
		String type = format.equals("ps1") ? "ps" : format;
		ProcessBuilder pb = new ProcessBuilder(p.getProperty("dot", "dot"), "-T" + type,
				name + ".dot", "-o", name + "." + format);
		pb.inheritIO();
		try {
			int code = pb.start().waitFor();
			if (code != 0)
				throw new IOException("dot failed with exit code " + code + " on " + name + ".dot");
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IOException("interrupted while waiting for dot", e);
		}
	}
}
