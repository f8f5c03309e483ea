/*
 * Presents a keyed set of child triple stores as a single TripleStore2 by sending each query to
 * every child and merging the answers. Single-value lookups go through find, which keeps the
 * distinct non-null answers in a set: none gives null, one gives that value, and two or more are
 * logged and thrown as a NodeCollection holding all of them; tryFind turns that exception into
 * null. Collection queries go through gather, which merges into a HashSet so duplicates across
 * children collapse, and subgraph queries go through collect into a new graph. Listeners given to
 * register are remembered and passed to every child, including children added later through put.
 */
package ca.syberia.rdf;

import ca.syberia.cache.SynchronizedMap;
import ca.syberia.schema.Literal;
import ca.syberia.schema.TokenFactory;
import ca.syberia.util.Log;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public class CompositeTriples<K> implements TripleStore2 {
	/**
	 * Child stores by key; every query walks this map's values().
	 */
	private final Map<K, TripleStore2> entries = new SynchronizedMap<>();
	/**
	 * Listeners given to register, replayed onto each store passed to put; the constructor
	 * capacity only sizes this list, not the entry map.
	 */
	private final Collection<GraphListener> listeners;

	private static final String moreSuffix = " and more!";
	private static final String unknownSuffix = ": Unknown";
	private static final String separator = ": ", forSeparator = " for ", andSeparator = " and ";

	public CompositeTriples(final int initialCapacity) {
		listeners = new ArrayList<>(initialCapacity);
	}

	public CompositeTriples() {
		listeners = new ArrayList<>();
	}

	/**
	 * Used by copy; the new composite starts with no listeners.
	 */
	private CompositeTriples(final Map<K, TripleStore2> map) {
		entries.putAll(map);
		listeners = new ArrayList<>();
	}

	public TripleStore2 copy() {
		// Each child is replaced by Graphs.newGraph(child) under the same key, and listeners
		// registered here are not carried into the copy.
		return new CompositeTriples<>(copyEntries(entries, new HashMap<K,TripleStore2>()));
	}

	/**
	 * Fills the caller's map and returns it, so the caller picks the map type; each value is
	 * looked up by key and wrapped with Graphs.newGraph.
	 */
	protected static <K> Map<K,TripleStore2> copyEntries(final Map<K, TripleStore2> entries, final Map<K,TripleStore2> into) {
		for (final K k : entries.keySet())
			into.put(k, Graphs.newGraph(entries.get(k)));
		return into;
	}

	/**
	 * Replacing an existing key drops the old store from queries, but this code does not
	 * unregister listeners from it.
	 */
	public void put(final K key, final TripleStore2 value) {
		entries.put(key, value);
		// Iterates over an array copy of the listener list rather than the list itself.
		for (final GraphListener listener : listenersArray())
			value.register(listener);
	}

	private GraphListener[] listenersArray() {
		return listeners.toArray(new GraphListener[listeners.size()]);
	}

	/**
	 * The removed store keeps any listeners it was given; only the map entry goes.
	 */
	public void remove4(final Object key) {
		entries.remove(key);
	}

	public TripleStore2 get(final Object key) {
		return entries.get(key);
	}

	Collection<TripleStore2> values() {
		return entries.values();
	}

	@Override
	public void register(final GraphListener listener) {
		// The listener is stored first so that stores added later through put also get it; then
		// every current child is registered.
		listeners.add(listener);
		for (final TripleStore2 value : values())
			value.register(listener);
	}

	@Override
	public void setListener(final GraphListener listener) {
		// Taking the listener out of the list stops future put calls from registering it; every
		// current child still receives setListener.
		listeners.remove(listener);
		for (final TripleStore2 value : values())
			value.setListener(listener);
	}

	@Override
	public Graph withNamespace(final Literal name) {
		// Builds a standalone graph from the triples reachable from name.
		return Graphs.newGraph(triplesOfSubject(name));
	}

	@Override
	public Collection<Triple> triplesOfSubject(final Literal start) {
		final ArrayList<Triple> out = new ArrayList<>(20);
		// Passes the composite itself, so the walk follows links that cross from one child store
		// to another.
		AbstractGraph.collectReachable(this, out, start);
		return out;
	}

	/**
	 * Example: multipleMessage("objects", a, b) gives "Multiple objects for <a> for <b>".
	 */
	static String multipleMessage(final String action, final Literal start, final Literal middle) {
		return "Multiple " + action + forSeparator + bracket(start)+ forSeparator + bracket(middle);
	}

	static String multipleObjectsMessage(final Literal start, final Literal predicate) {
		return multipleMessage("objects", start, predicate);
	}

	static String multipleSubjectsMessage(final Literal object, final Literal predicate) {
		return multipleMessage("subjects", object, predicate);
	}

	@Override
	public Literal requireSubject(final Literal object, final Literal predicate) throws NodeCollection {
		// A NodeCollection thrown by any child passes straight out, and children that return
		// different subjects cause find to throw one.
		return find(new Matcher2() {
			@Override
			public String message(final Collection<Literal> nodes) {
				return
					nodes.size() + "objects" +
					" for with subject '" + object + "', predicate '" + predicate+ "'";
			}

			@Override
			public Literal match(final TripleStore2 g) throws NodeCollection {
				return g.requireSubject(object, predicate);
			}
		});
	}


	@Override
	public Literal findLiteral(final Literal start, final Literal predicate, final String defaultValue) {
		try {
			// Any NodeCollection, from a child or from children disagreeing, yields the default
			// parsed by TokenFactory.parseStrict; when no child matches, find returns null and
			// null is returned, not the default.
			return find(new Matcher2() {
				@Override
				public String message(final Collection<Literal> nodes) {
					return
						nodes.size() + " objects found " +
						"with subject: " + start +
						" and preicate: " + predicate;
				}

				@Override
				public Literal match(final TripleStore2 g) throws NodeCollection {
					return g.findLiteral(start, predicate, defaultValue);
				}
			});

		} catch (final NodeCollection ex) {
			return TokenFactory.parseStrict(defaultValue);
		}
	}

	@Override
	public Collection<Literal> objectsOf(final Literal start, final Literal predicate) {
		// The merged set is copied into an ArrayList, so duplicates across children are already
		// gone and the order follows the set's iteration.
		final Collection<Literal> matches = gather(new CollectionAdder<Literal>() {
			@Override public void addTo(final Collection<Literal> results, final TripleStore2 g) {
				results.addAll(g.objectsOf(start, predicate));
			}
		});
		return new ArrayList<>(matches);
	}

	@Override
	public Literal requireTriple(final Literal one, final Literal two, final Literal three) throws StoreException {
		// Two-step lookup: the object of (one, two) becomes the subject side of the second lookup
		// with three; only an empty first step raises StoreException, and the second step may
		// still return null.
		final Literal firstPair = requireObject(one, two);
		if (firstPair == null)
			throw new StoreException("No subject " + "found for " + bracket(one) + Literal.SPACE + bracket(two));
		return requireSubject(firstPair, three);
	}

	@Override
	public Collection<Literal> predicatesOf(final Literal middle) {
		return gather(new CollectionAdder<Literal>() {
			@Override public void addTo(final Collection<Literal> items, final TripleStore2 g) {
				items.addAll(g.predicatesOf(middle));
			}
		});
	}

	@Override
	public Literal getObjectOrNull(final Literal start, final Literal predicate) {
		// Uses tryFind, so children that disagree produce a logged warning and a null result
		// instead of an exception.
		return tryFind(new Matcher2() {
			@Override
			public String message(final Collection<Literal> nodes) {
				if (nodes.size() > 1) {
					final Iterator<Literal> it = nodes.iterator();
					// Names the first two conflicting values and appends " and more!" when there
					// are three or more.
					return multipleObjectsMessage(predicate, start) + separator
					+ bracket(it.next()) + andSeparator + bracket(it.next())
					+ (it.hasNext() ? moreSuffix : "");
				} else
					return multipleObjectsMessage(predicate, start) + unknownSuffix;
			}


			@Override
			public Literal match(final TripleStore2 g) throws NodeCollection {
				return g.getObjectOrNull(start, predicate);
			}
		});
	}

	/**
	 * Same merging as find but over whole triples: equal triples from several children count once,
	 * and two distinct ones log a warning and return null instead of throwing.
	 */
	@Override
	public Triple getTriple(final Literal subject, final Literal predicate) {
		final Set<Triple> matches = new HashSet<>(2);
		for (final TripleStore2 g : values()) {
			final Triple t = g.getTriple(subject, predicate);
			if (t != null)
				matches.add(t);
		}

		if (matches.size() > 1) {
			final Iterator<Triple> it = matches.iterator();
			Log.warning(this, 5, multipleObjectsMessage(predicate, subject)
							+ separator + bracket(it.next()) + andSeparator + bracket(it.next()));
			return null;
		}
		if (matches.isEmpty()) return null;
		return matches.iterator().next();
	}

	@Override
	public Literal requireObject(final Literal start, final Literal predicate) throws NodeCollection {
		// Like requireSubject: child exceptions propagate and disagreeing children cause a
		// NodeCollection listing every distinct answer.
		return find(new Matcher2() {
			@Override
			public String message(final Collection<Literal> nodes) {
				if (nodes.size() > 1) {
					final Iterator<Literal> it = nodes.iterator();
					return multipleSubjectsMessage(start, predicate) + separator
					+ bracket(it.next()) + andSeparator + bracket(it.next())
					+ (it.hasNext() ? moreSuffix : "");
				} else
					return multipleSubjectsMessage(start, predicate) + unknownSuffix;
			}


			@Override
			public Literal match(final TripleStore2 g) throws NodeCollection {
				return g.requireObject(start, predicate);
			}
		});
	}

	@Override
	public Collection<Literal> listAll() {
		return gather(new CollectionAdder<Literal>() {
			@Override public void addTo(final Collection<Literal> all, final TripleStore2 g) {
				all.addAll(g.listAll());
			}
		});
	}

	@Override
	public boolean contains2(final Literal name) {
		// Stops at the first child that contains the name; with no children the answer is false.
		for (final TripleStore2 g : values())
			if (g.contains2(name))
				return true;
		return false;
	}

	@Override
	public Collection<Literal> nodesMatching(final String prefix) {
		return gather(new CollectionAdder<Literal>() {
			@Override public void addTo(final Collection<Literal> found, final TripleStore2 g) {
				found.addAll(g.nodesMatching(prefix));
			}
		});
	}

	@Override
	public Collection<Literal> subjectsOf(final Literal predicate, final Literal subject) {
		return gather(new CollectionAdder<Literal>() {
			@Override public void addTo(final Collection<Literal> found, final TripleStore2 g) {
				found.addAll(g.subjectsOf(predicate, subject));
			}
		});
	}

	@Override
	public Collection<Literal> nodesBetween(final Literal one, final Literal two, final Literal three, final Literal four) {
		return gather(new CollectionAdder<Literal>() {
			@Override public void addTo(final Collection<Literal> all, final TripleStore2 g) {
				all.addAll(g.nodesBetween(one, two, three, four));
			}
		});
	}

	@Override
	public Collection<Triple> allTriples() {
		return gather(new CollectionAdder<Triple>() {
			@Override public void addTo(final Collection<Triple> all, final TripleStore2 g) {
				all.addAll(g.allTriples());
			}
		});
	}

	@Override
	public Literal canonical(final Literal start) {
		return tryFind(new Matcher2() {
			@Override
			public String message(final Collection<Literal> nodes) {
				return nodes.size() + " types for " + bracket(start);
			}

			@Override
			public Literal match(final TripleStore2 g) throws NodeCollection {
				return g.canonical(start);
			}
		});
	}

	@Override
	public Literal getSubject(final Literal predicate) {
		return tryFind(new Matcher2() {
			@Override
			public String message(final Collection<Literal> nodes) {
				return nodes.size() + " values for " + bracket(predicate);
			}

			@Override
			public Literal match(final TripleStore2 g) throws NodeCollection {
				return g.getSubject(predicate);
			}
		});
	}
	@Override
	public Graph subgraphOfSubject(final Literal start) {
		// Each child's triplesWithObject(start) result is added to one fresh graph from collect.
		return collect(new ResultAdder() {
			@Override
			public void addTo(final Graph graph, final TripleStore2 g) {
				graph.addAll(g.triplesWithObject(start));
			}
		});
	}

	@Override
	public Collection<Triple> triplesWithObject(final Literal object) {
		return gather(new CollectionAdder<Triple>() {
			@Override public void addTo(final Collection<Triple> all, final TripleStore2 g) {
				all.addAll(g.triplesWithObject(object));
			}
		});
	}

	@Override
	public Graph subgraphOfPredicate(final Literal predicate) {
		return collect(new ResultAdder() {
			@Override
			public void addTo(final Graph graph, final TripleStore2 g) {
				graph.addAll(g.incomingTriples(predicate));
			}
		});
	}

	@Override
	public Collection<Triple> incomingTriples(final Literal object) {
		return gather(new CollectionAdder<Triple>() {
			@Override public void addTo(final Collection<Triple> all, final TripleStore2 g) {
				all.addAll(g.incomingTriples(object));
			}
		});
	}

	@Override
	public Collection<Triple> triplesNotWithSubject(final Literal p) {
		return gather(new CollectionAdder<Triple>() {
			@Override public void addTo(final Collection<Triple> all, final TripleStore2 g) {
				all.addAll(g.triplesNotWithSubject(p));
			}
		});
	}

	@Override
	public Graph subgraphOfSubjectPredicate(final Literal subject, final Literal predicate) {
		return collect(new ResultAdder() {
			@Override
			public void addTo(final Graph graph, final TripleStore2 g) {
				graph.addAll(g.triplesByPredicateObject(subject, predicate));
			}
		});
	}

	@Override
	public Collection<Triple> triplesByPredicateObject(final Literal subject, final Literal object) {
		return gather(new CollectionAdder<Triple>() {
			@Override public void addTo(final Collection<Triple> all, final TripleStore2 g) {
				all.addAll(g.triplesByPredicateObject(subject, object));
			}
		});
	}

	@Override
	public Graph subgraphOfObject(final Literal object) {
		return collect(new ResultAdder() {
			@Override
			public void addTo(final Graph graph, final TripleStore2 g) {
				graph.addAll(g.outgoingTriples(object));
			}
		});
	}

	@Override
	public Collection<Triple> outgoingTriples(final Literal start) {
		return gather(new CollectionAdder<Triple>() {
			@Override public void addTo(final Collection<Triple> all, final TripleStore2 g) {
				all.addAll(g.outgoingTriples(start));
			}
		});
	}

	@Override
	public Graph subgraphOfPredicateObject(final Literal predicate, final Literal object) {
		return collect(new ResultAdder() {
			@Override
			public void addTo(final Graph graph, final TripleStore2 g) {
				graph.addAll(g.triplesBySubjectPredicate(predicate, object));
			}
		});
	}

	@Override
	public Collection<Triple> triplesBySubjectPredicate(final Literal predicate, final Literal object) {
		return gather(new CollectionAdder<Triple>() {
			@Override public void addTo(final Collection<Triple> all, final TripleStore2 g) {
				all.addAll(g.triplesBySubjectPredicate(predicate, object));
			}
		});
	}

	@Override
	public Graph subgraphOfTriple(final Literal subject, final Literal predicate, final Literal object) {
		return collect(new ResultAdder() {
			@Override
			public void addTo(final Graph graph, final TripleStore2 g) {
				graph.addAll(g.matchingTriples(subject, predicate, object));
			}
		});
	}

	@Override
	public Collection<Triple> matchingTriples(final Literal subject, final Literal predicate, final Literal object) {
		return gather(new CollectionAdder<Triple>() {
			@Override public void addTo(final Collection<Triple> results, final TripleStore2 g) {
				results.addAll(g.matchingTriples(subject, predicate, object));
			}
		});
	}

	@Override
	public boolean isEmpty() {
		// True when there are no children at all, or when every child is empty.
		for (final TripleStore2 g : values())
			if (!g.isEmpty()) return false;
		return true;
	}

	/**
	 * The exact negation of isEmpty.
	 */
	public boolean anyNonEmpty() {
		for (final TripleStore2 g : values())
			if (!g.isEmpty())
				return true;
		return false;
	}

	@Override
	public Iterator<Triple> iterator() {
		// Walks children lazily without removing duplicates, so a triple held by two children is
		// returned twice, unlike allTriples, which merges through a set.
		return new TripleIterator();
	}

	@Override
	public void clear() {
		// Empties each child but keeps it in the map, so later put-free additions to those
		// children still show here.
		for (final TripleStore2 g : values())
			g.clear();
	}

	@Override
	public int count() {
		int total = 0;
		// Sums child counts, so a triple stored in two children is counted twice.
		for (final TripleStore2 v : values()) total += v.count();
		return total;
	}

	@Override
	public void writeTo(final GraphSerializer serializer, final DataOutput output) throws IOException {
		// The serializer receives the composite itself and reads it through this class's query
		// methods.
		serializer.write(this, output);
	}

	@Override
	public byte[] serialize(final GraphSerializer serializer) {
		return serializer.serialize(this);
	}

	@Override
	public void writeAll(final DataOutput buffer) throws IOException {
		// Callers must use writeTo or serialize instead.
		throw new UnsupportedOperationException();
	}

	/**
	 * Wraps find for lookups that should answer null rather than throw when children disagree.
	 */
	private Literal tryFind(final Matcher2 matcher) {
		try {
			return find(matcher);
		} catch (final NodeCollection ex) {
			return null;
		}
	}
	/**
	 * Collects each child's answer, skipping nulls, into a set so that children agreeing on an
	 * equal value are not treated as a conflict.
	 */
	private Literal find(final Matcher2 matcher) throws NodeCollection {
		final Set<Literal> matches = new HashSet<>();
		for (final TripleStore2 g : values()) {
			final Literal node = matcher.match(g);
			if (node != null)
				matches.add(node);
		}

		// Example: children answering a, a and b give the set {a, b}, so the message is built,
		// logged and thrown with both values.
		if (matches.size() > 1) {
			String message = matcher.message(matches);
			// Fallback for matchers whose message method returns null.
			if (message == null) message = "Multiples items found";
			Log.warning(this, 1, message);
			throw new NodeCollection(message, matches);
		}
		if (matches.isEmpty()) return null;
		return matches.iterator().next();
	}

	private Graph collect(final ResultAdder adder) {
		// Starts from an empty graph from Graphs.newGraph(100) and lets the adder pour each
		// child's triples into it.
		final Graph results = Graphs.newGraph(100);
		for (final TripleStore2 g : values()) {
			adder.addTo(results, g);
		}
		return results;
	}

	private <T> Collection<T> gather(final CollectionAdder<T> adder) {
		// A HashSet merges results, so values returned by several children appear once and no
		// order is kept.
		final Set<T> results = new HashSet<>();
		for (final TripleStore2 g : values()) {
			adder.addTo(results, g);
		}
		return results;
	}

	/**
	 * Example: a node printing as x becomes "<x>"; a null argument throws NullPointerException
	 * from toString.
	 */
	static String bracket(final Object obj) {
		return '<' + obj.toString() + '>';
	}

	/**
	 * match is asked of each child in turn; message is only read by find once two or more distinct
	 * answers exist.
	 */
	interface Matcher2 {
		String message(Collection<Literal> nodes);
		Literal match(TripleStore2 g) throws NodeCollection;
	}

	interface ResultAdder {
		void addTo(Graph results, TripleStore2 g);
	}

	interface CollectionAdder<T> {
		void addTo(Collection<T> results, TripleStore2 g);
	}

	/**
	 * Chains child iterators: current is the iterator of the child being read, and stores is taken
	 * from values() when the iterator is built.
	 */
	class TripleIterator implements Iterator<Triple> {
		private Iterator<Triple> current;
		private final Iterator<TripleStore2> stores;

		public TripleIterator() {
			stores = values().iterator();
		}

		@Override
		public boolean hasNext() {
			// Skip exhausted or empty stores
			while ((current == null || !current.hasNext()) && stores.hasNext())
				current = stores.next().iterator();
			// Only false when every child has been tried and the last iterator is exhausted, or
			// when there were no children.
			return current != null && current.hasNext();
		}

		@Override
		public Triple next() {
			// Calls hasNext first so that next advances past empty children on its own.
			if (hasNext()) return current.next();
			throw new NoSuchElementException();
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}
	}
}
