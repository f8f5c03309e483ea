package ca.syberia.rdf;

import ca.syberia.schema.Literal;
import ca.syberia.schema.Terms;
import ca.syberia.util.Log;
import javax.annotation.concurrent.NotThreadSafe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Triples indexed by the triple's subject
 * 
 */
@NotThreadSafe
public abstract class IndexedGraph extends Notifier {

  /**
   * Maps each subject to the set of its triples. The map keeps subjects in the order they were
   * first added. A subject whose set becomes empty is removed, so every key has at least one
   * triple.
   */
  private final Map<Literal, HashSet<Triple>> bySubject;
  /**
   * Running tally: firePrimary adds one and fireSecondary subtracts one. It equals the number of
   * triples only while every change goes through add, remove or the iterator's remove.
   */
  private volatile int modCount = 0;

  /**
   * Construct with default Map size
   */
  public IndexedGraph() {
    super();
    bySubject = new LinkedHashMap<Literal, HashSet<Triple>>();
  }

  /**
   * Construct specified Map size
   * 
   * @param initialSize initial index size
   */
  public IndexedGraph(final int initialSize) {
    super();
    bySubject = new LinkedHashMap<Literal, HashSet<Triple>>(initialSize);
  }

  /**
   * Construct specified Map from another Collection
   * 
   * @param trips
   */
  public IndexedGraph(final Collection<Triple> trips) {
    super();
    // Sized to the input size, which is an upper bound on the number of distinct subjects.
    bySubject = new LinkedHashMap<Literal, HashSet<Triple>>(trips.size());
    addAll(trips);
  }

  /**
   * Construct a copy with a deep clone of the internal index
   * 
   * @param other
   */
  IndexedGraph(final IndexedGraph other) {
    super();
    // Takes over the source's running tally instead of recounting the copied sets.
    modCount = other.count();
    final LinkedHashMap<Literal, HashSet<Triple>> copy = new LinkedHashMap<Literal, HashSet<Triple>>(other.bySubject.size());
    // Each per-subject set is cloned, so later adds and removes in either graph do not show in the
    // other. The Triple elements themselves are shared by both graphs.
    copyIndex(other.bySubject, copy);
    bySubject = copy;
  }

  private static Map<Literal, HashSet<Triple>> copyIndex(final Map<Literal, HashSet<Triple>> source, final Map<Literal, HashSet<Triple>> target) {
    for (final Map.Entry<Literal, HashSet<Triple>> entry : source.entrySet()) {
      final HashSet<Triple> triples = entry.getValue();
      target.put(entry.getKey(), (HashSet<Triple>) triples.clone());
    }
    return target;
  }

  /**
   * Returns a new list grouped by subject, in the order subjects were first added. It is presized
   * from count().
   */
  public final Collection<Triple> allTriples() {
    final Collection<Triple> triples = new ArrayList<Triple>(count());
    for (final HashSet<Triple> next : bySubject.values()) {
      triples.addAll(next);
    }
    return triples;
  }

  /**
   * Returns a copy, so callers cannot change the index through it. An unknown subject gives an
   * immutable empty list.
   */
  public final Collection<Triple> outgoingTriples(final Literal subject) {
    final Collection<Triple> triples = getSubjectTriples(subject);
    if (triples != null) {
      return new ArrayList<Triple>(triples);
    } else {
      return Collections.emptyList();
    }
  }

  /**
   * Full scan that compares the argument with each triple's predicate. For RDF_VALUE it selects
   * triples whose predicate is the default instead. Null gives an empty list.
   */
  public final Collection<Triple> incomingTriples(final Literal object) {
    if (object == null) {
      return Collections.emptyList();
    }
    final Set<Triple> result = new HashSet<Triple>();
    if (object.equals(Terms.RDF_VALUE)) {
      for (final Triple next : this) {
        if (next.isPredicateDefault()) {
          result.add(next);
        }
      }
    } else {
      for (final Triple next : this) {
        if (next.predicate().equals(object)) {
          result.add(next);
        }
      }
    }
    return result;
  }

  /**
   * Full scan that keeps triples whose predicate differs from the argument. Null gives an empty
   * list.
   */
  public final Collection<Triple> triplesNotWithSubject(final Literal subject) {
    if (subject == null) {
      return Collections.emptyList();
    }
    final Set<Triple> result = new HashSet<Triple>();
    for (final Triple next : this) {
      if (!next.predicate().equals(subject)) {
        result.add(next);
      }
    }
    return result;
  }

  /**
   * Iterate through all Triples and return those that exactly match the
   * requested Literal
   *
   * @param object object to be matched
   * @return all matching Triples
   */
  public Collection<Triple> triplesWithObject(final Literal object) {
    if (object == null) {
      return Collections.emptyList();
    }
    final Set<Triple> result = new HashSet<Triple>();
    // Visits every triple, so the cost grows with the graph size.
    for (final Triple next : this) {
      if (next.object().equals(object)) {
        result.add(next);
      }
    }
    return result;
  }

  /**
   * return the triple matching the provided Subject and Predicate or null if there are none or several
   *
   * @param subject subject
   * @param predicate predicate
   * @return Triple
   */
  @Override
  public Triple getTriple(final Literal subject, final Literal predicate) {
    // Looks only at this subject's triples.
    if ((subject == null) || (predicate == null)) {
      return null;
    }
    Triple result = null;
    for (final Triple next : outgoingTriples(subject)) {
      if (next.predicate().equals(predicate)) {
        if (result == null) {
          result = next;
        } else {
          Log.warning(this, 5, "Multiple <" + predicate + "> for <" + subject + ">: " +
                  "<" + result.object() + "> and " +
                  "<" + next.object() + ">");
          // At the second match it gives up and returns null. An ambiguous pair is treated like a
          // missing one.
          return null;
        }
      }
    }
    return result;
  }

  @Override
  protected Triple[] findStatements(final Literal subject, final Literal predicate) {
    final Collection<Triple> triples = triplesBySubjectPredicate(subject, predicate);
    return triples.toArray(new Triple[triples.size()]);
  }

  /**
   * Iterate through all Triples and return those that exactly match the
   * requested Subject and Predicates
   *
   * @param subject exact subject to match
   * @param predicate exact predicate to match
   * @return Collection of Triples
   */
  public Collection<Triple> triplesBySubjectPredicate(final Literal subject, final Literal predicate) {
    // A subject with no triples gives an empty set.
    final Set<Triple> result = new HashSet<Triple>();
    for (final Triple next : outgoingTriples(subject)) {
      if (next.predicate().equals(predicate)) {
        result.add(next);
      }
    }
    return result;
  }

  public final boolean add(final Triple toAdd) {
    // Listeners are told and the count rises only for a new triple. A duplicate returns false and
    // changes nothing.
    if (addToIndex(toAdd)) {
      firePrimary(toAdd);
      return true;
    }
    return false;
  }

  private boolean addToIndex(final Triple toAdd) {
    final Literal subject = toAdd.subject();
    HashSet<Triple> indexed = bySubject.get(subject);
    if (indexed == null) {
      // The per-subject set keeps insertion order, so iteration follows the order triples were
      // added.
      indexed = new LinkedHashSet<Triple>();
      bySubject.put(subject, indexed);
    }
    return indexed.add(toAdd);
  }

  private boolean removeFromIndex(final Triple toRemove) {
    final Literal subject = toRemove.subject();
    final Collection<Triple> indexed = getSubjectTriples(subject);
    if (indexed == null) {
      return false;
    }
    final boolean result = indexed.remove(toRemove);
    // Drops an emptied set. The iterator moves on by only one subject per hasNext call, so an
    // empty set left in the map would end iteration early.
    if (result && (indexed.size() == 0)) {
      bySubject.remove(subject);
    }
    return result;
  }

  @Override
  protected void firePrimary(final Triple toAdd) {
    // The count is updated before listeners run, so they see the new value.
    ++modCount;
    super.firePrimary(toAdd);
  }

  public final boolean remove(final Triple toRemove) {
    if (removeFromIndex(toRemove)) {
      fireSecondary(toRemove);
      return true;
    } else {
      return false;
    }
  }

  @Override
  protected void fireSecondary(final Triple removed) {
    --modCount;
    super.fireSecondary(removed);
  }

  /**
   * Return the running count of added minus removed Triples
   *
   * @return modification count
   */
  public int count() {
    // A copy starts from its source's tally.
    return modCount;
  }

  /**
   * Return true if the Graph currently contains no Triples
   *
   * @return true if no Triples
   */
  public final boolean isEmpty() {
    // Correct only because subjects with no triples are removed from the map.
    return bySubject.isEmpty();
  }

  public final Iterator<Triple> iterator() {
    return new TripleIterator();
  }

  public boolean replace(final Triple with) {
    // Returns null when there are none or several, so replace never inserts. It also does nothing
    // when the subject and predicate are ambiguous.
    final Triple prior = getTriple(with.subject(), with.predicate());
    if ((prior == null) || (prior.object().equals(with.object()))) {
      return false;
    }
    // Removal runs before the add, so listeners see the old triple go before the new one arrives.
    remove(prior);
    add(with);
    return true;
  }

  public final Collection<Literal> listAll() {
    // Read-only, live view of the subjects that currently have triples.
    return Collections.unmodifiableSet(bySubject.keySet());
  }

  public boolean contains2(final Literal subject) {
    return bySubject.keySet().contains(subject);
  }

  protected final Collection<Literal> subjectSet() {
    // Live, mutable key set. Removing through it deletes a subject's triples with no listener
    // event and no change to the count.
    return bySubject.keySet();
  }

  protected final Collection<Triple> getSubjectTriples(final Literal subject) {
    // Returns the live set, or null for an unknown subject. Changes made to the set bypass events
    // and the count.
    return bySubject.get(subject);
  }

  /**
   * Walks subjects in insertion order, then each subject's triples. Changing the graph other than
   * through remove() while iterating makes the underlying map or set iterators throw
   * ConcurrentModificationException.
   */
  class TripleIterator implements Iterator<Triple> {

    private final Iterator<Literal> subjects;
    private Iterator<Triple> triples;
    private Literal subject;
    private Triple current;

    TripleIterator() {
      subjects = subjectSet().iterator();
    }

    @Override
    public boolean hasNext() {
      // Moves to the next subject only when the current subject's triples are used up.
      if (!hasCurrentTriples()) {
        if (subjects.hasNext()) {
          subject = subjects.next();
          triples = getSubjectTriples(subject).iterator();
        }
      }
      return hasCurrentTriples();
    }

    private boolean hasCurrentTriples() {
      return ((triples != null) && triples.hasNext());
    }

    @Override
    public Triple next() {
      if (!hasNext()) {
        subject = null;
        throw new NoSuchElementException();
      }
      current = triples.next();
      return current;
    }

    /**
     * Remove the currently selected Triple from the IndexedGraph by using the remove method on the
     * internal iterator
     */
    @Override
    public void remove() {
      // triples is null until next() has moved to a first subject.
      if (triples == null) {
        throw new IllegalStateException("No previous triple ever selected");
      }
      // Removing through the inner iterator keeps both iterators valid. fireSecondary then lowers
      // the count and notifies listeners.
      triples.remove();
      fireSecondary(current);
      final Collection<Triple> remaining = getSubjectTriples(subject);
      // If the current subject has no triples left, its key is removed through the outer iterator.
      // This keeps map iteration valid and keeps the rule that no subject has an empty set.
      if ((remaining == null) || remaining.isEmpty()) {
        //  there are no more Triples for the current subject so remove it
        //  from the underlying Map as well so isEmpty() can work
        subjects.remove();
      }
    }
  }
}
