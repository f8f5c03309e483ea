/*
 * Exercises the model layer on a small fixed graph. digitizer() builds one instrument that owns an
 * rdf:Seq of two channels, and several tests wrap that graph in CachedModel to ask about types,
 * parts, parents and positions, or to compare two such models. Other tests edit a StatementStore
 * made by Graphs.newBuilder and check the derived answers after each change, including the cached
 * parent lookups. The schema test installs a LazyCache through ServiceLocator before asking
 * ContextLocator for the current context, and clears it in a finally block so the global lookup is
 * reset for later tests. Terms come from the uri, text and lit helpers in RdfTest, all under one
 * namespace.
 */
package ca.syberia.rdf;

import static ca.syberia.rdf.RdfTest.lit;
import static ca.syberia.rdf.RdfTest.text;
import static ca.syberia.rdf.RdfTest.uri;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ca.syberia.schema.HtmlEntities;
import ca.syberia.schema.Literal;
import ca.syberia.schema.NumberValue;
import ca.syberia.schema.RdfMemberToken;
import ca.syberia.schema.Terms;
import ca.syberia.store.cache.TermCache;
import ca.syberia.store.cache.TermFactory;
import ca.syberia.util.ServiceLocator;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Schema-aware queries and editing, loading the bundled schema, comparing models, and the small
 * lookups.
 */
public class RdfModelTest {

	/**
	 * Gives each test its own directory, which JUnit deletes afterwards; the loader test writes
	 * its Turtle and binary files here.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Builds a triple whose object is a resource. The final false matches res in RdfTest, while
	 * lit and the index triple in digitizer pass true for a literal object.
	 */
	static Triple link(Literal s, Literal p, Literal o) {
		return TripleFactory.newTriple(s, p, o, false);
	}

	/**
	 * A digitizer holding a sequence of two channels; a channel is a kind of component.
	 */
	static Graph digitizer() throws Exception {
		// uri prefixes each local name with RdfTest.NS, so dev and dev/seq are distinct resources
		// in one namespace.
		Literal dev = uri("dev"), seq = uri("dev/seq"), ch1 = uri("ch1"), ch2 = uri("ch2");
		Graph g = Graphs.newGraph(0);
		g.add(link(dev, Terms.RDF_TYPE, Terms.instrumentType));
		g.add(lit("dev", Terms.RDFS_LABEL, "Digitizer"));
		g.add(link(dev, Terms.DC_HAS_PART, seq));
		g.add(link(seq, Terms.RDF_TYPE, Terms.rdfSeq));
		// Member 2 is added before member 1, so the ordered answers in the tests come from member
		// positions and not from insertion order.
		g.add(link(seq, RdfMemberToken.forIndex(2), ch2));
		g.add(link(seq, RdfMemberToken.forIndex(1), ch1));
		g.add(link(ch1, Terms.RDF_TYPE, uri("Channel")));
		g.add(link(ch2, Terms.RDF_TYPE, uri("Channel")));
		// Only the class Channel is declared a subclass of Component, so a channel is a Component
		// only through this link and never by a direct type triple.
		g.add(link(uri("Channel"), Terms.rdfSubClassOf, uri("Component")));
		// Only ch2 gets an index value, which is why getIndexOf gives 2 for ch2 and -1 for ch1.
		// The graph holds ten triples in all, the figure the loader test counts on.
		g.add(TripleFactory.newTriple(ch2, Terms.TERMS_INDEX, NumberValue.ofLong(2), true));
		return g;
	}

	/**
	 * Every answer here comes from the ten triples of digitizer(). ch1 is typed Channel directly
	 * and Component only through the subclass link, and the channels hang off dev through dev/seq
	 * rather than directly.
	 */
	@Test
	public void cachedModelAnswersTypesPartsParentsSequencesAndOwners() throws Exception {
		Literal dev = uri("dev"), ch1 = uri("ch1"), ch2 = uri("ch2");
		Context2 m = new CachedModel(digitizer(), true);

		assertTrue(m.isTypeOf(ch1, uri("Component")));
		assertTrue(m.isDirectTypeOf(ch1, uri("Channel")));
		assertFalse(m.isDirectTypeOf(ch1, uri("Component")));
		assertEquals(Arrays.asList(uri("Channel")), new ArrayList<Literal>(m.getNestedParts(uri("Component"))));
		assertTrue(m.hasTypeAt(ch2, uri("Channel"), 2));
		assertFalse(m.hasTypeAt(ch1, uri("Channel"), 2));

		// dev has no direct part link to a channel, so children and parents are found through the
		// sequence, listed as ch1 then ch2 by member position.
		assertEquals(Arrays.asList(ch1, ch2), new ArrayList<Literal>(m.getChildrenOf(dev)));
		assertEquals(Arrays.asList(ch1, ch2), m.getSortedChildren(dev));
		assertEquals(Arrays.asList(dev), new ArrayList<Literal>(m.getParents(ch2)));
		assertEquals(dev, m.canonical2(ch1));
		// Climbs from ch1 through dev/seq until it meets a node typed as an instrument, here dev.
		assertEquals(dev, m.getParentOfType(ch1, Terms.instrumentType, -1));
		assertEquals(2, m.getPosition(dev, ch2));
		assertEquals(new HashSet<Integer>(Arrays.asList(1, 2)), new HashSet<Integer>(m.getPositions(dev, Arrays.asList(ch1, ch2))));
		// With members at positions 1 and 2, the test expects a sequence length of 3.
		assertEquals(3, ((CachedModel) m).getSequenceLength(dev));
		assertEquals(2, m.getIndexOf(ch2));
		assertEquals(-1, m.getIndexOf(ch1));
		assertEquals(2, m.getPartsOfType(dev, uri("Channel")).size());
		// Of the two channels only ch2 carries index 2, so the indexed query narrows the two parts
		// to one.
		assertEquals(Arrays.asList(ch2), new ArrayList<Literal>(m.getPartsOfTypeIndexed(dev, uri("Channel"), 2)));
		// Two matching parts make getSinglePart throw NodeCollection, and in this case the
		// exception carries no node list.
		try {
			m.getSinglePart(dev, uri("Channel"));
			fail("two channels gave a single part");
		} catch (NodeCollection expected) {
			assertEquals(null, expected.getNodes());
		}
		assertEquals(new HashSet<Literal>(Arrays.asList(ch1, ch2)), new HashSet<Literal>(m.collectParts(dev)));
		// describe returns the rdfs:label, and null for ch1, which has none.
		assertEquals("Digitizer", m.describe(dev));
		assertNull(m.describe(ch1));

		// the tree below dev, copied with its part and member links
		StatementStore tree = m.getFullTree(dev);
		// The copied tree keeps the sequence, so member positions still resolve in it.
		assertEquals(Arrays.asList(ch1, ch2), new ArrayList<Literal>(tree.getChildrenOf(dev)));
		assertEquals(2, tree.getPosition(dev, ch2));

		// dev holds the sequence: parts of the container type, not the other way round
		assertEquals(Arrays.asList(uri("dev/seq")), ((CachedModel) m).pairsOf(Terms.instrumentType, Terms.rdfSeq));
		assertEquals(uri("dev/seq"), ((CachedModel) m).reduce(Terms.instrumentType, -1, Terms.rdfSeq, -1));
		// A fresh graph keeps the group link out of the model tested above. In it, grp directly
		// owns ch1 and is typed as a closed group.
		Graph g = digitizer();
		g.add(link(uri("grp"), Terms.DC_HAS_PART, ch1));
		g.add(link(uri("grp"), Terms.RDF_TYPE, Terms.closedGroupType));
		assertEquals(uri("grp"), new CachedModel(g, true).getClosedGroup(ch1));
	}

	@Test
	public void statementStoreEditsTypesValuesLabelsPartsAndMembers() throws Exception {
		Literal dev = uri("dev"), ch1 = uri("ch1"), ch2 = uri("ch2");
		StatementStore store = Graphs.newBuilder(10);

		// The store starts empty, so these first answers are defaults: no value, and an instrument
		// type from canonical.
		assertNull(store.getValueWithDefault(dev, Terms.instrumentType));
		assertEquals(Terms.instrumentType, store.canonical(dev));
		// Positions are added out of order. Repeating the same member at the same position is
		// accepted, but a different member at a taken position throws ComparisonException.
		store.addWithLevel(dev, ch2, 2);
		store.addWithLevel(dev, ch1, 1);
		store.addWithLevel(dev, ch1, 1);
		try {
			store.addWithLevel(dev, ch2, 1);
			fail("two members at one position");
		} catch (ComparisonException expected) {
			assertTrue(expected.getMessage(), expected.getMessage().startsWith("Order 1 already exists"));
		}
		assertEquals(Arrays.asList(ch1, ch2), new ArrayList<Literal>(store.getChildrenOf(dev)));
		// After removeValues(ch1, adc), the test expects adc among ch1's children, and the part
		// link from ch1 to adc shows up later among the taken triples.
		store.removeValues(ch1, uri("adc"));
		assertEquals(Arrays.asList(uri("adc")), new ArrayList<Literal>(store.getChildrenOf(ch1)));

		// resolve returns the value it replaces. It gives null the first time and 40 Hz when 100
		// Hz is set, and getSubject then reads back the newest value.
		assertNull(store.resolve(ch1, text("40 Hz")));
		assertEquals(text("40 Hz"), store.resolve(ch1, text("100 Hz")));
		assertEquals(text("100 Hz"), store.getSubject(ch1));
		assertNull(store.getValue(dev, text("Digitizer")));
		assertEquals("Digitizer", store.describe(dev));
		// setIndex returns the previous index, which is null here because ch2 had none.
		assertNull(store.setIndex(ch2, 2));
		assertEquals(2, store.getIndexOf(ch2));

		// removing ch2 from the sequence, then taking ch1 and what only it owns
		assertTrue(store.hasValue(dev, ch2));
		assertEquals(Arrays.asList(ch1), new ArrayList<Literal>(store.getChildrenOf(dev)));
		// takeBySubject removes ch1 together with what only it owns and returns the removed
		// triples; afterwards dev lists no children and ch1 has no outgoing triples.
		Collection<Triple> taken = store.takeBySubject(ch1);
		assertTrue(taken.contains(TripleFactory.newTriple(ch1, Terms.DC_HAS_PART, uri("adc"), false)));
		assertTrue(store.getChildrenOf(dev).isEmpty());
		assertTrue(store.outgoingTriples(ch1).isEmpty());

		// a reserved predicate holds one object: replaceAll swaps it, addAllIfAbsent keeps it
		Triple component = link(dev, Terms.RDF_TYPE, uri("Component"));
		// replaceAll returns true when it changed the store. The later addAllIfAbsent returns
		// false and leaves Component in place.
		assertTrue(store.replaceAll(Arrays.asList(component)));
		assertEquals(uri("Component"), store.canonical(dev));
		assertFalse(store.addAllIfAbsent(Arrays.asList(link(dev, Terms.RDF_TYPE, Terms.instrumentType))));
		assertEquals(uri("Component"), store.canonical(dev));
		// With two type objects on dev, replaceAll throws NodeCollection listing both instead of
		// choosing one to swap.
		store.add(link(dev, Terms.RDF_TYPE, uri("Other")));
		try {
			store.replaceAll(Arrays.asList(component));
			fail("replaced one of two types");
		} catch (NodeCollection expected) {
			assertEquals(2, expected.getNodes().size());
		}

		try {
			((UnmodifiableModel) store).checkType(uri("untyped"), Terms.instrumentType);
			fail("an untyped subject passed the type check");
		} catch (StoreException expected) {
			// expected
		}
		// a cycle of parts is taken once, not followed forever
		store.addAll(Arrays.asList(link(uri("a"), Terms.DC_HAS_PART, uri("b")), link(uri("b"), Terms.DC_HAS_PART, uri("a"))));
		assertEquals(2, store.takeBySubject(uri("a")).size());

		// Removing dev from the store leaves its triples in the copy, so the copy keeps state of
		// its own.
		StatementStore copy = store.copy();
		store.removeSubject(dev);
		assertEquals(0, store.outgoingTriples(dev).size());
		assertTrue(copy.outgoingTriples(dev).size() > 0);
	}

	/**
	 * Parents are cached, so each edit method (addAll, remove, add, removeAll) is checked in turn
	 * for clearing the cache. A stale cache would still report dev after the part link is gone.
	 */
	@Test
	public void everyEditClearsTheCachedParents() throws Exception {
		Literal dev = uri("dev"), ch1 = uri("ch1");
		StatementStore store = Graphs.newBuilder(10);
		List<Triple> part = Arrays.asList(link(dev, Terms.DC_HAS_PART, ch1));
		assertTrue(store.getParents(ch1).isEmpty());
		store.addAll(part);
		assertEquals(Arrays.asList(dev), new ArrayList<Literal>(store.getParents(ch1)));
		store.remove(part.get(0));
		assertTrue(store.getParents(ch1).isEmpty());
		store.add(part.get(0));
		assertEquals(1, store.getParents(ch1).size());
		store.removeAll(part);
		assertTrue(store.getParents(ch1).isEmpty());
	}

	@Test
	public void bundledSchemaLoadsAndServesLookupsOnceRegistered() throws Exception {
		// The bundle starts with no triples and hands out the same store on each call.
		SchemaBundle bundle = new SchemaBundle();
		assertEquals(0, bundle.store().count());
		assertSame(bundle.store(), bundle.store());

		// Installing a LazyCache makes ContextLocator return the schema bundle, the same instance
		// on each call. The finally block resets the container to null, and the last assertion
		// shows no context is left for later tests.
		ServiceLocator.setContainer(new LazyCache());
		try {
			GraphContext schema = ContextLocator.currentContext();
			assertSame(SchemaBundle.class, schema.getClass());
			assertSame(schema, ContextLocator.currentContext());
			// With the schema holding nothing for unit, lookupOrDefault returns the given default
			// and lookupDecoded returns the decoded default.
			assertEquals("Hz", HtmlEntities.getInstance().lookupOrDefault(uri("unit"), "Hz"));
			assertEquals("m^2", HtmlEntities.getInstance().lookupDecoded(uri("unit"), "m&sup2;"));

			// a model that is not strict asks the schema for what it lacks
			CachedModel loose = new CachedModel(Graphs.newGraph(0));
			assertFalse(loose.isSubtypeOf(uri("Channel"), uri("Component")));
			assertNull(loose.getDescription(uri("Channel")));
			assertTrue(loose.getAllResources(uri("Channel")).isEmpty());
		} finally {
			ServiceLocator.setContainer(null);
		}
		assertNull(ContextLocator.currentContext());
	}

	@Test
	public void loadersReadTurtleAndSeveralSources() throws Exception {
		// One Turtle line gives one triple: s1 labelled Station One.
		File ttl = tmp.newFile("stations.ttl");
		Files.write(ttl.toPath(), ("<" + RdfTest.NS + "s1> <http://www.w3.org/2000/01/rdf-schema#label> \"Station One\" .\n")
				.getBytes(StandardCharsets.UTF_8));
		TurtleLoader turtle = new TurtleLoader(ttl.getPath());
		assertEquals(1, turtle.store().count());
		assertEquals("Station One", turtle.store().getObjectOrNull(uri("s1"), Terms.RDFS_LABEL).getLexicalForm());

		File srdf = tmp.newFile("more.srdf");
		Files.write(srdf.toPath(), new GraphSerializer2().serialize(digitizer()));
		// The sources are read together and the missing file is skipped: 1 Turtle triple plus the
		// 10 triples of digitizer() make 11.
		TripleLoader both = new TripleLoader(ttl.getPath(), srdf.getPath(), "/no/such/file.ttl");
		assertEquals(11, both.store().count());
		// hasTriple looks for a stored triple linking the two terms, not an inferred type. ch1 is
		// typed Channel, so only the subclass triple from Channel to Component matches.
		assertFalse(both.hasTriple(uri("ch1"), uri("Component")));
		assertTrue(both.hasTriple(uri("Channel"), uri("Component")));
		assertEquals("Digitizer", both.toText(uri("dev")));

		// When the only source is missing, store() returns null rather than an empty store.
		assertNull(new TripleLoader("/no/such/schema").store());
	}

	@Test
	public void comparatorTellsEqualModelsAndEqualityBelowANode() throws Exception {
		// Two models built from separate digitizer() graphs compare equal, and null equals only
		// null.
		Context2 a = new CachedModel(digitizer(), true);
		Context2 b = new CachedModel(digitizer(), true);
		assertTrue(ModelComparator.equalModels(a, b));
		assertTrue(ModelComparator.equalModels(null, null));
		assertFalse(ModelComparator.equalModels(a, null));
		assertTrue(ModelComparator.equalsAt(a, b, uri("dev")));
		assertTrue(ModelComparator.equalsAtDeep(a, b, uri("dev")));

		// Adding a value to ch1 makes the whole model differ, and also everything at or below dev,
		// but ch2's own triples still match.
		Graph changed = digitizer();
		changed.add(TripleFactory.newTriple(uri("ch1"), Terms.RDF_VALUE, text("40 Hz"), true));
		Context2 c = new CachedModel(changed, true);
		assertFalse(ModelComparator.equalModels(a, c));
		// the value differs below dev, but not at ch2
		assertFalse(ModelComparator.equalsAt(a, c, uri("dev")));
		assertFalse(ModelComparator.equalsAtDeep(a, c, uri("dev")));
		assertTrue(ModelComparator.equalsAt(a, c, uri("ch2")));
		// The model holding the extra value makes equalValuesIn fail below dev, while the equal
		// model b lets it hold.
		assertFalse(ModelComparator.equalValuesIn(a, a, c, uri("dev")));
		assertTrue(ModelComparator.equalValuesIn(a, a, b, uri("dev")));
	}

	@Test
	public void tokenCodesAndTermCache() {
		// codeFor maps the log severities to small codes, debug 0 and error 4, and gives -1 for a
		// term outside that set such as rdf:type.
		assertEquals(0, TokenCodes.codeFor(Terms.logSeverityDebug));
		assertEquals(4, TokenCodes.codeFor(Terms.logSeverityError));
		assertEquals(-1, TokenCodes.codeFor(Terms.RDF_TYPE));

		final List<Literal> asked = new ArrayList<Literal>();
		final Context2 context = new CachedModel(Graphs.newGraph(0), true);
		// The factory records every term it is asked for and returns null for gone, so the asked
		// list shows how often the cache fell through to it.
		TermCache cache = new TermCache(new TermFactory() {
			public Literal create(Context2 c, Literal term) {
				assertSame(context, c);
				asked.add(term);
				return term.equals(uri("gone")) ? null : text(term.getLexicalForm().toUpperCase());
			}
		}, context);
		// Each term is resolved twice, yet the factory sees a and gone once each, so the cache
		// keeps null results as well as values.
		assertEquals(text((RdfTest.NS + "a").toUpperCase()), cache.resolve(uri("a")));
		assertEquals(text((RdfTest.NS + "a").toUpperCase()), cache.resolve(uri("a")));
		assertNull(cache.resolve(uri("gone")));
		assertNull(cache.resolve(uri("gone")));
		assertEquals(Arrays.asList(uri("a"), uri("gone")), asked);
	}
}
