/*
 * Runs the in-memory graph types, their listeners and each serializer and reader through shared
 * checks. Small helpers build terms under NS: uri for resources, text for plain values, res for
 * triples between resources and lit for triples with a literal object; RdfModelTest imports them
 * too. Recorder turns each added or removed triple into a "+" or "-" string, so tests can assert
 * the exact order and count of events a graph sends. The format tests serialize the four-triple
 * stations() graph, read it back and compare sets of triples, so triple order in a format does not
 * count.
 */
package ca.syberia.rdf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ca.syberia.rdf.binary.AbstractBinaryRdfReader;
import ca.syberia.rdf.binary.BinaryRdfBlockReader;
import ca.syberia.rdf.binary.BinaryRdfBlockWriter;
import ca.syberia.rdf.binary.BinaryRdfWriter;
import ca.syberia.schema.Literal;
import ca.syberia.schema.Terms;
import ca.syberia.schema.TokenFactory;
import ca.syberia.store.turtle.TurtleParser2;
import ca.syberia.store.turtle.TurtleUrlParser;
import ca.syberia.store.turtle.TurtleWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Graphs in memory, their listeners, and the readers and writers.
 */
public class RdfTest {

	/**
	 * Ends with a slash. The relative-writing tests strip that slash to get the base, so a local
	 * name follows the base after one separator.
	 */
	static final String NS = "http://example.org/station/";

	static Literal uri(String local) {
		return TokenFactory.parseAuto(NS + local);
	}

	static Literal text(String s) {
		return TokenFactory.parseAuto(s);
	}

	/**
	 * The false flag marks the object as a resource and lit's true marks a literal; readers must
	 * keep this flag for the set comparisons to match.
	 */
	static Triple res(String s, String p, String o) {
		return TripleFactory.newTriple(uri(s), uri(p), uri(o), false);
	}

	static Triple lit(String s, Literal p, String o) {
		return TripleFactory.newTriple(uri(s), p, text(o), true);
	}

	/** Records what a listener hears as "+triple" and "-triple". */
	static class Recorder implements GraphListener {
		/**
		 * Events in arrival order; tests compare the whole list or just its size.
		 */
		final List<String> heard = new ArrayList<String>();

		public void added(Triple t) {
			heard.add("+" + t);
		}

		public void removed(Triple t) {
			heard.add("-" + t);
		}
	}

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void eachGraphAddsRemovesReplacesAndQueries() {
		// Six graph kinds run the same script. newGraph picks its class by size, 0 giving
		// SubjectTripleIndex and THRESHOLD giving SuperTripleBundle, and createGraph yields a
		// SynchronizedModel.
		List<Graph> graphs = Arrays.asList(Graphs.newGraph(0), Graphs.newGraph(Graphs.THRESHOLD),
				Graphs.newLinkedGraph(new ArrayList<Triple>()), new MapTripleSet(new ArrayList<Triple>()),
				new MemoryModel(), Graphs.createGraph(0));
		assertSame(SubjectTripleIndex.class, graphs.get(0).getClass());
		assertSame(SuperTripleBundle.class, graphs.get(1).getClass());
		assertSame(TripleSet.class, graphs.get(2).getClass());
		assertSame(SynchronizedModel.class, graphs.get(5).getClass());

		Triple next = res("s1", "next", "s2");
		Triple label = lit("s1", Terms.RDFS_LABEL, "Station One");
		Triple moved = res("s1", "next", "s3");
		for (Graph g : graphs) {
			String name = g.getClass().getSimpleName();
			Recorder rec = new Recorder();
			g.register(rec);

			// add returns false for a triple already present, and no event is recorded for it.
			assertTrue(name, g.add(next));
			assertFalse(name, g.add(next));
			assertTrue(name, g.add(label));
			assertEquals(name, 2, g.count());
			assertTrue(name, g.contains(label));
			assertEquals(name, uri("s2"), g.getObjectOrNull(uri("s1"), uri("next")));
			assertEquals(name, Arrays.asList(uri("s1")), new ArrayList<Literal>(g.subjectsOf(uri("next"), uri("s2"))));
			assertEquals(name, Arrays.asList(next), new ArrayList<Triple>(g.triplesWithObject(uri("s2"))));
			assertEquals(name, 2, g.outgoingTriples(uri("s1")).size());

			// replace keeps one object per subject and predicate. next to s2 is swapped for next
			// to s3, heard as a removal of next and then an addition of moved, and the count stays
			// at 2.
			assertTrue(name, g.replace(moved));
			assertEquals(name, uri("s3"), g.getObjectOrNull(uri("s1"), uri("next")));
			assertFalse(name, g.contains(next));
			assertEquals(name, 2, g.count());

			// The copy is taken before the removal and keeps both triples.
			Graph copy = g.copy();
			assertTrue(name, g.remove(label));
			assertFalse(name, g.remove(label));
			assertEquals(name, 1, g.count());
			assertEquals(name, 2, copy.count());

			// Five events in order: the two adds, the replacement as remove then add, and the
			// label removal. The duplicate add and the failed second remove send nothing.
			assertEquals(name, Arrays.asList("+" + next, "+" + label, "-" + next, "+" + moved, "-" + label),
					rec.heard);
			// After setListener, the test expects removeSubject to remove one triple and the list
			// to stay at five entries.
			g.setListener(rec);
			assertEquals(name, 1, g.removeSubject(uri("s1")).size());
			assertTrue(name, g.isEmpty());
			assertEquals(name, 5, rec.heard.size());
		}
	}

	@Test
	public void emptyGraphRefusesAddsAndAnswersEmpty() {
		// The shared empty graph throws UnsupportedOperationException on add, returns itself from
		// copy, answers null or empty to queries and returns false from replace.
		Graph empty = BaseModel.EMPTY;
		try {
			empty.add(res("a", "b", "c"));
			fail("added to the empty graph");
		} catch (UnsupportedOperationException expected) {
			// expected
		}
		assertSame(empty, empty.copy());
		assertTrue(empty.isEmpty());
		assertNull(empty.getObjectOrNull(uri("a"), uri("b")));
		assertFalse(empty.replace(res("a", "b", "c")));
	}

	@Test
	public void statementIndexSplitsValuesFromOtherTriples() {
		// Registered as a listener, the index files each added triple by whether its object is a
		// literal, and drops it from that part on removal.
		StatementIndex index = new StatementIndex();
		Graph g = Graphs.newGraph(0);
		g.register(index);
		Triple value = TripleFactory.newTriple(uri("s1"), Terms.RDF_VALUE, text("42 Hz"), true);
		Triple next = res("s1", "next", "s2");
		g.add(value);
		g.add(next);
		assertEquals(Arrays.asList(value), new ArrayList<Triple>(index.getLiterals().allTriples()));
		assertEquals(Arrays.asList(next), new ArrayList<Triple>(index.getResources().allTriples()));
		g.remove(value);
		assertTrue(index.getLiterals().isEmpty());
		assertEquals(1, index.getResources().count());
	}

	@Test
	public void compositeAnswersFromEveryChild() {
		// Child graphs are kept under names. A listener registered on the composite hears
		// additions made straight to a child graph, two here.
		CompositeTriples<String> all = new CompositeTriples<String>();
		Recorder rec = new Recorder();
		all.register(rec);
		Graph a = Graphs.newGraph(0);
		Graph b = Graphs.newGraph(0);
		all.put("a", a);
		all.put("b", b);
		a.add(res("s1", "next", "s2"));
		b.add(lit("s2", Terms.RDFS_LABEL, "Station Two"));
		assertEquals(2, all.count());
		assertEquals(2, rec.heard.size());
		assertEquals(text("Station Two"), all.getObjectOrNull(uri("s2"), Terms.RDFS_LABEL));
		// reachable from s1 across both children
		assertEquals(2, all.triplesOfSubject(uri("s1")).size());
		// The copy holds two distinct triples, one from each child.
		assertEquals(2, new HashSet<Triple>(all.copy().allTriples()).size());
		assertTrue(all.anyNonEmpty());
	}

	/**
	 * Four triples forming a two-station loop. The label of s2 contains double quotes, so each
	 * writer must escape them.
	 */
	private static Graph stations() {
		Graph g = Graphs.newGraph(0);
		g.add(res("s1", "next", "s2"));
		g.add(lit("s1", Terms.RDFS_LABEL, "Station One"));
		g.add(lit("s2", Terms.RDFS_LABEL, "Station \"Two\""));
		g.add(res("s2", "next", "s1"));
		return g;
	}

	@Test
	public void eachFormatIsDetectedAndReadsBackTheSameTriples() throws Exception {
		Graph g = stations();
		Set<Triple> expected = new HashSet<Triple>(g.allTriples());

		// Each row pairs a format type with the reader class that detectReader must choose from
		// the bytes alone.
		Object[][] cases = { { Terms.TURTLE, TurtleParser2.class }, { Terms.BRDF_TYPE, AbstractBinaryRdfReader.class },
				{ Terms.BRDF_BLOCK_TYPE, BinaryRdfBlockReader.class } };
		for (Object[] c : cases) {
			String type = c[0].toString();
			assertTrue(type, RdfFormats.isKnownFormat(type));
			byte[] bytes = RdfFormats.createWriter(type).serialize(g);
			TripleReader detected = RdfFormats.detectReader(bytes);
			assertSame(type, c[1], detected.getClass());
			// The bytes are read back two ways, by the detected reader and by a reader created for
			// the type, and each must give exactly the original set.
			assertEquals(type, expected, new HashSet<Triple>(detected.readGraph().allTriples()));
			assertEquals(type, expected,
					new HashSet<Triple>(RdfFormats.createReaderWithData(type, bytes).readTripleList()));
		}
		// An unknown type gives no writer rather than an exception.
		assertNull(RdfFormats.createWriter("text/plain"));

		// the "super" format: GraphSerializer2 writes, SrdfFormat reads
		byte[] srdf = new GraphSerializer2().serialize(g);
		assertSame(SrdfFormat.class, RdfFormats.detectReader(srdf).getClass());
		assertEquals(expected, new HashSet<Triple>(RdfFormats.detectReader(srdf).readGraph().allTriples()));

		byte[] nt = new NTriplesWriter().serialize(g);
		assertEquals(expected, new HashSet<Triple>(new NTriplesReader(nt).readGraph().allTriples()));
		// A urn object in angle brackets must be read as a resource, not a literal.
		byte[] urn = "<http://example.org/station/s1> <http://example.org/station/id> <urn:plant:3> .\n"
				.getBytes(StandardCharsets.UTF_8);
		assertFalse(new NTriplesReader(urn).readGraph().allTriples().iterator().next().isLiteral());

		// two blocks in one stream
		byte[] block = new BinaryRdfBlockWriter().serialize(g);
		// Two copies of the block back to back. Each holds the 4 triples of stations(), so 8 are
		// read.
		byte[] two = Arrays.copyOf(block, block.length * 2);
		System.arraycopy(block, 0, two, block.length, block.length);
		assertEquals(8, new BinaryRdfBlockReader().parseTriplesFromStream(new ByteArrayInputStream(two)).size());
		// a stream that reports nothing available between the blocks still gives both
		assertEquals(8, new BinaryRdfBlockReader().parseTriplesFromStream(new SequenceInputStream(
				new ByteArrayInputStream(block), new ByteArrayInputStream(block))).size());
		// A block is 8 leading bytes followed by exactly what BinaryRdfWriter writes for the same
		// graph.
		assertArrayEquals(new BinaryRdfWriter().serialize(g), Arrays.copyOfRange(block, 8, block.length));
		// a stream that reports only its first part as available still gives every triple
		byte[] brdf = new BinaryRdfWriter().serialize(g);
		assertEquals(expected, new HashSet<Triple>(new AbstractBinaryRdfReader().parseTriplesFromStream(new SequenceInputStream(
				new ByteArrayInputStream(brdf, 0, 4), new ByteArrayInputStream(brdf, 4, brdf.length - 4)))));
	}

	@Test
	public void relativeWritersStripTheBaseAndReadersPutItBack() throws Exception {
		// subjects and objects are written relative to the base, predicates whole
		Graph g = Graphs.newGraph(0);
		g.add(TripleFactory.newTriple(uri("s1"), Terms.DC_HAS_PART, uri("s2"), false));
		g.add(lit("s2", Terms.RDFS_LABEL, "Station Two"));
		// base is NS without its trailing slash. The text shows <s1> alone, so the separator after
		// the base is dropped too, and NS appears nowhere.
		String base = NS.substring(0, NS.length() - 1);
		String nt = new String(new NTriplesWriter().serialize(g, base), StandardCharsets.UTF_8);
		assertTrue(nt, nt.contains("<s1> <http://purl.org/dc/terms/hasPart> <s2> ."));
		assertFalse(nt, nt.contains(NS));

		byte[] brdf = new BinaryRdfWriter().serialize(g, base);
		// Reading with the same base must restore the full URIs and give back the original set.
		Graph back = new AbstractBinaryRdfReader().parseGraphWithBase(brdf, TokenFactory.parseAuto(base));
		assertEquals(new HashSet<Triple>(g.allTriples()), new HashSet<Triple>(back.allTriples()));

		// a subject whose rest starts with the base again loses the base once only
		Literal plant = TokenFactory.parseAuto("plant");
		Triple nested = TripleFactory.newTriple(text("plant/plant/tank"), uri("feeds"), text("plant/pipe"), false);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// writeAll takes the base and a list of triples and writes straight to a DataOutputStream,
		// with no Graph involved.
		new BinaryRdfWriter().writeAll(plant, Arrays.asList(nested), new DataOutputStream(bytes));
		assertEquals(Arrays.asList(nested),
				new ArrayList<Triple>(new AbstractBinaryRdfReader().parseGraphWithBase(bytes.toByteArray(), plant).allTriples()));
	}

	@Test
	public void relativeWritingKeepsPredicatesWhole() throws Exception {
		Graph g = Graphs.newGraph(0);
		g.add(res("plant", "feeds", "tank"));
		// The predicate capacity lies under the base like the subjects, so both the binary and the
		// Turtle writer must leave it whole for the readers to restore the set.
		g.add(lit("tank", uri("capacity"), "40"));
		String base = NS.substring(0, NS.length() - 1);
		Literal baseLit = TokenFactory.parseAuto(base);
		Set<Triple> expected = new HashSet<Triple>(g.allTriples());
		byte[] brdf = new BinaryRdfWriter().serialize(g, base);
		assertEquals(expected, new HashSet<Triple>(new AbstractBinaryRdfReader().parseGraphWithBase(brdf, baseLit).allTriples()));
		byte[] ttl = new TurtleWriter().serialize(g, base);
		assertEquals(expected, new HashSet<Triple>(new TurtleParser2().parseGraphWithBase(ttl, baseLit).allTriples()));
	}

	@Test
	public void turtleUrlParserAndDotExporter() throws Exception {
		File ttl = tmp.newFile("stations.ttl");
		Files.write(ttl.toPath(), new TurtleWriter().serialize(stations()));
		// TurtleUrlParser reads from the file's URL; getTriples is read after parse has run.
		TurtleUrlParser parser = new TurtleUrlParser(ttl.toURI().toURL());
		parser.parse();
		assertEquals(new HashSet<Triple>(stations().allTriples()), new HashSet<Triple>(parser.getTriples()));

		// The DOT text must open the digraph, carry an edge labelled with the predicate, and quote
		// the s2 label with its inner quotes escaped.
		String dot = new String(new DotExporter().serialize(stations()), StandardCharsets.UTF_8);
		assertTrue(dot, dot.startsWith("digraph G {"));
		assertTrue(dot, dot.contains("-> A_2 [label=\"root:next\"]"));
		assertTrue(dot, dot.contains("\"'Station \\\"Two\\\"'\""));
	}

	@Test
	public void equalGraphsHashAlike() {
		Graph a = Graphs.newGraph(0), b = Graphs.newGraph(0);
		List<Triple> ts = new ArrayList<Triple>();
		// 22 triples spread over three subjects, s0 to s2 by i % 3.
		for (int i = 0; i < 22; i++) {
			ts.add(res("s" + (i % 3), "p" + i, "o" + i));
		}
		a.addAll(ts);
		// b gets the same triples in reverse order, so equality must not depend on insertion order
		// or on the graph class.
		for (int i = ts.size() - 1; i >= 0; i--) {
			b.add(ts.get(i));
		}
		Graph m = new MemoryModel(ts);
		assertTrue(a.equals(b) && b.equals(m) && m.equals(a));
		// All three collapse into one HashSet entry only if their hash codes match as well.
		assertEquals(1, new HashSet<Graph>(Arrays.asList(a, b, m)).size());
	}

	@Test
	public void statisticsCountTheBundles() {
		// The count is read from describe() before and after, so bundles made by other tests do
		// not change the difference of 3.
		Pattern count = Pattern.compile("Instances: (\\d+)\n");
		Matcher before = count.matcher(SuperTriplesStats.describe());
		assertTrue(before.find());
		for (int i = 0; i < 3; i++) {
			new SuperTripleBundle();
		}
		Matcher after = count.matcher(SuperTriplesStats.describe());
		assertTrue(after.find());
		assertEquals(3, Long.parseLong(after.group(1)) - Long.parseLong(before.group(1)));
	}

	@Test
	public void superBundleIndexesSurviveRemovalThroughTheIterator() {
		Collection<Triple> many = new ArrayList<Triple>();
		// Exactly THRESHOLD triples, each from s(i) to s(i+1), so newGraph picks
		// SuperTripleBundle.
		for (int i = 0; i < Graphs.THRESHOLD; i++) {
			many.add(res("s" + i, "next", "s" + (i + 1)));
		}
		Graph g = Graphs.newGraph(many);
		assertSame(SuperTripleBundle.class, g.getClass());
		Recorder rec = new Recorder();
		g.register(rec);
		// Every triple except the one from s7 is removed through the iterator, and each removal
		// must send an event and update the other indexes.
		for (java.util.Iterator<Triple> it = g.iterator(); it.hasNext();) {
			if (!it.next().subject().equals(uri("s7"))) {
				it.remove();
			}
		}
		assertEquals(1, g.count());
		// One event per removed triple.
		assertEquals(Graphs.THRESHOLD - 1, rec.heard.size());
		assertEquals(1, g.triplesBySubjectPredicate(uri("s7"), uri("next")).size());
		// The triple pointing to s5 was removed, so the predicate-object index must no longer find
		// it.
		assertEquals(0, g.triplesByPredicateObject(uri("next"), uri("s5")).size());
		assertTrue(Graphs.version().contains("with predicate-object:"));
		// the same holds for the subject index and the memory model
		for (Notifier small : new Notifier[] { new SubjectTripleIndex(many), new MemoryModel(many) }) {
			Recorder heard = new Recorder();
			small.register(heard);
			java.util.Iterator<Triple> it = small.iterator();
			it.next();
			it.remove();
			assertEquals(1, heard.heard.size());
		}
		MemoryModel model = new MemoryModel(many);
		// contains2 on s0 is true before the first iterator removal and false after it, so the
		// first triple iterated here is the one from s0.
		assertTrue(model.contains2(uri("s0")));
		java.util.Iterator<Triple> it = model.iterator();
		it.next();
		it.remove();
		assertFalse(model.contains2(uri("s0")));
	}
}
