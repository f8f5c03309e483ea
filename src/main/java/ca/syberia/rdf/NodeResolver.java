/*
 * A readable store that maps a node, given a document node, to a Literal.
 */
package ca.syberia.rdf;

import ca.syberia.schema.Literal;

public interface NodeResolver extends ReadableStore {

    public Literal resolve(Literal node, Literal documentNode);
    public Literal resolveTyped(Literal node, Literal documentNode, boolean isLiteral);
    
}
