/*
 * Creates the Literal that TermCache stores for a term in a given context.
 */
package ca.syberia.store.cache;

import ca.syberia.rdf.Context2;
import ca.syberia.schema.Literal;

public interface TermFactory
{
    Literal create(Context2 context, Literal term);
}
