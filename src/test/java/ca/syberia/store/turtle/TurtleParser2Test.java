/*
 * Tests for reading and writing Turtle RDF. main prints a parsed file back as Turtle that parses
 * again to the same triples, and text given to the constructor is parsed. @include resolves
 * relative to the including file, skips empty files and refuses a file that includes itself.
 * Literals with punctuation and escapes keep their text, and malformed input throws
 * TurtleParseException.
 */
package ca.syberia.store.turtle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ca.syberia.rdf.Graph;
import ca.syberia.rdf.Triple;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TurtleParser2Test {

	/**
	 * Three triples: s1's label with escaped quotes, s1's next, and s2's label; the ';' continues
	 * with the same subject.
	 */
	static final String STATIONS = "@prefix ex: <http://example.org/station/> .\n"
			+ "@prefix rdfs: <http://www.w3.org/2000/01/rdf-schema#> .\n"
			+ "# two stations\n"
			+ "ex:s1 rdfs:label \"Station \\\"One\\\"\" ;\n"
			+ "      ex:next ex:s2 .\n"
			+ "ex:s2 rdfs:label \"Station Two\" .\n";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * A set ignores the order in which the graph lists its triples.
	 */
	private static Set<Triple> triplesOf(Graph g) {
		return new HashSet<Triple>(g.allTriples());
	}

	@Test
	public void mainPrintsTheFileAgainAsTurtle() throws Exception {
		File in = tmp.newFile("stations.ttl");
		Files.write(in.toPath(), STATIONS.getBytes(StandardCharsets.UTF_8));

		PrintStream saved = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped for a buffer so main's output can be read; the finally block
		// restores it.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			TurtleParser2.main(new String[] { in.getPath() });
		} finally {
			System.setOut(saved);
		}
		String text = printed.toString("UTF-8");

		assertTrue(text, text.contains("\"Station Two\""));
		Set<Triple> expected;
		try (InputStream fin = new FileInputStream(in)) {
			expected = triplesOf(new TurtleParser2().parseGraphFromStream(fin));
		}
		assertEquals(3, expected.size());
		// Parsing the printed text gives exactly the triples of the original file.
		assertEquals(expected, triplesOf(new TurtleParser2().parseString(text)));
	}

	@Test
	public void closeAnglesInLiteralsStayPlainAndVendorNamespacesGetAPrefix() throws Exception {
		Graph g = new TurtleParser2().parseString("@prefix t: <http://vendor.example/05/plant/tank/> .\n"
				+ "t:t1 t:level \"1 > 0\" .\nt:t2 t:level \"2\" .\n");
		String text = new TurtleWriter().serialize2(g);
		// The writer picks its own prefix name for this namespace instead of the declared t:, and
		// writes the literal unchanged.
		assertTrue(text, text.contains("vendorPlantTank:t1 vendorPlantTank:level \"1 > 0\""));
	}

	@Test
	public void textGivenToTheConstructorIsReadAsTurtle() throws Exception {
		Graph g = new TurtleParser2(STATIONS).readGraph();
		assertEquals(3, g.count());
		assertTrue(TurtleParser2.looksLikeTurtle(STATIONS.getBytes(StandardCharsets.UTF_8)));
		// Bytes that begin "SRDF" are not taken for Turtle.
		assertFalse(TurtleParser2.looksLikeTurtle("SRDF".getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void nestedIncludesAreReadBesideTheirParent() throws Exception {
		// The folder must exist before newFile can create files in it.
		tmp.newFolder("area");
		// plant.ttl includes area/area.ttl, which names tanks.ttl alone; that name resolves beside
		// its parent to area/tanks.ttl, giving one triple per file, three in all.
		String[][] files = { { "plant.ttl", "ex:plant ex:has ex:area .\n@include area/area.ttl\n" },
				{ "area/area.ttl", "ex:area ex:has ex:tank .\n@include tanks.ttl\n" },
				{ "area/tanks.ttl", "ex:tank ex:holds ex:water .\n" } };
		for (String[] f : files) {
			// Each file declares the ex: prefix itself.
			Files.write(tmp.newFile(f[0]).toPath(),
					("@prefix ex: <http://example.org/station/> .\n" + f[1]).getBytes(StandardCharsets.UTF_8));
		}
		TurtleUrlParser parser = new TurtleUrlParser(new File(tmp.getRoot(), "plant.ttl").toURI().toURL());
		parser.parse();
		assertEquals(3, parser.getTriples().size());
	}

	@Test
	public void marksInsideLiteralsEscapedBackslashesAndUrnIrisParse() throws Exception {
		TurtleParser p = new TurtleParser("@prefix ex: <http://example.org/station/> .\n"
				+ "ex:s1 ex:a \"x\" ; ex:b \"a, b\" ; ex:t \"1^^2\" .\n"
				+ "ex:s2 ex:p \"C:\\\\\" ; ex:id <urn:plant:3> .\n");
		p.parse();
		StringBuilder objects = new StringBuilder();
		for (Triple t : p.getTriples()) {
			objects.append(t.object().getLexicalForm()).append('|');
		}
		// The escaped backslash becomes one backslash, and the IRI's lexical form drops the angle
		// brackets.
		assertEquals("x|a, b|1^^2|C:\\|urn:plant:3|", objects.toString());
		// after reset the parser reads its (now empty) input again
		p.reset();
		p.parse();
		assertEquals(0, p.getTriples().size());
	}

	@Test
	public void includeCyclesAreRefusedAndEmptyIncludesSkipped() throws Exception {
		Files.write(tmp.newFile("empty.ttl").toPath(), new byte[0]);
		File main = tmp.newFile("main.ttl");
		Files.write(main.toPath(), "@include empty.ttl\n@prefix ex: <http://example.org/station/> .\nex:a ex:b ex:c .\n"
				.getBytes(StandardCharsets.UTF_8));
		TurtleUrlParser parser = new TurtleUrlParser(main.toURI().toURL());
		parser.parse();
		// The empty included file adds nothing, so only main.ttl's own triple is found.
		assertEquals(1, parser.getTriples().size());

		File loop = tmp.newFile("loop.ttl");
		Files.write(loop.toPath(), "@include loop.ttl\n".getBytes(StandardCharsets.UTF_8));
		try {
			// The self-include is refused in the constructor itself, before parse is ever called.
			new TurtleUrlParser(loop.toURI().toURL());
			fail("read a file that includes itself");
		} catch (TurtleParseException expected) {
			// expected
		}
	}

	@Test
	public void badTurtleIsRefused() throws Exception {
		try {
			// The literal's closing quote is missing.
			new TurtleParser2().parseString("@prefix ex: <http://example.org/> .\nex:a ex:b \"open .\n");
			fail("parsed unterminated literal");
		} catch (TurtleParseException expected) {
			// expected
		}
		// Empty input gives an empty graph rather than an error.
		assertEquals(0, new TurtleParser2().parseString("").count());
	}
}
