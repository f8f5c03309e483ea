/*
 * Adds in-place mutation and copying of Triple statements to TripleStore2 and NodeResolver;
 * UnmodifiableModel sends its add, remove, replace and removeSubject calls to a Graph after
 * clearing its cache.
 */
package ca.syberia.rdf;

import ca.syberia.schema.Literal;

import java.util.Collection;

/**
 * A set of statements that can be queried and modified.
 */
public interface Graph extends TripleStore2, NodeResolver {

    Graph copy();

    boolean add(Triple statement);

    boolean addAll(Iterable<Triple> input);

    boolean contains(Triple statement);

    boolean removeAll(Iterable<Triple> input);

    Collection<Triple> outgoingTriples(Literal key);

    boolean remove(Triple triple);

    Collection<Triple> removeSubject(Literal subject);

    boolean replace(Triple replacement);
}
