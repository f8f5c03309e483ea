/*
 * Caches, per input term, the Literal a TermFactory creates for one fixed Context2, with resolve
 * serialized on the map's monitor.
 */
package ca.syberia.store.cache;

import ca.syberia.rdf.Context2;
import ca.syberia.schema.Literal;

import java.util.HashMap;
import java.util.Map;

public class TermCache
{
    private final Map<Literal, Literal> cache = new HashMap<Literal, Literal>();
    private final TermFactory factory;
    private final Context2 context;

    public TermCache(TermFactory factory, Context2 context)
    {
        this.factory = factory;
        this.context = context;
    }

    public Literal resolve(Literal term)
    {
        synchronized (cache) {
            Literal node = cache.get(term);
            // containsKey tells a cached null apart from a missing key, so the factory runs once
            // per term.
            if (node == null && !cache.containsKey(term)) {
                node = factory.create(context, term);
                cache.put(term, node);
            }
            return node;
        }
    }
}
