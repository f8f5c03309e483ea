/*
 * Models a graph with no triples that can be shared as one immutable instance. Every query returns
 * either an empty collection or this same object for subgraphs, copy returns itself, and listener
 * calls do nothing because nothing can ever change. add refuses with
 * UnsupportedOperationException, while remove, replace and removeSubject simply report that
 * nothing happened.
 */
package ca.syberia.rdf;

import ca.syberia.schema.Literal;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

@javax.annotation.concurrent.ThreadSafe
final class EmptyTriples extends BaseModel {
	@Override
	public void register(final GraphListener obs) {}

	@Override
	public void setListener(final GraphListener listener) {}

	@Override
	public Graph copy() {
		// No state to copy, so the same instance serves as its own copy.
		return this;
	}
	@Override
	public boolean add(final Triple t) {
		// The only mutator that fails loudly; the removal-style methods below return "no change"
		// instead.
		throw new UnsupportedOperationException();
	}

	@Override
	public Collection<Literal> listAll() {
		return Collections.emptyList();
	}

	@Override
	public boolean contains2(final Literal name) {
		return false;
	}



	@Override
	public Collection<Triple> allTriples() {
		return Collections.emptyList();
	}

	@Override
	public Graph subgraphOfSubject(final Literal start) {
		// Subgraph queries return this instance, since any subgraph of an empty graph is empty.
		return this;
	}



	@Override
	public Graph subgraphOfPredicate(final Literal predicate) {
		return this;
	}

	@Override
	public Graph subgraphOfSubjectPredicate(final Literal subject, final Literal predicate) {
		return this;
	}

	@Override
	public Collection<Triple> triplesByPredicateObject(final Literal predicate, final Literal object) {
		return Collections.emptyList();
	}

	@Override
	public Graph subgraphOfObject(final Literal object) {
		return this;
	}
	@Override
	public Collection<Triple> outgoingTriples(final Literal start) {
		return Collections.emptyList();
	}



	@Override
	public Collection<Triple> incomingTriples(final Literal object) {
		return Collections.emptyList();
	}

	@Override
	public Collection<Triple> triplesNotWithSubject(final Literal object) {
		return Collections.emptyList();
	}

	@Override
	public Collection<Triple> triplesWithObject(final Literal middle) {
		return Collections.emptyList();
	}



	@Override
	protected Triple[] findStatements(final Literal subject, final Literal predicate) {
		// A new zero-length array on each call, never null.
		return new Triple[0];
	}

	@Override
	public Collection<Triple> triplesBySubjectPredicate(final Literal subject, final Literal predicate) {
		return Collections.emptyList();
	}

	@Override
	public Graph subgraphOfPredicateObject(final Literal predicate, final Literal object) {
		return this;
	}

	@Override
	public Graph subgraphOfTriple(final Literal subject, final Literal predicate, final Literal object) {
		return this;
	}

	@Override
	public Collection<Triple> matchingTriples(final Literal subject, final Literal predicate, final Literal object) {
		return Collections.emptyList();
	}

	@Override
	public boolean isEmpty() {
		return true;
	}

	@Override
	public Iterator<Triple> iterator() {
		// One shared iterator serves every caller because it holds no position.
		return emptyIterator;
	}

	private static final Iterator<Triple> emptyIterator = new EmptyIterator();

	static final class EmptyIterator implements Iterator<Triple> {
		@Override
		public boolean hasNext() {
			return false;
		}
		@Override
		public Triple next() {
			throw new NoSuchElementException();
		}
		@Override
		public void remove() {
			// next never succeeds, so there is never a current element to remove.
			throw new IllegalStateException();
		}
	}

	@Override
	public Collection<Triple> removeSubject(final Literal subject) {
		return Collections.emptyList();
	}

	@Override
	public boolean remove(final Triple t) {
		return false;
	}

	@Override
	public int count() {
		return 0;
	}

	@Override
	public boolean replace(final Triple newT) {
		// Nothing exists to replace, so the graph is unchanged.
		return false;
	}
}
