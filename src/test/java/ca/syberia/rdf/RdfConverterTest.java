/*
 * Drives the command-line RDF converter end to end. A small Turtle graph of two stations is
 * written to a temporary folder, converted to other formats through main, and read back with
 * TurtleParser2 so the triple sets can be compared. Further tests cover predicate filtering,
 * writing to a caller's stream and the statistics printout. A child JVM is launched to check exit
 * codes and messages for bad input.
 */
package ca.syberia.rdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ca.syberia.store.turtle.TurtleParser2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RdfConverterTest {

	/**
	 * Four triples over two subjects: each station has a label literal and a next link to the
	 * other station.
	 */
	static final String STATIONS = "@prefix ex: <http://example.org/station/> .\n"
			+ "@prefix rdfs: <http://www.w3.org/2000/01/rdf-schema#> .\n"
			+ "ex:s1 rdfs:label \"Station One\" ;\n"
			+ "      ex:next ex:s2 .\n"
			+ "ex:s2 rdfs:label \"Station Two\" ;\n"
			+ "      ex:next ex:s1 .\n";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File stations() throws Exception {
		File in = tmp.newFile("stations.ttl");
		Files.write(in.toPath(), STATIONS.getBytes(StandardCharsets.UTF_8));
		return in;
	}

	/**
	 * Collects the parsed triples into a set, so comparisons ignore order and repeats.
	 */
	private static Set<Triple> turtleTriples(File f) throws Exception {
		try (InputStream in = new FileInputStream(f)) {
			return new HashSet<Triple>(new TurtleParser2().parseGraphFromStream(in).allTriples());
		}
	}

	/** Runs the converter's main with -q and the given arguments. */
	private static void convert(String... args) throws Exception {
		List<String> all = new ArrayList<String>(Arrays.asList(args));
		all.add(0, "-q");
		RdfConverter.main(all.toArray(new String[0]));
	}

	@Test
	public void turtleToEachFormatAndBackKeepsTheTriples() throws Exception {
		File ttl = stations();
		Set<Triple> expected = turtleTriples(ttl);
		assertEquals(4, expected.size());

		// extensions the converter detects when reading the file back
		String[][] formats = { { "brdf", "brdf" }, { "ntriples", "nt" }, { "super", "srdf" } };
		// Each format is written and then converted back to Turtle, and the triple set must come
		// back unchanged. This relies on the converter recognising the extension of the file it
		// wrote.
		for (String[] f : formats) {
			File out = new File(tmp.getRoot(), "stations." + f[1]);
			convert(ttl.getPath(), "-w", f[0], "-o", out.getPath());
			File back = new File(tmp.getRoot(), "back-" + f[0] + ".ttl");
			convert(out.getPath(), "-w", "turtle", "-o", back.getPath());
			assertEquals(f[0], expected, turtleTriples(back));
		}

		// with no -o the output is named after the input
		convert(ttl.getPath(), "-w", "dot");
		String dot = new String(Files.readAllBytes(new File(tmp.getRoot(), "stations.dot").toPath()),
				StandardCharsets.UTF_8);
		assertTrue(dot, dot.startsWith("digraph G {") && dot.contains("'Station One'"));
	}

	@Test
	public void includeKeepsOnlyThatPredicateAndRemoveNmxDropsVendorSubjects() throws Exception {
		File ttl = tmp.newFile("mixed.ttl");
		Files.write(ttl.toPath(), (STATIONS
				+ "<http://nmx.ca/05/x> <http://www.w3.org/2000/01/rdf-schema#label> \"vendor\" .\n")
				.getBytes(StandardCharsets.UTF_8));
		File out = new File(tmp.getRoot(), "labels.nt");
		// -include keeps only rdfs:label triples and -removeNmx drops the extra subject, which
		// leaves the two station labels.
		convert(ttl.getPath(), "-include", "rdfs:label", "-removeNmx", "-w", "ntriples", "-o", out.getPath());
		List<String> lines = Files.readAllLines(out.toPath(), StandardCharsets.UTF_8);
		assertEquals(lines.toString(), 2, lines.size());
		for (String line : lines) {
			assertTrue(line, line.contains("rdf-schema#label") && !line.contains("nmx.ca"));
		}

		// two includes keep the triples of either predicate
		convert(ttl.getPath(), "-include", "rdfs:label,http://example.org/station/next", "-removeNmx", "-w",
				"ntriples", "-o", out.getPath());
		assertEquals(4, Files.readAllLines(out.toPath(), StandardCharsets.UTF_8).size());
	}

	@Test
	public void aGivenOutputStreamReceivesTheConversion() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Given a stream, the converter writes its output there, and N-Triples puts one triple on
		// each line.
		new RdfConverter(stations().getPath(), out, "turtle", "ntriples", null, true).convertInputs();
		assertEquals(4, out.toString("UTF-8").split("\n").length);
	}

	@Test
	public void statisticsPrintTheCounts() throws Exception {
		File ttl = stations();
		// Statistics go to System.out, so it is swapped for a buffer and restored in finally even
		// if main throws.
		PrintStream saved = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			RdfConverter.main(new String[] { "-s", ttl.getPath(), "-w", "ntriples", "-o",
					new File(tmp.getRoot(), "s.nt").getPath() });
		} finally {
			System.setOut(saved);
		}
		String text = printed.toString("UTF-8");
		// 4 subjects (2 unique), 4 predicates, 4 objects, 2 of them literals
		assertTrue(text, text.contains("Subjects: \n\tclass ca.syberia.schema.StringIdentifier:\t4 (2 unique)"));
		assertTrue(text, text.contains("Objects (Literals): \n\tclass ca.syberia.schema.StringIdentifier:\t2 (2 unique)"));
		assertTrue(text, text.contains("Duplicates: 0"));
		assertTrue(text, text.contains("Converted 4 triples from turtle to ntriples"));
	}

	/** Runs the converter in a child JVM; returns exit code and stderr+stdout. */
	private static Object[] run(String... args) throws Exception {
		List<String> cmd = new ArrayList<String>();
		// Uses the running JVM and class path so the child sees the same classes, and main's exit
		// code can be read from waitFor.
		cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		cmd.add("-cp");
		cmd.add(System.getProperty("java.class.path"));
		cmd.add(RdfConverter.class.getName());
		cmd.addAll(Arrays.asList(args));
		// stderr is merged into stdout, so one read collects every message.
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = p.getInputStream()) {
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
		}
		// The output is drained before waitFor, so a full pipe cannot stall the child.
		return new Object[] { p.waitFor(), out.toString("UTF-8") };
	}

	@Test
	public void badOptionsAndUnreadableInputEndWithMessageAndExitCode() throws Exception {
		File ttl = stations();

		// An unsupported writer ends with exit code 1 and a message naming it.
		Object[] r = run("-q", ttl.getPath(), "-w", "rdfxml");
		assertEquals(r[1].toString(), 1, r[0]);
		assertTrue(r[1].toString(), r[1].toString().contains("Unsupported output type: rdfxml"));

		r = run("-q", new File(tmp.getRoot(), "missing.ttl").getPath());
		assertEquals(r[1].toString(), 1, r[0]);
		assertTrue(r[1].toString(), r[1].toString().contains("missing.ttl does not exist!"));

		// No arguments print the usage and exit with 1, while -h prints the help and exits with 0
		// without any exception text.
		r = run();
		assertEquals(r[1].toString(), 1, r[0]);
		assertTrue(r[1].toString(), r[1].toString().contains("Usage: java -jar Rdf.jar"));

		r = run("-h");
		assertEquals(r[1].toString(), 0, r[0]);
		assertTrue(r[1].toString(), r[1].toString().contains("-h                                    Show this help view"));
		assertFalse(r[1].toString(), r[1].toString().contains("Exception"));

		// an unknown option is reported and the conversion still runs
		r = run("-q", "-x", ttl.getPath(), "-w", "ntriples", "-o", "-");
		assertEquals(r[1].toString(), 0, r[0]);
		assertTrue(r[1].toString(), r[1].toString().contains("Unknown argument: -x"));
		assertTrue(r[1].toString(), r[1].toString().contains("<http://example.org/station/s2> <http://example.org/station/next> <http://example.org/station/s1> ."));
	}
}
