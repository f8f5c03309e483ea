/*
 * Wraps any TripleStore2 so that each of its operations runs while holding one private monitor,
 * letting several threads share the store through this wrapper. Every method has the same shape:
 * enter the lock, call the same method on the delegate, keep its result or let its exception pass,
 * and leave the lock. Only the delegate call itself is guarded. Iterators, collections, graphs and
 * stores returned by the delegate are used by the caller after the lock is released. Code that
 * holds the delegate directly does not take the lock at all.
 */
package ca.syberia.rdf;

import ca.syberia.schema.Literal;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

/**
 * A decorator to wrap a TripleStore to make it synchronized so that multiple
 * threads can access the Store to make changes or read
 **/

@javax.annotation.concurrent.ThreadSafe
public class SynchronizedStore<M extends TripleStore2> implements TripleStore2
{
	/**
	 * Single monitor taken by every delegating method, so at most one delegate call runs at a time
	 * among threads going through this wrapper.
	 */
	final Object lock = new Object();

    /**
     * Store that does the real work; it is stored without a null check, so a null delegate shows
     * up as a NullPointerException on the first call.
     */
    @javax.annotation.concurrent.GuardedBy("m_mutex")
	final M delegate;

	/**
	 * Access that goes straight to the store passed here bypasses lock, so the wrapper must be the
	 * only path to it for the guarantee to hold.
	 */
	public SynchronizedStore(M delegate)
	{
		this.delegate = delegate;
	}

	/**
	 * Only creating the iterator is locked; stepping through it happens after the lock is
	 * released, so wrapped writes from other threads can run during iteration.
	 */
	public Iterator<Triple> iterator()
	{
		Iterator<Triple> ret;

		synchronized (lock) {
			ret = delegate.iterator();
		}

		return ret;
	}

	/**
	 * Final, like isEmpty and the lookups down to triplesBySubjectPredicate, so subclasses cannot
	 * replace these with unlocked versions; the later methods are not final.
	 */
	@Override
    public final int count()
	{
		// The result is copied to a local inside the block and returned after it, the pattern
		// every value-returning method here follows.
		int ret;
		synchronized (lock) {
			ret = delegate.count();
		}

		return ret;
	}

	@Override
    public final boolean isEmpty()
	{
		boolean ret;

		synchronized (lock) {
			ret = delegate.isEmpty();
		}

		return ret;
	}

	@Override
    public final Collection<Triple> allTriples()
	{
		Collection<Triple> ret;

		synchronized (lock) {
			ret = delegate.allTriples();
		}

		return ret;
	}

	/**
	 * Arguments go to the delegate unchanged, null included, so how a null node is handled is up
	 * to the delegate.
	 */
	@Override
    public final Collection<Triple> incomingTriples(final Literal o)
	{
		Collection<Triple> ret;

		synchronized (lock) {
			ret = delegate.incomingTriples(o);
		}

		return ret;
	}

	@Override
    public final Collection<Triple> triplesNotWithSubject(final Literal subject)
	{
		Collection<Triple> ret;

		synchronized (lock) {
			ret = delegate.triplesNotWithSubject(subject);
		}

		return ret;
	}

	@Override
    public final Collection<Triple> triplesWithObject(final Literal object)
	{
		Collection<Triple> ret;

		synchronized (lock) {
			ret = delegate.triplesWithObject(object);
		}

		return ret;
	}

	@Override
    public final Triple getTriple(final Literal subject, final Literal predicate)
	{
		Triple ret;

		synchronized (lock) {
			ret = delegate.getTriple(subject, predicate);
		}

		return ret;
	}

	@Override
    public final Collection<Triple> triplesBySubjectPredicate(final Literal subject,
			final Literal predicate)
	{
		Collection<Triple> ret;

		synchronized (lock) {
			ret = delegate.triplesBySubjectPredicate(subject, predicate);
		}

		return ret;
	}

	/**
	 * Registration takes the same lock, so it cannot interleave with a clear, a write or a query
	 * made through this wrapper.
	 */
	@Override
    public void register(final GraphListener listener)
	{
		synchronized (lock) {
			delegate.register(listener);
		}
	}

	@Override
    public Collection<Triple> triplesByPredicateObject(final Literal predicate,
			final Literal obj)
	{
		Collection<Triple> ret;

		synchronized (lock) {
			ret = delegate.triplesByPredicateObject(predicate, obj);
		}

		return ret;
	}

	@Override
    public Collection<Triple> outgoingTriples(final Literal subject)
	{
		Collection<Triple> ret;

		synchronized (lock) {
			ret = delegate.outgoingTriples(subject);
		}

		return ret;
	}

	@Override
    public Collection<Triple> matchingTriples(final Literal subj,
			final Literal pred, final Literal obj)
	{
		Collection<Triple> ret;

		synchronized (lock) {
			ret = delegate.matchingTriples(subj, pred, obj);
		}

		return ret;
	}

	/**
	 * The store from the delegate is returned unwrapped, so calls on it do not take this lock.
	 */
	@Override
    public TripleStore2 withNamespace(final Literal namespace) {
		TripleStore2 ret;

        synchronized (lock) {
            ret = delegate.withNamespace(namespace);
        }

        return ret;
    }

	@Override
    public Collection<Triple> triplesOfSubject(final Literal subject)
	{
		Collection<Triple> ret;

		synchronized (lock) {
			ret = delegate.triplesOfSubject(subject);
		}

		return ret;
	}

	@Override
    public Collection<Literal> objectsOf(final Literal graph,
			final Literal hasProperty)
	{
		Collection<Literal> ret;

		synchronized (lock) {
			ret = delegate.objectsOf(graph, hasProperty);
		}

		return ret;
	}

	@Override
    public Literal findLiteral(final Literal subject, final Literal predicate,
			final String text)
	{
		Literal ret;

		synchronized (lock) {
			ret = delegate.findLiteral(subject, predicate, text);
		}

		return ret;
	}

	/**
	 * A NodeCollection thrown by the delegate leaves the synchronized block, releasing the lock,
	 * before it reaches the caller; the same holds for every throwing method here.
	 */
	@Override
    public Literal requireSubject(final Literal subject, final Literal predicate)
			throws NodeCollection
	{
		Literal ret;

		synchronized (lock) {
			ret = delegate.requireSubject(subject, predicate);
		}

		return ret;
	}

	@Override
    public Literal requireTriple(final Literal subject, final Literal predicate,
			final Literal object) throws StoreException {
		Literal ret;

		synchronized (lock) {
			ret = delegate.requireTriple(subject, predicate, object);
		}

		return ret;
	}

	@Override
    public Collection<Literal> predicatesOf(final Literal graph)
	{
		Collection<Literal> ret;

		synchronized (lock) {
			ret = delegate.predicatesOf(graph);
		}

		return ret;
	}

	@Override
    public Literal getObjectOrNull(final Literal subject, final Literal predicate)
	{
		Literal ret;

		synchronized (lock) {
			ret = delegate.getObjectOrNull(subject, predicate);
		}

		return ret;
	}

	@Override
    public Literal requireObject(final Literal subj, final Literal pred)
			throws NodeCollection
	{
		Literal ret;

		synchronized (lock) {
			ret = delegate.requireObject(subj, pred);
		}

		return ret;
	}

	@Override
    public Collection<Literal> listAll() {
		Collection<Literal> ret;

        synchronized (lock) {
            ret = delegate.listAll();
        }

        return ret;
    }

	@Override
    public boolean contains2(final Literal node)
	{
		boolean ret;

		synchronized (lock) {
		    ret = delegate.contains2(node);
		}

		return ret;
	}

	@Override
    public Collection<Literal> nodesMatching(final String filter)
	{
		Collection<Literal> ret;

		synchronized (lock) {
			ret = delegate.nodesMatching(filter);
		}

		return ret;
	}

	@Override
    public Collection<Literal> subjectsOf(final Literal predicate,
			final Literal object)
	{
		Collection<Literal> ret;

		synchronized (lock) {
			ret = delegate.subjectsOf(predicate, object);
		}

		return ret;
	}

	@Override
    public Collection<Literal> nodesBetween(final Literal start,
			final Literal predicate, final Literal object, final Literal graph)
	{
		Collection<Literal> ret;

		synchronized (lock) {
			ret = delegate.nodesBetween(start, predicate, object, graph);
		}

		return ret;
	}

	@Override
    public Literal canonical(final Literal node) {
		Literal ret;

		synchronized (lock) {
			ret = delegate.canonical(node);
		}

		return ret;
	}

	@Override
    public Literal getSubject(final Literal node) {
		Literal ret;

		synchronized (lock) {
			ret = delegate.getSubject(node);
		}

		return ret;
	}

	/**
	 * Graph results, here and in the other subgraph methods, are returned unwrapped and are read
	 * outside the lock.
	 */
	@Override
    public Graph subgraphOfSubject(final Literal subject) {
		Graph ret;

		synchronized (lock) {
			ret = delegate.subgraphOfSubject(subject);
		}

		return ret;
	}

	@Override
    public Graph subgraphOfPredicate(final Literal predicate)
	{
		Graph ret;

		synchronized (lock) {
			ret = delegate.subgraphOfPredicate(predicate);
		}

		return ret;
	}

	@Override
    public Graph subgraphOfSubjectPredicate(final Literal subject,
			final Literal predicate)
	{
		Graph ret;

		synchronized (lock) {
			ret = delegate.subgraphOfSubjectPredicate(subject, predicate);
		}

		return ret;
	}

	@Override
    public Graph subgraphOfObject(final Literal object) {
		Graph ret;

		synchronized (lock) {
			ret = delegate.subgraphOfObject(object);
		}

		return ret;
	}

	@Override
    public Graph subgraphOfPredicateObject(final Literal predicate,
			final Literal object)
	{
		Graph ret;

		synchronized (lock) {
			ret = delegate.subgraphOfPredicateObject(predicate, object);
		}

		return ret;
	}

	@Override
    public Graph subgraphOfTriple(final Literal subj,
			final Literal pred, final Literal obj)
	{
		Graph ret;

		synchronized (lock) {
			ret = delegate.subgraphOfTriple(subj, pred, obj);
		}

		return ret;
	}

	/**
	 * Runs under the same lock as register, so the two cannot overlap.
	 */
	@Override
    public void setListener(final GraphListener listener)
	{
		synchronized (lock) {
			delegate.setListener(listener);
		}
	}

	/**
	 * Clearing under the lock keeps it from running in the middle of another wrapped call.
	 */
	@Override
    public void clear()
	{
		synchronized (lock) {
			delegate.clear();
		}
	}

	/**
	 * The whole write to out runs under the lock, so every other wrapped call waits until writing
	 * finishes, including any time out spends blocked.
	 */
	@Override
    public void writeTo(final GraphSerializer serializer, final DataOutput out)
			throws IOException
	{
		synchronized (lock) {
			delegate.writeTo(serializer, out);
		}
	}

	/**
	 * The byte array is built entirely under the lock, so no other wrapped call changes the store
	 * while it is produced.
	 */
	@Override
    public byte[] serialize(final GraphSerializer serializer)
	{
		byte[] ret;

		synchronized (lock) {
			ret = delegate.serialize(serializer);
		}

		return ret;
	}

	/**
	 * Like writeTo, the lock is held for the full write, and an IOException releases it as it
	 * propagates.
	 */
	@Override
    public void writeAll(final DataOutput out) throws IOException
	{
		synchronized (lock) {
			delegate.writeAll(out);
		}
	}
}
