package ca.syberia.rdf;

import ca.syberia.schema.Literal;

import java.util.Collection;

/**
 * Access to the active context.
 */
public interface GraphContext {

    String nameOf(Literal key);

    Literal canonicalOf(Literal input);

    boolean holds(Literal subject, Literal pr);

    /**
     * Gives the structural queries of Context2, such as parts, parents and ordering.
     */
    Context2 context();

    Collection<Literal> membersOf(Literal key);
}
