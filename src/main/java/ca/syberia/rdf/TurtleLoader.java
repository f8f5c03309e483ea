/*
 * Overrides the per-resource load step: a Turtle URL is parsed in full, all its triples are added
 * in one call and their count is returned, while any other URL goes to the base loader.
 */
package ca.syberia.rdf;

import ca.syberia.store.turtle.TurtleUrlParser;
import ca.syberia.util.Log;

import java.net.URL;
import java.util.List;

/**
 * Loads Turtle (.ttl) resources into a StatementStore; other resources are left to the base loader.
 */
public class TurtleLoader extends TripleLoader {

    public TurtleLoader(String... resources) {
        super(resources);
    }

    @Override
    protected int loadInto(StatementStore store, String name, URL url) {
        try {
            // The suffix test is on the whole URL text and is case-sensitive, so a name ending in
            // .TTL or followed by a query string goes to the base loader instead.
            if (url.toString().endsWith(".ttl")) {
                TurtleUrlParser parser = new TurtleUrlParser(url);
                parser.parse();
                List<Triple> triples = parser.getTriples();
                store.addAll(triples);
                return triples.size();
            }
        } catch (Exception e) {
            // Any parse or insert failure is logged and reported as zero loaded; the base loader
            // is not tried as a fallback.
            Log.error(this, 1, "Could not load Turtle file: " + name, e);
            return 0;
        }
        return super.loadInto(store, name, url);
    }

}
