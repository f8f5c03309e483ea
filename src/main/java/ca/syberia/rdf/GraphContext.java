/*
 * Small entry point to the active context, as returned by ContextLocator.currentContext; store()
 * exposes the fuller Context2 queries.
 */
package ca.syberia.rdf;

import ca.syberia.schema.Literal;

import java.util.Collection;

/**
 * Access to the active context.
 */
public interface GraphContext {

    String toText(Literal key);

    Literal resolve(Literal input);

    boolean hasTriple(Literal subject, Literal pr);

    Context2 store();

    Collection<Literal> findAll(Literal key);
}
