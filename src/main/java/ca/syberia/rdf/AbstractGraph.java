package ca.syberia.rdf;

import ca.syberia.schema.Literal;
import ca.syberia.schema.Terms;
import ca.syberia.schema.TokenFactory;
import ca.syberia.rdf.binary.BinaryRdfWriter;
import ca.syberia.util.Log;
import ext.annotation.meta.Marked;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base for triple stores that builds its lookup, subgraph and equality methods on the store's own
 * triple queries.
 */
@Marked
public abstract class AbstractGraph implements TripleStore2 {

	final static int INITIAL_CAPACITY = 20;

	/**
	 * Collects a list (by value) of statements of a given subject and predicate
	 * from this graph based on matching subject and predicate of the statements
	 * in the form &lt;subject&gt; ----&gt;&lt;predicate&gt; o1
	 * 
	 * @see #triplesOfSubject(Literal)
	 * @see #triplesByPredicateObject(Literal, Literal)
	 */
	protected Triple[] findStatements(Literal subj, Literal pred) {
		Collection c = this.triplesBySubjectPredicate(subj, pred);
		// The array is sized to the collection at call time, so its length equals the number of
		// matches.
		return (Triple[]) c.toArray(new Triple[c.size()]);
	}

	@Override
	public TripleStore2 withNamespace(Literal graphName) {
		// if this graph consists of the given node only, it can be re-used:
		if (this.listAll().size() == 1
				&& this.listAll().iterator().next().equals(graphName)) {
			return this;
		} else {
			// collect statements and create new graph:
			return Graphs.newGraph(this.triplesOfSubject(graphName));
		}
	}

	/**
	 * Collects a list of statements from this graph starting at the given node
	 * and recursively adding all statements of the non-literal objects
	 * reached from it.
	 * 
	 * @param node
	 *            the node for which to construct a model
	 * @return the subgraph with all statements for the node and all dependent
	 *         nodes
	 */
	public Collection<Triple> triplesOfSubject(Literal node) {
		Collection<Triple> triples = new ArrayList<Triple>(INITIAL_CAPACITY);

		collectReachable(this, triples, node);

		return triples;
	}

	/**
	 * Collects statements from a given graph into a given collection starting
	 * at a given "root" node and recursively adding all statements of the
	 * non-literal objects reached from it.
	 * <p>
	 * NOTE: recursion uses VERY MUCH stack so use with caution!
	 * 
	 * @param node
	 *            the node for which to construct a model
	 */

	static void collectReachable(TripleStore2 graph,
			Collection<Triple> triples, Literal node) {
		// The visited set lets cycles and shared nodes terminate, and it ensures each node's
		// outgoing triples are collected only once.
		Set<Literal> allreadyVisitedNodes = new HashSet<Literal>();
		collectReachableInto(graph, triples, node, allreadyVisitedNodes);
	}

	private static void collectReachableInto(TripleStore2 graph,
			Collection<Triple> triples, Literal node,
			Set<Literal> allreadyVisitedNodes) {
		// Marking the node before walking its triples stops self-loops and cycles that lead back
		// to it. Recursion depth still grows with path length.
		allreadyVisitedNodes.add(node);

		Collection<Triple> nodeTriples = graph.outgoingTriples(node);
		for (Triple nodeTriple : nodeTriples) {

			triples.add(nodeTriple);

			// Literal objects have no outgoing triples of their own, so they are not expanded.
			if (!nodeTriple.isLiteral()) {
				if (!allreadyVisitedNodes.contains(nodeTriple.object())) {
					collectReachableInto(graph, triples, nodeTriple.object(),
							allreadyVisitedNodes);
				}
			}
		}
	}

	/**
	 * returns the subjects of the triples in aP that are also subjects of
	 * triples in aS.
	 * 
	 * @param aS
	 *            a set of triples
	 * @param aP
	 *            a set of triples
	 */
	protected synchronized Collection<Literal> intersectSubjects(
			Collection<Triple> aS, Collection<Triple> aP) {
		// If either input is empty, the result is an immutable empty list.
		if (aS.size() < 1 || aP.size() < 1) {
			return Collections.emptyList();
		}

		// check for degenerate cases before falling through to the general
		// case.
		if (aS.size() == 1 && aP.size() == 1) {
			Literal s1 = ((Triple) aS.iterator().next()).subject();
			Literal s2 = ((Triple) aP.iterator().next()).subject();
			if (s1.equals(s2)) {
				// The one-element result is a fixed-size list.
				return Arrays.asList( s1 );
			} else {
				return Collections.emptyList();
			}
		}
		
		// Index aS by subject, then keep each aP subject found in the index. A subject is added
		// once per matching aP triple, so if aP holds two triples with subject X and X is in aS,
		// the result is [X, X].
		Map<Literal, Collection<Triple>> subjectsToPO = new HashMap<Literal, Collection<Triple>>(
				aS.size());

		for (Triple aCursor : aS) {
			Literal s = (Literal) aCursor.subject();
			Collection<Triple> cur = (Collection<Triple>) subjectsToPO.get(s);
			if (cur == null) {
				cur = new ArrayList<Triple>(1);
				subjectsToPO.put(s, cur);
			}
			cur.add(aCursor);
		}

		Collection<Literal> subjects = new ArrayList<Literal>();

		for (Triple aCursor : aP) {
			Literal s = (Literal) aCursor.subject();
			Collection<Triple> cur = (Collection<Triple>) subjectsToPO.get(s);
			if (cur != null) {
				subjects.add(s);
			}
		}

		return subjects;
	}
	
	@Override
	public Collection<Literal> objectsOf(Literal subject, Literal predicate) {
		Triple[] st = findStatements(subject, predicate);
		List<Literal> objects = new ArrayList<Literal>(st.length);
		for (Triple aSt : st) {
			// Iteration stops at the first null entry.
			if (aSt == null) {
				break;
			}

			objects.add(aSt.object());
		}
		return objects;
	}
	
	@Override
	public Literal requireSubject(Literal subj, Literal pred)
			throws NodeCollection {
		Triple[] st = findStatements(subj, pred);

		Literal o;
		// Returns the object when every match has the same object, null when nothing matches, and
		// throws when the objects differ. Repeated equal objects are accepted.
		if (st.length == 1) {
			o = st[0].object();
		} else if (st.length > 1) {
			o = st[0].object();
			for (int i = 1; i < st.length; i++) {
				if (st[i] == null) {
					break;
				}
				if (!o.equals(st[i].object())) {
					// The count in the message includes every match, not only the ones that
					// differ.
					String msg = st.length + " objects found for subject '"
							+ subj + "', predicate '" + pred + "'";
					throw new NodeCollection(msg, st, 0);
				}
			}
		} else {
			o = null;
		}
		return o;
	}

	@Override
	public Literal findLiteral(Literal subj, Literal pred,
			String literal) {

		Literal o;

		try {

			// A missing object and conflicting objects both fall back to parsing the given string.
			o = requireSubject(subj, pred);

			if (o == null) {
				o = TokenFactory.parseStrict(literal);
			}

		} catch (NodeCollection aNodeExc) {

			// differing objects: log and fall back to the given literal

			Log.error(this, 0, aNodeExc.toString(), aNodeExc);

			o = TokenFactory.parseStrict(literal);
		}
		return o;
	}

	@Override
	public Literal requireTriple(Literal eSubj, Literal eEdge,
			Literal aLiteral) throws StoreException {

		// Two steps: find the single subject of the triple matching eSubj and eEdge, then resolve
		// aLiteral on that subject. Only an empty first step is reported as StoreException here.
		Literal subject = requireObject(eSubj, eEdge);

		if (subject == null) {
			throw new StoreException("No subject found for " + eSubj
					+ Literal.SLASH + eEdge);
		}

		return requireSubject(subject, aLiteral);
	}

	@Override
	public Collection<Literal> predicatesOf(Literal subject) {
		List<Literal> predicates = new ArrayList<Literal>();
		for (Iterator<Triple> i = this.outgoingTriples(subject).iterator(); i
				.hasNext();) {
			Triple t = i.next();
			// Only triples whose subject equals the given node contribute. Repeated predicates are
			// kept.
			if (t.subject().equals(subject)) {
				predicates.add(t.predicate());
			}
		}
		return predicates;
	}

	public Literal getObjectOrNull(Literal s, Literal p) {
		Triple t = getTriple(s, p);

		if (t == null) {
			return null;
		} else {
			return t.object();
		}
	}

	public Triple getTriple(Literal s, Literal p) {
		// A null argument returns null without any lookup.
		if (s == null || p == null) {
			return null;
		}

		Triple[] list = this.findStatements(s, p);

		if (list.length > 0) {
			// A single match is returned as it is. Among several matches, equal triples are
			// accepted. The first triple that differs is logged and makes the result null.
			if (list.length == 1) {
				return list[0];
			}

			Triple o = null;
			for (int i = 0; i < list.length; i++) {
				if (list[i] == null) {
					break;
				}

				if (o == null) {
					o = list[i];
					continue;
				}

				Triple inTriple = list[i];

				if (!o.equals(inTriple)) {
					final Literal keyOne = o.object();
					final Literal keyTwo = inTriple.object();
					String subjectPredicate = "" + p + "> for <" + s + ">: <"
							+ keyOne;

					// Message 6 (verbose) when both objects print the same but are unequal, for
					// example objects of different classes. Message 5 (warning) when their text
					// also differs.
					if (keyOne.toString().equals(keyTwo.toString())) {
						final String keyOneCn = keyOne.getClass()
								.getSimpleName();
						final String keyTwoCn = keyTwo.getClass()
								.getSimpleName();
						Log.log(
								this,
								6, Log.LEVEL_VERBOSE,
								"Duplicate <" + subjectPredicate + "> using "
										+ keyOneCn + " and " + keyTwoCn);
					} else {
						Log.log(
								this,
								5, Log.LEVEL_WARNING,
								"Multiple <" + subjectPredicate + "> and <"
										+ keyTwo + ">");
					}

					return null;
				}
			}
			return o;
		} else {
			return null;
		}
	}

	/**
	 * returns the subject of the only statement matching the given object and
	 * predicate, or null if there is none.
	 * 
	 * Filters statements from this graph based on matching object and predicate
	 * of the statements. e.g. of the form n1 ----&gt;&lt;predicate&gt; &lt;aNode&gt;
	 */
	public Literal requireObject(Literal object, Literal predicate)
			throws NodeCollection {
		Collection<Triple> stm = this.triplesByPredicateObject(object, predicate);

		// Counts triples, not distinct subjects, so two matching triples throw even if they share
		// a subject.
		if (stm.size() > 1) {
			throw new NodeCollection("Multiple subjects for '"
					+ object + "' and '" + predicate + "'", stm,
					1);
		} else if (stm.size() < 1) {
			return null;
		} else {
			Triple stm_ = stm.iterator().next();
			return stm_.subject();
		}
	}

	/**
	 * returns a collection of nodes that start with the given prefix
	 */
	@Override
	public Collection<Literal> nodesMatching(final String suffix) {
		List<Literal> nodes = new ArrayList<Literal>();
		String prefix = suffix;
		for (Iterator<Literal> i = this.listAll().iterator(); i.hasNext();) {
			Literal nodeCand = i.next();
			// Matching uses each node's string form.
			if (nodeCand.toString().startsWith(prefix)) {
				nodes.add(nodeCand);
			}
		}
		return nodes;
	}

	/**
	 * returns a set of subject nodes common to the given object and predicate.
	 * 
	 * Filters statements from this graph based on matching subject and object
	 * of the statements. e.g. of the form &lt;subject&gt; ----&gt;&lt;predicate&gt; aNode
	 */
	@Override
	public Collection<Literal> subjectsOf(Literal predicate, Literal object) {
		Collection<Triple> stm = this.triplesByPredicateObject(predicate, object);
		Collection<Literal> subjects = new ArrayList<Literal>();
		for (Triple aSt : stm) {
			subjects.add(aSt.subject());
		}
		return subjects;
	}

	/**
	 * returns a set of nodes common to the Triples given
	 * 
	 * @see #triplesByPredicateObject(Literal, Literal)
	 */
	@Override
	public Collection<Literal> nodesBetween(Literal s1, Literal p1,
			Literal s2, Literal p2) {
		Collection<Triple> stm1 = this.triplesByPredicateObject(s1, p1);
		Collection<Triple> stm2 = this.triplesByPredicateObject(s2, p2);

		return intersectSubjects(stm1, stm2);
	}

	/**
	 * returns the "canonical" class node (result of a "rdf:type" predicate) for
	 * the given node or null if no such assertion exists.
	 */
	@Override
	public Literal canonical(Literal n) {
		return getObjectOrNull(n, Terms.RDF_TYPE);
	}

	/**
	 * returns the object of the "rdf:value" predicate of the given node, or
	 * null if there is none.
	 */
	public Literal getSubject(Literal aNode) {
		return getObjectOrNull(aNode, Terms.RDF_VALUE);
	}

	@Override
	public byte[] serialize(GraphSerializer aSerializer) {
		return aSerializer.serialize(this);
	}

	@Override
	public void writeTo(GraphSerializer aSerializer, DataOutput aDataTarget)
			throws IOException {
		aSerializer.write(this, aDataTarget);
	}

	@Override
	public boolean equals(Object anObj) {
		// Equal only if the triple counts match and this store's triples contain all of the
		// other's, compared as a set.
		if (anObj != null && anObj instanceof TripleStore2) {
			TripleStore2 aSuperTripleBundle = (TripleStore2) anObj;
			if (this.count() != aSuperTripleBundle.count()) {
				return false;
			} else {
				Set<Triple> aSet2 = new HashSet<Triple>(this.allTriples());
				return aSet2.containsAll(aSuperTripleBundle.allTriples());
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		return new HashSet<Triple>(this.allTriples()).hashCode();
	}

	@Override
	public Graph subgraphOfTriple(Literal t1, Literal t2, Literal t3) {
		return Graphs.newGraph(matchingTriples(t1, t2, t3));
	}

	@Override
	public Graph subgraphOfPredicateObject(Literal predicate, Literal object) {
		if (predicate != null && object != null) {
			return Graphs.newGraph(this
					.triplesBySubjectPredicate(predicate, object));
		} else {
			// A null argument gives an empty new graph.
			return Graphs.newGraph(0);
		}
	}

	@Override
	public Graph subgraphOfSubjectPredicate(Literal v1, Literal pred) {
		if (pred != null && v1 != null) {
			return Graphs.newGraph(this.triplesByPredicateObject(
					v1, pred));
		} else {
			return Graphs.newGraph(0);
		}
	}

	@Override
	public Graph subgraphOfSubject(Literal v1) {
		if (v1 != null) {
			return Graphs.newGraph(this.triplesWithObject(v1));
		} else {
			return Graphs.newGraph(0);
		}
	}

	@Override
	public Graph subgraphOfPredicate(Literal node) {
		if (node != null) {
			return Graphs.newGraph(this.incomingTriples(node));
		} else {
			return BaseModel.EMPTY;
		}
	}

	@Override
	public Graph subgraphOfObject(Literal node) {
		Collection<Triple> triples = this.outgoingTriples(node);

		// If outgoingTriples returns null, the shared empty model is returned.
		if (triples != null) {
			return Graphs.newGraph(triples);
		} else {
			return BaseModel.EMPTY;
		}
	}

	@Override
	public void writeAll(DataOutput aDataTarget) throws IOException {
		new BinaryRdfWriter().write(this, aDataTarget);
	}
}
